/*
 * One paged request for shop products: getShopDetailProductInfo takes token, companyId, and page
 * number and size as strings, and the page returns as a ShopDetailProductBean through
 * showShopDetailProductData.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;

public interface CompanyShopProductContract {
    interface View extends AbstractView {
        /**
         * 获取指定店铺的商品列表信息
         */
        void showShopDetailProductData(ShopDetailProductBean productBean);
    }
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取指定店铺的商品列表信息
         */
        void getShopDetailProductInfo(String token,String companyId,String pageNum ,String pageSize);

    }
}
