/*
 * Detaches a view from its ViewGroup parent so it can be added elsewhere; views without one are
 * left alone.
 */
package com.elnodor.thai.leight.toktik;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class VideoViewHelper {

    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
