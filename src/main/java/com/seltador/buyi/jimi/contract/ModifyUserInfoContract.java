/*
 * Pairs a view and presenter that load the member's profile and submit changes to it, reported as
 * a MemberInfoBean and a MemberChangeBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;

import okhttp3.RequestBody;

public interface ModifyUserInfoContract {

    interface View extends AbstractView{

        void showMemberInfo(MemberInfoBean memberInfoBean);
        void showUpdateMemberInfo(MemberChangeBean memberChangeBean);
    }

    interface Presenter extends AbstractPresenter<ModifyUserInfoContract.View>{

        /**
         * Reads member info from one string argument, while the update below takes a content type
         * and a body.
         */
        void getMemberInfo(String content);
        void updateMemberInfo(String contentType,RequestBody body);
    }
}
