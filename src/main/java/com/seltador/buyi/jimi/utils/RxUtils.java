package com.seltador.buyi.jimi.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The two transformers every request is composed with.
 */
public class RxUtils {

    /**
     * Runs the request on the io scheduler and delivers its result on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> observableTransition() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes every response bean on unchanged: the beans share no base class, and each screen
     * tests the bean's code itself.
     */
    public static <T> ObservableTransformer<T, T> handleResult() {
        return upstream -> upstream;
    }
}
