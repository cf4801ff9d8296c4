/*
 * Requests the member write-off result through DataManager with a token and a RequestBody, and
 * passes the returned WriteOffResultBean to the view. The request runs through
 * RxUtils.observableTransition and RxUtils.handleResult before a view-bound BaseObserver is
 * subscribed. The subscription is then registered with addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.VerificationResultContract;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class VerificationResultPresenter extends BasePresenter<VerificationResultContract.View> implements VerificationResultContract.Presenter {

    /**
     * Second injected DataManager, used for the request; the first goes only to the base class.
     */
    public DataManager mDataManger;

    @Inject
    public VerificationResultPresenter(DataManager dataManager, DataManager dataManager1) {
        super(dataManager);
        this.mDataManger = dataManager1;
    }

    @Override
    public void getWriteOffMemberInfo(String token, RequestBody body) {
        // subscribeWith hands back the observer it was given, and addRxSubscribe receives that
        // observer.
        addRxSubscribe(mDataManger.getWriteOffMemberInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<WriteOffResultBean>(mView) {
                    @Override
                    public void onNext(WriteOffResultBean writeOffResultBean) {
                        mView.showWriteOffMemberInfo(writeOffResultBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs before the view is shown its error view with an
                        // empty message.
                        super.onError(e);
                        mView.showErrorView("");
                    }
                }));
    }
}
