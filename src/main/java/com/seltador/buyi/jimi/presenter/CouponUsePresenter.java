/*
 * Requests one page of the used-coupon list and passes it to the view. The call on mDataManger
 * goes through RxUtils.observableTransition and then handleResult into a BaseObserver bound to
 * mView, registered via addRxSubscribe. Success reaches showUseCouponListInfo; on failure
 * BaseObserver's onError runs before showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CouponUseContract;
import com.seltador.buyi.jimi.core.bean.UseCouponBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 已使用优惠券列表数据请求
 *
 */

public class CouponUsePresenter extends BasePresenter<CouponUseContract.View> implements CouponUseContract.Presenter {
    public DataManager mDataManger;

    @Inject
    public CouponUsePresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }

    @Override
    public void getUseCouponListInfo(String companyId, String platformId, String page, String rows, String token) {
        // Arguments are forwarded in the same order they arrive; page and rows stay strings.
        addRxSubscribe(mDataManger.getUseCouponListInfo(companyId, platformId, page, rows, token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<UseCouponBean>(mView) {
                    @Override
                    public void onNext(UseCouponBean useCouponBean) {
                        mView.showUseCouponListInfo(useCouponBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
