/*
 * Sends verification and write-off requests through DataManager, each taking a token and a
 * RequestBody, and forwards every successful response to a view method of its own. All five
 * methods share one chain: the DataManager observable, RxUtils.observableTransition,
 * RxUtils.handleResult, then a BaseObserver bound to the view. The resulting subscription is
 * registered through addRxSubscribe. Four calls expect a CommonBean; getWriteOffMemberInfo alone
 * expects a WriteOffResultBean. No method here depends on another having run first, and they share
 * no state beyond the view and the DataManager.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VerificationContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VerificationPresenter extends BasePresenter<VerificationContract.View> implements VerificationContract.Presenter {

    /**
     * Second injected DataManager; every request below is issued through this field rather than
     * the one given to the base class.
     */
    public DataManager mDataManger;

    @Inject
    public VerificationPresenter(DataManager dataManager, DataManager dataManager1) {
        // The first DataManager goes only to BasePresenter; code in this class never uses it.
        super(dataManager);
        this.mDataManger = dataManager1;
    }

    @Override
    public void getPaymentCodeInfo(String token, RequestBody body) {
        // subscribeWith returns the observer itself, which addRxSubscribe then receives.
        // observableTransition is applied before handleResult, in the order written.
        addRxSubscribe(mDataManger.getPaymentCodeInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showPaymentCodeInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; only then is the view
                        // asked to show its error view with an empty message.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getOpenWriteOffInfo(String token, RequestBody body) {
        // Same chain as the payment code request; only the DataManager call and the view method
        // that receives the CommonBean differ.
        addRxSubscribe(mDataManger.getOpenWriteOffInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showOpenWriteOffInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getWriteOffMemberCouponInfo(String token, RequestBody body) {
        addRxSubscribe(mDataManger.getWriteOffMemberCouponInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showWriteOffMemberCouponInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getWriteOffMemberInfo(String token, RequestBody body) {
        // This is the only request in this class whose result is typed WriteOffResultBean, so its
        // observer and view method take that type instead of CommonBean.
        addRxSubscribe(mDataManger.getWriteOffMemberInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<WriteOffResultBean>(mView) {
                    @Override
                    public void onNext(WriteOffResultBean writeOffResultBean) {
                        mView.showWriteOffMemberInfo(writeOffResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getWriteOffMemberIntegralInfo(String token, RequestBody body) {
        // Follows the same chain and error path as the other CommonBean requests, ending in
        // showWriteOffMemberIntegralInfo.
        addRxSubscribe(mDataManger.getWriteOffMemberIntegralInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showWriteOffMemberIntegralInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
