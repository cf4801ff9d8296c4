/*
 * Contract for a shop detail screen: shop info, its announcements, a paged product list, indirect
 * partner merchants, the IP-based user level, the maximum deductible amount and earning rules.
 * Presenter calls take a token and string ids, and each result returns through the View method on
 * the same topic.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;

public interface CompanyListContract {
    /**
     * The shop announcement callback takes the same AnnouncementListBean type as the company
     * detail contract, while products come as a shop-specific ShopDetailProductBean.
     */
    interface View extends  AbstractView {
        /**
         * 获取店铺间接合作商户
         */
        void showCompanyCompanyCooperationInfo(CommercialBean commercialBean);
        /**
         * 获取店铺详情信息
         */
        void showShopDetailInfo(ShopDetailBean shopDetailBean);
        /**
         * 获取公告详情列表
         */
        void showShopDetailAnnouncementInfo(AnnouncementListBean listBean);
        /**
         * 获取商品店铺列表
         */
        void showShopDetailProductInfo(ShopDetailProductBean productBean);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void showLocationIpInfo(LocationIpBean locationIpBean);
        /**
         * 获取可抵扣金额信息
         */
        void showCalcMaxDeductibleInfo(CompanyCommonBean companyCommonBean);
        /**
         * 公司收益规则信息
         */
        void showCompanyIntegralRuleInfo(CompanyIntegralRuleBean companyIntegralRuleBean);
    }
    /**
     * getShopDetailInfo keys on shopId, while the partner, announcement, product, rule and
     * deductible calls key on companyId. Only the product call is paged, with pageNum and pageSize
     * as strings; the announcement and partner calls take a type.
     */
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取店铺间接合作商户
         */
        void getCompanyCompanyCooperationInfo(String token,String companyId,String type);
        /**
         * 获取店铺详情信息
         */
        void getShopDetailInfo(String token,String shopId);
        /**
         * 获取公告详情列表
         */
        void getShopDetailAnnouncementInfo(String token,String companyId,String type);
        /**
         * 获取商品店铺列表
         */
        void getShopDetailProductInfo(String token,String companyId,String pageNum ,String pageSize);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void getLocationIpInfo(String token,String ip);
        /**
         * 获取可抵扣金额信息
         */
        void getCalcMaxDeductibleInfo(String token,String companyId);
        /**
         * 获取公司收益规则信息
         */
        void getCompanyIntegralRuleInfo(String token, String companyId);
    }

}
