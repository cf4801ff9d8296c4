/*
 * Declares the login view and presenter: the presenter offers three requests (an SMS code, a
 * member login and a key login), each taking a content type and an OkHttp body.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.LoginBean;

import okhttp3.RequestBody;

public interface LoginContract {

    interface View extends AbstractView{

        void showSmsInfo(CommonBean commonBean);

        /**
         * Member login and key login both deliver a LoginBean, through separate callbacks so the
         * view can tell which request answered.
         */
        void showLoginMemberInfo(LoginBean loginBean);

        void showKeyLoginInfo(LoginBean loginBean);
    }

    interface Presenter extends AbstractPresenter<LoginContract.View>{

        void getSmsInfo(String contentType,RequestBody body);

        void getLoginMemberInfo(String contentType,RequestBody body);

        void getKeyLoginInfo(String contentType,RequestBody body);
    }
}
