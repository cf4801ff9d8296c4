/*
 * Fetches one page of a member card's spending records. The five strings go to DataManager in the
 * order received, and the response passes through the RxUtils transforms. A BaseObserver on the
 * view then receives either the page or the failure. The subscription is registered with
 * addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VipRecordPayContract;
import com.seltador.buyi.jimi.core.bean.VipCardPayRecordBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 会员卡支出流水（分页）
 */
public class VipRecordPayPresenter extends BasePresenter<VipRecordPayContract.View> implements VipRecordPayContract.Presenter {

    public DataManager mDataManger;

    /**
     * The first DataManager goes to BasePresenter; the second is stored and makes the request.
     */
    @Inject
    public VipRecordPayPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    /**
     * Forwarded by position; the screen passes token, page, size, memberId, companyId, the order
     * of Api.getVipCardDetailPayRecordInfo.
     */
    @Override
    public void getVipCardDetailPayRecordInfo(String accessToken, String appId, String cardId, String pageNo, String timestamp) {
        addRxSubscribe(mDataManger.getVipCardDetailPayRecordInfo(accessToken, appId, cardId, pageNo, timestamp)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<VipCardPayRecordBean>(mView) {
                    @Override
                    public void onNext(VipCardPayRecordBean vipCardPayRecordBean) {
                        // The bean for one page is passed on as received; the presenter keeps no
                        // list across pages.
                        mView.showVipCardDetailPayRecordInfo(vipCardPayRecordBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After BaseObserver's own handling, the view's error state is shown with
                        // an empty message.
                        mView.showErrorView("");
                    }
                }));
    }
}
