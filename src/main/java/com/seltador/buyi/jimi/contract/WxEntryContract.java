/*
 * Contract for the Wx login entry, whose result the view receives as a LoginBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.LoginBean;

import okhttp3.RequestBody;

public interface WxEntryContract {
    interface View extends AbstractView {

        void showWxLoginInfo(LoginBean loginBean);
    }

    interface Presenter extends AbstractPresenter<WxEntryContract.View> {

        /**
         * Sent as a content type plus an OkHttp body built by the caller.
         */
        void getWxLoginInfo(String contentType, RequestBody body);
    }
}
