/*
 * Reuses TPActivity's list-and-cast screen and adds a top-bar button that opens the media picker
 * for one audio file; the result goes to showList, which casts the first item at once.
 */
package com.elnodor.thai.leight.activity;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.view.PickerMediaContract;

/**
 * Plays music picked with "选择音乐" on the connected receiver.
 */
public class AudioTPActivity extends TPActivity {
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; a cancelled pick is ignored.
     */
    private final ActivityResultLauncher<PickerMediaParameter> launcher = registerForActivityResult(new PickerMediaContract(), result -> {
        if (result.isPicker()) {
            showList(result.getResultData());
        }
    });

    @Override
    protected void init() {
        super.init();
        topbar.setTitle("音乐投屏");
        topbar.addRightTextButton("选择音乐", View.generateViewId())
                .setOnClickListener(v -> launcher.launch(new PickerMediaParameter().audio().max(1).requestCode(5)));
    }
}
