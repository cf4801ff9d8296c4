/*
 * Declares a view and presenter that both request an SMS code and update member data, each request
 * sent as a content type plus an OkHttp body.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;

import okhttp3.RequestBody;

public interface MessageVerifyCodeContract {

    interface View extends AbstractView{

        /**
         * Member updates come back as a MemberChangeBean, while the SMS request reports with the
         * generic CommonBean.
         */
        void showUpdateMemberInfo(MemberChangeBean memberChangeBean);

        void showSmsInfo(CommonBean commonBean);
    }

    interface Presenter extends AbstractPresenter<MessageVerifyCodeContract.View>{

        void updateMemberInfo(String contentType,RequestBody body);

        void getSmsInfo(String contentType,RequestBody body);
    }
}
