/*
 * Minimal contract whose presenter requests an SMS code and whose view shows the CommonBean reply.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;

import okhttp3.RequestBody;

public interface ModifyUserPhoneContract {

    interface View extends AbstractView{

        void showSmsInfo(CommonBean commonBean);
    }

    interface Presenter extends AbstractPresenter<ModifyUserPhoneContract.View>{

        /**
         * Has the same parameter types as the SMS request in the login and register contracts.
         */
        void getSmsInfo(String contentType,RequestBody body);
    }
}
