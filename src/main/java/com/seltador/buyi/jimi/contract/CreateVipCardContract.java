/*
 * Pairs a view that shows the result of opening a card with a presenter that sends that request,
 * both bound together through AbstractPresenter's type parameter.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;

import okhttp3.RequestBody;

public interface CreateVipCardContract {

    interface View extends AbstractView {

        void showOpenVipCardInfo(CommonBean commonBean);
    }

    interface Presenter extends AbstractPresenter<CreateVipCardContract.View>{

        /**
         * Takes a ready okhttp3 RequestBody, so building and encoding the payload is the caller's
         * job.
         */
        void getOpenVipCardInfo(String contentType, RequestBody body);
    }
}
