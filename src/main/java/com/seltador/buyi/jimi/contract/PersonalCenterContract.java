/*
 * Binds the personal center view to a presenter offering three requests: member info, opening
 * write-off and member card info, each with its own view callback.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;

import okhttp3.RequestBody;

public interface PersonalCenterContract {

    interface View extends AbstractView{

        void showMemberInfo(MemberInfoBean memberInfoBean);

        void showOpenWriteOffInfo(CommonBean commonBean);

        void showMemberCardInfo(MemberCardBean memberCardBean);
    }

    interface Presenter extends AbstractPresenter<PersonalCenterContract.View>{

        void getMemberInfo(String content);

        /**
         * Posted as a content type plus an OkHttp body, whereas the other two requests pass plain
         * strings.
         */
        void getOpenWriteOffInfo(String contentType, RequestBody body);

        /**
         * Card info is fetched with token, app id, member id and timestamp as separate strings.
         */
        void getMemberCardInfo(String accessToken, String appId, String memberId, String timestamp);
    }
}
