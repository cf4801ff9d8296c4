/*
 * Contract for fetching login data from signature, mobile and shop id strings.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.LoginBean;

public interface ModifyUserPhoneSuccessContract {

    interface View extends AbstractView{
        void showLoginInfo(LoginBean loginBean);
    }

    /**
     * The unqualified View resolves to the nested View above, since it is in scope here.
     */
    interface Presenter extends AbstractPresenter<View>{
        void getLoginInfo(String appSignature, String mobile, String shopId);
    }
}
