/*
 * Loads the member's profile for the shop-detail screen and passes it to the ShopDetailContract
 * view, or reports failure. The call runs through mDataManger, observableTransition and then
 * handleResult, and a BaseObserver bound to mView. The subscription is handed to addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ShopDetailContract;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 名称：ShopDetailPresenter
 */

public class ShopDetailPresenter extends BasePresenter<ShopDetailContract.View> implements ShopDetailContract.Presenter {


    public DataManager mDataManger;

    @Inject
    public ShopDetailPresenter(DataManager dataManger,DataManager mDataManger) {
        super(dataManger);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getMemberInfo(String url) {
        addRxSubscribe(mDataManger.getMemberInfo(url).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<MemberInfoBean>(mView) {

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
