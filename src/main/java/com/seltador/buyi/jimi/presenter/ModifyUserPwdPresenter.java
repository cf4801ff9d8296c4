/*
 * Drives the password-change screen. It asks for an SMS code and submits a password reset, both
 * through the injected DataManager, and reports each result or failure to the
 * ModifyUserPwdContract view. Each request is wrapped by the two RxUtils transformers, subscribed
 * with a BaseObserver bound to mView, and handed to addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ModifyUserPwdContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class ModifyUserPwdPresenter extends BasePresenter<ModifyUserPwdContract.View> implements ModifyUserPwdContract.Presenter {


    /**
     * The second constructor DataManager. Every request in this class goes through it, not through
     * the instance handed to the base class.
     */
    public DataManager mDataManger;

    @Inject
    public ModifyUserPwdPresenter(DataManager dataManger,DataManager mDataManger) {
        // The first argument goes to BasePresenter. The factory draws each argument from the
        // provider separately, so the two may or may not be the same object.
        super(dataManger);
        this.mDataManger = mDataManger;
    }


    @Override
    public void getSmsInfo(String url, RequestBody requestBody) {

        // observableTransition is applied before handleResult. The resulting observer is passed to
        // addRxSubscribe rather than kept in this class.
        addRxSubscribe(mDataManger.getSmsInfo(url, requestBody).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommonBean>(mView) {

            @Override
            public void onNext(CommonBean commonBean) {
                mView.showSmsInfo(commonBean);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the view gets the fixed key string for this
                // request.
                super.onError(e);
                mView.showErrorView("wx_bind_error_msg_key");

            }
        }));
    }

    @Override
    public void getResetPasswordInfo(String url, RequestBody requestBody) {

        addRxSubscribe(mDataManger.getResetPasswordInfo(url, requestBody).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommonBean>(mView) {

            @Override
            public void onNext(CommonBean commonBean) {
                mView.showResetPasswordInfo(commonBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same pattern as the SMS request, with its own error key.
                mView.showErrorView("re_set_pwd_error_key");

            }
        }));
    }

}
