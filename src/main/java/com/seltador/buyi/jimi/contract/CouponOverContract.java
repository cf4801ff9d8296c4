/*
 * Paged list of a member's expired coupons: getOverdueCouponListInfo takes token, memberId, page
 * number, page size and typeId as strings, and showOverdueCouponListInfo receives the
 * OverDueCouponBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.OverDueCouponBean;

/*
* 过期 抵用券
* */
public interface CouponOverContract {
    interface View extends  AbstractView {
        void showOverdueCouponListInfo(OverDueCouponBean overDueCouponBean);

    }
    interface Presenter extends AbstractPresenter<CouponOverContract.View> {
        void  getOverdueCouponListInfo(String token, String memberId, String pageNum, String pageSize, String typeId);
    }

}
