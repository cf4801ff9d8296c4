/*
 * Fetches one page of a member card's income records. The five strings are handed to DataManager
 * in the order received, and the response passes through the RxUtils transforms. A BaseObserver on
 * the view then receives either the page or the failure. The subscription is registered with
 * addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VipRecordContract;
import com.seltador.buyi.jimi.core.bean.VipCardRecordBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 会员卡收入流水（分页）
 */
public class VipRecordPresenter extends BasePresenter<VipRecordContract.View> implements VipRecordContract.Presenter {

    public DataManager mDataManger;

    /**
     * The first DataManager goes to BasePresenter; the second is stored and makes the request.
     */
    @Inject
    public VipRecordPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    /**
     * Forwarded by position; the screen passes token, page, size, memberId, companyId, the order
     * of Api.getVipCardDetailRecordInfo.
     */
    @Override
    public void getVipCardDetailRecordInfo(String accessToken, String appId, String cardId, String pageNo, String timestamp) {
        addRxSubscribe(mDataManger.getVipCardDetailRecordInfo(accessToken, appId, cardId, pageNo, timestamp)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<VipCardRecordBean>(mView) {
                    @Override
                    public void onNext(VipCardRecordBean vipCardRecordBean) {
                        // One page's bean is passed on as received; nothing is accumulated here.
                        mView.showVipCardDetailRecordInfo(vipCardRecordBean);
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
