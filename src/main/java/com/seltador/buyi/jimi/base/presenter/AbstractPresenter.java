/*
 * Presenter side of every view contract: attachView binds a view and detachView releases it,
 * addRxSubscribe takes Rx subscriptions, and session values such as login account, login status,
 * night mode and current tab are read or set here.
 */
package com.seltador.buyi.jimi.base.presenter;

import com.seltador.buyi.jimi.base.view.AbstractView;

import io.reactivex.disposables.Disposable;

public interface AbstractPresenter<T extends AbstractView> {

    /**
     * 添加 Rx 订阅
     */
    void addRxSubscribe(Disposable dis);

    /**
     * 绑定View
     * @param view
     */
    void attachView(T view);

    /**
     * 解绑View
     */
    void detachView();

    /*
     * 获取当前选中的 tab
     */
    int getCurrentTab();


    String getLoginAccount();
    void setLoginAccount(String loginAccount);

    boolean getNightMode();


    boolean getLoginStatus();
    void setLoginStatus(boolean status);
}
