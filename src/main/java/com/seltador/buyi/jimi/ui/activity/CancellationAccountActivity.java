/*
 * Logs the user out locally. When the exit button is tapped, it posts three sticky logout events,
 * clears the stored session keys and closes. initData sets the title, sizes the status-bar spacer
 * and registers the activity with BaseApplication, and onDestroy removes it again. The base-class
 * view-state hooks are left empty; only showErrorMsg adds anything, dismissing the WaitDialog.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.bean.ExitLoginMainBean;
import com.seltador.buyi.jimi.core.bean.ExitLoginMainFragmentBean;
import com.seltador.buyi.jimi.core.event.ExitLoginBean;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;

public class CancellationAccountActivity extends BaseNormalActivity implements View.OnClickListener {

    @BindView(R.id.statusLayout)
    View statusLayout;

    @BindView(R.id.mBackIv)
    View mBackIv;

    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;

    @BindView(R.id.mTitleTv)
    TextView mTitleTv;

    @BindView(R.id.mExitBt)
    View mExitBt;


    @Override
    protected void initComponent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation_account_layout;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mBackIv.setOnClickListener(view -> finish());
        mExitBt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTitleTv.setText("注销账号");
        //适配炫彩，挖孔屏状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast needs statusLayout's parent to be a LinearLayout. The spacer becomes
        // screen-wide and exactly as tall as the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        params.height = statusBarHeight;
        statusLayout.setLayoutParams(params);
        mBaseTitleBar.setBackgroundColor(Color.WHITE);
        // Paired with removeActivity in onDestroy, so the application's list holds this screen
        // only while it exists.
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        // The tap is dropped when CommonUtils.debounc returns false, so a double tap cannot post
        // the events twice.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mExitBt:
                ExitLoginBean exitLoginBean = new ExitLoginBean();
                ExitLoginMainBean exitLoginMainBean = new ExitLoginMainBean();
                ExitLoginMainFragmentBean exitLoginMainFragmentBean = new ExitLoginMainFragmentBean();
                exitLoginMainFragmentBean.setFlag(true);
                exitLoginMainBean.setFlag(true);
                exitLoginBean.setFlag(true);
                // Sticky posts stay cached in EventBus, so subscribers that register after this
                // screen closes still get the logout flags. Each of the three event types carries
                // flag true.
                EventBus.getDefault().postSticky(exitLoginMainBean);
                EventBus.getDefault().postSticky(exitLoginMainFragmentBean);
                EventBus.getDefault().postSticky(exitLoginBean);
                // Each key gets its own editor and an asynchronous apply. Login is set to false
                // and the member id, name, phone, token and icon are emptied, along with
                // autoWriteOff and the birthday.
                BaseApplication.mSp.edit().putBoolean("login", false).apply();
                BaseApplication.mSp.edit().putString("MEMBER_ID_key", "").apply();
                BaseApplication.mSp.edit().putString("userName", "").apply();
                BaseApplication.mSp.edit().putString("member_phone_key", "").apply();
                BaseApplication.mSp.edit().putString("TOKEN_KEY", "").apply();
                BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", "").apply();
                BaseApplication.mSp.edit().putBoolean("autoWriteOff", false).apply();
                BaseApplication.mSp.edit().putString("birthdayKey", "").apply();
                // Runs after the events and preference writes are queued, so closing the screen
                // does not cancel them.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Keeps the base behaviour and also closes any WaitDialog still on screen.
        super.showErrorMsg(msg);
        WaitDialog.dismiss();
    }
}
