/*
 * Paged list of a member's used coupons: getUseCouponListInfo takes token, memberId, page number,
 * page size and typeId as strings, and showUseCouponListInfo receives the UseCouponBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.UseCouponBean;

/*
* 已使用 抵用券
* */
public interface CouponUseContract {
    interface View extends  AbstractView {
        void showUseCouponListInfo(UseCouponBean useCouponBean);
    }
    interface Presenter extends AbstractPresenter<CouponUseContract.View> {
        void  getUseCouponListInfo(String token, String memberId, String pageNum, String pageSize, String typeId);
    }

}
