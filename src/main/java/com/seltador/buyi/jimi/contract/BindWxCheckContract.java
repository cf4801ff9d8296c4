/*
 * Three request and result pairs for an account's Wx binding: check whether it is bound, bind it,
 * and unbind it. Each presenter call takes the token, and the View method on the same topic
 * receives the parsed bean.
 */
package com.seltador.buyi.jimi.contract;

import com.seltador.buyi.jimi.base.presenter.AbstractPresenter;
import com.seltador.buyi.jimi.base.view.AbstractView;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WxCheckBindBean;

import okhttp3.RequestBody;

public interface BindWxCheckContract {
    interface View extends AbstractView {
        /**
         * 判断是否绑定微信
         */
        void showCheckIsBindWechatInfo(WxCheckBindBean checkBindBean);

        /**
         * 执行绑定微信操作
         */
        void showDoBindWechatInfo(CommonBean commonBean);

        /**
         * 解除绑定微信
         */
        void showDoUnBindWechatInfo(CommonBean commonBean);
    }
    /**
     * Only the bind call carries a RequestBody, while check and unbind send just the token; bind
     * and unbind both reply with a CommonBean.
     */
    interface Presenter extends AbstractPresenter<View> {
        /**
         * 判断是否绑定微信
         */
        void getCheckIsBindWechatInfo(String token);

        /**
         * 执行绑定微信操作
         */
        void getDoBindWechatInfo(String token,RequestBody requestBody);

        /**
         * 解除绑定微信
         */
        void getDoUnBindWechatInfo(String token);
    }
}
