/*
 * Defines the view and presenter pair for a paged list of integral bill records; the presenter is
 * typed on this view through AbstractPresenter.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.IntegralBillBean;

public interface IntegrationBillContract {

    interface View extends AbstractView {

        void showIntegralRecordInfo(IntegralBillBean integralBillBean);
    }


    interface Presenter extends AbstractPresenter<IntegrationBillContract.View>{

        /**
         * All eight arguments, including timestamp, pageNo and pageSize, are strings, so numeric
         * paging values must be converted by the caller.
         */
        void getIntegralRecordInfo(String accessToken, String appId, String companyId, String memberId,
                                   String shopId, String timestamp, String pageNo, String pageSize);
    }
}
