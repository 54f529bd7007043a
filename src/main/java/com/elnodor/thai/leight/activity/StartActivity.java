package com.elnodor.thai.leight.activity;

import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.view.PrivacyDialog;

import f.m;

import org.jetbrains.anko.g.a;

import youtoube.yinshipin.clip.R;

/**
 * Shows the privacy dialog when needed. Every path then finishes this activity.
 */
public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init() {
        boolean isShowPrivacy = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNoClick() {
                finish();
            }

            @Override
            public void onYesClick() {
                a.c(StartActivity.this, LauncherActivity.class, new m[0]);
                finish();
            }
        });
        // A false return means no dialog was shown, so the call otherwise made in onYesClick
        // happens here directly.
        if (!isShowPrivacy) {
            a.c(this, LauncherActivity.class, new m[0]);
            finish();
        }
    }

}
