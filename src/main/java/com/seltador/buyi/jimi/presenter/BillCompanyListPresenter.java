/*
 * Loads one page of companies matching a keyword for the bill screen. The five request values pass
 * through DataManager unchanged. The response is unwrapped by RxUtils.handleResult and delivered
 * to the view through a BaseObserver, whose subscription is registered with addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.BillCompanyListContract;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 单据公司列表：按关键字分页查询公司
 */
public class BillCompanyListPresenter extends BasePresenter<BillCompanyListContract.View> implements BillCompanyListContract.Presenter {

    public DataManager mDataManger;

    /**
     * The first DataManager is handed to BasePresenter; the second is stored and makes the request
     * in this class.
     */
    @Inject
    public BillCompanyListPresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    /**
     * The five values are forwarded by position; the screen passes them in the order of
     * Api.getBillCompanyInfo (token, size, keywords, page, state).
     */
    @Override
    public void getBillCompanyInfo(String token, String pageNo, String pageSize, String customerName, String brokerId) {
        addRxSubscribe(mDataManger.getBillCompanyInfo(token, pageNo, pageSize, customerName, brokerId)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<BillCompanyBean>(mView) {
                    @Override
                    public void onNext(BillCompanyBean billCompanyBean) {
                        mView.showBillCompanyInfo(billCompanyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error first, then the view's error state is
                        // shown with an empty message.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
