/*
 * Lets a user bind a phone number to a WeChat open id. The user requests an SMS code, the code
 * button counts down, and then the phone, open id and code are submitted and the reply is handled.
 * Clicks check the input, build JSON request bodies by hand and pass them, with the saved bearer
 * token, to the injected presenter. The presenter answers through showSmsInfo,
 * showBindWechatInLoginInfo or showErrorView, and each of these first dismisses the wait dialog
 * opened before the request. initData must run before any click, because it reads the open id from
 * the launching intent and the token from shared preferences.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.BindWxContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoPersonCenterBean;
import com.seltador.buyi.jimi.core.bean.WxLoginBean;
import com.seltador.buyi.jimi.core.event.FinishLoginActivityBean;
import com.seltador.buyi.jimi.di.component.DaggerBindWxComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.BindWxPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class BindWxActivity extends BaseRootActivity<BindWxPresenter> implements BindWxContract.View, View.OnClickListener {


    @BindView(R.id.mNormalView)
    public LinearLayout mNormalView;
    @BindView(R.id.mPhoneEt)
    public EditText mPhoneEt;
    @BindView(R.id.mYzmTv)
    public TextView mYzmTv;
    @BindView(R.id.mYzmEt)
    public EditText mYzmEt;
    @BindView(R.id.mBindBt)
    public View mBindBt;
    @BindView(R.id.mBackIv)
    public ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;
    @BindView(R.id.statusLayout)
    View statusLayout;
    /**
     * Open id from the launching intent's open_id_key extra, sent unchanged in the bind body; it
     * is null when that extra is absent.
     */
    private String openId;
    /**
     * Authorization value: the prefix "Bearer " followed by the stored token. When no token was
     * saved it is only the prefix, and showBindWechatInLoginInfo tests for exactly that case.
     */
    private String token;

    /**
     * Puts the form back on screen and closes any wait dialog, so a failed request leaves the
     * screen usable; toast text appears only for the wx_bind_error_msg_key id, and other ids show
     * no toast here.
     */
    @Override
    public void showErrorView(String msgId) {
        super.showErrorView(msgId);
        mNormalView.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
        if (TextUtils.equals(msgId, "wx_bind_error_msg_key")) {
            ToastUtils.showShort("验证码错误");
        }
        if (TextUtils.equals(msgId, "wx_bind_error_msg_key")) {
            ToastUtils.showShort("获取验证码错误");
        }
    }

    @Override
    public void showReLoadView() {

    }

    /**
     * Handles the bind reply. Code 200 counts as success; any other code shows the server message
     * and keeps the screen open for another try.
     */
    @Override
    public void showBindWechatInLoginInfo(WxLoginBean wxLoginInfo) {
        WaitDialog.dismiss();
        if (wxLoginInfo.getCode() == 200) {
            //token不为空，说明是从微信授权页面进入的直接返回，如果是登录直接进入
            if (TextUtils.equals(token, "Bearer ") || !getUserIsLogin()) {
                //保存登录信息
                BaseApplication.mSp.edit().putString("MEMBER_ID_key", wxLoginInfo.getData().getMemberInfo().getId()).apply();
                BaseApplication.mSp.edit().putString("userName", wxLoginInfo.getData().getMemberInfo().getMemberName()).apply();
                BaseApplication.mSp.edit().putString("member_phone_key", wxLoginInfo.getData().getMemberInfo().getMobileNo()).apply();
                BaseApplication.mSp.edit().putString("TOKEN_KEY", wxLoginInfo.getData().getId_token()).apply();
                BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", wxLoginInfo.getData().getMemberInfo().getAvatar()).apply();
                BaseApplication.mSp.edit().putString("MEMBER_PWD_KEY", wxLoginInfo.getData().getMemberInfo().getPassword()).apply();
                BaseApplication.mSp.edit().putBoolean("autoWriteOff", wxLoginInfo.getData().getMemberInfo().isIsOpenIntellectWriteOff()).apply();
                BaseApplication.mSp.edit().putString("birthdayKey", wxLoginInfo.getData().getMemberInfo().getBirthday()).apply();
                BaseApplication.mSp.edit().putString("web_open_id_key", wxLoginInfo.getData().getMemberInfo().getOpenid()).apply();
                // Marked only after every member field is written, so code that checks the login
                // flag finds the member data already in the preferences.
                setUserIsLogin(true);
                startActivity(new Intent(this, MainActivity.class));

                // The events are posted sticky, so subscribers that register later still receive
                // them: one event carries the finish request for the login screen, and the other
                // two carry a true flag for user-info subscribers.
                FinishLoginActivityBean mFinishLoginActivityBean = new FinishLoginActivityBean();
                mFinishLoginActivityBean.setFinish(true);
                EventBus.getDefault().postSticky(mFinishLoginActivityBean);
                LoginUserInfoPersonCenterBean mLoginUserInfoPersonCenterBean = new LoginUserInfoPersonCenterBean();
                LoginUserInfoBean mLoginUserInfoBean = new LoginUserInfoBean();
                mLoginUserInfoBean.setFlag(true);
                mLoginUserInfoPersonCenterBean.setFlag(true);
                EventBus.getDefault().postSticky(mLoginUserInfoBean);
                EventBus.getDefault().postSticky(mLoginUserInfoPersonCenterBean);
                // MainActivity has already been started, so finishing here removes the bind form
                // from the back stack.
                finish();
            } else {
                finish();
            }

        } else {
            ToastUtils.showShort(wxLoginInfo.getMessage());
        }
    }

    /**
     * Starts the countdown only when the SMS request returned code 200; for any other code the
     * button stays enabled and the server message is shown.
     */
    @Override
    public void showSmsInfo(CommonBean baseBean) {
        WaitDialog.dismiss();
        if (baseBean.getCode() == 200) {
            startTime(mYzmTv);
        } else {
            ToastUtils.showShort(baseBean.getMessage());
        }
    }

    /**
     * Turns the code button into a countdown. The view is disabled on subscribe, shows the
     * remaining seconds on each tick and is re-enabled on completion. The method is static and
     * touches only the view it is given.
     */
    public static void startTime(final TextView tvGetCode) {
        // interval emits 0, 1, 2 and so on every second, starting at once. take(59) keeps 0 to 58,
        // which the map turns into 60 down to 2. onComplete follows the 2s tick immediately, about
        // 58 seconds after the start, and replaces that label.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // Example: the first tick 0 gives 60s, and the last kept tick 58 gives 2s.
                        return 60L - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Disabled before the first tick, so taps on the button no longer reach
                        // onClick while the countdown runs.
                        tvGetCode.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Disposes the timer when the view leaves the window, so ticks stop
                        // reaching a view whose screen is gone; the listener then removes itself
                        // so later countdowns do not stack listeners.
                        tvGetCode.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                d.dispose();
                                v.removeOnAttachStateChangeListener(this);
                            }
                        });
                    }

                    @Override
                    public void onNext(Long value) {
                        tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.soft_service_color));
                        tvGetCode.setText("已发送（" + value + "s）");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Runs only if the countdown finished; if the view detached earlier,
                        // disposal means the button is not restored here.
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
                        tvGetCode.setText("重新发送");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_bind_layout;
    }

    /**
     * Builds the component with the application and HTTP modules and injects this activity, which
     * supplies the mPresenter that the click handlers call.
     */
    @Override
    protected void initComponent() {
        DaggerBindWxComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        // Both the code button and the bind button are handled in onClick; the back icon closes
        // the screen through finish(true).
        mBindBt.setOnClickListener(this);
        mYzmTv.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> {
            finish(true);
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showNormalView();
        // Sizes the placeholder view to the status bar height across the full screen width. The
        // cast requires its parent to be a LinearLayout; otherwise it throws a ClassCastException.
        int statusHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = statusHeight;
        statusLayout.setLayoutParams(params);
        mTitleTv.setText("绑定手机号");
        openId = getIntent().getStringExtra("open_id_key");
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
    }

    @Override
    public void onNetChanged(int i) {

    }

    @Override
    public void onClick(View v) {
        // Returns at once when CommonUtils.debounc reports false for this view, before any check
        // or request.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mYzmTv:
                // The code request needs a non-empty phone that passes isPhoneLegal; unlike the
                // bind branch, it does not check the network first.
                if (mPhoneEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入手机号手机号");
                    return;
                }
                if (!CommonUtils.isPhoneLegal(mPhoneEt.getText().toString())) {
                    ToastUtils.showShort("手机号不合法");
                    return;
                }
                WaitDialog.show("发送中...");

                // Body built by concatenation: {"mobileNo": "<phone>", "type": "US_BIND_WECHAT"},
                // with the phone text inserted as typed.
                final RequestBody requestBodyYzm = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"mobileNo\": \""
                                + mPhoneEt.getText().toString()
                                + "\", "
                                + "\"type\": \""
                                + "US_BIND_WECHAT"
                                + "\"}");
                mPresenter.getSmsInfo(token, requestBodyYzm);
                break;
            case R.id.mBindBt:
                // The bind checks run in this order: network, phone present, code present, code
                // length. The first failure shows a toast and stops.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                if (mPhoneEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (mYzmEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                // Only a lower bound on the trimmed code is checked. Example: "12345" is rejected,
                // while "1234567" passes.
                if (mYzmEt.getText().toString().trim().length() < 6) {
                    ToastUtils.showShort("验证码应该是6位数字");
                    return;
                }
                WaitDialog.show("加载中...");
                // Sends the phone as username, the open id from the intent, the type captcha and
                // the code text as typed, with the same bearer token as the code request.
                final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"username\": \""
                                + mPhoneEt.getText().toString()
                                + "\", "
                                + "\"openid\": \""
                                + openId
                                + "\", "
                                + "\"type\": \""
                                + "captcha"
                                + "\", \"captcha\": \""
                                + mYzmEt.getText().toString()
                                + "\""
                                + "}");
                mPresenter.getBindWechatInLogin(token, requestBody);
                break;
            default:
        }
    }
}
