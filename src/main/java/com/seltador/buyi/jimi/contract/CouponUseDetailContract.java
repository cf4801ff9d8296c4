/*
 * Coupon detail screen: load a coupon with its issuing company, request a payment code for using
 * it, transfer it, and look up the user level from an IP. Each presenter call takes the token and
 * answers through the View method on the same topic.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CouponUseDetailBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;

import okhttp3.RequestBody;

public interface CouponUseDetailContract {
    interface View extends  AbstractView {
        /**
         * 根据券的 id 查询券信息和发布公司信息
         */
        void showCouponInfoAndMakerCompanyInfo(CouponUseDetailBean couponUseDetail);
        /**
         * 获取使用优惠券支付码信息
         */
        void showCouponPaymentCodeInfo(CommonBean commonBean);
        /**
         * 转赠优惠券
         */
        void showTransferCouponInfo(CommonBean commonBean);
        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void showLocationIpInfo(LocationIpBean locationIpBean);
    }
    /**
     * Payment code and transfer both send a caller-built RequestBody and both reply with a
     * CommonBean, so a View tells them apart only by which callback fires. The coupon lookup also
     * takes makerCountry and type strings, and the level lookup takes an ip.
     */
    interface Presenter extends AbstractPresenter<CouponUseDetailContract.View> {
        /**
         * 根据券的 id 查询券信息和发布公司信息
         */
        void getCouponInfoAndMakerCompanyInfo(String token, String couponId, String makerCountry,String type);
        /**
         *  获取使用优惠券支付码信息
         */
        void getCouponPaymentCodeInfo(String token,RequestBody body);
        /**
         *  转赠优惠券
         */
        void getTransferCouponInfo(String token,RequestBody body);

        /**
         * 根据扫码的ip地址返回用户级别信息
         */
        void getLocationIpInfo(String token,String ip);


    }
}
