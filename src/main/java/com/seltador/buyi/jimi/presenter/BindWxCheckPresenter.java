/*
 * Backs the WeChat binding screen with three independent requests: whether the account is bound,
 * bind, and unbind. Each takes the same path: a DataManager call, the RxUtils transforms, then a
 * BaseObserver on the view. Its onNext passes the bean to the matching show method, and its
 * onError ends in showErrorView with an empty message. The class keeps no state beyond
 * mDataManger, so the three calls can be made in any order.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.BindWxCheckContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WxCheckBindBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 微信绑定/解绑：查询是否绑定，绑定，解除绑定
 */
public class BindWxCheckPresenter extends BasePresenter<BindWxCheckContract.View> implements BindWxCheckContract.Presenter {

    public DataManager mDataManger;

    /**
     * The first DataManager goes to BasePresenter, and the second is stored for all three
     * requests.
     */
    @Inject
    public BindWxCheckPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCheckIsBindWechatInfo(String token) {
        addRxSubscribe(mDataManger.getCheckIsBindWechatInfo(token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<WxCheckBindBean>(mView) {
                    @Override
                    public void onNext(WxCheckBindBean checkBindBean) {
                        mView.showCheckIsBindWechatInfo(checkBindBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    /**
     * The caller builds the request body, and it is sent as received; this presenter never reads
     * or changes it.
     */
    @Override
    public void getDoBindWechatInfo(String token, RequestBody requestBody) {
        addRxSubscribe(mDataManger.getDoBindWechatInfo(token, requestBody)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showDoBindWechatInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    /**
     * Only the token identifies the account to unbind; no body is sent with this request.
     */
    @Override
    public void getDoUnBindWechatInfo(String token) {
        addRxSubscribe(mDataManger.getDoUnBindWechatInfo(token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showDoUnBindWechatInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError lets BaseObserver handle the failure before the view's
                        // error state is shown.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
