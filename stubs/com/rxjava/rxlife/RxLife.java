// Stands in for RxLife: binds an Observable to a lifecycle owner (results on the main thread, disposed on destroy).
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;

public class RxLife<T> {
    private final LifecycleOwner owner;
    private final Observable<T> upstream;

    private RxLife(LifecycleOwner owner, Observable<T> upstream) {
        this.owner = owner;
        this.upstream = upstream;
    }

    public static <T> ObservableConverter<T, RxLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new RxLife<>(owner, upstream);
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) d.dispose();
                }))
                .subscribe(observer);
    }
}
