/*
 * Contract for the member card list: the presenter loads member info and member cards, and the
 * view shows each.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;

public interface VipCardContract {

    interface View extends AbstractView{

        void showMemberInfo(MemberInfoBean memberInfoBean);

        /** Also given the page and keywords of the request that the reply answers. */
        void showMemberCardInfo(MemberCardBean memberCardBean, String page, String keywords);
    }

    interface Presenter extends AbstractPresenter<VipCardContract.View>{

        void getMemberInfo(String content);

        /**
         * Takes token, app id, member id and timestamp as separate strings, the same parameters as
         * in PersonalCenterContract.
         */
        void getMemberCardInfo(String accessToken, String appId, String memberId, String timestamp);
    }
}
