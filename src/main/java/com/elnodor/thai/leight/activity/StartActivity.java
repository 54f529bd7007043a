/*
 * Entry screen that holds LauncherActivity behind the privacy dialog. When showPrivacy returns
 * false the launcher opens at once; otherwise the user's choice decides, where declining finishes
 * and accepting opens the launcher, and every path closes this screen.
 */
package com.elnodor.thai.leight.activity;

import com.elnodor.thai.leight.base.BaseActivity;
import com.elnodor.thai.leight.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

import youtoube.yinshipin.clip.R;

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
                // The empty Pair array means the launcher is started with no extras.
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }
        });
        if (!isShowPrivacy) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }

}
