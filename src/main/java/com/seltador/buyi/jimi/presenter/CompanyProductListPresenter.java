/*
 * Loads product lists for a company or for a single shop and passes each reply to the contract
 * view. Both methods take the same path: mDataManger's observable runs through
 * RxUtils.observableTransition and RxUtils.handleResult, is subscribed with a BaseObserver bound
 * to mView, and is registered with addRxSubscribe. A success is shown, and a failure runs
 * BaseObserver.onError before showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyProductListContract;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CompanyProductListPresenter extends BasePresenter<CompanyProductListContract.View> implements CompanyProductListContract.Presenter {

    public DataManager mDataManger;

    @Inject
    public CompanyProductListPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCompanyProductListInfo(String sign, String cpyId, String search, String city) {
        // search and city narrow the company product list and are forwarded unchanged, with no
        // page argument.
        addRxSubscribe(mDataManger.getCompanyProductListInfo(sign, cpyId, search, city).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyProductBean>(mView) {
                    @Override
                    public void onNext(CompanyProductBean result) {
                        mView.showCompanyProductData(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both failures here report an empty tag, so the view cannot tell which
                        // list failed to load.
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getShopDetailProductInfo(String sign, String cpyId, String shopId, String page) {
        // This request is paged, unlike the company list above. page is passed as a string and
        // advanced by the caller.
        addRxSubscribe(mDataManger.getShopDetailProductInfo(sign, cpyId, shopId, page).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<ShopDetailProductBean>(mView) {
                    @Override
                    public void onNext(ShopDetailProductBean result) {
                        mView.showShopDetailProductData(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
