/*
 * Requests a page of company records and a location lookup through mDataManger, and reports each
 * outcome to the view. Both pipelines apply RxUtils.observableTransition, then
 * RxUtils.handleResult, and register their BaseObserver with addRxSubscribe. Company results go to
 * showCompanyShopData, and a failure calls showErrorView. A failed location lookup still calls
 * showLocationIpInfo with an empty LocationIpBean instead of an error view. The two requests are
 * separate subscriptions with no shared state beyond the DataManager and the view.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyShopListContract;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CompanyShopListPresenter extends BasePresenter<CompanyShopListContract.View>
        implements CompanyShopListContract.Presenter {

    /**
     * All requests here use this field rather than the DataManager passed to super; being public
     * and not final, it can be replaced after construction.
     */
    public DataManager mDataManger;

    @Inject
    public CompanyShopListPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCompanyShopInfo(String key, String nature, String types, String page, String size,
                                   String longitude, String latitude, String region, String data_search,
                                   String order_by, String member_id, String sessionid) {
        // The call targets getCreditCompanyInfo, and every argument is a String, so the order must
        // match that method's parameter list exactly; a swapped pair would still compile.
        addRxSubscribe(mDataManger.getCreditCompanyInfo(key, nature, types, page, size, latitude, region,
                data_search, order_by, member_id, sessionid).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CreditCompanyBean>(mView) {
                    @Override
                    public void onNext(CreditCompanyBean data) {
                        // Each page arrives as a separate CreditCompanyBean; any merging with
                        // earlier pages is up to the view.
                        mView.showCompanyShopData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getLocationIpInfo(String lng, String lat) {
        addRxSubscribe(mDataManger.getLocationIpInfo(lng + lat).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<LocationIpBean>(mView) {
                    @Override
                    public void onNext(LocationIpBean data) {
                        // Any reply that passes handleResult is forwarded unchanged, including one
                        // without a location.
                        mView.showLocationIpInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The lookup failed outright (no reply): the view takes its fallback
                        // position as for a reply without a location, and the list loads.
                        mView.showLocationIpInfo(new LocationIpBean());
                    }
                }));
    }
}
