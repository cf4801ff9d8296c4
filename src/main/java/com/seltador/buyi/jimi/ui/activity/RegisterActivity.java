/*
 * Lets the user register. The user enters a phone number, requests an SMS code of type US_APP_REG,
 * ticks the privacy checkbox and submits the phone with the code. The injected presenter answers
 * through showSmsInfo, showRegisteredMemberInfo or showErrorView, and each of these dismisses the
 * wait dialog opened in onClick. A successful SMS reply starts a 60-second countdown on the code
 * button. A successful registration opens ModifyUserPwdActivity with type 1 and the phone, so the
 * password can be set there, and then closes this screen.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.RegisterContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.RegisterInfo;
import com.seltador.buyi.jimi.di.component.DaggerRegisterComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.RegisterPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RegisterActivity extends BaseRootActivity<RegisterPresenter>
        implements RegisterContract.View, View.OnClickListener {

    @BindView(R.id.mRegisterBt)
    public Button mRegisterBt;
    @BindView(R.id.mYzmTv)
    public TextView mYzmTv;
    @BindView(R.id.mYzmEt)
    public EditText mYzmEt;
    @BindView(R.id.mNormalView)
    public RelativeLayout mNormalView;
    @BindView(R.id.mAgreeTv)
    TextView mAgreeTv;
    @BindView(R.id.mUserAccountEt)
    EditText mUserAccountEt;
    @BindView(R.id.mAgreeTv1)
    TextView mAgreeTv1;
    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;
    @BindView(R.id.checkIv)
    ImageView checkIv;
    /**
     * Privacy consent, toggled by checkIv and required before registering; it starts false on each
     * new screen.
     */
    private boolean check = false;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    /**
     * Countdown subscription from startTime, disposed in onDestroy.
     */
    private Disposable mTimeDisposable;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initComponent() {
        //注入
        DaggerRegisterComponent.builder().appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule()).build().inject(this);
    }

    @Override
    protected void setListener() {
        mRegisterBt.setOnClickListener(this);
        mAgreeTv.setOnClickListener(this);
        mAgreeTv1.setOnClickListener(this);
        mYzmTv.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> finish());
        checkIv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        showNormalView();
        mBaseTitleBar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void showRegisteredMemberInfo(RegisterInfo registerInfo) {
        WaitDialog.dismiss();
        if (registerInfo != null) {
            if (registerInfo.getCode() == 200) {
                ToastUtils.showShort("注册成功");
                Intent intent = new Intent(RegisterActivity.this, ModifyUserPwdActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("member_phone_key", mUserAccountEt.getText().toString());
                intent.putExtras(bundle);
                start(intent);
                finish();
            } else {
                ToastUtils.showShort(registerInfo.getMessage());
                mYzmEt.setText("");
                mYzmTv.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
                mYzmTv.setText("获取验证码");
            }
        }
    }

    @Override
    public void showSmsInfo(CommonBean getSmsInfoBean) {
        WaitDialog.dismiss();
        // Only a 200 reply starts the countdown; otherwise the server message is shown.
        if (getSmsInfoBean.getCode() != 200) {
            ToastUtils.showShort(getSmsInfoBean.getMessage());
        } else {
            startTime(mYzmTv);
        }
    }

    @Override
    public void onClick(View view) {
        // The network check comes first for every view, so without a network even the checkbox
        // does not toggle.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort( "网络连接异常,请检查网络");
            return;
        }

        // The checkbox toggles regardless of debounce; all other clicks honour it
        boolean debounc = CommonUtils.debounc(view);

        switch (view.getId()) {
            case R.id.mAgreeTv:
                // Both links open WebActivity and differ only in the type extra: 3 here and 1
                // below.
                if (!debounc) return;
                    Intent intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                break;

            case R.id.mAgreeTv1:
                if (!debounc) return;
                    Intent intent1 = new Intent(BaseApplication.getInstance(), WebActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                break;
            case R.id.checkIv:
                //勾选隐私
                check=!check;
                if (check){
                    checkIv.setImageResource(R.drawable.umcsdk_check_image_select);
                }else {
                    checkIv.setImageResource(R.drawable.uncheck_normal);

                }
                break;
            // Checks stop at the first failure: consent, phone not empty, phone legal, code not
            // empty. Unlike the reset screen, there is no length check on the code.
            case R.id.mRegisterBt:
                if (!debounc) return;
                if (!check) {
                    ToastUtils.showShort("请阅读并勾选《隐私政策》");
                    return;
                }
                if (mUserAccountEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("手机号不能为空!");
                    return;
                }

                if (!CommonUtils.isPhoneLegal(mUserAccountEt.getText().toString())) {
                    ToastUtils.showShort("手机号不合法!");
                    return;
                }
                if (CommonUtils.isEmpty(mYzmEt.getText().toString())) {
                    ToastUtils.showShort("验证码不能为空!");
                    return;
                }

                WaitDialog.show("请求中...");
                // The code is sent under the key captcha, while the reset screen uses code; quote
                // escapes both values.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"mobileNo\": " + JSONObject.quote(mUserAccountEt.getText().toString()) +
                        ", \"captcha\": " + JSONObject.quote(mYzmEt.getText().toString()) +
                        "}");


                // No token is read on this screen, so the auth argument is the bare "Bearer "
                // prefix.
                mPresenter.getRegisteredMemberInfo("Bearer ", body);
                break;
            // The network was already checked at the top of onClick; only the phone is checked
            // here.
            case R.id.mYzmTv:
                //获取验证码
                if (!debounc) return;

                if (mUserAccountEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort("手机号不能为空!");
                    return;
                }

                if (!CommonUtils.isPhoneLegal(mUserAccountEt.getText().toString())) {
                    ToastUtils.showShort("手机号不合法!");
                    return;
                }


                WaitDialog.show("发送中...");
                RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{\"mobileNo\": " + JSONObject.quote(mUserAccountEt.getText().toString()) +
                                ", \"type\": \"US_APP_REG\"" +
                                "}");
                //调起发送接口
                mPresenter.getSmsInfo("Bearer ", body1);

                break;
        }
    }


    /**
     * interval emits 0..59 (take 60), which maps to 60..1, so the label runs from 60s to 1s and
     * then onComplete re-enables the button. The Disposable is kept so the countdown stops when
     * the screen is destroyed.
     */
    public void startTime(final TextView tvGetCode) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mTimeDisposable = d;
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
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
                        tvGetCode.setText("重新发送");
                    }
                });


    }

    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mNormalView.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
        // Every error shows the same server-error tip for 2500 ms, whatever errorMessage says.
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR,2500);
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onNetChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer touches mYzmTv after destroy; disposing a finished
        // subscription has no effect.
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
        super.onDestroy();
    }


}
