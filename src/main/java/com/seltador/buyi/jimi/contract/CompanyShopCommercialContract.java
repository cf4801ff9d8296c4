/*
 * Partner merchant list plus the IP-based user level. getCompanyCompanyCooperationInfo takes a
 * type string next to companyId, getLocationIpInfo takes an ip string, and results arrive as a
 * CommercialBean and a LocationIpBean through the matching show methods.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;

public interface CompanyShopCommercialContract {
    interface View extends AbstractView {
        /**
         * 获取公司或店铺合作商户列表信息
         */
        void showCompanyCompanyCooperationInfo(CommercialBean commercialBean);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void showLocationIpInfo(LocationIpBean locationIpBean);
    }
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取公司或店铺合作商户列表信息
         */
        void getCompanyCompanyCooperationInfo(String token, String companyId,String type);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void getLocationIpInfo(String token,String ip);
    }
}
