/*
 * Submits a member-info update for the user-icon screen. updateMemberInfo sends the token and a
 * caller-built RequestBody through DataManager, RxUtils.observableTransition and
 * RxUtils.handleResult. A BaseObserver then delivers the MemberChangeBean to showUpdateMemberInfo,
 * or on failure runs the base onError first and then showErrorView with an empty string. The
 * Disposable goes to addRxSubscribe.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ModifyUserIconContract;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 修改用户头像
 */

public class ModifyUserIconPresenter extends BasePresenter<ModifyUserIconContract.View> implements ModifyUserIconContract.Presenter {

    /**
     * Holds the second constructor argument. updateMemberInfo reads only this field, not the
     * manager given to BasePresenter.
     */
    public DataManager mDataManger;
    @Inject
    public ModifyUserIconPresenter(DataManager dataManger,DataManager dm) {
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
}
