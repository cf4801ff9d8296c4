/*
 * Serves the main screen with two unrelated requests: a company lookup from two values and an app
 * version check from four. Both go from mDataManger through RxUtils.observableTransition and
 * handleResult into a BaseObserver bound to mView, registered via addRxSubscribe. Success goes to
 * showScanCompanyInfo or showCheckUpdateInfo respectively.
 */
package com.seltador.buyi.jimi.presenter;

import com.seltador.buyi.jimi.base.presenter.BasePresenter;
import com.seltador.buyi.jimi.contract.MainActivityContract;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.BaseObserver;

import javax.inject.Inject;

/**
 * 扫描二维码查询商家信息，检查版本更新
 *
 */

public class MainActivityPresenter extends BasePresenter<MainActivityContract.View> implements MainActivityContract.Presenter {
    /**
     * Issues both requests; the first constructor argument is handed only to BasePresenter.
     */
    public DataManager mDataManger;

    @Inject
    public MainActivityPresenter(DataManager manager, DataManager dataManger) {
        super(manager);
        this.mDataManger = dataManger;
    }

    @Override
    public void getScanCompanyInfo(String value1, String value2) {
        // value1 and value2 are forwarded unchanged and in order, so swapping them at the call
        // site is not caught here.
        addRxSubscribe(mDataManger.getScanCompanyInfo(value1, value2)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new BaseObserver<ShopIdCompanyBean>(mView) {
                    @Override
                    public void onNext(ShopIdCompanyBean shopIdCompanyBean) {
                        mView.showScanCompanyInfo(shopIdCompanyBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed company lookup reaches the view with an empty string after
                        // BaseObserver's own onError.
                        mView.showErrorView("");
                    }
                }));
    }

    @Override
    public void getCheckUpdateInfo(String value1, String value2, String value3, String value4) {
        // The four values go to DataManager exactly as received; none is checked or converted
        // here.
        addRxSubscribe(mDataManger.getCheckUpdateInfo(value1, value2, value3, value4)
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
                        // The version check reports failure with its own key, app_version_msg_key,
                        // unlike the empty string the company lookup passes, so the view receives
                        // a different argument for each of the two failures.
                        mView.showErrorView("app_version_msg_key");
                    }
                }));
    }
}
