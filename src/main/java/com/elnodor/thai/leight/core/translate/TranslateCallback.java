package com.elnodor.thai.leight.core.translate;

/**
 * Receives a translation on the main thread.
 */
public interface TranslateCallback {
    void onSuccess(String result);
}
