/*
 * Loads one shop's product data through mDataManger and shows it on the view. The request passes
 * through RxUtils.observableTransition and then RxUtils.handleResult, and its BaseObserver is
 * registered with addRxSubscribe. Success calls showShopDetailProductData. Failure runs
 * BaseObserver's onError, then showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyShopProductContract;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CompanyShopProductPresenter extends BasePresenter<CompanyShopProductContract.View>
        implements CompanyShopProductContract.Presenter {

    /**
     * The only route for requests in this class; public and not final, so reassigning it changes
     * where later requests go.
     */
    public DataManager mDataManger;

    @Inject
    public CompanyShopProductPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getShopDetailProductInfo(String member_id, String sessionid, String cate_id, String shop_id) {
        // member_id, sessionid, cate_id and shop_id are Strings forwarded in this order with no
        // checks; repeated calls each open a new subscription.
        addRxSubscribe(mDataManger.getShopDetailProductInfo(member_id, sessionid, cate_id, shop_id).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<ShopDetailProductBean>(mView) {
                    @Override
                    public void onNext(ShopDetailProductBean data) {
                        mView.showShopDetailProductData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

}
