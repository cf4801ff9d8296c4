/*
 * Contract for registration: the presenter requests an SMS code and registers the member, and the
 * view shows a CommonBean and a RegisterInfo in reply.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.RegisterInfo;

import okhttp3.RequestBody;

public interface RegisterContract {

    interface View extends AbstractView{

        void showSmsInfo(CommonBean commonBean);

        void showRegisteredMemberInfo(RegisterInfo registerInfo);
    }

    interface Presenter extends AbstractPresenter<RegisterContract.View>{

        /**
         * Here the first string is named accessToken, where the login contract names its
         * counterpart contentType.
         */
        void getSmsInfo(String accessToken, RequestBody body);

        void getRegisteredMemberInfo(String accessToken,RequestBody body);
    }
}
