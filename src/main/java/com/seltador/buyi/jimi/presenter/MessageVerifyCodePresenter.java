/*
 * Drives two requests for the SMS verification screen: a member-info update and an SMS info
 * request, each taking a token and a prepared okhttp RequestBody. Each goes through DataManager,
 * RxUtils.observableTransition and RxUtils.handleResult into a BaseObserver. That observer
 * forwards the bean to the view, or on error runs the base handler and then calls showErrorView
 * with an empty string. The presenter neither builds nor checks the request bodies; their content
 * is up to the caller.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.MessageVerifyCodeContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 短信验证码
 */

public class MessageVerifyCodePresenter extends BasePresenter<MessageVerifyCodeContract.View> implements MessageVerifyCodeContract.Presenter {

    /**
     * Both requests use this manager. It is the second constructor argument, separate from the one
     * given to BasePresenter.
     */
    public DataManager mDataManger;
    @Inject
    public MessageVerifyCodePresenter(DataManager dataManger,DataManager dm) {
        super(dataManger);
        mDataManger = dm;
    }

    @Override
    public void updateMemberInfo(String token, RequestBody params) {
        Disposable subscribe = mDataManger.updateMemberInfo(token, params)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<MemberChangeBean>(mView) {
                    @Override
                    public void onNext(MemberChangeBean  bean) {
                        mView.showUpdateMemberInfo(bean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("");
                    }
                });
        addRxSubscribe(subscribe);
    }

    /**
     * The result is a CommonBean rather than a MemberChangeBean, and it is passed to showSmsInfo.
     */
    @Override
    public void getSmsInfo(String token, RequestBody params) {
        Disposable subscribe = mDataManger.getSmsInfo(token, params)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<CommonBean>(mView) {
                    @Override
                    public void onNext(CommonBean bean) {
                        mView.showSmsInfo(bean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        mView.showErrorView("");
                    }
                });
        addRxSubscribe(subscribe);
    }
}
