/*
 * Result-screen contract carrying just the member write-off request and its WriteOffResultBean
 * reply.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;

import okhttp3.RequestBody;

public interface VerificationResultContract {

    interface View extends AbstractView{

        void showWriteOffMemberInfo(WriteOffResultBean writeOffResultBean);
    }

    interface Presenter extends AbstractPresenter<VerificationResultContract.View>{

        /**
         * Same signature as the member write-off in VerificationContract.
         */
        void getWriteOffMemberInfo(String accessToken, RequestBody body);
    }
}
