/*
 * Runs three independent coupon requests through mDataManger: the coupon list, a read-status call,
 * and a transfer that sends a request body. Each request applies RxUtils.observableTransition and
 * then RxUtils.handleResult, and addRxSubscribe receives its BaseObserver. Each success goes to
 * its own show method on the view. Each failure runs BaseObserver's onError and then
 * showErrorView. The read-status and transfer calls both yield a CommonBean but report through
 * separate view methods, so the view can tell which request answered.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CouponNormalContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.NormalCouponBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class CouponNormalPresenter extends BasePresenter<CouponNormalContract.View>
        implements CouponNormalContract.Presenter {

    /**
     * Every request in this class is sent through this field, not the one given to super; it is
     * public and not final.
     */
    public DataManager mDataManger;

    @Inject
    public CouponNormalPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getNormalCouponListInfo(String member_id, String sessionid, String page, String size) {
        // member_id, sessionid, page and size are Strings forwarded in this order without checks;
        // each call opens its own subscription, so overlapping pages can arrive in any order.
        addRxSubscribe(mDataManger.getNormalCouponListInfo(member_id, sessionid, page, size).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<NormalCouponBean>(mView) {
                    @Override
                    public void onNext(NormalCouponBean data) {
                        mView.showNormalCouponListInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getMemberCouponIsReadInfo(String member_id, String sessionid) {
        // Read-status request carrying only the member_id and sessionid; its CommonBean result
        // goes to showMemberCouponIsReadInfo, not to the transfer handler.
        addRxSubscribe(mDataManger.getMemberCouponIsReadInfo(member_id, sessionid).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean data) {
                        mView.showMemberCouponIsReadInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getTransferCouponInfo(String param, RequestBody Body) {
        // param and Body go to the DataManager unchanged; the caller builds the OkHttp
        // RequestBody, and this presenter neither creates nor inspects it.
        addRxSubscribe(mDataManger.getTransferCouponInfo(param, Body).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean data) {
                        // Although it shares the CommonBean type with the read-status reply, the
                        // transfer result is routed to showTransferCouponInfo.
                        mView.showTransferCouponInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transfer failure reports through the same showErrorView path as the
                        // other two requests, so the view receives no sign of which request
                        // failed.
                        mView.showErrorView("");
                    }
                }));
    }
}
