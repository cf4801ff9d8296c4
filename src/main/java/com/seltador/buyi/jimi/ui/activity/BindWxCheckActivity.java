/*
 * Shows whether the signed-in user's WeChat account is bound and lets the user bind or unbind it.
 * initData sizes the status-bar spacer, shows the cached WeChat avatar and nickname, builds the
 * Bearer token from the stored TOKEN_KEY and asks the presenter for the bind state. The refresh
 * button, pull-to-refresh and the bind branch all reach the presenter through setPresenter. The
 * presenter answers through showCheckIsBindWechatInfo, showDoBindWechatInfo,
 * showDoUnBindWechatInfo or showErrorView. Each of these dismisses the WaitDialog opened before
 * the request, and the success paths update isBind, which decides what the bind button does on the
 * next tap.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.BindWxCheckContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.WxCheckBindBean;
import com.seltador.buyi.jimi.di.component.DaggerBindWxCheckComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.BindWxCheckPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.wxapi.WxLogin;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 微信绑定或解绑
 */
public class BindWxCheckActivity extends BaseRootActivity<BindWxCheckPresenter> implements BindWxCheckContract.View, View.OnClickListener, OnRefreshListener {

    /**
     * Shown for the bound state. Every show* callback that touches it sets un_bind_icon_layout to
     * the opposite visibility, so exactly one of the two icons is visible.
     */
    @BindView(R.id.bind_icon_layout)
    View bind_icon_layout;

    @BindView(R.id.un_bind_icon_layout)
    View un_bind_icon_layout;

    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;

    @BindView(R.id.statusLayout)
    View statusLayout;

    @BindView(R.id.nickTv)
    TextView nickTv;

    @BindView(R.id.mNormalView)
    public LinearLayout mNormalView;

    /**
     * Made visible by showErrorView and hidden again by the next check response.
     */
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    @BindView(R.id.mRefreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;

    @BindView(R.id.mDescTv)
    TextView mDescTv;

    @BindView(R.id.mBindBt)
    Button mBindBt;

    @BindView(R.id.netTv)
    View netTv;

    @BindView(R.id.mBackIv)
    public ImageView mBackIv;

    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;

    @BindView(R.id.mBaseTitleBar)
    public View mBaseTitleBar;

    /**
     * Last bind state confirmed by the server. It stays false until a check succeeds, so a tap
     * before any response takes the bind branch, not the unbind confirmation.
     */
    private boolean isBind;
    /**
     * Authorization value built once in initData and reused by every request from this screen.
     */
    private String token;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_bind_check_layout;
    }

    @Override
    protected void initComponent() {
        // Injection fills mPresenter. setPresenter and the unbind dialog dereference it, so they
        // rely on this having run first.
        DaggerBindWxCheckComponent.builder().appModule(new AppModule(BaseApplication.getInstance())).httpModule(new HttpModule())
                .build().inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(view -> finish(true));
        mBindBt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        showNormalView();
        //适配炫彩，挖孔屏状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast only works while statusLayout's parent is a RelativeLayout. The spacer takes
        // the full screen width and exactly the status-bar height, so the content below clears a
        // notch or punch-hole.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = statusBarHeight;
        statusLayout.setLayoutParams(params);
        // A missing or empty cached URL falls back to the bundled default icon instead of asking
        // Glide to load nothing.
        String headImg = BaseApplication.mSp.getString("wx_head_img_url", "");
        if (headImg != null && !headImg.isEmpty()) {
            GlideUtils.loadCircleImage(headImg, mUserIconIv);
        } else {
            mUserIconIv.setImageResource(R.drawable.default_user_icon);
        }
        nickTv.setText(BaseApplication.mSp.getString("wx_nick_name", ""));

        mBaseTitleBar.setBackgroundColor(Color.WHITE);
        mTitleTv.setText("微信绑定/解绑");
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // Opened before the first check. Whichever callback answers, success or error, dismisses
        // it.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    @Override
    public void onClick(View view) {
        // When CommonUtils.debounc returns false the tap is ignored, so rapid double taps cannot
        // start two requests.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.netTv:
                // Opens the system settings so the user can repair the connection named in the
                // error layout.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;
            case R.id.mRefreshBt:
                // Checked up front, so an offline tap only shows a toast and never leaves a
                // loading dialog waiting on a request.
                if (!CommonUtils.isNetworkAvailable(BindWxCheckActivity.this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                setPresenter();
                break;
            case R.id.mBindBt:
                if (!CommonUtils.isNetworkAvailable(BindWxCheckActivity.this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // A bound account first gets a confirmation dialog before unbinding. An unbound
                // account goes straight to the WxLogin flow.
                if (isBind) {
                    CustomDialog.show(new OnBindView<CustomDialog>(R.layout.bind_wx_dialog) {
                        @Override
                        public void onBind(CustomDialog dialog, final View rootView) {
                            TextView mCancelTv = rootView.findViewById(R.id.mCancelTv);
                            TextView contentTv = rootView.findViewById(R.id.contentTv);
                            contentTv.setText(BindWxCheckActivity.this.getResources().getString(R.string.bind_info));
                            mCancelTv.setOnClickListener(v -> dialog.dismiss());

                            rootView.findViewById(R.id.mSettingTv).setOnClickListener(v -> {
                                // Uses the same token as the check. The result arrives in
                                // showDoUnBindWechatInfo, which dismisses the WaitDialog shown
                                // here.
                                mPresenter.getDoUnBindWechatInfo(token);
                                WaitDialog.show("加载中...");
                                dialog.dismiss();
                            });
                        }
                    }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
                } else {
                    // finish() only schedules the close, so the network check and setPresenter
                    // below still run in this same call.
                    WxLogin.longWx();
                    finish();
                    if (!CommonUtils.isNetworkAvailable(BindWxCheckActivity.this)) {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                        return;
                    }
                    WaitDialog.show("加载中...");
                    setPresenter();
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showErrorView(String msg) {
        // Stops the pull-to-refresh spinner and shows the error layout on top of the normal view.
        // The loading dialog is also closed, so the screen does not stay blocked.
        super.showErrorView(msg);
        mRefreshLayout.finishRefresh();
        mNormalView.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the plain check. Both showCheckIsBindWechatInfo and showErrorView
        // call finishRefresh, so the spinner stops on either outcome.
        setPresenter();
    }


    /**
     * Single entry point for the bind-state check, shared by initData, the refresh button,
     * pull-to-refresh and the bind branch.
     */
    private void setPresenter() {
        mPresenter.getCheckIsBindWechatInfo(token);
    }

    @Override
    public void showCheckIsBindWechatInfo(WxCheckBindBean bean) {
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.GONE);
        WaitDialog.dismiss();
        // The state changes only for code 200 with non-null data. Any other response shows the
        // server message as a toast and keeps the previous isBind and layout.
        if (bean.getCode() == 200 && bean.getData() != null) {
            // Stored so the next mBindBt tap chooses between the unbind dialog and the bind flow.
            isBind = bean.getData().isWechatBind();
            if (bean.getData().isWechatBind()) {
                mDescTv.setText(getResources().getString(R.string.bind_wx_hit_String));
                mBindBt.setText("解除绑定");
                bind_icon_layout.setVisibility(View.VISIBLE);
                un_bind_icon_layout.setVisibility(View.GONE);
            } else {
                bind_icon_layout.setVisibility(View.GONE);
                un_bind_icon_layout.setVisibility(View.VISIBLE);
                mDescTv.setText(getResources().getString(R.string.un_bind_wx_hit_String));
                mBindBt.setText("绑定微信");
            }
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }

    @Override
    public void showDoBindWechatInfo(CommonBean bean) {
        WaitDialog.dismiss();
        // A non-200 response closes the dialog but changes no state and shows no message.
        if (bean.getCode() == 200) {
            isBind = true;
            // The server message shows as a success tip for 2500 ms, together with the fixed toast
            // below.
            TipDialog.show(bean.getMessage(), WaitDialog.TYPE.SUCCESS, 2500);
            mDescTv.setText(getResources().getString(R.string.bind_wx_hit_String));
            mBindBt.setText("解除绑定");
            bind_icon_layout.setVisibility(View.VISIBLE);
            un_bind_icon_layout.setVisibility(View.GONE);
            ToastUtils.showShort("绑定成功");
        }
    }

    @Override
    public void showDoUnBindWechatInfo(CommonBean bean) {
        WaitDialog.dismiss();
        if (bean.getCode() == 200) {
            // After an unbind succeeds, the next mBindBt tap starts the bind flow again.
            isBind = false;
            TipDialog.show(bean.getMessage(), WaitDialog.TYPE.SUCCESS, 2500);
            bind_icon_layout.setVisibility(View.GONE);
            un_bind_icon_layout.setVisibility(View.VISIBLE);
            mDescTv.setText(getResources().getString(R.string.un_bind_wx_hit_String));
            mBindBt.setText("绑定微信");
            ToastUtils.showShort("解绑成功");
        }
    }
}
