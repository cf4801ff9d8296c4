/*
 * Shows a confirmation screen whose title is the "company_name" extra followed by a fixed suffix.
 * A spacer view is sized to the full screen width and the status bar height. Both back controls
 * finish the activity. The activity adds itself to BaseApplication's activity list in initData and
 * removes itself in onDestroy, so it is listed only while alive.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;

/**
 * 描述： 创建成功
 */
public class VipCardCreateSuccessActivity extends BaseNormalActivity implements View.OnClickListener {
    @BindView(R.id.mStatusLayout)
    View mStatusLayout;
    @BindView(R.id.mBackIv)
    View mBackIv;
    @BindView(R.id.backRl)
    View backRl;
    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_create_success;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(view -> finish());
        backRl.setOnClickListener(view -> finish());
    }

    @Override
    protected void initData() {
        int barHeight = BarUtils.getStatusBarHeight();
        // The cast requires mStatusLayout's parent to be a RelativeLayout; any other parent makes
        // it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = barHeight;
        mStatusLayout.setLayoutParams(layoutParams);

        String companyName = getIntent().getStringExtra("company_name");
        // If the extra is absent, string concatenation renders the null as the text "null" before
        // the suffix.
        mCompanyNameTv.setText(companyName + " 会员");
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void showLoadingView() {
    }

    @Override
    public void showReLoadView() {
    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showNormalView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }
}
