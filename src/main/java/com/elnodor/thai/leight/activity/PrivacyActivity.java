/*
 * Chooses the title and body strings from the type extra: 0, or no extra, gives the privacy texts,
 * and any other value gives the agreement texts.
 */
package com.elnodor.thai.leight.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.elnodor.thai.leight.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import youtoube.yinshipin.clip.R;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        boolean privacy = getIntent().getIntExtra("type", 0) == 0;
        topbar.setTitle(privacy ? R.string.privacy_title : R.string.agreement_title);
        TextView content = findViewById(R.id.tv_content);
        // Both texts come from string resources, so the screen holds no content of its own.
        content.setText(privacy ? R.string.privacy_text : R.string.agreement_text);
    }

    /**
     * The type passed here is the only input the screen reads.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }
}
