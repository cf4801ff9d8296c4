/*
 * Loads the data for a shop detail screen and forwards each reply to the contract view: integral
 * rules, the shop's products, deduction limits, announcements, IP location, shop details and
 * cooperation partners. Each method gets an observable from mDataManger and runs it through
 * RxUtils.observableTransition and RxUtils.handleResult. It then subscribes a BaseObserver bound
 * to mView and registers the subscription with addRxSubscribe from BasePresenter. A success goes
 * to the matching show method, and a failure calls BaseObserver.onError and then showErrorView.
 * The requests are independent and may be issued in any order.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyListContract;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CompanyListPresenter extends BasePresenter<CompanyListContract.View> implements CompanyListContract.Presenter {

    /**
     * All requests in this class read this public manager. The constructor's first argument only
     * goes to BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public CompanyListPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCompanyIntegralRuleInfo(String sign, String cpyId) {
        // Most failures in this class report an empty tag, so the view cannot tell from the tag
        // which of those requests failed.
        addRxSubscribe(mDataManger.getCompanyIntegralRuleInfo(sign, cpyId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyIntegralRuleBean>(mView) {
                    @Override
                    public void onNext(CompanyIntegralRuleBean result) {
                        mView.showCompanyIntegralRuleInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getShopDetailProductInfo(String sign, String cpyId, String shopId, String page) {
        // cpyId, shopId and page are forwarded as strings without checks, so paging through a
        // shop's products is driven by the caller.
        addRxSubscribe(mDataManger.getShopDetailProductInfo(sign, cpyId, shopId, page).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<ShopDetailProductBean>(mView) {
                    @Override
                    public void onNext(ShopDetailProductBean result) {
                        mView.showShopDetailProductInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCalcMaxDeductibleInfo(String sign, String money) {
        addRxSubscribe(mDataManger.getCalcMaxDeductibleInfo(sign, money).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyCommonBean>(mView) {
                    @Override
                    public void onNext(CompanyCommonBean result) {
                        mView.showCalcMaxDeductibleInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getShopDetailAnnouncementInfo(String sign, String cpyId, String shopId) {
        // Unlike the company-wide announcement request, this one is scoped to a shop and takes no
        // page or size.
        addRxSubscribe(mDataManger.getShopDetailAnnouncementInfo(sign, cpyId, shopId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<AnnouncementListBean>(mView) {
                    @Override
                    public void onNext(AnnouncementListBean result) {
                        mView.showShopDetailAnnouncementInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getLocationIpInfo(String sign, String cpyId) {
        // sign and cpyId are concatenated into one argument. For example, "abc" and "12" become
        // "abc12".
        addRxSubscribe(mDataManger.getLocationIpInfo(sign + cpyId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LocationIpBean>(mView) {
                    @Override
                    public void onNext(LocationIpBean result) {
                        mView.showLocationIpInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed location lookup here shows the error view with an empty tag,
                        // whereas CompanyDetailPresenter delivers an empty LocationIpBean instead.
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getShopDetailInfo(String sign, String shopId) {
        // Loads the main shop record by shop id alone.
        addRxSubscribe(mDataManger.getShopDetailInfo(sign, shopId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<ShopDetailBean>(mView) {
                    @Override
                    public void onNext(ShopDetailBean result) {
                        mView.showShopDetailInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This is the only request in this class with a named failure tag,
                        // SHOP_DETAIL_KEY, so the view can single out a failed shop-detail load.
                        mView.showErrorView("SHOP_DETAIL_KEY");
                    }
                }));
    }

    @Override
    public void getCompanyCompanyCooperationInfo(String sign, String cpyId, String page) {
        addRxSubscribe(mDataManger.getCompanyCompanyCooperationInfo(sign, cpyId, page).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommercialBean>(mView) {
                    @Override
                    public void onNext(CommercialBean result) {
                        // The reply goes to showCompanyCompanyCooperationInfo, whose name differs
                        // from the showCompanyCompanyCooperationData used by the detail presenter.
                        mView.showCompanyCompanyCooperationInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
