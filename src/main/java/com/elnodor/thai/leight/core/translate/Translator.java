/*
 * Sends a GET request to the translation service with the source code, target code and URI-encoded
 * text as query parameters. It parses the body into Result and hands its result field to the
 * callback. RxLife.toMain moves delivery to the main thread and ends the subscription when owner
 * is destroyed, so a page that closes first gets no callback.
 */
package com.elnodor.thai.leight.core.translate;

import android.net.Uri;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;

/**
 * Sends text to the translation service; the translation reaches the callback on the main thread
 * while owner lives. A failed request shows nothing.
 */
public class Translator {
    private static final String URL = "https://api.fanyi.example/translate";

    public static void translate(LifecycleOwner owner, String text, String from, String to, TranslateCallback callback) {
        // Only the text is encoded; from and to are added as given, so they are expected to be
        // plain codes such as those in LanguageModel.
        RxHttp.get(URL + "?from=" + from + "&to=" + to + "&q=" + Uri.encode(text))
                .asClass(Result.class)
                .to(RxLife.toMain(owner))
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        callback.onSuccess(result.result);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The parser fills result from the response field of the same name; its value goes to
     * onSuccess unchecked.
     */
    private static class Result {
        String result;
    }
}
