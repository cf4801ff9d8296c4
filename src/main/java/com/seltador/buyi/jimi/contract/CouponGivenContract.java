/*
 * Paged list of a member's transferred coupons: getTransferCouponListInfo takes token, memberId, a
 * second member id, and page number and size as strings, and the page returns through
 * showTransferCouponListInfo.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.TransferCouponBean;

/*
* 我的转赠分页接口
* */
public interface CouponGivenContract {
    interface View extends  AbstractView {
        void showTransferCouponListInfo(TransferCouponBean transferCouponBean);
    }
    interface Presenter extends AbstractPresenter<CouponGivenContract.View> {
        void  getTransferCouponListInfo(String token, String memberId, String getOtherMemberId, String pageNum, String pageSize);
    }

}
