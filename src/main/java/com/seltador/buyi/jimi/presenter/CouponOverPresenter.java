/*
 * Fetches one page of the overdue-coupon list and hands it to the view. The request from
 * mDataManger passes through RxUtils.observableTransition and then handleResult, and a
 * BaseObserver bound to mView receives it; the resulting observer is handed to addRxSubscribe.
 * Success calls showOverdueCouponListInfo, and failure runs BaseObserver's own onError before
 * showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CouponOverContract;
import com.seltador.buyi.jimi.core.bean.OverDueCouponBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 过期优惠券列表数据请求
 *
 */

public class CouponOverPresenter extends BasePresenter<CouponOverContract.View> implements CouponOverContract.Presenter {
    /**
     * Manager that issues the request; the first constructor argument goes only to BasePresenter.
     */
    public DataManager mDataManger;

    /**
     * CouponOverPresenter_Factory fills both parameters from one DataManager provider.
     */
    @Inject
    public CouponOverPresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }

    @Override
    public void getOverdueCouponListInfo(String companyId, String platformId, String page, String rows, String token) {
        // All five arguments pass through unchanged as strings; page and rows are neither checked
        // nor parsed here.
        addRxSubscribe(mDataManger.getOverdueCouponListInfo(companyId, platformId, page, rows, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<OverDueCouponBean>(mView) {
                    @Override
                    public void onNext(OverDueCouponBean overDueCouponBean) {
                        mView.showOverdueCouponListInfo(overDueCouponBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
