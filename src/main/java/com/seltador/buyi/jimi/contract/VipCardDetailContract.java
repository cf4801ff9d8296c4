/*
 * Pairs a card detail view with a presenter that loads member info and the details of one card.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.VipCardDetailBean;

public interface VipCardDetailContract {

    interface View extends AbstractView{

        void showMemberInfo(MemberInfoBean memberInfoBean);

        void showVipCardDetailInfo(VipCardDetailBean vipCardDetailBean);
    }

    interface  Presenter extends AbstractPresenter<VipCardDetailContract.View>{

        void getMemberInfo(String content);

        /**
         * A card is looked up by access token and card id only.
         */
        void getVipCardDetailInfo(String accessToken, String cardId);
    }
}
