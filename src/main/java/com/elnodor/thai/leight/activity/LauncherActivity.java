/*
 * Waits one second on the main looper, then starts MainActivity and finishes itself so Back does
 * not return to the splash.
 */
package com.elnodor.thai.leight.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elnodor.thai.leight.MainActivity;
import com.elnodor.thai.leight.base.BaseActivity;

import youtoube.yinshipin.clip.R;

/**
 * The splash: shows the app's name for a moment, then opens MainActivity.
 */
public class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 1000);
    }
}
