/*
 * Performs one login request. getLoginInfo sends the member name, password and type through
 * DataManager, RxUtils.observableTransition and RxUtils.handleResult. A BaseObserver then hands
 * the LoginBean to showLoginInfo, or on error runs the base handler and then calls showErrorView
 * with an empty string.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.ModifyUserPhoneSuccessContract;
import com.seltador.buyi.jimi.core.bean.LoginBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * 修改用户手机号成功
 */

public class ModifyUserPhoneSuccessPresenter extends BasePresenter<ModifyUserPhoneSuccessContract.View> implements ModifyUserPhoneSuccessContract.Presenter {

    /**
     * Holds the second constructor argument, the manager the login request reads.
     */
    public DataManager mDataManger;
    @Inject
    public ModifyUserPhoneSuccessPresenter(DataManager dataManger,DataManager dm) {
        super(dataManger);
        mDataManger = dm;
    }

    /**
     * The arguments are forwarded unchanged and in order. Nothing here checks them for null or
     * empty values before the request is made.
     */
    @Override
    public void getLoginInfo(String memberName, String password, String type) {
        Disposable subscribe = mDataManger.getLoginInfo(memberName, password, type)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<LoginBean>(mView) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                         mView.showLoginInfo(loginBean);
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
