/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent hand the incoming intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. An authorisation answer
 * carrying a code is posted as JSON through a DataManager built on first use. Whether it goes to
 * the login or the bind endpoint depends on whether a member is logged in. The reply handlers
 * write SharedPreferences entries, start the next screen and finish. A share answer posts a sticky
 * refresh event and a toast. onDestroy clears the CompositeDisposable that holds any pending
 * request.
 */
package com.seltador.buyi.jimi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.LoginBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoPersonCenterBean;
import com.seltador.buyi.jimi.core.db.DbHelperImpl;
import com.seltador.buyi.jimi.core.event.FinishLoginActivityBean;
import com.seltador.buyi.jimi.core.event.ReTransferCouponEventBean;
import com.seltador.buyi.jimi.core.http.manager.HttpHelperImpl;
import com.seltador.buyi.jimi.core.manager.DataManager;
import com.seltador.buyi.jimi.core.prefes.PreferenceHelperImpl;
import com.seltador.buyi.jimi.di.component.DaggerWxEntryComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideApiFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitBuilderFactory;
import com.seltador.buyi.jimi.di.module.HttpModule_ProvideRetrofitFactory;
import com.seltador.buyi.jimi.ui.activity.BindWxActivity;
import com.seltador.buyi.jimi.ui.activity.BindWxCheckActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat's answer to this app (the name and package are fixed by the WeChat SDK).
 * <ul>
 * <li>Login authorisation (SendAuth.Resp): when nobody is logged in, the code goes to
 * api/member/wechat/login. A reply with a token logs the member in as LoginActivity does; a reply
 * without one means this WeChat account has no phone yet, so BindWxActivity opens with the
 * account's openid. When a member is logged in (bind from BindWxCheckActivity), the code goes to
 * api/member/wechat/doBindWechat and BindWxCheckActivity opens again on success. Both paths store
 * the WeChat avatar and nickname that BindWxCheckActivity shows.</li>
 * <li>A share answer (SendMessageToWX.Resp) posts ReTransferCouponEventBean so the coupon lists
 * reload the coupons that were just given.</li>
 * </ul>
 * The screen has no layout of its own and closes once the answer has been handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Media type of both request bodies; its charset makes OkHttp encode the body as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private IWXAPI api;
    private DataManager mDataManager;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component injects nothing; the requests go through a DataManager built below.
        DaggerWxEntryComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
        // The false argument turns off signature checking for this instance, unlike the
        // registration in WxLogin.initWx.
        api = WXAPIFactory.createWXAPI(this, WxLogin.APP_ID, false);
        try {
            // handleIntent returns false when the intent is not a WeChat callback it can parse,
            // and the screen then closes because it has nothing to show; a thrown exception closes
            // it the same way.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the latest intent delivered to this running
        // instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat to the app are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // The type shows which request this answers, and the cast to SendAuth.Resp depends on this
        // check.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            onAuthResp((SendAuth.Resp) baseResp);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The transfer was sent before the share, so the lists reload whatever the answer.
            EventBus.getDefault().postSticky(new ReTransferCouponEventBean(true));
            // The toast differs for success, user cancel and any other error code.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showShort("分享成功");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showShort("分享取消");
            } else {
                ToastUtils.showShort("分享失败");
            }
            finish();
        } else {
            finish();
        }
    }

    private void onAuthResp(SendAuth.Resp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // An ERR_OK answer with no code cannot be exchanged at the server, so it is
                // treated as a failure.
                if (TextUtils.isEmpty(resp.code)) {
                    ToastUtils.showShort("微信授权失败");
                    finish();
                    return;
                }
                // Checked before choosing login or bind, so neither request is sent while offline.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    finish();
                    return;
                }
                // A logged-in member binds this WeChat account to itself; otherwise the code is
                // used to log in.
                if (CommonUtils.isLogin()) {
                    bindWechat(resp.code);
                } else {
                    loginWechat(resp.code);
                }
                break;
            // Cancel and denial get their own toasts; any other error code shows the generic
            // authorisation failure.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showShort("取消授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.showShort("拒绝授权");
                finish();
                break;
            default:
                ToastUtils.showShort("微信授权失败");
                finish();
                break;
        }
    }

    /**
     * Requests are sent the way every presenter sends them, through a DataManager over the
     * HttpModule bindings.
     */
    private DataManager getDataManager() {
        // Built once, on the first request, and reused. Each step feeds the next: the client
        // builder into the client, the client and Retrofit builder into Retrofit, and Retrofit
        // into the API.
        if (mDataManager == null) {
            HttpModule httpModule = new HttpModule();
            OkHttpClient client = HttpModule_ProvideOkHttpClientFactory.proxyProvideOkHttpClient(httpModule,
                    HttpModule_ProvideOkHttpClientBuilderFactory.proxyProvideOkHttpClientBuilder(httpModule));
            Retrofit retrofit = HttpModule_ProvideRetrofitFactory.proxyProvideRetrofit(httpModule,
                    HttpModule_ProvideRetrofitBuilderFactory.proxyProvideRetrofitBuilder(httpModule), client);
            mDataManager = new DataManager(new DbHelperImpl(),
                    new HttpHelperImpl(HttpModule_ProvideApiFactory.proxyProvideApi(httpModule, retrofit)),
                    new PreferenceHelperImpl());
        }
        return mDataManager;
    }

    private void loginWechat(String code) {
        // JSONObject.quote escapes the code and adds the quotes, so the body stays valid JSON;
        // e.g. ab"c becomes {"code": "ab\"c"}.
        RequestBody body = RequestBody.create(JSON, "{\"code\": " + JSONObject.quote(code) + "}");
        // The Authorization value is only the scheme prefix, because no token exists before login.
        // The disposable is kept so onDestroy can drop the reply.
        mCompositeDisposable.add(getDataManager().getWxLoginInfo("Bearer ", body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new DisposableObserver<LoginBean>() {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        showWxLoginInfo(loginBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request chain ends here with a server-error toast and
                        // closes the screen.
                        e.printStackTrace();
                        ToastUtils.showShort("服务器异常");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * A reply with a token is a login. A reply without one (code 1001 from the server) that names
     * the WeChat account's openid means the account has no member phone yet: BindWxActivity binds
     * one, which also logs in.
     */
    private void showWxLoginInfo(LoginBean loginBean) {
        // Without data or memberInfo there is neither a token nor an openid to act on, so only the
        // server message is shown.
        LoginBean.DataDTO data = loginBean.getData();
        LoginBean.DataDTO.MemberInfoDTO memberInfo = data == null ? null : data.getMemberInfo();
        if (memberInfo == null) {
            ToastUtils.showShort(loginBean.getMessage());
            finish();
            return;
        }
        // A non-200 code or an empty token takes the bind branch. If the openid is missing as
        // well, nothing can be bound and only the message is shown.
        if (loginBean.getCode() != 200 || TextUtils.isEmpty(data.getToken())) {
            if (TextUtils.isEmpty(memberInfo.getOpenid())) {
                ToastUtils.showShort(loginBean.getMessage());
                finish();
                return;
            }
            // Stored before BindWxActivity opens, so the avatar and nickname are already saved.
            saveWxUser(memberInfo.getAvatar(), memberInfo.getMemberName());
            if (!TextUtils.isEmpty(loginBean.getMessage())) {
                ToastUtils.showShort(loginBean.getMessage());
            }
            Intent intent = new Intent(this, BindWxActivity.class);
            // The openid travels in the open_id_key extra.
            intent.putExtra("open_id_key", memberInfo.getOpenid());
            startActivity(intent);
            finish();
            return;
        }
        saveWxUser(memberInfo.getAvatar(), memberInfo.getMemberName());
        // Each entry gets its own apply(). apply updates the in-memory preferences at once, so
        // reads later in this process see the values before the disk write ends.
        BaseApplication.mSp.edit().putString("MEMBER_ID_key", memberInfo.getId()).apply();
        BaseApplication.mSp.edit().putString("userName", memberInfo.getMemberName()).apply();
        BaseApplication.mSp.edit().putString("member_phone_key", memberInfo.getMobileNo()).apply();
        BaseApplication.mSp.edit().putString("TOKEN_KEY", loginBean.getData().getToken()).apply();
        BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", memberInfo.getAvatar()).apply();
        BaseApplication.mSp.edit().putString("MEMBER_PWD_KEY", memberInfo.getPassword()).apply();
        BaseApplication.mSp.edit().putBoolean("autoWriteOff", memberInfo.isIsOpenIntellectWriteOff()).apply();
        BaseApplication.mSp.edit().putString("birthdayKey", memberInfo.getBirthday()).apply();
        BaseApplication.mSp.edit().putString("web_open_id_key", memberInfo.getOpenid()).apply();
        BaseApplication.mSp.edit().putBoolean("login", true).apply();
        // postSticky keeps each event, so subscribers that register after this point still receive
        // it.
        startActivity(new Intent(this, MainActivity.class));
        FinishLoginActivityBean finishLoginActivityBean = new FinishLoginActivityBean();
        finishLoginActivityBean.setFinish(true);
        LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
        loginUserInfoBean.setFlag(true);
        LoginUserInfoPersonCenterBean loginUserInfoPersonCenterBean = new LoginUserInfoPersonCenterBean();
        loginUserInfoPersonCenterBean.setFlag(true);
        EventBus.getDefault().postSticky(loginUserInfoBean);
        EventBus.getDefault().postSticky(loginUserInfoPersonCenterBean);
        EventBus.getDefault().postSticky(finishLoginActivityBean);
        finish();
    }

    private void bindWechat(String code) {
        // Binding acts for the logged-in member, so the stored login token is sent after the
        // Bearer prefix.
        String token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        RequestBody body = RequestBody.create(JSON, "{\"code\": " + JSONObject.quote(code) + "}");
        mCompositeDisposable.add(getDataManager().getDoBindWechatInfo(token, body)
                .compose(RxUtils.observableTransition())
                .compose(RxUtils.handleResult())
                .subscribeWith(new DisposableObserver<CommonBean>() {
                    @Override
                    public void onNext(CommonBean bean) {
                        showDoBindWechatInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShort("服务器异常");
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * data carries the bound WeChat account: openid and, when the server sends them, nickname and
     * headimgurl.
     */
    private void showDoBindWechatInfo(CommonBean bean) {
        // A non-200 reply shows the server message and stores nothing.
        if (bean.getCode() != 200) {
            ToastUtils.showShort(bean.getMessage());
            finish();
            return;
        }
        // Only Map data is read; any other data skips the stored-value updates, but the bind still
        // counts as successful.
        if (bean.getData() instanceof Map) {
            Map<?, ?> data = (Map<?, ?>) bean.getData();
            // Only what the reply carries replaces what is stored.
            String headImg = stringOf(data.get("headimgurl"));
            String nickName = stringOf(data.get("nickname"));
            if (!TextUtils.isEmpty(headImg) || !TextUtils.isEmpty(nickName)) {
                // saveWxUser overwrites both keys, so the old values are read first and written
                // back for any field the reply left empty. For example, a reply with only a
                // nickname keeps the stored avatar URL.
                String storedHeadImg = BaseApplication.mSp.getString("wx_head_img_url", "");
                String storedNickName = BaseApplication.mSp.getString("wx_nick_name", "");
                saveWxUser(headImg, nickName);
                if (TextUtils.isEmpty(headImg)) {
                    BaseApplication.mSp.edit().putString("wx_head_img_url", storedHeadImg).apply();
                }
                if (TextUtils.isEmpty(nickName)) {
                    BaseApplication.mSp.edit().putString("wx_nick_name", storedNickName).apply();
                }
            }
            String openid = stringOf(data.get("openid"));
            if (!TextUtils.isEmpty(openid)) {
                BaseApplication.mSp.edit().putString("web_open_id_key", openid).apply();
            }
        }
        ToastUtils.showShort("绑定成功");
        startActivity(new Intent(this, BindWxCheckActivity.class));
        finish();
    }

    private static String stringOf(Object value) {
        // Non-string values are turned into text, and null becomes an empty string, so
        // TextUtils.isEmpty covers both.
        return value == null ? "" : value.toString();
    }

    /**
     * Stores the WeChat avatar (as a loadable URL) and nickname shown by BindWxCheckActivity.
     */
    private void saveWxUser(String headImg, String nickName) {
        String url = "";
        // An empty or null avatar stores an empty URL in place of any earlier one. contains
        // accepts "http" anywhere in the string. Otherwise, e.g. abc123 becomes the base URL
        // followed by api/file/getFile/abc123.
        if (!TextUtils.isEmpty(headImg)) {
            // A full or data: URL is kept as it is; anything else is a file id on the file endpoint.
            url = headImg.contains("http") || headImg.startsWith("data:") ? headImg
                    : HttpModule.getBaseUrl() + "api/file/getFile/" + headImg;
        }
        BaseApplication.mSp.edit().putString("wx_head_img_url", url).apply();
        // A null nickname is stored as an empty string.
        BaseApplication.mSp.edit().putString("wx_nick_name", nickName == null ? "" : nickName).apply();
    }

    @Override
    protected void onDestroy() {
        // clear() disposes pending requests so their callbacks don't run on a destroyed activity;
        // the container itself stays usable.
        mCompositeDisposable.clear();
        super.onDestroy();
    }
}
