/*
 * Normal coupon screen with three request and result pairs: list a member's coupons one page at a
 * time, transfer a coupon, and mark a coupon as read.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.NormalCouponBean;

import okhttp3.RequestBody;

/*
* 普通券
* */
public interface CouponNormalContract {
    interface View extends  AbstractView {
        void showNormalCouponListInfo(NormalCouponBean normalCouponBean);

        void showTransferCouponInfo(CommonBean commonBean);

        void showMemberCouponIsReadInfo(CommonBean commonBean);
    }
    interface Presenter extends AbstractPresenter<CouponNormalContract.View> {
        void  getNormalCouponListInfo(String token, String memberId, String pageNum, String pageSize);

        /**
         * Transfer sends its fields in a caller-built RequestBody, while the read mark needs only
         * couponId; both reply with a CommonBean.
         */
        void getTransferCouponInfo(String token, RequestBody requestBody);

        void getMemberCouponIsReadInfo(String token, String couponId);
    }

}
