/*
 * Contract for paged pay records of one member card, shown as a VipCardPayRecordBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.VipCardPayRecordBean;

public interface VipRecordPayContract {

    interface View extends AbstractView{

        void showVipCardDetailPayRecordInfo(VipCardPayRecordBean vipCardPayRecordBean);
    }
    interface Presenter extends AbstractPresenter<VipRecordPayContract.View>{

        /**
         * Takes the same five parameters as the record request in VipRecordContract.
         */
        void getVipCardDetailPayRecordInfo(String accessToken, String appId,
                                           String cardId, String pageNo, String timestamp);
    }
}
