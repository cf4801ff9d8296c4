/*
 * Lets the user reset or set an account password by phone. The user enters a phone number,
 * requests an SMS code, then submits the phone, the new password and the code. initData picks the
 * title from the "type" extra, fills in the phone and builds the Bearer token from shared
 * preferences. onClick checks the fields, shows a wait dialog and calls the injected presenter;
 * the presenter answers through showSmsInfo, showResetPasswordInfo or showErrorView, and each of
 * these dismisses that dialog. A successful SMS request starts a per-second countdown on the code
 * button, held in disposable so that a failed reset or onDestroy can stop it.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.ModifyUserPwdContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.di.component.DaggerModifyPwdIconComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.ModifyUserPwdPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ModifyUserPwdActivity extends BaseRootActivity<ModifyUserPwdPresenter> implements ModifyUserPwdContract.View, View.OnClickListener {
    @BindView(R.id.mNormalView)
    public LinearLayout mNormalView;
    @BindView(R.id.mNewPwdEt)
    public EditText mNewPwdEt;
    @BindView(R.id.mPhoneEt)
    public EditText mPhoneEt;
    @BindView(R.id.mYzmTv)
    public TextView mYzmTv;
    @BindView(R.id.mYzmEt)
    public EditText mYzmEt;

    @BindView(R.id.mSaveBt)
    public View mSaveBt;
    /**
     * Subscription of the running countdown started by startTime(false). It stays null until the
     * first successful SMS request, and is disposed by startTime(true) or onDestroy.
     */
    private Disposable disposable;
    /**
     * Authorization value sent with both requests; it is set once in initData.
     */
    private String token;
    @BindView(R.id.mBackIv)
    public ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initComponent() {
        // Builds the component with the app and HTTP modules and injects this activity; injection
        // fills mPresenter through ModifyUserPwdActivity_MembersInjector, and onClick depends on
        // that field.
        DaggerModifyPwdIconComponent.builder().appModule(new AppModule(BaseApplication.getInstance())).httpModule(new HttpModule())
                .build().inject(this);
    }

    @Override
    protected void setListener() {
        mSaveBt.setOnClickListener(this);
        mYzmTv.setOnClickListener(this);
        // Back uses finish(true), an overload from the base class, unlike the plain finish()
        // called after a successful reset.
        mBackIv.setOnClickListener(v -> finish(true));
    }

    @Override
    protected void initData() {
        showNormalView();
        // Title by the "type" extra: 0 or missing gives forgot password, 2 gives change password,
        // and any other value gives set password (RegisterActivity sends 1).
        if (getIntent().getIntExtra("type",0)==0) {
            mTitleTv.setText("忘记密码");
        }else if (getIntent().getIntExtra("type",0)==2){
            mTitleTv.setText("修改密码");
        }
        else {
            mTitleTv.setText("设置密码");
        }
        String stringExtra = getIntent().getStringExtra("member_phone_key");
        // Only a non-empty phone is filled in, and the cursor moves to its end; for example, an
        // 11-digit number leaves the cursor at 11.
        if (stringExtra != null && !TextUtils.isEmpty(stringExtra)) {
            mPhoneEt.setText(stringExtra);
            mPhoneEt.setSelection(stringExtra.length());
        }
        mPhoneEt.requestFocus();
        KeyboardUtils.showSoftInput();

        // If no token is stored, the value is just "Bearer " with nothing after it.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");

    }



    @Override
    public void onClick(View view) {
        // A click rejected by CommonUtils.debounc is dropped before any check runs.
        if (!CommonUtils.debounc(view)) return;

        switch (view.getId()) {
            // Checks run in order and stop at the first failure with a message: network, phone not
            // empty, password not empty, password accepted by validatePhonePass, code not empty,
            // code at least 6 characters. Here the phone is only checked for emptiness, not for
            // format.
            case R.id.mSaveBt:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                if (mPhoneEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort(  "手机号不能为空");
                    return;
                }

                if (mNewPwdEt.getText().toString().isEmpty()
                ) {
                    ToastUtils.showShort(  "新密码不能为空");
                    return;
                }

                if (!CommonUtils.validatePhonePass(mNewPwdEt.getText().toString())){
                    CommonUtils.showMessage(this,"密码需由6-16位数字、字母组成");
                    return;
                }

                if (mYzmEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort(  "验证码不能为空");
                    return;
                }
                // This is only a lower bound: "12345" is rejected, while "123456" or anything
                // longer passes.
                if (mYzmEt.getText().toString().length() < 6) {
                    ToastUtils.showShort(  "验证码不能少于6位");
                    return;
                }

                WaitDialog.show("加载中...");
                // JSONObject.quote escapes each value and wraps it in quotes, so any quote or
                // backslash the user types stays inside its string.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{" +
                                "\"mobileNo\": " + JSONObject.quote(mPhoneEt.getText().toString()) + ", " +
                                "\"password\": " + JSONObject.quote(mNewPwdEt.getText().toString()) + ", " +
                                "\"code\": " + JSONObject.quote(mYzmEt.getText().toString()) +
                                "}");
                // The wait dialog stays up until showResetPasswordInfo or showErrorView dismisses
                // it.
                mPresenter.getResetPasswordInfo(token, body);
                break;
            // Unlike save, this path also checks the phone with isPhoneLegal before asking for a
            // code; the type RESET_PWD names what the SMS is for.
            case R.id.mYzmTv:
                //获取验证码

                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }

                if (mPhoneEt.getText().toString().isEmpty()) {
                    ToastUtils.showShort(  "手机号不能为空!");
                    return;
                }

                if (!CommonUtils.isPhoneLegal(mPhoneEt.getText().toString())) {
                    ToastUtils.showShort(  "手机号不合法!");
                    return;
                }

                WaitDialog.show("发送中...");
                RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        "{" +
                                "\"mobileNo\": " + JSONObject.quote(mPhoneEt.getText().toString()) + ", " +
                                "\"type\": \"RESET_PWD\"" +
                                "}");
                //调起发送接口
                mPresenter.getSmsInfo(token, body1);

                break;
        }
    }


    /**
     * Error keys are matched exactly; any other message only dismisses the dialog and shows the
     * content view, with no message shown from this method.
     */
    @Override
    public void showErrorView(String errorMessage) {
        super.showErrorView(errorMessage);
        mNormalView.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
        if (TextUtils.equals(errorMessage, "re_set_pwd_error_key")) {
            ToastUtils.showShort( "密码修改错误");
        }
        if (TextUtils.equals(errorMessage, "wx_bind_error_msg_key")) {
            ToastUtils.showShort( "验证码错误");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update mYzmTv after destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onNetChanged(int state) {

    }

    /**
     * Code 200 means success and closes the screen. Any other code stops a running countdown, so a
     * new code can be requested at once, and then shows the server message.
     */
    @Override
    public void showResetPasswordInfo(CommonBean commonBean) {
        WaitDialog.dismiss();
        if (commonBean.getCode() != 200) {
            startTime(mYzmTv,true);
            ToastUtils.showShort(commonBean.getMessage());

        } else {
            finish();
            ToastUtils.showShort("密码修改成功");

        }
    }

    /**
     * Only a 200 reply starts the countdown; otherwise the button stays enabled and the server
     * message is shown.
     */
    @Override
    public void showSmsInfo(CommonBean commonBean) {
        WaitDialog.dismiss();
        if (commonBean.getCode() != 200) {
            ToastUtils.showShort(commonBean.getMessage());
        } else {
            startTime(mYzmTv,false);
        }
    }

    /**
     * When isClose is true, a running countdown is cancelled and the button restored; with no
     * active countdown nothing happens. When isClose is false, a new countdown starts: interval
     * emits 0..57 (take 58), mapped to 59..2, so the label runs from 59s to 2s, and then
     * onComplete re-enables the button. The button is disabled on subscribe.
     */
    public void startTime( TextView tvGetCode,boolean isClose) {
        if (isClose) {
            if (disposable != null && !disposable.isDisposed()){
                disposable.dispose();
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
                tvGetCode.setText("重新发送");
            }
        }else {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(58)
                    .map(aLong -> 59 - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                            // Kept so that startTime(true) and onDestroy can cancel this
                            // countdown.
                            disposable = d;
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
                            // This runs after the last tick but not after dispose, which is why
                            // the isClose branch restores the button itself.
                            tvGetCode.setEnabled(true);
                            tvGetCode.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.register_text_color));
                            tvGetCode.setText("重新发送");
                        }
                    });
        }

    }


}
