package com.seltador.buyi.jimi.base.presenter;

import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.manager.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the view between attachView and detachView and collects the
 * subscriptions of its requests. Screens may send a request before the view is attached
 * (BaseActivity attaches after the init hooks), so addRxSubscribe works at any time, and results
 * reach mView as it is when they arrive. detachView disposes what is still running.
 */
public class BasePresenter<T extends AbstractView> implements AbstractPresenter<T> {

    protected T mView;

    private CompositeDisposable compositeDisposable;

    private DataManager mDataManager;

    public BasePresenter(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        if (compositeDisposable != null) {
            // clear() disposes the running requests and leaves the container usable, so a
            // fragment whose view is created again can send new ones.
            compositeDisposable.clear();
        }
    }

    @Override
    public void addRxSubscribe(Disposable dis) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(dis);
    }

    @Override
    public int getCurrentTab() {
        return mDataManager.getCurrentTab();
    }

    @Override
    public String getLoginAccount() {
        return mDataManager.getLoginAccount();
    }

    @Override
    public void setLoginAccount(String loginAccount) {
        mDataManager.setLoginAccount(loginAccount);
    }

    @Override
    public boolean getNightMode() {
        return mDataManager.getNightMode();
    }

    @Override
    public boolean getLoginStatus() {
        return mDataManager.getLoginStatus();
    }

    @Override
    public void setLoginStatus(boolean status) {
        mDataManager.setLoginStatus(status);
    }
}
