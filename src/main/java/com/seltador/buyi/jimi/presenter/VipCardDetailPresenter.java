/*
 * Fetches a VIP card's details by card id and the member's info by token, both through
 * DataManager, and sends each result to its own view method. Each request passes through
 * RxUtils.observableTransition and then RxUtils.handleResult. A view-bound BaseObserver is then
 * subscribed, and the subscription is registered with addRxSubscribe. The two calls are
 * independent and may be issued in either order.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VipCardDetailContract;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.bean.VipCardDetailBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

public class VipCardDetailPresenter extends BasePresenter<VipCardDetailContract.View> implements VipCardDetailContract.Presenter {

    /**
     * Second injected DataManager; both requests go through it, while the first is passed only to
     * the base class.
     */
    public DataManager mDataManger;

    @Inject
    public VipCardDetailPresenter(DataManager dataManager, DataManager dataManager1) {
        super(dataManager);
        this.mDataManger = dataManager1;
    }

    @Override
    public void getVipCardDetailInfo(String token, String cardId) {
        // subscribeWith returns its own observer, which is what addRxSubscribe registers.
        addRxSubscribe(mDataManger.getVipCardDetailInfo(token, cardId)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<VipCardDetailBean>(mView) {
                    @Override
                    public void onNext(VipCardDetailBean writeOffResultBean) {
                        mView.showVipCardDetailInfo(writeOffResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs before the view gets an empty error message; the same
                        // path applies to both requests.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getMemberInfo(String token) {
        // Takes only the token and yields a MemberInfoBean, which goes to showMemberInfo.
        addRxSubscribe(mDataManger.getMemberInfo(token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<MemberInfoBean>(mView) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBean) {
                        mView.showMemberInfo(memberInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
