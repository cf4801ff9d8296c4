/*
 * A shop detail view that only needs member info from its presenter.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;

public interface ShopDetailContract {

    interface View extends AbstractView{

        void showMemberInfo(MemberInfoBean memberInfoBean);
    }

    interface Presenter extends AbstractPresenter<ShopDetailContract.View>{

        /**
         * Member info is requested with a single string argument.
         */
        void getMemberInfo(String content);
    }
}
