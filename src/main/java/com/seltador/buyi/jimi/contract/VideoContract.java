package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;

/**
 * Shop video feed (TikTokFragment): pages of the home shop list.
 */
public interface VideoContract {

    interface View extends AbstractView {

        /**
         * 展示门店列表
         */
        void showCreditCompanyData(CreditCompanyBean creditCompanyBean);
    }

    interface Presenter extends AbstractPresenter<VideoContract.View> {

        /**
         * Eleven Strings in the order of Api.getCreditCompanyInfo: token, companyName, page, size,
         * cityCode, latitude, longitude, memberId, orderType, filter, tag.
         */
        void getCreditCompanyInfo(String token, String cityId, String districtId, String keyword,
                                  String sortType, String latitude, String longitude, String page,
                                  String pageSize, String categoryId, String storeType);
    }
}
