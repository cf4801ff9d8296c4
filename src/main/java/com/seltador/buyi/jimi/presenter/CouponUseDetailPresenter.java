/*
 * Backs the coupon detail screen with four independent requests, each built the same way: a call
 * on mDataManger, then RxUtils.observableTransition and handleResult, then a BaseObserver bound to
 * mView that is handed to addRxSubscribe. The coupon-and-company, payment-code and transfer
 * requests report success through their own show method and failure through showErrorView with an
 * empty string. The location request differs: its failure still reaches showLocationIpInfo, with a
 * newly constructed LocationIpBean.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CouponUseDetailContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CouponUseDetailBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 优惠券详情界面数据请求
 *
 */

public class CouponUseDetailPresenter extends BasePresenter<CouponUseDetailContract.View> implements CouponUseDetailContract.Presenter {
    /**
     * Issues every request in this class; the first constructor argument is used only by
     * BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public CouponUseDetailPresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }

    @Override
    public void getCouponInfoAndMakerCompanyInfo(String couponId, String companyId, String platformId, String token) {
        // Arguments are forwarded in the order couponId, companyId, platformId, token, with no
        // checks here.
        addRxSubscribe(mDataManger.getCouponInfoAndMakerCompanyInfo(couponId, companyId, platformId, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CouponUseDetailBean>(mView) {
                    @Override
                    public void onNext(CouponUseDetailBean couponUseDetailBean) {
                        mView.showCouponInfoAndMakerCompanyInfo(couponUseDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCouponPaymentCodeInfo(String token, RequestBody body) {
        // The token and the prepared request body go out as given; this presenter never builds or
        // inspects the body.
        addRxSubscribe(mDataManger.getCouponPaymentCodeInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showCouponPaymentCodeInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getLocationIpInfo(String token, String timeOut) {
        // Only one argument reaches DataManager: the two strings are concatenated with no
        // separator, so token "abc" and timeOut "123" are sent as "abc123".
        addRxSubscribe(mDataManger.getLocationIpInfo(token + timeOut)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LocationIpBean>(mView) {
                    @Override
                    public void onNext(LocationIpBean locationIpBean) {
                        mView.showLocationIpInfo(locationIpBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's handling runs first; unlike the other three requests, no
                        // showErrorView follows here.
                        super.onError(e);
                        // The lookup failed outright (no reply): the view takes its default
                        // coordinates as for a reply without a location, and the coupon loads.
                        mView.showLocationIpInfo(new LocationIpBean());
                    }
                }));
    }

    @Override
    public void getTransferCouponInfo(String token, RequestBody body) {
        // Same shape as the payment-code request: token and body forwarded untouched, a CommonBean
        // expected back.
        addRxSubscribe(mDataManger.getTransferCouponInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showTransferCouponInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transfer failure is reported to the view with the same argument as the
                        // detail and payment-code failures.
                        mView.showErrorView("");
                    }
                }));
    }
}
