/*
 * Phone binding after Wx authorization: getSmsInfo requests a verification code, then
 * getBindWechatInLogin binds the number. Results return through showSmsInfo as a CommonBean and
 * showBindWechatInLoginInfo as a WxLoginBean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WxLoginBean;

import okhttp3.RequestBody;

public interface BindWxContract {
    interface View extends AbstractView {
        /**
         * 获取手机验证码
         */
        void showSmsInfo(CommonBean commonBean);

        /**
         * 微信授权登录后绑定手机号获取token
         */
        void showBindWechatInLoginInfo(WxLoginBean wxLoginBean);
    }
    /**
     * Both calls send a caller-built okhttp RequestBody with the token, so the caller decides the
     * fields in each body.
     */
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 获取手机验证码
         */
        void getSmsInfo(String token,RequestBody requestBody);

        /**
         * 微信授权登录后绑定手机号获取token
         */
        void getBindWechatInLogin(String token,RequestBody requestBody);

    }
}
