/*
 * Loads and saves the current member's profile. getMemberInfo fetches a MemberInfoBean for a
 * token, and updateMemberInfo posts a caller-built RequestBody and receives a MemberChangeBean.
 * Both pass through DataManager, RxUtils.observableTransition and RxUtils.handleResult into a
 * BaseObserver. That observer calls the view on success, and on error runs the base handler before
 * showErrorView. The two calls share no state beyond the manager and the view, so neither waits
 * for the other.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ModifyUserInfoContract;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 修改用户信息
 */

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoContract.View> implements ModifyUserInfoContract.Presenter {

    /**
     * Holds the second constructor argument, which both requests go through.
     */
    public DataManager mDataManger;
    @Inject
    public ModifyUserInfoPresenter(DataManager dataManger,DataManager dm) {
        super(dataManger);
        mDataManger = dm;
    }

    @Override
    public void getMemberInfo(String token) {
        Disposable subscribe = mDataManger.getMemberInfo(token)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<MemberInfoBean>(mView) {
                    @Override
                    public void onNext(MemberInfoBean bean) {
                        mView.showMemberInfo(bean);
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // A load failure passes the literal Member_info_error while an update
                        // failure passes an empty string, so the view receives different text for
                        // the two cases.
                        mView.showErrorView("Member_info_error");
                    }
                });
        addRxSubscribe(subscribe);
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
}
