/*
 * Issues each request through DataManager, passes it through RxUtils.observableTransition and then
 * RxUtils.handleResult, and subscribes a view-bound BaseObserver. The subscription is registered
 * with addRxSubscribe. The card request's result reaches the view together with the page and
 * keywords that were asked for.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VipCardContract;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * Loads a page of member cards filtered by keywords, plus the member's info. Each result goes to its
 * own view method.
 */
public class VipCardPresenter extends BasePresenter<VipCardContract.View> implements VipCardContract.Presenter {

    /**
     * Second injected DataManager; both requests use it, and the first one goes only to the base
     * class.
     */
    public DataManager mDataManger;

    @Inject
    public VipCardPresenter(DataManager dataManager, DataManager dataManager1) {
        super(dataManager);
        this.mDataManger = dataManager1;
    }

    /**
     * page, size and keywords are all Strings passed by position, so swapping them still
     * compiles.
     */
    @Override
    public void getMemberCardInfo(String token, String page, String size, String keywords) {
        // subscribeWith returns the observer itself, and addRxSubscribe receives it. The
        // transition step is applied before result handling.
        addRxSubscribe(mDataManger.getMemberCardInfo(token, page, size, keywords)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<MemberCardBean>(mView) {
                    @Override
                    public void onNext(MemberCardBean memberCardBean) {
                        // page and keywords are captured from this call's parameters, so each
                        // response reaches the view paired with the page and keywords of the
                        // request that produced it, even when several requests overlap.
                        mView.showMemberCardInfo(memberCardBean, page, keywords);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base observer handling first, then the view is sent an empty message; on
                        // failure the view receives no page or keywords.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getMemberInfo(String token) {
        // Needs only the token; the MemberInfoBean goes to showMemberInfo.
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
