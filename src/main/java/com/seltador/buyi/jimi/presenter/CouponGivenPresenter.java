/*
 * Loads a list of transfer coupons through mDataManger and passes it to the view. The request
 * passes through RxUtils.observableTransition and then RxUtils.handleResult, and its BaseObserver
 * is registered with addRxSubscribe. Success calls showTransferCouponListInfo. Failure runs
 * BaseObserver's onError, then showErrorView.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CouponGivenContract;
import com.seltador.buyi.jimi.core.bean.TransferCouponBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class CouponGivenPresenter extends BasePresenter<CouponGivenContract.View>
        implements CouponGivenContract.Presenter {

    /**
     * The single request source for this class; public and not final, so reassigning it redirects
     * later requests.
     */
    public DataManager mDataManger;

    @Inject
    public CouponGivenPresenter(DataManager dataManager, DataManager mDataManger) {
        super(dataManager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getTransferCouponListInfo(String member_id, String sessionid, String key, String page, String size) {
        // Argument order here is member_id and sessionid first, then key, page and size; all are
        // Strings, so a swap compiles without warning.
        addRxSubscribe(mDataManger.getTransferCouponListInfo(member_id, sessionid, key, page, size).compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<TransferCouponBean>(mView) {
                    @Override
                    public void onNext(TransferCouponBean data) {
                        mView.showTransferCouponListInfo(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

}
