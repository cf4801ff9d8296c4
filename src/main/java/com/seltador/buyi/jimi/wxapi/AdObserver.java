package com.seltador.buyi.jimi.wxapi;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Plain Observer of any value whose four callbacks do nothing, so a caller overrides only what it
 * needs (super calls included). Unlike a DisposableObserver, onSubscribe can be overridden to keep
 * the Disposable.
 */
public class AdObserver implements Observer<Object> {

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
