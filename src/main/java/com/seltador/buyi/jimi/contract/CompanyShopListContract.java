package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;

/**
 * Shop search list (CompanyShopListActivity): one page of shops for a name, and the IP location
 * lookup used when device location is off.
 */
public interface CompanyShopListContract {

    interface View extends AbstractView {

        /**
         * 展示门店列表
         */
        void showCompanyShopData(CreditCompanyBean creditCompanyBean);

        /**
         * 根据ip地址返回的定位信息
         */
        void showLocationIpInfo(LocationIpBean locationIpBean);
    }

    interface Presenter extends AbstractPresenter<CompanyShopListContract.View> {

        /**
         * Twelve Strings, by position: token, companyName, page, size, cityCode, an unused value,
         * latitude, longitude, memberId, orderType, filter, tag. The unused sixth value is not sent.
         */
        void getCompanyShopInfo(String key, String nature, String types, String page, String size,
                                String longitude, String latitude, String region, String data_search,
                                String order_by, String member_id, String sessionid);

        /**
         * The screen passes the lookup URL and its key; together they make the URL requested.
         */
        void getLocationIpInfo(String lng, String lat);
    }
}
