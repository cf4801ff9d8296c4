/*
 * Contract for a company detail screen covering intro, sign-in feed, products, partner merchants,
 * shops, earning rules, announcements, the IP-based user level, the maximum deductible amount, a
 * scanned shop and the sign-in action. Each presenter call issues one request, and the View method
 * on the same topic receives its bean. Any class implementing View must supply all eleven
 * callbacks, even if it issues only some of the requests.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyInfoBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;
import com.seltador.buyi.jimi.core.bean.SignBean;

import okhttp3.RequestBody;

/*
 * 公司详情 触发的接口
 *   公司介绍、店铺 、 商品 、合作商户  、签到
 */
public interface CompanyDetailContract {

    /**
     * Each result has its own bean type, except the sign-in action, which returns a CommonBean
     * while the sign feed uses SignBean. The location, deductible and earning-rule callbacks have
     * the same signatures as in CompanyListContract, and showAnnouncementInfo takes the
     * AnnouncementListBean used there too.
     */
    interface View extends  AbstractView {
        /**
         * 公司详情接口
         */
        void showCompanyData(CompanyInfoBean companyInfoBean);
        /**
         *  签到滚动信息接口
         */
        void showCompanySignInfo(SignBean signBean);
        /**
         * 公司商品展示列表信息
         */
        void showCompanyProductData(CompanyProductBean companyProductBean);
        /**
         * 合作商户列表信息
         */
        void showCompanyCompanyCooperationData(CommercialBean commercialBean);
        /**
         * 公司店铺列表信息
         */
        void showCompanyShopInfo(CompanyDetailShopBean companyDetailShopBean);
        /**
         * 公司收益规则信息
         */
        void showCompanyIntegralRuleInfo(CompanyIntegralRuleBean companyIntegralRuleBean);

        /**
         * 商品详情收银公告信息
         */
        void showAnnouncementInfo(AnnouncementListBean announcementListBean);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void showLocationIpInfo(LocationIpBean locationIpBean);
        /**
         * 获取可抵扣金额信息
         */
        void showCalcMaxDeductibleInfo(CompanyCommonBean companyCommonBean);

        /**
         * 获取指定店铺信息
         */
        void showScanCompanyInfo(ShopIdCompanyBean shopIdCompanyBean);

        /**
         * 执行签到操作
         */
        void showSignInfo(CommonBean commonBean);
    }
    /**
     * All arguments are strings. getCompanyShopInfo and getAnnouncementInfo are paged with pageNum
     * and pageSize and also take a type. The product and partner calls take a type without paging.
     * getCompanySignInfo needs both companyId and shopId, getScanCompanyInfo keys on shopId alone,
     * getLocationIpInfo takes an ip, and getSignInfo is the only call that sends a RequestBody.
     */
    interface Presenter extends AbstractPresenter<CompanyDetailContract.View> {
        /**
         *  获取公司详情接口信息
         */
        void getCompanyInfo(String token, String companyId);
        /**
         *  签到滚动信息接口
         */
        void getCompanySignInfo(String token,String companyId,String shopId);
        /**
         * 公司商品展示列表信息
         */
        void getCompanyProductInfo(String token,String companyId,String type);
        /**
         * 间接合作商户列表信息
         */
        void getCompanyCompanyCooperationInfo(String token, String companyId,String type);
        /**
         * 获取公司店铺列表信息
         */
        void getCompanyShopInfo(String token,String companyId,String pageNum,String pageSize,String type);
        /**
         * 获取公司收益规则信息
         */
        void getCompanyIntegralRuleInfo(String token, String companyId);

        /**
         * 获取商品详情收银公告信息
         */
        void getAnnouncementInfo(String token,String companyId,String pageNum,String pageSize,String type);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void getLocationIpInfo(String token,String ip);
        /**
         * 获取可抵扣金额信息
         */
        void getCalcMaxDeductibleInfo(String token,String companyId);
        /**
         * 获取指定店铺信息
         */
        void getScanCompanyInfo(String token,String shopId);
        /**
         * 执行签到操作
         */
        void getSignInfo(String token, RequestBody body);
    }
}
