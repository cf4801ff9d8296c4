package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;

/**
 * Shops of one home category (ShopCateDetailListActivity).
 */
public interface ShopCateDetailContract {

    interface View extends AbstractView {

        /**
         * 展示分类门店列表
         */
        void showCreditCompanyData(CreditCompanyBean creditCompanyBean);
    }

    interface Presenter extends AbstractPresenter<ShopCateDetailContract.View> {

        /**
         * Eleven Strings in the order of Api.getCreditCompanyInfo: token, companyName, page, size,
         * cityCode, latitude, longitude, memberId, orderType, filter, tag.
         */
        void getCreditCompanyInfo(String url, String parentId, String gid, String type, String pageNo,
                                  String pageSize, String userId, String userLong, String userLati,
                                  String merchantId, String userAddress);
    }
}
