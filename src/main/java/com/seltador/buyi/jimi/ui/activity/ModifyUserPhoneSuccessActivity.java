/*
 * Shows the confirmation screen after a phone number change, with the new number displayed in
 * masked form. Both the back icon and the complete button close the screen. initData sizes the
 * status bar spacer, reads the token and builds the masked number from the user_phone_info extra,
 * the same key ModifyUserPhoneActivity uses when it passes the number on.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.di.component.DaggerModifyUserPhoneSuccessComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;

/**
 * 更换手机号成功
 */
public class ModifyUserPhoneSuccessActivity extends BaseNormalActivity {

    @BindView(R.id.mBackIv)
    public ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;
    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;
    @BindView(R.id.mStatusLayout)
    View mStatusLayout;
    @BindView(R.id.mCompleteBt)
    TextView mCompleteBt;

    @BindView(R.id.mPhoneTv)
    TextView mPhoneTv;
    @BindView(R.id.mNormalView)
    public LinearLayout mNormalView;

    //token
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_phone_success_layout;
    }

    @Override
    protected void initComponent() {
        // Injects this activity through its Dagger component, built from the application and HTTP
        // modules.
        DaggerModifyUserPhoneSuccessComponent.builder().appModule(new AppModule(BaseApplication.getInstance())).httpModule(new HttpModule()).build().inject(this);
    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(view -> {
            finish(true);
        });
        mCompleteBt.setOnClickListener(view -> {
            finish(true);
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initData() {
        showNormalView();
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Sizes the spacer the same way as the change-phone screen: its parent must be a
        // LinearLayout, and it takes the full screen width and the status bar height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        mStatusLayout.setLayoutParams(layoutParams);
        //获取token
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mTitleTv.setText("更换手机号成功");
        // 获取手机号
        String mUserPhone = getIntent().getStringExtra("user_phone_info");
        // Keeps the first three characters and everything from index 7 on, and puts four asterisks
        // in between, e.g. 12345678901 becomes +86 123****8901. The extra must be present and at
        // least seven characters long.
        mPhoneTv.setText("+86 " + mUserPhone.substring(0, 3) + "****" + mUserPhone.substring(7, mUserPhone.length()));
    }

    @Override
    protected void initView() {
        mBaseTitleBar.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        mNormalView.setVisibility(View.VISIBLE);
    }
}
