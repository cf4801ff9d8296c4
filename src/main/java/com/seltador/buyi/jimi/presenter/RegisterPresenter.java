/*
 * Drives registration. It submits the member registration body and requests an SMS code, each
 * through mDataManger, and reports results to the RegisterContract view. Both calls apply
 * observableTransition and then handleResult, subscribe with a BaseObserver bound to mView, and
 * hand the subscription to addRxSubscribe. They share no state beyond the view, so both can be in
 * flight at once.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.RegisterContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.RegisterInfo;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 名称：RegisterPresenter
 */

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {


    /**
     * The DataManager all requests use; the other constructor argument goes only to BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public RegisterPresenter(DataManager dataManger,DataManager mDataManger) {
        super(dataManger);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getRegisteredMemberInfo(String url, RequestBody requestBody) {
        // On success the RegisterInfo is passed, as received, to showRegisteredMemberInfo.
        addRxSubscribe(mDataManger.getRegisteredMemberInfo(url, requestBody).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<RegisterInfo>(mView) {

            @Override
            public void onNext(RegisterInfo registerInfo) {
                mView.showRegisteredMemberInfo(registerInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Both failure paths here run base handling and then pass an empty string to
                // showErrorView.
                super.onError(e);
                mView.showErrorView("");

            }
        }));
    }

    @Override
    public void getSmsInfo(String url, RequestBody requestBody) {

        addRxSubscribe(mDataManger.getSmsInfo(url, requestBody).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommonBean>(mView) {

            @Override
            public void onNext(CommonBean commonBean) {
                mView.showSmsInfo(commonBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showErrorView("");

            }
        }));
    }
}
