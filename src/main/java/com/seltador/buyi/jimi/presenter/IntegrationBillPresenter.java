/*
 * Loads one page of integral records for a member in a given year and month and shows it. The
 * request from mDataManger goes through RxUtils.observableTransition and handleResult into a
 * BaseObserver bound to mView, handed to addRxSubscribe. Success calls showIntegralRecordInfo;
 * failure runs BaseObserver's onError, then showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.IntegrationBillContract;
import com.seltador.buyi.jimi.core.bean.IntegralBillBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 积分账单
 *
 */

public class IntegrationBillPresenter extends BasePresenter<IntegrationBillContract.View> implements IntegrationBillContract.Presenter {
    public DataManager mDataManger;

    @Inject
    public IntegrationBillPresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }


    @Override
    public void getIntegralRecordInfo(String companyId, String platformId, String token, String memberId, String year, String month, String page, String rows) {
        // All eight arguments are forwarded as given, in the order companyId, platformId, token,
        // memberId, year, month, page, rows, which must match DataManager's signature; year and
        // month are strings and are not validated here.
        addRxSubscribe(mDataManger.getIntegralRecordInfo(companyId, platformId, token, memberId, year, month, page, rows)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<IntegralBillBean>(mView) {
                    @Override
                    public void onNext(IntegralBillBean integralRecordInfo) {
                        mView.showIntegralRecordInfo(integralRecordInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
