/*
 * Runs the SMS check for changing the account's phone number. It masks the number passed in the
 * intent, lets the user ask for a code, and submits the code once it is typed. Click and
 * code-entry callbacks build JSON bodies and pass them to the injected presenter along with a
 * bearer token. Replies come back through showSmsInfo, showUpdateMemberInfo and showErrorView.
 * initData fills token and phoneString, so both are null until it runs; a successful update saves
 * the new number and token, then opens the success screen.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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
import com.seltador.buyi.jimi.contract.MessageVerifyCodeContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.di.component.DaggerMessageVerifyCodeComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.MessageVerifyCodePresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.PwdChangeListener;
import com.seltador.buyi.jimi.widgets.PassWordLayout;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageVerifyCodeActivity extends BaseRootActivity<MessageVerifyCodePresenter> implements MessageVerifyCodeContract.View, View.OnClickListener {

    @BindView(R.id.mNormalView)
    public  LinearLayout mNormalView;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mBackIv)
    public ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;
    @BindView(R.id.mBaseTitleBar)
    public View mBaseTitleBar;
    @BindView(R.id.mPhoneInfoTv)
    TextView mPhoneInfoTv;
    @BindView(R.id.mCodeLayout)
    PassWordLayout mCodeLayout;
    @BindView(R.id.mCodeTv)
    TextView mCodeTv;
    /**
     * Holds "Bearer " plus the stored TOKEN_KEY value and is sent with both the SMS request and
     * the update request.
     */
    private String token;
    private String phoneString;//当前手机号

    @Override
    protected void initComponent() {
        // Injection is what sets mPresenter, so it has to happen before any presenter call below.
        DaggerMessageVerifyCodeComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        mCodeTv.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> {
            finish(true);
        });
        // An empty finished code is ignored. Otherwise the number and code go to updateMemberInfo
        // behind a wait dialog, which showUpdateMemberInfo or showErrorView dismisses. With no
        // network only a toast appears and no dialog is opened.
        mCodeLayout.setPwdChangeListener(new PwdChangeListener() {
            @Override
            public void onFinished(String code) {
                if (code.isEmpty()) {

                } else {
                    if (CommonUtils.isNetworkAvailable(MessageVerifyCodeActivity.this)) {
                        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                        WaitDialog.show("加载中...");
                        // The body is {"mobileNo": phoneString, "captcha": code}.
                        RequestBody requestBody = RequestBody.create(JSON,
                                "{\"mobileNo\": \"" + phoneString + "\", \"captcha\": \"" + code + "\"}");
                        mPresenter.updateMemberInfo(token, requestBody);
                    } else {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        showNormalView();
        //状态栏
        int statusHeight = BarUtils.getStatusBarHeight();
        // The cast requires statusLayout's parent to be a LinearLayout. The spacer takes the full
        // screen width and the status bar height, so the content starts below the status bar.
        LinearLayout.LayoutParams statusLayoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        statusLayoutParams.width = ScreenUtils.getScreenWidth();
        statusLayoutParams.height = statusHeight;
        statusLayout.setLayoutParams(statusLayoutParams);
        // The token is read once here, so the new token that showUpdateMemberInfo stores is not
        // seen by this instance.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mTitleTv.setText("输入短信验证码");
        mBaseTitleBar.setBackgroundColor(Color.WHITE);
        Intent inputIntent = getIntent();
        phoneString = inputIntent.getStringExtra("user_phone_info");
        // Hides characters 3 to 6 of the number, e.g. "12345678901" becomes "123****8901". The
        // extra must be present and at least seven characters long, or this line or the next
        // throws.
        String startString = phoneString.substring(0, 3);
        String endString = phoneString.substring(7, phoneString.length());
        String personPhoneStr = startString + "****" + endString;
        mPhoneInfoTv.setText("已发送短信验证码至+86 " + personPhoneStr);
    }

    @Override
    protected void initView() {
        mBaseTitleBar.setBackgroundColor(Color.WHITE);

    }

    @Override
    public void onNetChanged(int netType) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code_layout;
    }

    @Override
    public void onClick(View v) {
        // When CommonUtils.debounc returns false the click is dropped.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mCodeTv:
                if (CommonUtils.isNetworkAvailable(this)) {
                    Intent intent2 = getIntent();
                    // Reads the number again from the same "user_phone_info" extra. The body
                    // {"mobileNo": number, "type": "CHANGE_NO"} requests a code, and showSmsInfo
                    // starts the countdown on success.
                    String phoneStr = intent2.getStringExtra("user_phone_info");
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    RequestBody requestBody = RequestBody.create(JSON,
                            "{\"mobileNo\": \"" + phoneStr + "\", \"type\": \"CHANGE_NO\"}");
                    mPresenter.getSmsInfo(token, requestBody);
                } else {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            default:
                break;
        }
    }

    /**
     * interval emits 0, 1, 2, ... once a second from subscription. take(59) keeps 0 to 58, and map
     * turns these into 60 down to 2, so the label reads 60s through 2s. onComplete then re-enables
     * the view with the resend text. The method is static and holds only the view, not the
     * activity.
     */
    public static void startTime(final TextView tvGetCode) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stops the countdown when the view leaves its window, so no more text is
                        // set on it. The listener removes itself first, so this runs at most once.
                        tvGetCode.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                v.removeOnAttachStateChangeListener(this);
                                d.dispose();
                            }
                        });
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setText("已发送（" + aLong + "s）");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("重新发送验证码");
                    }
                });

    }

    /**
     * Keeps the form visible so the user can retry, and shows the error tip for 2500 ms.
     */
    @Override
    public void showErrorView(String msg) {
        super.showErrorView(msg);
        WaitDialog.dismiss();
        mNormalView.setVisibility(View.VISIBLE);
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500);
    }

    @Override
    public void showReLoadView() {

    }

    /**
     * Code 200 means success: the returned number and token replace the stored ones, phoneString
     * goes to the success screen, and this screen closes. Any other code clears the typed digits
     * and shows the server's message.
     */
    @Override
    public void showUpdateMemberInfo(MemberChangeBean bean) {
        WaitDialog.dismiss();
        if (bean.getCode() == 200) {
            Intent intent = new Intent(MessageVerifyCodeActivity.this, ModifyUserPhoneSuccessActivity.class);
            Bundle bundle = new Bundle();
            BaseApplication.mSp.edit().putString("member_phone_key", bean.getData().getMobileNo()).apply();
            BaseApplication.mSp.edit().putString("TOKEN_KEY", bean.getData().getToken()).apply();
            bundle.putString("user_phone_info", phoneString);
            intent.putExtras(bundle);
            start(intent); //跳转到修改用户手机号码成功界面
            finish(true);
        } else {
            mCodeLayout.removeAllPwd();
            ToastUtils.showShort(bean.getMessage());
        }
    }

    @Override
    public void showSmsInfo(CommonBean bean) {
        // The countdown only starts on code 200; otherwise the view stays enabled so the user can
        // ask again.
        if (bean.getCode() == 200) {
            startTime(mCodeTv); //开始时间
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }
}
