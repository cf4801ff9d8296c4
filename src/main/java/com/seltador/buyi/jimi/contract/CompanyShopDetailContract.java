/*
 * Shop list for a company or shop, together with its partner merchants and the IP-based user
 * level. Each presenter call takes the token, and its result returns through the View method on
 * the same topic: CommercialBean for partners, CompanyDetailShopBean for shops and LocationIpBean
 * for the level.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;

public interface CompanyShopDetailContract  {
    interface View extends AbstractView {
        /**
         * 获取公司或店铺合作商户列表信息
         */
        void showCompanyCompanyCooperationInfo(CommercialBean commercialBean);
        /**
         * 获取指定公司或店铺的店铺列表信息
         */
        void showCompanyShopInfo(CompanyDetailShopBean companyDetailShopBean);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void showLocationIpInfo(LocationIpBean locationIpBean);
    }
    /**
     * getCompanyShopInfo is the only paged call: pageNum and pageSize are strings and it also
     * takes type. The partner lookup takes type without paging, and the level lookup takes only an
     * ip.
     */
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取公司或店铺合作商户列表信息
         */
        void getCompanyCompanyCooperationInfo(String token,String companyId,String type);
        /**
         * 获取指定公司或店铺的店铺列表信息
         */
        void getCompanyShopInfo(String token,String companyId,String pageNum,String pageSize,String type);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void getLocationIpInfo(String token,String ip);
    }
}
