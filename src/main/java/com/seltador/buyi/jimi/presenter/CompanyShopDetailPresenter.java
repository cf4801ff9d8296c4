/*
 * Drives three independent requests on mDataManger: the shop listing, a location lookup and the
 * cooperation info. Each runs through RxUtils.observableTransition and then RxUtils.handleResult,
 * and its BaseObserver is registered with addRxSubscribe. Results go to the matching show method
 * on the view. On failure, the listing and cooperation calls end in showErrorView, while the
 * location call hands the view an empty LocationIpBean. Every subscription is separate, so a
 * failure in one leaves the others running.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyShopDetailContract;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CompanyShopDetailPresenter extends BasePresenter<CompanyShopDetailContract.View>
        implements CompanyShopDetailContract.Presenter {

    /**
     * Source of all three requests; it is set once in the constructor but is public and not final,
     * so outside code can swap it.
     */
    public DataManager mDataManger;

    @Inject
    public CompanyShopDetailPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCompanyShopInfo(String key, String page, String size, String order, String shop_id) {
        // key, page, size, order and shop_id are forwarded as Strings in exactly this order;
        // because all are Strings, an argument swap still compiles, and page and size are not
        // validated here.
        addRxSubscribe(mDataManger.getCompanyShopInfo(key, page, size, order, shop_id).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CompanyDetailShopBean>(mView) {
                    @Override
                    public void onNext(CompanyDetailShopBean data) {
                        mView.showCompanyShopInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This error path passes the fixed string company_detail_shop_msg_key,
                        // whereas the cooperation error path below passes an empty string.
                        mView.showErrorView("company_detail_shop_msg_key");
                    }
                }));
    }

    @Override
    public void getLocationIpInfo(String lng, String lat) {
        addRxSubscribe(mDataManger.getLocationIpInfo(lng + lat).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<LocationIpBean>(mView) {
                    @Override
                    public void onNext(LocationIpBean data) {
                        // A reply that gets through handleResult is passed on unchanged; deciding
                        // whether it holds a usable location is left to the view.
                        mView.showLocationIpInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The lookup failed outright (no reply): the view takes the position it
                        // was given, as for a reply without a location, and the list loads.
                        super.onError(e);
                        mView.showLocationIpInfo(new LocationIpBean());
                    }
                }));
    }

    @Override
    public void getCompanyCompanyCooperationInfo(String company_id, String member_id, String sessionid) {
        addRxSubscribe(mDataManger.getCompanyCompanyCooperationInfo(company_id, member_id, sessionid).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommercialBean>(mView) {
                    @Override
                    public void onNext(CommercialBean data) {
                        // Cooperation info is shown independently of the shop listing; neither
                        // callback waits on or touches the other request.
                        mView.showCompanyCompanyCooperationInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

}
