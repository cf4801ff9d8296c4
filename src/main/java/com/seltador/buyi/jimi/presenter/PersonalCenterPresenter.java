/*
 * Backs the personal-center screen with three independent requests: an auto write-off request, one
 * page of member cards, and the member's profile. Each follows the same path: call mDataManger,
 * apply observableTransition and then handleResult, subscribe with a BaseObserver bound to mView,
 * and register the subscription with addRxSubscribe. A success goes to the matching show method on
 * the PersonalCenterContract view. A failure runs the base handler and then shows a fixed Chinese
 * message.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.PersonalCenterContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 名称：PersonalCenterPresenter
 */

public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.View> implements PersonalCenterContract.Presenter {


    /**
     * Used by all three requests; the instance passed to super is not used here.
     */
    public DataManager mDataManger;

    @Inject
    public PersonalCenterPresenter(DataManager dataManger,DataManager mDataManger) {
        super(dataManger);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getOpenWriteOffInfo(String url, RequestBody requestBody) {
        // The request body is passed as given, since the caller builds its contents.
        addRxSubscribe(mDataManger.getOpenWriteOffInfo(url, requestBody).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<CommonBean>(mView) {

            @Override
            public void onNext(CommonBean commonBean) {
                mView.showOpenWriteOffInfo(commonBean);
            }

            @Override
            public void onError(Throwable e) {
                // Calling super first keeps the base observer's error handling ahead of the screen
                // message.
                super.onError(e);
                mView.showErrorView("是否自动核销请求失败");

            }
        }));
    }

    @Override
    public void getMemberCardInfo(String url, String dataType, String pageNo, String pageSize) {
        addRxSubscribe(mDataManger.getMemberCardInfo(url, dataType, pageNo, pageSize).compose(RxUtils.observableTransition()).compose(RxUtils.handleResult()).subscribeWith(new BaseObserver<MemberCardBean>(mView) {

            @Override
            public void onNext(MemberCardBean memberCardBean) {
                mView.showMemberCardInfo(memberCardBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showErrorView("会员卡数据获取失败");
            }
        }));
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
                // Each request shows a different message, so the text tells which of the three
                // calls failed.
                mView.showErrorView("会员数据获取失败");

            }
        }));
    }
}
