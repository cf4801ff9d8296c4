/*
 * Declares the write-off screen's contract: five presenter requests, each taking a token and an
 * OkHttp body, for payment code, opening write-off and writing off the member, member integral and
 * member coupon. The view has a matching callback for each.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;

import okhttp3.RequestBody;

public interface VerificationContract {

    interface View extends AbstractView{

        void showPaymentCodeInfo(CommonBean commonBean);

        void showOpenWriteOffInfo(CommonBean commonBean);

        /**
         * Only the member write-off returns a dedicated WriteOffResultBean; the other four reply
         * with CommonBean.
         */
        void showWriteOffMemberInfo(WriteOffResultBean writeOffResultBean);

        void showWriteOffMemberIntegralInfo(CommonBean commonBean);

        void showWriteOffMemberCouponInfo(CommonBean commonBean);
    }

    interface Presenter extends AbstractPresenter<VerificationContract.View>{

        void getPaymentCodeInfo(String accessToken, RequestBody body);

        void getOpenWriteOffInfo(String accessToken, RequestBody body);

        void getWriteOffMemberInfo(String accessToken, RequestBody body);

        void getWriteOffMemberIntegralInfo(String accessToken, RequestBody body);

        void getWriteOffMemberCouponInfo(String accessToken, RequestBody body);
    }
}
