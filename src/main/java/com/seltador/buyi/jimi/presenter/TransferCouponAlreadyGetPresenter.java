/*
 * Loads the detail of one transferred coupon, chosen by voucherListId, and shows it on the
 * TransferCouponAlreadyGetDetailContract view, or reports failure. The request goes through
 * mDataManger, the two RxUtils transformers and a BaseObserver bound to mView. addRxSubscribe
 * receives the subscription.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.TransferCouponAlreadyGetDetailContract;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 名称：TransferCouponAlreadyGetPresenter
 */

public class TransferCouponAlreadyGetPresenter extends BasePresenter<TransferCouponAlreadyGetDetailContract.View> implements TransferCouponAlreadyGetDetailContract.Presenter {


    /**
     * Used for the request; the other constructor argument only reaches BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public TransferCouponAlreadyGetPresenter(DataManager dataManger,DataManager mDataManger) {
        super(dataManger);
        this.mDataManger = mDataManger;
    }


    @Override
    public void getTransferCouponDetailInfo(String url, String voucherListId) {
        addRxSubscribe(mDataManger.getTransferCouponDetailInfo(url, voucherListId).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<TransferCouponDetailBean>(mView) {

            @Override
            public void onNext(TransferCouponDetailBean transferCouponDetailBean) {
                mView.showTransferCouponDetailInfo(transferCouponDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the view is given an empty string.
                super.onError(e);
                mView.showErrorView("");

            }
        }));
    }
}
