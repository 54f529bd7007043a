/*
 * Starts PickerMediaActivity with the parameter under the "parameter" extra and turns its reply
 * into a PickerMediaResult. The request code in the result is read from the parameter that the
 * activity returns, not from the launch. So the activity must send the parameter back under the
 * same key, together with the picked list under "result".
 */
package com.elnodor.thai.leight.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.elnodor.thai.leight.activity.PickerMediaActivity;
import com.elnodor.thai.leight.entity.MediaModel;
import com.elnodor.thai.leight.entity.PickerMediaParameter;
import com.elnodor.thai.leight.entity.PickerMediaResult;

import java.util.ArrayList;

/**
 * Opens PickerMediaActivity with the parameter and reads back the picks and the request code.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    public static final String PARAMETER = "parameter";
    public static final String RESULT = "result";

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        return new Intent(context, PickerMediaActivity.class).putExtra(PARAMETER, input);
    }

    @SuppressWarnings("unchecked")
    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        // A cancel, or a reply without an intent, yields an unsuccessful result with request code
        // 0 and an empty list rather than null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickerMediaResult(false, 0, new ArrayList<>());
        }
        // On RESULT_OK the returned intent must carry the parameter; without it the getRequestCode
        // call has nothing to read.
        PickerMediaParameter parameter = (PickerMediaParameter) intent.getSerializableExtra(PARAMETER);
        return new PickerMediaResult(true, parameter.getRequestCode(), (ArrayList<MediaModel>) intent.getSerializableExtra(RESULT));
    }
}
