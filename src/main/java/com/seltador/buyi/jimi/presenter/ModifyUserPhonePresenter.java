/*
 * Requests SMS info for the phone-change screen. getSmsInfo sends the token and a RequestBody
 * through DataManager, RxUtils.observableTransition and RxUtils.handleResult, and a BaseObserver
 * passes the CommonBean to showSmsInfo. On error the base onError runs first, then showErrorView.
 * The Disposable is registered through addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ModifyUserPhoneContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 修改用户手机号
 */

public class ModifyUserPhonePresenter extends BasePresenter<ModifyUserPhoneContract.View> implements ModifyUserPhoneContract.Presenter {

    /**
     * Holds the second constructor argument, the manager that getSmsInfo uses.
     */
    public DataManager mDataManger;
    @Inject
    public ModifyUserPhonePresenter(DataManager dataManger,DataManager dm) {
        super(dataManger);
        mDataManger = dm;
    }


    @Override
    public void getSmsInfo(String token, RequestBody phone) {
        Disposable subscribe = mDataManger.getSmsInfo(token, phone)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean baseBean) {
                        mView.showSmsInfo(baseBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // The error text is the literal wx_bind_error_msg_key, not an empty string
                        // as in the sibling presenters, and the view receives it unchanged.
                        mView.showErrorView("wx_bind_error_msg_key");
                    }
                });
        addRxSubscribe(subscribe);
    }

}
