package com.elnodor.thai.leight.core;

import android.content.Context;
import android.content.Intent;

/**
 * Sharing and file helpers.
 */
public class ClipboardHelper {

    /**
     * Offers the text to other apps through the system's share sheet.
     */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
