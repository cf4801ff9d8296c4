/*
 * Runs the phone-number login screen and three other ways to sign in. The injected LoginPresenter
 * sends requests and calls back the show* methods. The SMS path checks the phone number and the
 * agreement checkbox, then asks for a code. On success it opens a right-aligned dialog with a
 * six-box keypad, and typing the sixth digit submits the code by itself. Sign-in can also go
 * through WeChat, or through the JVerification one-key page; that button is shown only while a
 * once-per-second poll finds mobile data on and verification available. The fields `code`,
 * `check`, the countdown disposable and the dialog views are shared state across dialog callbacks,
 * click handling, server callbacks and onResume, all on the main thread. On any successful login,
 * member fields are saved to shared preferences, sticky events are posted, MainActivity is started
 * and this screen finishes.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.LoginContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.LoginBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoPersonCenterBean;
import com.seltador.buyi.jimi.core.event.FinishLoginActivityBean;
import com.seltador.buyi.jimi.di.component.DaggerLoginComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.LoginPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.ObserverInterface;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.widgets.CustomTextChangeListener;
import com.seltador.buyi.jimi.wxapi.WxLogin;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As LoginContract.View it receives the presenter's results through the show* callbacks. As the
 * single View.OnClickListener it handles every clickable view, including those inside the code
 * dialog, by switching on the view id.
 */
public class LoginActivity extends BaseRootActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    @BindView(R.id.mBackIv)
    View mBackIv;

    /**
     * The phone number field. It is read when the code is requested, masked in the dialog header,
     * sent as the username in the code login body, and passed on to the forgot-password screen.
     */
    @BindView(R.id.mUserAccountEt)
    public EditText mUserNameEt;

    @BindView(R.id.mLoginBt)
    public TextView mLoginBt;

    @BindView(R.id.mNormalView)
    public RelativeLayout mNormalView;

    @BindView(R.id.mWxLoginLayout)
    public View mWxLoginLayout;

    @BindView(R.id.mQQLoginLayout)
    public View mQQLoginLayout;

    /**
     * Container for the one-key login entry. checkMobileDataState rewrites its visibility every
     * second, so setting its visibility anywhere else is overwritten on the next tick.
     */
    @BindView(R.id.oneKeyLogin)
    RelativeLayout oneKeyLogin;

    @BindView(R.id.checkIv)
    ImageView checkIv;

    @BindView(R.id.mAgreeTv)
    TextView mAgreeTv;

    @BindView(R.id.mAgreeTv1)
    TextView mAgreeTv1;

    @BindView(R.id.phoneClearIv)
    View phoneClearIv;

    /**
     * Agreement checkbox state, starting false and flipped on each tap of checkIv. It gates code
     * sending and WeChat login; the one-key branch does not read it.
     */
    private boolean check;

    /**
     * Holds the mobile-data polling subscription. It must exist before checkMobileDataState
     * subscribes, because that observer's onSubscribe adds to it. onDestroy clears it.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * The six digit boxes of the code dialog. They are reassigned every time the dialog binds, so
     * they always point at the dialog currently shown.
     */
    private TextView tvCode1;

    private TextView tvCode2;

    private TextView tvCode3;

    private TextView tvCode4;

    private TextView tvCode5;

    private TextView tvCode6;

    /**
     * Views of the code dialog, assigned only in onBind. They stay null until the dialog has been
     * shown once, which is why onResume checks clipLayout and clipYzmTv for null.
     */
    TextView mSendYzmTv;

    View clipLayout;

    TextView clipYzmTv;

    View iv_delete;

    /**
     * Digits entered so far. showYzmDialog resets it to empty, digit keys append only while it is
     * shorter than 6, delete drops the last character, and checkNum renders it and submits when
     * its length is 6.
     */
    private String code = "";

    /**
     * Kept so showSmsInfo can tell a resend, which happens while this dialog is showing, from a
     * first request that has to open the dialog.
     */
    private CustomDialog yzmDialog;

    /**
     * The running resend countdown. At most one countdown is alive, because startTime's
     * onSubscribe calls stopTime before storing the new one.
     */
    private Disposable countDownDisposable;


    @Override
    public void showReLoadView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    /**
     * Builds the Dagger component and injects mPresenter. It has to run before any click handler
     * or callback uses the presenter.
     */
    @Override
    protected void initComponent() {
        DaggerLoginComponent
                .builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    /**
     * Sends every clickable view to onClick. mPwdTv is looked up by id because it has no bound
     * field.
     */
    @Override
    protected void setListener() {
        checkIv.setOnClickListener(this);
        oneKeyLogin.setOnClickListener(this);
        mAgreeTv1.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        phoneClearIv.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        mLoginBt.setOnClickListener(this);
        mWxLoginLayout.setOnClickListener(this);
        mQQLoginLayout.setOnClickListener(this);
        findViewById(R.id.mPwdTv).setOnClickListener(this);
        mUserNameEt.addTextChangedListener(new CustomTextChangeListener() {
            @Override
            public void afterTextChanged(Editable arg0) {
                super.afterTextChanged(arg0);
                // The clear icon becomes INVISIBLE rather than GONE, so the field's layout does
                // not shift as text appears and disappears.
                if (arg0.length() > 0) {
                    phoneClearIv.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Order matters here. The composite is created before checkMobileDataState, whose onSubscribe
     * adds to it. The SDK init callback is empty, so availability is decided later by
     * checkVerifyEnable in the poll.
     */
    @Override
    protected void initData() {
        showNormalView();
        JVerificationInterface.init(this, (i, s) -> {

        });
        mUserNameEt.requestFocus();
        KeyboardUtils.showSoftInput();
        mCompositeDisposable = new CompositeDisposable();
        checkMobileDataState();
    }

    /**
     * Opens a non-cancelable dialog, so tapping outside does nothing and the back-out path is
     * rootTv, which stops the countdown and dismisses. Each call starts from an empty code and
     * blank boxes.
     */
    private void showYzmDialog() {
        code = "";
        yzmDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.yzm_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.rootTv).setOnClickListener(v1 -> {
                    stopTime();
                    dialog.dismiss();
                });
                mSendYzmTv = v.findViewById(R.id.mSendYzmTv);
                clipLayout = v.findViewById(R.id.clipLayout);
                clipYzmTv = v.findViewById(R.id.clipYzmTv);
                iv_delete = v.findViewById(R.id.iv_delete);

                TextView phoneTv = v.findViewById(R.id.phoneTv);
                String phone = mUserNameEt.getText().toString();
                // Masks the middle digits. For example "13812345678" becomes characters 0–2 "138",
                // then "****", then from index 7 "5678", giving "138****5678". The number must
                // have at least 7 characters; the send path only gets here after isPhoneLegal
                // accepted it.
                phoneTv.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
                // The code was just sent, so the resend countdown starts as soon as the dialog
                // binds.
                startTime(mSendYzmTv);
                // Resend goes through onClick's send branch, which repeats the network, agreement
                // and phone checks before asking for a new code.
                mSendYzmTv.setOnClickListener(LoginActivity.this);
                // Empties the clipboard and hides the paste suggestion that onResume showed.
                iv_delete.setOnClickListener(v12 -> {
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clip != null) {
                        clip.setPrimaryClip(clip.getPrimaryClip());//清空剪切板内容
                        clip.setText(null);
                        clipLayout.setVisibility(View.GONE);
                    }
                });
                tvCode1 = v.findViewById(R.id.tvCode1);
                tvCode2 = v.findViewById(R.id.tvCode2);
                tvCode3 = v.findViewById(R.id.tvCode3);
                tvCode4 = v.findViewById(R.id.tvCode4);
                tvCode5 = v.findViewById(R.id.tvCode5);
                tvCode6 = v.findViewById(R.id.tvCode6);

                TextView bt0 = v.findViewById(R.id.bt0);
                TextView bt1 = v.findViewById(R.id.bt1);
                View rv2 = v.findViewById(R.id.rv2);
                View rv3 = v.findViewById(R.id.rv3);
                View rv4 = v.findViewById(R.id.rv4);
                View rv5 = v.findViewById(R.id.rv5);
                View rv6 = v.findViewById(R.id.rv6);
                View rv7 = v.findViewById(R.id.rv7);
                View rv8 = v.findViewById(R.id.rv8);
                View rv9 = v.findViewById(R.id.rv9);
                View deleteLayout = v.findViewById(R.id.deleteLayout);
                tvCode1.setText("");
                tvCode2.setText("");
                tvCode3.setText("");
                tvCode4.setText("");
                tvCode5.setText("");
                tvCode6.setText("");
                // Taking the suggestion replaces the whole code with the clipboard text, with no
                // length limit. If that text is exactly 6 characters, checkNum submits at once.
                // Lengths above 6 match no case in either switch, so every box stays blank.
                clipYzmTv.setOnClickListener(v12 -> {
                    code = clipYzmTv.getText().toString();
                    ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clip != null) {
                        clip.setPrimaryClip(clip.getPrimaryClip());//清空剪切板内容
                        clip.setText(null);
                        clipLayout.setVisibility(View.GONE);
                    }
                    checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                });
                // Each digit key appends only while the code is shorter than 6, so typing can
                // never push it past six characters. The keys for 2–9 repeat the same pattern.
                bt0.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "0";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);

                    }

                });
                bt1.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "1";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);

                    }
                });
                rv2.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "2";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);

                    }
                });
                rv3.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "3";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                rv4.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "4";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                rv5.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "5";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                rv6.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "6";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                rv7.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "7";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                rv8.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "8";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                rv9.setOnClickListener(v1 -> {
                    if (code.length() < 6) {
                        code = code + "9";
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
                // Deleting on an empty code does nothing. After a failed login the code still
                // holds six digits, so deleting one and typing again submits anew.
                deleteLayout.setOnClickListener(v1 -> {

                    if (code.length() > 0) {
                        code = code.substring(0, code.length() - 1);
                        checkNum(tvCode1, tvCode2, tvCode3, tvCode4, tvCode5, tvCode6);
                    }
                });
            }
        })
                .setAlign(CustomDialog.ALIGN.RIGHT)
                .setEnterAnimDuration(1000)
                .setExitAnimDuration(1000)
                .setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(false)
                .setCancelable(false);
    }

    /**
     * Redraws the six boxes from `code`; the parameters are the same views as the fields. It
     * clears all text, then the first switch sets backgrounds and the second fills the digits. A
     * length of 6 also submits the login.
     */
    private void checkNum(TextView tvCode1, TextView tvCode2, TextView tvCode3, TextView tvCode4, TextView tvCode5, TextView tvCode6) {
        tvCode1.setText("");
        tvCode2.setText("");
        tvCode3.setText("");
        tvCode4.setText("");
        tvCode5.setText("");
        tvCode6.setText("");
        // Boxes up to the current length get the select background and the rest get normal.
        // Lengths 0 and 1 both highlight only the first box, so it is marked as the input position
        // even before a digit is there.
        switch (code.length()) {
            case 0:
            case 1:
                tvCode6.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode5.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode4.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode3.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode2.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode1.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode1.setText("");
                tvCode2.setText("");
                tvCode3.setText("");
                tvCode4.setText("");
                tvCode5.setText("");
                tvCode6.setText("");
                break;
            case 2:
                tvCode6.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode5.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode4.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode3.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode2.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode1.setBackgroundResource(R.drawable.yzm_select_icon);
                break;
            case 3:
                tvCode6.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode5.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode4.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode3.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode2.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode1.setBackgroundResource(R.drawable.yzm_select_icon);
                break;
            case 4:
                tvCode6.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode5.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode4.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode3.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode2.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode1.setBackgroundResource(R.drawable.yzm_select_icon);
                break;
            case 5:
                tvCode6.setBackgroundResource(R.drawable.yzm_normal_icon);
                tvCode5.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode4.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode3.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode2.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode1.setBackgroundResource(R.drawable.yzm_select_icon);
                break;
            case 6:
                tvCode6.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode5.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode4.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode3.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode2.setBackgroundResource(R.drawable.yzm_select_icon);
                tvCode1.setBackgroundResource(R.drawable.yzm_select_icon);
                // Reaching six digits submits without any confirm tap. The wait dialog is
                // dismissed in showLoginMemberInfo.
                WaitDialog.show("请求中...");
                // The JSON body is built by string concatenation from the phone field and `code`,
                // with the type set to captcha.
                RequestBody requestBody1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"username\": \"" + mUserNameEt.getText().toString() + "\", \"type\": \"captcha\", \"code\": \"" + code + "\"}");
                mPresenter.getLoginMemberInfo("Bearer ", requestBody1);
                break;
        }
        // Cases fall through on purpose, with no break until case 1. For length 3 it sets box 3 to
        // code[2], then box 2 to code[1], then box 1 to code[0]. Boxes past the length stay blank
        // from the earlier clearing.
        switch (code.length()) {
            case 6:
                tvCode6.setText(code.subSequence(5, 6));
            case 5:
                tvCode5.setText(code.subSequence(4, 5));
            case 4:
                tvCode4.setText(code.subSequence(3, 4));
            case 3:
                tvCode3.setText(code.subSequence(2, 3));
            case 2:
                tvCode2.setText(code.subSequence(1, 2));
            case 1:
                tvCode1.setText(code.subSequence(0, 1));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Computed once for every click. Branches that read it return early when it is false. The
        // checkbox, back, QQ and clear-phone branches run regardless.
        boolean iv = CommonUtils.debounc(v);
        switch (v.getId()) {
            case R.id.checkIv:
                check = !check;
                if (check) {
                    checkIv.setImageResource(R.drawable.umcsdk_check_image_select);
                } else {
                    checkIv.setImageResource(R.drawable.uncheck_normal);
                }
                break;
            case R.id.mBackIv:
                finish(true);
                break;
            // Shared by the login button and the dialog's resend text. The checks run in order:
            // network, agreement, empty number, legal number; each failure shows a toast and sends
            // nothing. A successful request comes back in showSmsInfo.
            case R.id.mSendYzmTv:
            case R.id.mLoginBt:
                if (!iv) return;
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                if (!check) {
                    ToastUtils.showShort("请阅读并勾选《服务协议》和《隐私政策》");
                    return;
                }
                if (mUserNameEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (!CommonUtils.isPhoneLegal(mUserNameEt.getText().toString())) {
                    ToastUtils.showShort("手机号不合法");
                } else {
                    WaitDialog.show("发送中...");
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            "{\"mobileNo\": \"" + mUserNameEt.getText().toString() + "\", \"type\": \"US_APP_LOGIN" + "\"}");
                    mPresenter.getSmsInfo("Bearer ", requestBody);
                }
                break;
            case R.id.mPwdTv:
                if (!iv) return;
                // Type 0 and the phone text are passed on as they are, so the text may still be
                // empty.
                Intent forgetPwdIntent = new Intent(this, ModifyUserPwdActivity.class);
                Bundle pwdBundle = new Bundle();
                pwdBundle.putInt("type", 0);
                pwdBundle.putString("member_phone_key", mUserNameEt.getText().toString());
                forgetPwdIntent.putExtras(pwdBundle);
                start(forgetPwdIntent);
                break;
            case R.id.mWxLoginLayout:
                if (!iv) return;
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                if (!check) {
                    ToastUtils.showShort("请阅读并勾选《服务协议》和《隐私政策》");
                    return;
                }
                // WeChat login goes through the same network and agreement checks as code sending.
                WxLogin.longWx();
                break;
            case R.id.mQQLoginLayout:
                ToastUtils.showShort("开发中");
                break;
            case R.id.oneKeyLogin:
                if (!iv) return;
                // This wait dialog is dismissed at the start of the SDK result callback in
                // oneKeyLogin.
                WaitDialog.show("加载中...");
                oneKeyLogin();
                break;
            case R.id.phoneClearIv:
                mUserNameEt.setText("");
                phoneClearIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.mAgreeTv1:
                if (!iv) return;

                // The two agreement links open the same WebActivity, with type 1 for mAgreeTv1 and
                // type 3 for mAgreeTv.
                Intent intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.mAgreeTv:
                if (!iv) return;

                Intent intent1 = new Intent(BaseApplication.getInstance(), WebActivity.class);
                intent1.putExtra("type", 3);
                startActivity(intent1);
                break;
        }
    }

    /**
     * After the base handling, it makes sure the normal content is visible and shows a 2500 ms
     * error tip.
     */
    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        mNormalView.setVisibility(View.VISIBLE);
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500);
    }

    /**
     * If the user is already logged in, it goes straight to MainActivity. Otherwise the static
     * SKIP_LOGIN flag lets the first call through and sets the flag, and any later call finishes
     * this activity.
     */
    public void init() {
        if (CommonUtils.isLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            if (null != BaseApplication.getInstance()) {
                if (BaseApplication.SKIP_LOGIN) {
                    finish();
                } else {
                    BaseApplication.SKIP_LOGIN = true;
                }
            }
        }
    }

    /**
     * Handles the result of the six-digit code login. Success is code 200 only. Any other code
     * shows the server message and hides the paste suggestion. clipLayout is set at that point,
     * because this request is sent only from inside the dialog.
     */
    @Override
    public void showLoginMemberInfo(LoginBean loginBean) {
        WaitDialog.dismiss();
        if (loginBean.getCode() == 200) {
            // Each field is written with its own edit() and apply(). Other screens read these
            // keys, so renaming one here breaks those readers.
            BaseApplication.mSp.edit().putString("MEMBER_ID_key", loginBean.getData().getMemberInfo().getId()).apply();
            BaseApplication.mSp.edit().putString("userName", loginBean.getData().getMemberInfo().getMemberName()).apply();
            BaseApplication.mSp.edit().putString("member_phone_key", loginBean.getData().getMemberInfo().getMobileNo()).apply();
            BaseApplication.mSp.edit().putString("TOKEN_KEY", loginBean.getData().getToken()).apply();
            BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", loginBean.getData().getMemberInfo().getAvatar()).apply();
            BaseApplication.mSp.edit().putBoolean("autoWriteOff", loginBean.getData().getMemberInfo().isIsOpenIntellectWriteOff()).apply();
            BaseApplication.mSp.edit().putString("birthdayKey", loginBean.getData().getMemberInfo().getBirthday()).apply();
            BaseApplication.mSp.edit().putString("web_open_id_key", loginBean.getData().getMemberInfo().getOpenid()).apply();
            setUserIsLogin(true);
            start(new Intent(this, MainActivity.class));
            FinishLoginActivityBean finishLoginActivityBean = new FinishLoginActivityBean();
            finishLoginActivityBean.setFinish(true);
            // receiveLoginActivityInfo in this class handles this event type and removes it once
            // handled.
            EventBus.getDefault().postSticky(finishLoginActivityBean);
            LoginUserInfoPersonCenterBean loginUserInfoPersonCenterBean = new LoginUserInfoPersonCenterBean();
            LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
            loginUserInfoBean.setFlag(true);
            loginUserInfoPersonCenterBean.setFlag(true);
            // These flags are posted as sticky events, so screens that register later still
            // receive the login notice.
            EventBus.getDefault().postSticky(loginUserInfoBean);
            EventBus.getDefault().postSticky(loginUserInfoPersonCenterBean);
            EventBus.getDefault().postSticky(finishLoginActivityBean);
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else {
            ToastUtils.showShort(loginBean.getMessage());
            clipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the one-key login result the same way as the code login. It also stores
     * MEMBER_PWD_KEY and posts the finish event once. On failure it does not touch the dialog
     * views, since the code dialog may never have been shown.
     */
    @Override
    public void showKeyLoginInfo(LoginBean loginBean) {
        WaitDialog.dismiss();
        if (loginBean.getCode() == 200) {
            BaseApplication.mSp.edit().putString("MEMBER_ID_key", loginBean.getData().getMemberInfo().getId()).apply();
            BaseApplication.mSp.edit().putString("userName", loginBean.getData().getMemberInfo().getMemberName()).apply();
            BaseApplication.mSp.edit().putString("member_phone_key", loginBean.getData().getMemberInfo().getMobileNo()).apply();
            BaseApplication.mSp.edit().putString("TOKEN_KEY", loginBean.getData().getToken()).apply();
            BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", loginBean.getData().getMemberInfo().getAvatar()).apply();
            BaseApplication.mSp.edit().putString("MEMBER_PWD_KEY", loginBean.getData().getMemberInfo().getPassword()).apply();
            BaseApplication.mSp.edit().putBoolean("autoWriteOff", loginBean.getData().getMemberInfo().isIsOpenIntellectWriteOff()).apply();
            BaseApplication.mSp.edit().putString("birthdayKey", loginBean.getData().getMemberInfo().getBirthday()).apply();
            BaseApplication.mSp.edit().putString("web_open_id_key", loginBean.getData().getMemberInfo().getOpenid()).apply();
            setUserIsLogin(true);
            start(new Intent(this, MainActivity.class));
            FinishLoginActivityBean finishLoginActivityBean = new FinishLoginActivityBean();
            finishLoginActivityBean.setFinish(true);
            LoginUserInfoPersonCenterBean loginUserInfoPersonCenterBean = new LoginUserInfoPersonCenterBean();
            LoginUserInfoBean loginUserInfoBean = new LoginUserInfoBean();
            loginUserInfoBean.setFlag(true);
            loginUserInfoPersonCenterBean.setFlag(true);
            EventBus.getDefault().postSticky(loginUserInfoBean);
            EventBus.getDefault().postSticky(loginUserInfoPersonCenterBean);
            EventBus.getDefault().postSticky(finishLoginActivityBean);
            KeyboardUtils.hideSoftInput(this);
            finish();
        } else {
            ToastUtils.showShort(loginBean.getMessage());
        }
    }

    /**
     * On 200, if the dialog is already showing, this was a resend, so only the countdown restarts.
     * Otherwise the dialog opens, and its onBind starts the countdown. Any other code shows the
     * server message.
     */
    @Override
    public void showSmsInfo(CommonBean commonBean) {
        WaitDialog.dismiss();
        if (commonBean.getCode() == 200) {
            KeyboardUtils.hideSoftInput(this);
            if (yzmDialog != null && yzmDialog.isShow()) {
                startTime(mSendYzmTv);
            } else {
                showYzmDialog();
            }
        } else {
            ToastUtils.showShort(commonBean.getMessage());
        }
    }

    /**
     * Applies the custom authorization page config before loginAuth, so the SDK page uses it. The
     * result is handled through runOnUiThread, so the toast and presenter call run on the main
     * thread.
     */
    public void oneKeyLogin() {
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig());
        JVerificationInterface.loginAuth(this, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                WaitDialog.dismiss();
                runOnUiThread(() -> {
                    // Only 6000 counts as success, with `content` sent as loginToken. If content
                    // is null, nothing follows: no request and no toast.
                    if (code == 6000) {
                        if (null != content) {
                            WaitDialog.show("加载中...");
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                    "{\"loginToken\": \"" + content + "\"}");
                            mPresenter.getKeyLoginInfo("Bearer ", requestBody);
                        }
                    } else {
                        // Each listed code maps to its own message, and any unlisted code falls
                        // back to this default text.
                        String msg = "网络超时";
                        if (code == 6002) {
                            msg = "取消登录";
                        } else if (code == 2998) {
                            msg = "网络错误";
                        } else if (code == 3003) {
                            msg = "域名无效";
                        } else if (code == 3004) {
                            msg = "Malformed异常";
                        } else if (code == 2005) {
                            msg = "请求超时";
                        }
                        ToastUtils.showShort(msg);
                    }
                });
            }
        });
    }

    /**
     * Builds the full-screen portrait layout for the SDK authorization page. Image settings take
     * resource names as strings. The privacy checkbox starts unchecked and is shown. The two
     * agreement entries are listed with the separators that join them in the privacy text.
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        // 自定义授权界面，并以全屏的方式展示
        JVerifyUIConfig.Builder mPortraitBuilder = new JVerifyUIConfig.Builder();
        // The later setSloganTextColor call, which uses a color resource, replaces this value.
        mPortraitBuilder.setSloganTextColor(Color.parseColor("#" + "4F97DD"));
        //自定义隐私协议勾选框属性
        mPortraitBuilder.setPrivacyState(false);
        mPortraitBuilder.setStatusBarDarkMode(false);
        mPortraitBuilder.setStatusBarTransparent(true);
        mPortraitBuilder.setNavTransparent(true);
        mPortraitBuilder.setLogoImgPath("ic_icon");
        mPortraitBuilder.setLogoWidth(100);
        mPortraitBuilder.setLogoHeight(48);
        mPortraitBuilder.setNavReturnImgPath("btn_back");
        mPortraitBuilder.setNavReturnBtnWidth(27);
        mPortraitBuilder.setNavReturnBtnHeight(27);
        mPortraitBuilder.setCheckedImgPath("umcsdk_check_image_select");
        mPortraitBuilder.setUncheckedImgPath("uncheck_normal");
        mPortraitBuilder.setNumberColor(Color.parseColor("#" + "101010"));
        mPortraitBuilder.setNumberSize(24);
        mPortraitBuilder.setSloganTextSize(14);
        mPortraitBuilder.setLogBtnTextSize(15);
        mPortraitBuilder.setAuthBGImgPath("one_key_login_bg");
        mPortraitBuilder.setSloganTextColor(getResources().getColor(R.color.onk_key_slogan_color));
        mPortraitBuilder.setLogBtnImgPath("um_btn_bg_shape_");
        mPortraitBuilder.setLogBtnTextColor(Color.WHITE);
        mPortraitBuilder.setLogBtnText("一键登录");
        mPortraitBuilder.setNumberFieldOffsetBottomY(402);
        mPortraitBuilder.setSloganBottomOffsetY(375);
        mPortraitBuilder.setLogBtnBottomOffsetY(300);
        // The screen width is converted from px to dp and 65 is subtracted. A width that converts
        // to 360 dp gives a 295 dp button.
        mPortraitBuilder.setLogBtnWidth(ConvertUtils.px2dp(CommonUtils.getScreenWidth(this)) - 65);
        mPortraitBuilder.setLogBtnHeight(40);

        mPortraitBuilder.setAppPrivacyColor(getResources().getColor(R.color.onk_key_slogan_color1), getResources().getColor(R.color.register_text_color));
        List<PrivacyBean> privacyBeanList = new ArrayList<>();
        PrivacyBean privacyBean = new PrivacyBean("服务协议", "https://docs.app.example/服务协议.html", "、");
        PrivacyBean privacyBean1 = new PrivacyBean("隐私政策", "https://docs.app.example/隐私政策.html", "和");
        privacyBeanList.add(privacyBean);
        privacyBeanList.add(privacyBean1);
        mPortraitBuilder.setPrivacyNameAndUrlBeanList(privacyBeanList);

        mPortraitBuilder.setPrivacyCheckboxHidden(false);
        mPortraitBuilder.setPrivacyTextCenterGravity(false);
        mPortraitBuilder.setPrivacyTextSize(12);
        mPortraitBuilder.setPrivacyCheckboxSize(16);
        mPortraitBuilder.setPrivacyOffsetX(49);
        mPortraitBuilder.setPrivacyOffsetY(34);

        return mPortraitBuilder.build();
    }

    /**
     * Calls getMobileDataEnabled on the ConnectivityManager by reflection. Any exception, such as
     * a missing method, a denied call or a failed cast, returns false, which hides the one-key
     * entry.
     */
    public boolean isMobileDataEnabled(Context context, Object[] arg) {
        try {

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Class<? extends ConnectivityManager> managerClass = manager.getClass();
            // With arg null, the parameter type array is null, so getMethod looks up the
            // no-argument overload.
            Method method = managerClass.getMethod("getMobileDataEnabled", (Class<?>[]) (arg == null ? null : new Class[]{arg.getClass()}));
            return (boolean) method.invoke(manager, arg);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Polls every second from the moment of subscription. The one-key entry is visible only while
     * mobile data reads as enabled and checkVerifyEnable is true; otherwise it is GONE. onNext
     * changes views, so the RxUtils transformer has to deliver on the main thread.
     */
    public void checkMobileDataState() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxUtils.observableTransition())
                .subscribeWith(new ObserverInterface() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is kept in the composite so onDestroy can stop the
                        // poll.
                        if (!d.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        if (isMobileDataEnabled(LoginActivity.this, null)) {
                            boolean verifyEnable = JVerificationInterface.checkVerifyEnable(LoginActivity.this);
                            if (verifyEnable) {
                                oneKeyLogin.setVisibility(View.VISIBLE);
                            } else {
                                oneKeyLogin.setVisibility(View.GONE);
                            }
                        } else {
                            oneKeyLogin.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private long mExitTime;

    /**
     * Stops the countdown and clears the composite, which disposes the mobile-data poll so it no
     * longer updates this activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.clear();
            if (mCompositeDisposable.isDisposed()) {

            }
        }
    }


    /**
     * Disables the button at subscribe time, then ticks once per second. take(58) gives indexes
     * 0..57, and 59 minus the index shows 59 down to 2 seconds. On completion, at about 57
     * seconds, the button is enabled again and its text changes.
     */
    public void startTime(final TextView tvGetCode) {
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(58)
                .map(aLong -> 59 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposes any earlier countdown before storing this one. Without it, two
                        // timers would write the same text view and the first to finish would
                        // re-enable the button early.
                        stopTime();
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color1));
                        tvGetCode.setText("重发验证码（" + aLong + "秒）");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color1));
                        tvGetCode.setText("重新发送");
                    }
                });
    }

    /**
     * Can be called repeatedly. It always leaves the field null, so the null check in startTime's
     * path works on the next run.
     */
    private void stopTime() {
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        countDownDisposable = null;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    /**
     * Delivered on the main thread, including a sticky event posted before this activity
     * registered. Removing the sticky event after handling keeps a later LoginActivity from
     * receiving it and finishing immediately.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveLoginActivityInfo(FinishLoginActivityBean bean) {
        if (bean != null) {
            if (bean.isFinish()) {
                finish(true);
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * Every time the screen resumes, the clipboard text is offered as a paste suggestion in the
     * code dialog. It is offered only when the dialog views exist, the text is not empty and
     * isContainChinese rejects it; otherwise the suggestion is hidden. Exceptions while reading
     * the clipboard are ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clip != null) {
            try {
                CharSequence clipText = clip.getText();
                // A null clipboard text becomes empty, which takes the hide branch.
                String content = clipText == null ? "" : clipText.toString();
                if (clipLayout != null && clipYzmTv != null) {
                    if (content != null && !TextUtils.isEmpty(content) && !CommonUtils.isContainChinese(content)) {
                        clipLayout.setVisibility(View.VISIBLE);
                        clipYzmTv.setText(content);

                    } else {
                        clipLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
