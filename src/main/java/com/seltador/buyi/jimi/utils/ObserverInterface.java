package com.seltador.buyi.jimi.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer of any value whose callbacks do nothing; subclasses override what they need and
 * keep the Disposable from onSubscribe themselves.
 */
public class ObserverInterface implements Observer<Object> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
