package com.seltador.buyi.jimi.wxapi;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login. initWx registers the app with WeChat once at start; longWx asks WeChat for an
 * authorisation code, which WeChat hands back to WXEntryActivity (login or, when a member is
 * already logged in, binding).
 */
public class WxLogin {

    /**
     * The WeChat app id the app's code names elsewhere (MineFragment, the share screens).
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";

    /**
     * Sent with the request and echoed by WeChat in SendAuth.Resp.state.
     */
    public static final String STATE = "jimi_wx_login";

    public static IWXAPI mWxApi;

    public static void initWx(Context context) {
        mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        mWxApi.registerApp(APP_ID);
    }

    public static void longWx() {
        if (mWxApi == null) {
            initWx(BaseApplication.getInstance());
        }
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = STATE;
        mWxApi.sendReq(req);
    }
}
