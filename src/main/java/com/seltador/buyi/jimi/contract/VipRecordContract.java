/*
 * Contract for paged records of one member card, shown as a VipCardRecordBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.VipCardRecordBean;

public interface VipRecordContract {

    interface View extends AbstractView{

        void showVipCardDetailRecordInfo(VipCardRecordBean vipCardRecordBean);
    }

    interface Presenter extends AbstractPresenter<VipRecordContract.View>{

        /**
         * Paging is by the pageNo string only, and the card is chosen by cardId.
         */
        void getVipCardDetailRecordInfo(String accessToken, String appId,
                                        String cardId, String pageNo, String timestamp);
    }
}
