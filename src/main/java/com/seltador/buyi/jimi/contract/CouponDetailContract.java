/*
 * Paged list of the companies where a member's coupons apply: getMemberCompaniesListInfo takes
 * token, memberId, page number, page size and type as strings, and showMemberCompaniesListInfo
 * receives the MemberCompaniesBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.MemberCompaniesBean;

public interface CouponDetailContract {
    interface View extends  AbstractView {
        /**
         * 获取用户各类券使用公司列表
         */
        void showMemberCompaniesListInfo(MemberCompaniesBean companiesBean);

    }
    interface Presenter extends AbstractPresenter<CouponDetailContract.View> {
        /**
         * 获取用户各类券使用公司列表
         */
        void getMemberCompaniesListInfo(String token, String memberId,String pageNum, String pageSize,String type);
    }

}
