/*
 * Loads a page of stores through DataManager, filtered by location, keyword, category, store type
 * and sort order, and hands the CreditCompanyBean result to the view. The request passes through
 * RxUtils.observableTransition and RxUtils.handleResult, and a view-bound BaseObserver is
 * subscribed. The subscription is registered with addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VideoContract;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class VideoListPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {

    /**
     * Second injected DataManager; the store request goes through it, not through the one given to
     * the base class.
     */
    public DataManager mDataManger;

    @Inject
    public VideoListPresenter(DataManager dataManager, DataManager dataManager1) {
        super(dataManager);
        this.mDataManger = dataManager1;
    }

    @Override
    public void getCreditCompanyInfo(String token
            , String cityId
            , String districtId
            , String keyword
            , String sortType
            , String latitude
            , String longitude
            , String page
            , String pageSize
            , String categoryId
            , String storeType) {
        // All eleven arguments are Strings forwarded in the same order they arrive, so a swapped
        // pair still compiles and is sent as is. Paging values and coordinates stay text and are
        // not checked here.
        addRxSubscribe(mDataManger.getCreditCompanyInfo(token, cityId, districtId, keyword, sortType, latitude, longitude, page, pageSize, categoryId, storeType)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CreditCompanyBean>(mView) {
                    @Override
                    public void onNext(CreditCompanyBean bannerBean) {
                        mView.showCreditCompanyData(bannerBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the presenters that send an empty message, this one passes the
                        // view a fixed, non-empty error message after the base observer's
                        // handling.
                        mView.showErrorView("首页门店列表获取失败");
                    }
                }));
    }


}
