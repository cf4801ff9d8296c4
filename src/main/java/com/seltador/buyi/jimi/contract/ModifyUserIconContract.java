/*
 * A single-request contract: the presenter sends a member update as an OkHttp body and the view
 * receives a MemberChangeBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;

import okhttp3.RequestBody;

public interface ModifyUserIconContract {

    interface View extends AbstractView{

        void showUpdateMemberInfo(MemberChangeBean memberChangeBean);
    }

    interface Presenter extends AbstractPresenter<ModifyUserIconContract.View>{

        /**
         * The caller supplies the complete RequestBody alongside the content type string.
         */
        void updateMemberInfo(String contentType,RequestBody body);
    }
}
