/*
 * Keeps one switch, whether ads may be personalised, in the private preferences file "ad" under
 * the key personalized_ad. A read before any write returns true, and a write goes through apply(),
 * so it reaches disk in the background.
 */
package com.elnodor.thai.leight.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnodor.thai.leight.App;

/**
 * Whether ads may be personalised, kept in SharedPreferences.
 */
public class AdPreferences {
    private static final String KEY = "personalized_ad";

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("ad", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedAdEnabled() {
        return preferences().getBoolean(KEY, true);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        preferences().edit().putBoolean(KEY, enabled).apply();
    }
}
