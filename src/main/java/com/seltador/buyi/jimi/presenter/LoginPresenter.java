/*
 * Drives the login screen through three requests on mDataManger: member login and key login, which
 * both yield a LoginBean, and an SMS request yielding a CommonBean. Each passes through
 * RxUtils.observableTransition then handleResult into a BaseObserver bound to mView, registered
 * via addRxSubscribe. The two login failures reach showErrorView with an empty string; the SMS
 * failure passes a named key instead.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.LoginContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.LoginBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 登录界面数据请求
 *
 */

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Sends all three requests; the first constructor argument only reaches BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public LoginPresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }

    @Override
    public void getLoginMemberInfo(String timeOutToken, RequestBody body) {
        // timeOutToken and the request body are forwarded as given; building the body is left to
        // the caller.
        addRxSubscribe(mDataManger.getLoginMemberInfo(timeOutToken, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        mView.showLoginMemberInfo(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getKeyLoginInfo(String timeOutToken, RequestBody body) {
        // Takes the same inputs as member login and returns the same bean type, but through a
        // separate DataManager call.
        addRxSubscribe(mDataManger.getKeyLoginInfo(timeOutToken, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Reported through showKeyLoginInfo, so the two login replies arrive
                        // through different view methods.
                        mView.showKeyLoginInfo(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getSmsInfo(String timeOutToken, RequestBody body) {
        // Same token-and-body shape as the logins, but the reply is a CommonBean.
        addRxSubscribe(mDataManger.getSmsInfo(timeOutToken, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showSmsInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the two login requests, this one passes the key
                        // wx_bind_error_msg_key to showErrorView, after BaseObserver's own onError
                        // has run.
                        mView.showErrorView("wx_bind_error_msg_key");
                    }
                }));
    }
}
