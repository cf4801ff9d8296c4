/*
 * Asks the backend whether a newer app version exists and passes the answer to the About screen.
 * The request goes through DataManager and the shared RxUtils transforms, then ends in a
 * BaseObserver tied to the view. The subscription is handed to addRxSubscribe from BasePresenter.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.AboutMineContract;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 关于我们：检查版本更新
 */
public class AboutMinePresenter extends BasePresenter<AboutMineContract.View> implements AboutMineContract.Presenter {

    public DataManager mDataManger;

    /**
     * Two DataManager values are injected: the first goes to BasePresenter, and the second is kept
     * in mDataManger and serves the request below.
     */
    @Inject
    public AboutMinePresenter(DataManager manager, DataManager mDataManger) {
        super(manager);
        this.mDataManger = mDataManger;
    }

    @Override
    public void getCheckUpdateInfo(String token, String appName, String appVersion, String terminal) {
        // Forwarded in order: token, use, platform, versionId.
        addRxSubscribe(mDataManger.getCheckUpdateInfo(token, appName, appVersion, terminal)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<AppVersionBean>(mView) {
                    @Override
                    public void onNext(AppVersionBean appVersionBean) {
                        mView.showCheckUpdateInfo(appVersionBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // BaseObserver's own error handling runs first; the view then gets the key
                        // app_version_msg_key rather than an empty message.
                        mView.showErrorView("app_version_msg_key");
                    }
                }));
    }
}
