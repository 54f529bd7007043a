/*
 * Base of the app's pages: onCreate sets the subclass's layout, binds its annotated views and then
 * calls init(), so init can use them. Only one loading dialog is kept at a time, and the back key
 * goes through a hook that subclasses can override.
 */
package com.elnodor.thai.leight.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the layout, binds its views and runs init(); loading, toast and tip helpers for the pages.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private QMUITipDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // setContentView has to run before ButterKnife.bind, which looks the annotated views up in
        // the inflated content; init() comes last so it never sees unbound fields.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    public void showLoading(String message) {
        // Any dialog already showing is dismissed first, so repeated calls leave only the newest
        // one referenced, and hideLoading can close it.
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    public void showErrorTip(View view, String message) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(message)
                .create();
        tip.show();
        // The dismissal is posted on the given view's queue, so the fail tip closes 1500 ms after
        // it is shown.
        view.postDelayed(tip::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * The back hook; pages that handle back themselves override it.
     */
    protected void doOnBackPressed() {
        // An override that does not call this default keeps the page open when back is pressed.
        super.onBackPressed();
    }
}
