package com.seltador.buyi.jimi.widgets;

import android.util.Log;

import com.seltador.buyi.jimi.base.view.AbstractView;

import java.io.IOException;

import io.reactivex.observers.ResourceObserver;
import retrofit2.HttpException;

/**
 * Observer of every request: a Disposable, so presenters hand it to addRxSubscribe. Subclasses
 * give onNext and, where a screen needs its own error state, override onError and call super
 * first. The view passed in may be null (some screens send their first request before the
 * presenter is attached); the error message is then only logged.
 */
public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private static final String TAG = "BaseObserver";

    private AbstractView mView;

    public BaseObserver(AbstractView view) {
        this.mView = view;
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        if (e instanceof HttpException) {
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof IOException) {
            msg = "网络连接异常,请检查网络";
        } else {
            msg = "数据异常";
        }
        Log.e(TAG, msg, e);
        if (mView != null) {
            mView.showErrorMsg(msg);
        }
    }

    @Override
    public void onComplete() {

    }
}
