/*
 * Paged product lists for a company or a shop. Both presenter calls take token, companyId, pageNum
 * and pageSize as strings, so the shop variant is also keyed by companyId. The company list
 * returns a CompanyProductBean through showCompanyProductData, and the shop list a
 * ShopDetailProductBean through showShopDetailProductData.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;

public interface CompanyProductListContract {
    interface View extends AbstractView {
        /**
         * 获取分页获取公司商品列表
         */
        void showCompanyProductData(CompanyProductBean companyProductBean);
        /**
         * 获取分页获取店铺商品列表
         */
        void showShopDetailProductData(ShopDetailProductBean productBean);
    }
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取分页获取公司商品列表
         */
        void getCompanyProductListInfo(String token, String companyId,String pageNum,String pageSize);
        /**
         * 获取分页获取店铺商品列表
         */
        void getShopDetailProductInfo(String token,String companyId,String pageNum ,String pageSize);
    }
}
