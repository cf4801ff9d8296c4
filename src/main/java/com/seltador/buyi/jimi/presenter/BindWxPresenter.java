/*
 * Serves the screen that links a phone number after a WeChat login: it requests a verification SMS
 * and submits the binding. Both calls send a caller-built RequestBody through DataManager and the
 * RxUtils transforms. Both report failure with the key wx_bind_error_msg_key. The presenter
 * imposes no order between the two calls and keeps nothing between them.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.BindWxContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WxLoginBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 微信登录后绑定手机号：获取验证码，提交绑定
 */
public class BindWxPresenter extends BasePresenter<BindWxContract.View> implements BindWxContract.Presenter {

    public DataManager mDataManger;

    /**
     * The first DataManager is passed to BasePresenter, and the second is kept for the two
     * requests.
     */
    @Inject
    public BindWxPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getSmsInfo(String token, RequestBody requestBody) {
        addRxSubscribe(mDataManger.getSmsInfo(token, requestBody)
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
                        // BaseObserver handles the error before the view is given the message key.
                        mView.showErrorView("wx_bind_error_msg_key");
                    }
                }));
    }

    @Override
    public void getBindWechatInLogin(String token, RequestBody requestBody) {
        addRxSubscribe(mDataManger.getBindWechatInLogin(token, requestBody)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<WxLoginBean>(mView) {
                    // The WxLoginBean returned by the binding call is handed to the view
                    // unchanged.
                    @Override
                    public void onNext(WxLoginBean wxLoginBean) {
                        mView.showBindWechatInLoginInfo(wxLoginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("wx_bind_error_msg_key");
                    }
                }));
    }
}
