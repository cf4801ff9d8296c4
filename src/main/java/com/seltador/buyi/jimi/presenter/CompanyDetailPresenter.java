/*
 * Loads the data for a company detail screen and passes each reply to the contract view: integral
 * rules, cooperation partners, products, company info, shops, sign-in state, announcements,
 * deduction limits, IP location and the company behind a scanned shop. Every request method takes
 * the same path. It gets an observable from mDataManger, runs it through
 * RxUtils.observableTransition and RxUtils.handleResult, subscribes a BaseObserver bound to mView,
 * and hands the subscription to addRxSubscribe from BasePresenter. A success goes to the matching
 * show method, and a failure runs BaseObserver.onError before reporting a tag. Nothing here orders
 * or chains the requests, so each call starts its own independent subscription.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CompanyDetailContract;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyInfoBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;
import com.seltador.buyi.jimi.core.bean.SignBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class CompanyDetailPresenter extends BasePresenter<CompanyDetailContract.View> implements CompanyDetailContract.Presenter {

    /**
     * Every request in this class goes through this manager. The constructor's first argument is
     * only handed to BasePresenter, so reassigning this public field redirects all of these calls.
     */
    public DataManager mDataManger;

    /**
     * Takes two DataManager references, one for the base class and one kept here. The matching
     * factory fills both from the same provider.
     */
    @Inject
    public CompanyDetailPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCompanyIntegralRuleInfo(String sign, String cpyId) {
        // On failure, the tag passed to showErrorView is the only detail the view gets about which
        // request failed. For the rule lookup that tag is Company_Rule_Error_msg.
        addRxSubscribe(mDataManger.getCompanyIntegralRuleInfo(sign, cpyId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyIntegralRuleBean>(mView) {
                    @Override
                    public void onNext(CompanyIntegralRuleBean result) {
                        mView.showCompanyIntegralRuleInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs BaseObserver's shared failure handling before the
                        // screen-specific tag is shown. Dropping this call skips that handling.
                        super.onError(e);
                        mView.showErrorView("Company_Rule_Error_msg");
                    }
                }));
    }

    @Override
    public void getCompanyCompanyCooperationInfo(String sign,String cpyId, String page) {
        // page travels to the data manager as a string, unchanged. Which page to ask for next is
        // tracked by the caller, not by this presenter.
        addRxSubscribe(mDataManger.getCompanyCompanyCooperationInfo(sign,cpyId,page).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommercialBean>(mView) {
                    @Override
                    public void onNext(CommercialBean result) {
                        mView.showCompanyCompanyCooperationData(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The product request also reports an empty tag, so a failure of either
                        // request cannot be told apart by tag alone.
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCompanyProductInfo(String sign, String cpyId , String page) {
        // Follows the same pipeline as the cooperation request. The only differences are the
        // CompanyProductBean reply and its delivery through showCompanyProductData.
        addRxSubscribe(mDataManger.getCompanyProductInfo(sign, cpyId, page).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyProductBean>(mView) {
                    @Override
                    public void onNext(CompanyProductBean result) {
                        mView.showCompanyProductData(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCompanyInfo(String sign, String cpyId) {
        addRxSubscribe(mDataManger.getCompanyInfo(sign, cpyId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyInfoBean>(mView) {
                    @Override
                    public void onNext(CompanyInfoBean result) {
                        mView.showCompanyData(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The company info request is the second failure here with a named tag,
                        // Company_Detail_Error.
                        mView.showErrorView("Company_Detail_Error");
                    }
                }));
    }

    @Override
    public void getCompanyShopInfo(String sign, String cpyId, String search, String city, String distanceH) {
        // search, city and distanceH are passed on exactly as given, with no defaulting or
        // trimming here. Empty or null values reach the data manager unchanged.
        addRxSubscribe(mDataManger.getCompanyShopInfo(sign, cpyId, search, city, distanceH).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CompanyDetailShopBean>(mView) {
                    @Override
                    public void onNext(CompanyDetailShopBean result) {
                        mView.showCompanyShopInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A shop failure reports tag 1. The requests that follow report 2, 3, 4, 5
                        // and 7, in the order they appear.
                        mView.showErrorView("1");
                    }
                }));
    }

    @Override
    public void getCompanySignInfo(String sign, String cpyId, String days) {
        // days is forwarded as a string, so the caller picks the range of sign-in history to
        // request.
        addRxSubscribe(mDataManger.getCompanySignInfo(sign, cpyId, days).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<SignBean>(mView) {
                    @Override
                    public void onNext(SignBean result) {
                        mView.showCompanySignInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("2");
                    }
                }));
    }

    @Override
    public void getSignInfo(String sign, RequestBody body) {
        // This is the only request that posts a prepared RequestBody, and it goes through signInfo
        // rather than a getter. Its reply is a generic CommonBean delivered to showSignInfo.
        addRxSubscribe(mDataManger.signInfo(sign, body).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean result) {
                        mView.showSignInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("3");
                    }
                }));
    }

    @Override
    public void getAnnouncementInfo(String sign, String cpyId, String shopId, String page, String size) {
        // shopId, page and size go out as strings, so the caller controls paging and which shop's
        // announcements are fetched.
        addRxSubscribe(mDataManger.getAnnouncementInfo(sign, cpyId, shopId, page, size).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<AnnouncementListBean>(mView) {
                    @Override
                    public void onNext(AnnouncementListBean result) {
                        mView.showAnnouncementInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("4");
                    }
                }));
    }

    @Override
    public void getCalcMaxDeductibleInfo(String sign, String money) {
        // money is sent as a string without parsing here. Any formatting or range check is left to
        // the caller.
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
                        mView.showErrorView("5");
                    }
                }));
    }

    @Override
    public void getLocationIpInfo(String sign, String cpyId) {
        // sign and cpyId are joined into one argument before the call. For example, sign "abc" and
        // cpyId "12" become "abc12", and the data manager never receives the company id
        // separately.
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
                        // The lookup failed outright (no reply): the view takes its fallback
                        // position as for a reply without a location, and the sections load.
                        mView.showLocationIpInfo(new LocationIpBean());
                    }
                }));

    }

    @Override
    public void getScanCompanyInfo(String sign,String shopId) {
        addRxSubscribe(mDataManger.getScanCompanyInfo(sign, shopId).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<ShopIdCompanyBean>(mView) {
                    @Override
                    public void onNext(ShopIdCompanyBean result) {
                        mView.showScanCompanyInfo(result);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("7");
                    }
                }));

    }

}
