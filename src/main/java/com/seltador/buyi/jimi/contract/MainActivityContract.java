/*
 * Binds the main screen's view to a presenter that checks for an app update and looks up company
 * information by shop id.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;

/**
 * 版本更新
 */
public interface MainActivityContract {

    interface View extends AbstractView {

        void showCheckUpdateInfo(AppVersionBean appVersionBean);

        void showScanCompanyInfo(ShopIdCompanyBean shopIdCompanyBean);
    }

    interface Presenter extends AbstractPresenter<MainActivityContract.View>{

        /**
         * The update check passes token, app id, client number and timestamp as separate strings
         * rather than a request body.
         */
        void getCheckUpdateInfo(String accessToken, String appId, String clientNo, String timestamp);

        void getScanCompanyInfo(String contentType,String shopId);
    }
}
