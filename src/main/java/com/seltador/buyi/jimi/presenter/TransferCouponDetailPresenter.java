/*
 * Fetches a transfer coupon's details and cancels a transfer coupon through DataManager, and
 * forwards each successful response to the matching view method. Both requests run the same chain:
 * the DataManager observable goes through RxUtils.observableTransition and then
 * RxUtils.handleResult. A BaseObserver tied to the view is then subscribed, and the subscription
 * is registered with addRxSubscribe. On failure, the base observer's own error handling runs
 * before the view is told to show its error view.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.TransferCouponDetailContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class TransferCouponDetailPresenter extends BasePresenter<TransferCouponDetailContract.View> implements TransferCouponDetailContract.Presenter {

    /**
     * Holds the second injected DataManager, and every request in this class goes through it; the
     * first DataManager is handed only to the base class.
     */
    public DataManager mDataManger;

    @Inject
    public TransferCouponDetailPresenter(DataManager dataManager, DataManager dataManager1) {
        super(dataManager);
        this.mDataManger = dataManager1;
    }

    @Override
    public void getTransferCouponDetailInfo(String token, String couponId) {
        // subscribeWith returns the observer it was given, and that observer is what
        // addRxSubscribe receives. The two compose steps apply in the order written.
        addRxSubscribe(mDataManger.getTransferCouponDetailInfo(token, couponId)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<TransferCouponDetailBean>(mView) {
                    // The view is read from the presenter field when the callback fires, not when
                    // the observer was built.
                    @Override
                    public void onNext(TransferCouponDetailBean transferCouponDetailBean) {
                        mView.showTransferCouponDetailInfo(transferCouponDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError must stay first so the base observer's handling still runs
                        // before the view is sent an empty message.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCancelTransferCoupon(String token, RequestBody body) {
        // The RequestBody is passed to DataManager unchanged; this presenter neither builds nor
        // reads it.
        addRxSubscribe(mDataManger.getCancelTransferCoupon(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showCancelTransferCoupon(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
