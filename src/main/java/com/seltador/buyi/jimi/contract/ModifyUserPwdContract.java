/*
 * Declares two requests, an SMS code and a password reset, both sent as a content type and an
 * OkHttp body.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;

import okhttp3.RequestBody;

public interface ModifyUserPwdContract {

    interface View extends AbstractView{

        void showSmsInfo(CommonBean commonBean);

        /**
         * Both replies arrive as CommonBean, so only the separate callbacks tell them apart.
         */
        void showResetPasswordInfo(CommonBean commenBean);
    }

    interface Presenter extends AbstractPresenter<ModifyUserPwdContract.View>{

        void getSmsInfo(String contentType,RequestBody body);

        void getResetPasswordInfo(String contentType,RequestBody body);
    }
}
