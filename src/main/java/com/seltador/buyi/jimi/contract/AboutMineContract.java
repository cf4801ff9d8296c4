/*
 * Pairs a view and a presenter for update checks: getCheckUpdateInfo sends token, app name, app
 * version and terminal, and the result returns as an AppVersionBean through showCheckUpdateInfo.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;

public interface AboutMineContract {
    interface View extends AbstractView {
        /**
         * 显示检查更新信息
         */
        void showCheckUpdateInfo(AppVersionBean appVersionBean);
    }
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取检查更新信息
         */
        void getCheckUpdateInfo(String token, String appName, String appVersion, String terminal);
    }
}
