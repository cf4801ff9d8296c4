/*
 * Presents the main page by fetching ad, unread-notification, coupon, category, credit-company,
 * rank and IP-location data through DataManager, handing each result to the matching
 * MainContract.View callback. Every request method follows one path: call the DataManager method,
 * compose RxUtils.observableTransition and then RxUtils.handleResult, subscribe a BaseObserver
 * built with mView, and pass the Disposable to addRxSubscribe. No request reads another's result,
 * so they can be issued in any order. Each callback dereferences mView, so a view must be attached
 * when results arrive.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.MainContract;
import com.seltador.buyi.jimi.core.bean.AppAdBean;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.ExpandNotifyBean;
import com.seltador.buyi.jimi.core.bean.HomeCategoryBean;
import com.seltador.buyi.jimi.core.bean.HomeRankBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.MemberNoReadCouponBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * main主页
 */

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    /**
     * Every request in this class goes through this DataManager. It is the second constructor
     * argument, not the one passed to the superclass.
     */
    public DataManager mDataManger;
    /**
     * Takes two DataManager arguments: the first goes to BasePresenter and the second is kept in
     * mDataManger for the requests below. The factory fills them from separate provider.get()
     * calls.
     */
    @Inject
    public MainPresenter(DataManager dataManger,DataManager dm) {
        super(dataManger);
        mDataManger = dm;
    }

    /**
     * Requests ad detail for the member and token. The observer is typed Object, so the view
     * receives whatever handleResult emits, with no typed bean.
     */
    @Override
    public void getAppAdDetailInfo(String memberCode, String token) {
        Disposable subscribe = mDataManger.getAppAdDetailInfo(memberCode, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<Object>(mView) {
                    @Override
                    public void onNext(Object objectBaseBean) {
                        mView.showAppAdDetailInfo(objectBaseBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // The base error handling runs before the view is told, so both happen on
                        // every failure. An empty string is passed where the coupon, category,
                        // credit-company and rank requests pass their own text.
                        super.onError(ex);
                        mView.showErrorView("");
                    }
                });
        // subscribeWith returns the observer it was given, so the BaseObserver itself is the
        // Disposable handed to the base presenter's addRxSubscribe.
        addRxSubscribe(subscribe);
    }

    /**
     * Fetches ad info as an AppAdBean, using the same chain and error path as getAppAdDetailInfo.
     */
    @Override
    public void getQueryAppAdInfo(String memberCode, String token) {
        Disposable subscribe = mDataManger.getQueryAppAdInfo(memberCode, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<AppAdBean>(mView) {
                    @Override
                    public void onNext(AppAdBean appAdBean) {
                        mView.showQueryAppAdInfo(appAdBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("");
                    }
                });
        addRxSubscribe(subscribe);
    }

    /**
     * Unread expand notifications for the member arrive as an ExpandNotifyBean.
     */
    @Override
    public void getQueryMemberNoReadExpandInfo(String memberCode, String token) {
        Disposable subscribe = mDataManger.getQueryMemberNoReadExpandInfo(memberCode, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<ExpandNotifyBean>(mView) {
                    @Override
                    public void onNext(ExpandNotifyBean expandNotifyBean) {
                        mView.showQueryMemberNoReadExpandInfo(expandNotifyBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("");
                    }
                });
        addRxSubscribe(subscribe);
    }

    @Override
    public void getQueryMemberNoReadCouponInfo(String memberCode, String token) {
        Disposable subscribe = mDataManger.getQueryMemberNoReadCouponInfo(memberCode, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<MemberNoReadCouponBean>(mView) {
                    @Override
                    public void onNext(MemberNoReadCouponBean memberNoReadCouponBean) {
                        mView.showQueryMemberNoReadCouponInfo(memberNoReadCouponBean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // Unlike the ad and notification requests, this failure passes a fixed
                        // message text rather than an empty string.
                        mView.showErrorView("会员未读优惠券获取失败");
                    }
                });
        addRxSubscribe(subscribe);
    }

    /**
     * Takes no member or token arguments, so the category request is issued without any
     * caller-supplied values.
     */
    @Override
    public void getHomeCategoryData() {
        Disposable subscribe = mDataManger.getHomeCategoryData()
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<HomeCategoryBean>(mView) {
                    @Override
                    public void onNext(HomeCategoryBean homeCategoryBean) {
                        mView.showHomeCategoryData(homeCategoryBean);
                    }
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("主页分类获取失败");
                    }
                });
        addRxSubscribe(subscribe);
    }

    /**
     * Forwards all eleven arguments unchanged and in the same order to
     * DataManager.getCreditCompanyInfo. Keep both parameter lists aligned when either changes: all
     * eleven are Strings, so a swap still compiles.
     */
    @Override
    public void getCreditCompanyInfo(String memberCode, String bizCompanyCode, String gameCode,  String
            companyGameCode, String productCode, String usageType, String registerIPAddr, String
        registerMacAddr, String memberName, String editDeviceIdentity, String
            token) {
        Disposable subscribe = mDataManger
                .getCreditCompanyInfo(memberCode, bizCompanyCode, gameCode, companyGameCode,
                        productCode, usageType, registerIPAddr, registerMacAddr, memberName,  editDeviceIdentity,
                        token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CreditCompanyBean>(mView) {
                    @Override
                    public void onNext(CreditCompanyBean creditCompanyBean) {
                        mView.showCreditCompanyData(creditCompanyBean);
                    }
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("CreditCompany");
                    }
                });
        addRxSubscribe(subscribe);
    }

    /**
     * The five String arguments pass straight through in order. A reordering would still compile
     * but would send values under the wrong parameters.
     */
    @Override
    public void getMemberRankInfo(String memberCode, String rankType, String
                                           registerIPAddr, String bizCompanyCode, String
                                          token) {
        Disposable subscribe = mDataManger
                .getMemberRankInfo(memberCode, rankType, registerIPAddr, bizCompanyCode, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<HomeRankBean>(mView) {
                    @Override
                    public void onNext(HomeRankBean HomeRankBean) {
                        mView.showMemberRankInfo(HomeRankBean);
                    }
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("会员地区排名获取失败");
                    }
                });
        addRxSubscribe(subscribe);
    }

    /**
     * Resolves a location for the given ip. This is the only request here whose failure never
     * reaches showErrorView.
     */
    @Override
    public void getLocationIpInfo(String ip) {
        Disposable subscribe = mDataManger
                .getLocationIpInfo(ip)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LocationIpBean>(mView) {
                    @Override
                    public void onNext(LocationIpBean locationIpInfoBean) {
                        mView.showLocationIpInfo(locationIpInfoBean);
                    }
                    @Override
                    public void onError(Throwable ex) {
                        // The base onError still runs before the fallback bean is sent.
                        super.onError(ex);
                        // The lookup failed outright (no reply): the view takes its fixed
                        // fallback city as for a reply without a location, and the list loads.
                        mView.showLocationIpInfo(new LocationIpBean());
                    }
                });
        addRxSubscribe(subscribe);
    }
}
