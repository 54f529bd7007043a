/*
 * Shows a non-cancelable privacy consent dialog unless a stored "agreed" flag says the user
 * accepted before. Two titles inside the dialog text become links that open PrivacyActivity. Each
 * button closes the dialog before calling back the listener.
 */
package com.elnodor.thai.leight.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnodor.thai.leight.activity.PrivacyActivity;

import youtoube.yinshipin.clip.R;

/**
 * The privacy dialog, shown on every start until the user agrees once.
 */
public class PrivacyDialog {

    public interface OnClickBottomListener {
        void onNoClick();

        void onYesClick();
    }

    /**
     * Returns whether the dialog was shown; when it was not, the caller goes on by itself.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        // The flag lives in the "privacy" preferences file and defaults to false, so a fresh
        // install shows the dialog.
        SharedPreferences preferences = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (preferences.getBoolean("agreed", false)) {
            return false;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps do not close the dialog, so it ends only through one of
        // the two buttons.
        dialog.setCancelable(false);
        TextView content = dialog.findViewById(R.id.tv_content);
        String text = activity.getString(R.string.privacy_dialog);
        SpannableString spannable = new SpannableString(text);
        // Type 0 opens the privacy text and type 1 opens the agreement, through
        // PrivacyActivity.start.
        link(spannable, text, activity.getString(R.string.privacy_title), 0);
        link(spannable, text, activity.getString(R.string.agreement_title), 1);
        content.setText(spannable);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Disagreeing stores nothing, so the dialog comes back on the next call.
        dialog.findViewById(R.id.btn_no).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNoClick();
        });
        dialog.findViewById(R.id.btn_yes).setOnClickListener(v -> {
            // The flag is written before the callback runs, so any later showPrivacy call returns
            // false at once.
            preferences.edit().putBoolean("agreed", true).apply();
            dialog.dismiss();
            listener.onYesClick();
        });
        dialog.show();
        return true;
    }

    private static void link(SpannableString spannable, String text, String part, int type) {
        // Only the first occurrence is linked. The title must appear in the text, because indexOf
        // returns -1 otherwise and the span range would be invalid.
        int start = text.indexOf(part);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(widget.getContext(), type);
            }
        }, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
