/*
 * A feedback screen whose submit button only checks the text box; nothing is sent or stored.
 */
package com.elnodor.thai.leight.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.elnodor.thai.leight.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

/**
 * A feedback box: an empty one gets a tip, a filled one is thanked and the page closes.
 */
public class AdviceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("意见反馈");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText advice = findViewById(R.id.et_advice);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces or newlines counts as empty
            // and keeps the page open.
            if (TextUtils.isEmpty(advice.getText().toString().trim())) {
                showToast("请输入您的意见或建议");
            } else {
                showToast("感谢您的反馈");
                finish();
            }
        });
    }
}
