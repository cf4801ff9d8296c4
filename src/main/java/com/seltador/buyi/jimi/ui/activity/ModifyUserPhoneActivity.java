/*
 * Lets the user enter a new phone number and request an SMS code for it, then hands over to
 * MessageVerifyCodeActivity. initData sizes the status bar spacer, builds the bearer token from
 * shared preferences and pre-fills the number from the intent. A click on mYzmBt validates the
 * input, shows a wait dialog and asks the injected presenter to send the code. The presenter
 * answers through showSmsInfo or showErrorView, and both of them dismiss that wait dialog.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.seltador.buyi.jimi.contract.ModifyUserPhoneContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.di.component.DaggerModifyUserPhoneComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.ModifyUserPhonePresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 更换手机号
 */
public class ModifyUserPhoneActivity extends BaseRootActivity<ModifyUserPhonePresenter> implements ModifyUserPhoneContract.View, View.OnClickListener {

    @BindView(R.id.mYzmBt)
    TextView mYzmBt;
    @BindView(R.id.mUserPhoneEt)
    EditText mUserPhoneEt;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mBackIv)
    public ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;
    @BindView(R.id.mNormalView)
    public LinearLayout mNormalView;

    @BindView(R.id.mBaseRootLayout)
    View mBaseRootLayout;
    //token
    private String token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_phone_layout;
    }

    @Override
    protected void initComponent() {
        // Builds the Dagger component with the application and HTTP modules and injects this
        // activity, which is what gives mPresenter its value.
        DaggerModifyUserPhoneComponent.builder().appModule(new AppModule(BaseApplication.getInstance())).httpModule(new HttpModule()).build().inject(this);
    }


    @Override
    protected void setListener() {
        mYzmBt.setOnClickListener(this);
        mBackIv.setOnClickListener(view -> {
            finish(true);
        });
    }

    @Override
    protected void initData() {
        showNormalView();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast assumes the spacer's parent is a LinearLayout; the spacer gets the full screen
        // width and exactly the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);
        //获取token
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // The pre-fill extra may be missing or empty, and in that case the field keeps whatever
        // the layout defines.
        String mUserPhone = getIntent().getStringExtra("member_phone_key");
        //回显
        if (mUserPhone != null && !TextUtils.isEmpty(mUserPhone)) {
            mUserPhoneEt.setText(mUserPhone);
        }
        mTitleTv.setText("更换手机号");
    }

    @Override
    protected void initView() {
        mBaseRootLayout.setBackgroundColor(Color.WHITE);
    }


    @Override
    public void onClick(View view) {
        // Clicks for which CommonUtils.debounc returns false are ignored entirely.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        if (view.getId() == R.id.mYzmBt) {
            // The checks run in order: network, then empty, then format. Each failure shows a
            // toast and returns before the wait dialog opens, so no dialog is left open without a
            // response to close it.
            if (!CommonUtils.isNetworkAvailable(this)) {
                ToastUtils.showShort("网络连接异常,请检查网络");
                return;
            }
            if (mUserPhoneEt.getText().toString().isEmpty()) {
                ToastUtils.showShort("手机号不能为空!");
                return;
            }
            if (!CommonUtils.isPhoneLegal(mUserPhoneEt.getText().toString())) {
                ToastUtils.showShort("手机号不合法!");
                return;
            }
            WaitDialog.show("发送中...");
            // The body is JSON with the entered number as mobileNo and the fixed type CHANGE_NO,
            // e.g. {"mobileNo": "12345678901", "type": "CHANGE_NO"}.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    "{\"mobileNo\": \"" + mUserPhoneEt.getText().toString() + "\", \"type\": \"CHANGE_NO\"}");
            mPresenter.getSmsInfo(token, requestBody);
            CommonUtils.hideKeyBoard(this, mUserPhoneEt);
        }
    }


    @Override
    public void onNetChanged(int networkState) {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showErrorView(String error) {
        // Dismisses the wait dialog before showing the 2500 ms error tip, and makes the form
        // visible again.
        super.showErrorView(error);
        WaitDialog.dismiss();
        mNormalView.setVisibility(View.VISIBLE);
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500);
    }

    // 获取验证码成功
    @Override
    public void showSmsInfo(CommonBean mCommonBean) {
        WaitDialog.dismiss();
        // Only code 200 moves on. The entered number travels under user_phone_info, and this
        // screen finishes so Back does not return to it; any other code shows the server message
        // and keeps the form.
        if (mCommonBean.getCode() == 200) {
            // 携带参数跳转
            Intent intent = new Intent(this, MessageVerifyCodeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("user_phone_info", mUserPhoneEt.getText().toString());
            intent.putExtras(bundle);
            start(intent);
            finish(true);
        } else {
            ToastUtils.showShort(mCommonBean.getMessage());
        }
    }

}
