/*
 * View and presenter pair for a paged bill company list: getBillCompanyInfo takes a token, page
 * number and page size as strings, plus customer name and broker id, and the page returns through
 * showBillCompanyInfo.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;

public interface BillCompanyListContract {
    interface View extends AbstractView {
        /**
         * 展示所有单据信息
         */
        void showBillCompanyInfo(BillCompanyBean billCompanyBean);

    }
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取所有单据信息
         */
        void getBillCompanyInfo(String token,String pageNo,String pageSize,String customerName,String brokerId);

    }

}
