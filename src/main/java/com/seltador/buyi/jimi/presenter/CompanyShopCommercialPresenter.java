/*
 * Starts two independent requests through mDataManger, a location lookup and the cooperation info,
 * and reports each outcome to the view kept by BasePresenter. Each call passes its Observable
 * through RxUtils.observableTransition and then RxUtils.handleResult, subscribes a BaseObserver,
 * and gives that observer to addRxSubscribe. A result goes to the view's matching show method. A
 * failure first runs BaseObserver's own onError and then calls showErrorView. The two requests
 * share no state beyond the injected DataManager and the view, so callers may issue them in any
 * order.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyShopCommercialContract;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CompanyShopCommercialPresenter extends BasePresenter<CompanyShopCommercialContract.View>
        implements CompanyShopCommercialContract.Presenter {

    /**
     * Every request in this class goes through this field, not through the DataManager handed to
     * super; it is public and not final, so reassigning it redirects later requests.
     */
    public DataManager mDataManger;

    @Inject
    public CompanyShopCommercialPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getLocationIpInfo(String lng, String lat) {
        addRxSubscribe(mDataManger.getLocationIpInfo(lng).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<LocationIpBean>(mView) {
                    @Override
                    public void onNext(LocationIpBean data) {
                        // mView is the outer field read when the callback fires, not a copy taken
                        // when the request started.
                        mView.showLocationIpInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCompanyCompanyCooperationInfo(String company_id, String member_id, String sessionid) {
        // company_id, member_id and sessionid are all Strings forwarded in this order, so swapping
        // two of them would still compile; nothing here checks them for null or empty values.
        addRxSubscribe(mDataManger.getCompanyCompanyCooperationInfo(company_id, member_id, sessionid).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommercialBean>(mView) {
                    @Override
                    public void onNext(CommercialBean data) {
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
