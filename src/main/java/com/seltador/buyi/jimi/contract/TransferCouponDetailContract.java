/*
 * Contract for a coupon transfer's detail screen, which can load the transfer and cancel it.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;

import okhttp3.RequestBody;

public interface TransferCouponDetailContract {

    interface View extends AbstractView{

        void showTransferCouponDetailInfo(TransferCouponDetailBean transferCouponDetailBean);

        void showCancelTransferCoupon(CommonBean commonBean);
    }

    interface Presenter extends AbstractPresenter<TransferCouponDetailContract.View>{

        /**
         * The transfer is looked up by token and transfer id, and the view receives a
         * TransferCouponDetailBean.
         */
        void getTransferCouponDetailInfo(String accessToken, String transferId);

        /**
         * Cancellation is sent as an OkHttp body and answered with a generic CommonBean.
         */
        void getCancelTransferCoupon(String accessToken, RequestBody body);
    }
}
