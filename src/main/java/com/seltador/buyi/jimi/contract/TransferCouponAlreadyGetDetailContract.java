/*
 * Read-only contract for a transferred coupon already received: one detail request keyed by a
 * transfer id.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;

public interface TransferCouponAlreadyGetDetailContract {

    interface View extends AbstractView{

        void showTransferCouponDetailInfo(TransferCouponDetailBean transferCouponDetailBean);
    }

    interface Presenter extends AbstractPresenter<TransferCouponAlreadyGetDetailContract.View>{

        /**
         * Same request as in TransferCouponDetailContract, but without the cancel action.
         */
        void getTransferCouponDetailInfo(String accessToken, String transferId);
    }
}
