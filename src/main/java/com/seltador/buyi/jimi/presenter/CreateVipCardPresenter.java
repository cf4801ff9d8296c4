/*
 * Sends the open-membership-card request and reports the outcome to the view. The call on
 * mDataManger takes a token and a ready-made body, runs through RxUtils.observableTransition and
 * handleResult, and lands in a BaseObserver bound to mView that is passed to addRxSubscribe.
 * Success goes to showOpenVipCardInfo.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.CreateVipCardContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

/**
 * 开通会员卡数据请求
 *
 */

public class CreateVipCardPresenter extends BasePresenter<CreateVipCardContract.View> implements CreateVipCardContract.Presenter {
    public DataManager mDataManger;

    @Inject
    public CreateVipCardPresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }

    @Override
    public void getOpenVipCardInfo(String token, RequestBody body) {
        // Body is forwarded unchanged; it is built by the caller.
        addRxSubscribe(mDataManger.getOpenVipCardInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean commonBean) {
                        mView.showOpenVipCardInfo(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the empty string most presenters here pass, this failure hands
                        // the view the key open_card_error_key, after BaseObserver's own onError
                        // has run.
                        mView.showErrorView("open_card_error_key");
                    }
                }));
    }
}
