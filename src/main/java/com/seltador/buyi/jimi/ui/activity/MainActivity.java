/*
 * Runs the app's home screen: a bottom bar switches between two fragments kept in one container,
 * and other bar items open a verification screen or a web page. Startup in initData does SDK setup
 * and an update check only for a logged-in user. The presenter answers through showCheckUpdateInfo
 * and showScanCompanyInfo, which close the wait dialog and then show an update dialog or open a
 * company screen. Sticky EventBus events link it to other screens: it posts NotifyEventBean after
 * tab changes and consumes VerificationResultBean, HomeNetErrorBean and ExitLoginMainBean. Every
 * fragment switch uses the manager set in initEventAndData, so those handlers rely on that having
 * run first.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.MainActivityContract;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;
import com.seltador.buyi.jimi.core.bean.ExitLoginMainBean;
import com.seltador.buyi.jimi.core.bean.HomeNetErrorBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;
import com.seltador.buyi.jimi.core.event.NotifyEventBean;
import com.seltador.buyi.jimi.core.event.VerificationResultBean;
import com.seltador.buyi.jimi.di.component.DaggerMainActivityComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.MainActivityPresenter;
import com.seltador.buyi.jimi.ui.fragment.MainFragment;
import com.seltador.buyi.jimi.ui.fragment.MineFragment;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.NetStateReceiver;
import com.seltador.buyi.jimi.utils.PictureSelectorEngineImp;
import com.seltador.buyi.jimi.wxapi.WxLogin;
import com.huawei.hms.ml.scan.HmsScan;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.AppUpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the picture selector's app host through IApp, supplying itself as context and a
 * new engine on request.
 */
public class MainActivity extends BaseRootActivity<MainActivityPresenter> implements View.OnClickListener, MainActivityContract.View, IApp {

    /**
     * Both fragments are created once in initFragments and stay attached; switching tabs only
     * hides one and shows the other.
     */
    MainFragment mMainFragment;

    MineFragment mMineFragment;

    @BindView(R.id.fragment_group)
    FrameLayout frameLayout;

    @BindView(R.id.netTipLayout)
    View netTipLayout;

    @BindView(R.id.mMineLayout)
    View mMineLayout;
    @BindView(R.id.mHomeLayout)
    View mHomeLayout;
    @BindView(R.id.mVerLayout)
    View mVerLayout;
    @BindView(R.id.mMoneyLayout)
    View mMoneyLayout;

    @BindView(R.id.mHomeIv)
    ImageView mHomeIv;
    @BindView(R.id.mMoneyIv)
    ImageView mMoneyIv;
    @BindView(R.id.mCodeIv)
    ImageView mCodeIv;
    @BindView(R.id.mMoneyTv)
    TextView mMoneyTv;
    @BindView(R.id.mMineIv)
    ImageView mMineIv;
    @BindView(R.id.mMineTv)
    TextView mMineTv;
    @BindView(R.id.mCodeTv)
    TextView mCodeTv;
    @BindView(R.id.mHomeTv)
    TextView mHomeTv;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.makeMoneyIv)
    View makeMoneyIv;

    @BindView(R.id.netTv)
    View netTv;

    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    /**
     * Time of the last Back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    /**
     * Authorization header value built once in initEventAndData; a token stored after that is not
     * picked up by this field.
     */
    private String token;
    private FragmentManager manager;
    private List<Fragment> mListFragment = new ArrayList<>();
    /**
     * Raw scan value stored in onActivityResult so showScanCompanyInfo can pass it on as shop_id;
     * empty until a scan returns a result.
     */
    private String shopId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Adds both fragments to the container in one transaction, with home shown and mine hidden,
     * then highlights the home tab. commitAllowingStateLoss lets the commit run even after the
     * state has been saved, but the change can then be lost on restore.
     */
    @Override
    protected void initEventAndData() {
        // Must come first, because the transaction below adds the instances this creates.
        initFragments();
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragment_group, mMainFragment);
        transaction.add(R.id.fragment_group, mMineFragment);
        transaction.hide(mMineFragment);
        transaction.show(mMainFragment);
        transaction.commitAllowingStateLoss();
        switchFragment(0);
    }

    /**
     * Injects this activity from a Dagger component built on the application and HTTP modules.
     */
    @Override
    protected void initComponent() {
        DaggerMainActivityComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    /**
     * Sends each bar item and button to onClick; mMoneyLayout is the only bound layout that gets
     * no listener here.
     */
    @Override
    protected void setListener() {
        mRefreshBt.setOnClickListener(this);
        netTipLayout.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mHomeLayout.setOnClickListener(this);


        mVerLayout.setOnClickListener(this);
        makeMoneyIv.setOnClickListener(this);
        mMineLayout.setOnClickListener(this);
    }

    /**
     * Registers this activity as BaseApplication.activity and sets up WeChat. Only for a logged-in
     * user does it start crash reporting, the X5 web core, the picture-selector host and an update
     * check whose answer reaches showCheckUpdateInfo. With no network it posts a sticky
     * HomeNetErrorBean of type 1, and receiveNetErrorInfo turns that into the visible error
     * layout.
     */
    @Override
    protected void initData() {
        BaseApplication.activity = this;
        WxLogin.initWx(this);
        if (CommonUtils.isLogin()) {
            initBugly();
            initTbs();
            PictureAppMaster.getInstance().setApp(this);
            WaitDialog.show("加载中...");
            mPresenter.getCheckUpdateInfo(token, "MEMBER", "ANDROID", CommonUtils.getVersionCodeName());
        }
        if (!CommonUtils.isNetworkAvailable(this)) {
            HomeNetErrorBean bean = new HomeNetErrorBean();
            bean.setFlag(true);
            bean.setType(1);
            EventBus.getDefault().postSticky(bean);
        }
        // Clears the stored socket_id each time this screen starts.
        BaseApplication.mSp.edit().putString("socket_id", "").apply();
        BaseApplication.getInstance().addActivity(this);
    }

    private void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * One NotifyEventBean is built per click: the home and mine tabs post it with flag false, the
     * verification item with flag true, and the other cases do not post it.
     */
    @Override
    public void onClick(View view) {
        NotifyEventBean bean = new NotifyEventBean();
        switch (view.getId()) {
            case R.id.mHomeLayout: {
                // Hides mine, shows home and highlights position 0, the same steps used after
                // verification and logout.
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.hide(mMineFragment);
                transaction.show(mMainFragment);
                transaction.commitAllowingStateLoss();
                switchFragment(0);
                bean.setFlag(false);
                EventBus.getDefault().postSticky(bean);
            }
            break;

            case R.id.mMineLayout: {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.show(mMineFragment);
                transaction.hide(mMainFragment);
                transaction.commitAllowingStateLoss();
                switchFragment(2);
                bean.setFlag(false);
                EventBus.getDefault().postSticky(bean);
            }
            break;

            case R.id.netTipLayout:
            case R.id.netTv:
                // Both the tip bar and its text open the system settings screen.
                startActivity(new Intent("android.settings.SETTINGS"));
                break;

            // Without a network only a toast appears. With one, a flagged HomeNetErrorBean is
            // posted sticky, and that flag makes receiveNetErrorInfo remove it once handled.
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                HomeNetErrorBean refreshBean = new HomeNetErrorBean();
                refreshBean.setFlag(true);
                EventBus.getDefault().postSticky(refreshBean);
                break;
            // Login gate: without login, a login dialog is shown and nothing else happens.
            // Otherwise the verification screen is started and a flag-true notify event is posted
            // after it.
            case R.id.mVerLayout:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                switchFragment(1);
                bean.setFlag(true);
                Intent verIntent = new Intent(this, VerificationActivity.class);
                start(verIntent);
                EventBus.getDefault().postSticky(bean);
                break;

            // Same login gate; a logged-in user gets WebActivity with type 7 in its extras.
            case R.id.makeMoneyIv:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                Intent intent = new Intent(this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 7);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * Clears the global activity only if it still points here, so a newer instance that has
     * already replaced it keeps its entry.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
        if (BaseApplication.activity == this) {
            BaseApplication.activity = null;
        }
    }

    /**
     * Press Back twice to exit. The first press, or any press more than 2000 ms after the last
     * hint, shows the hint and records the time; a second press within 2000 ms ends the process.
     * For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms each show the
     * hint. Back is consumed in both branches.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                CommonUtils.showMessage(this, getResources().getString(R.string.exitHitString));
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run before the first transaction, which adds exactly these two instances.
     */
    private void initFragments() {
        mMainFragment = MainFragment.newInstance();
        mMineFragment = MineFragment.newInstance();
        mListFragment.add(mMainFragment);
        mListFragment.add(mMineFragment);
    }

    /**
     * Resets the home, mine and money icons and all four labels to their normal look, then
     * highlights one tab: 0 is home, 2 is mine. Any other position leaves every tab unhighlighted.
     */
    private void switchFragment(int position) {
        mHomeIv.setImageResource(R.drawable.nav_icon_home_default);
        mMineIv.setImageResource(R.drawable.nav_icon_personal_default);
        mMoneyIv.setImageResource(R.drawable.un_money);
        mHomeTv.setTextColor(getResources().getColor(R.color.home_index_normal_text_color));
        mMineTv.setTextColor(getResources().getColor(R.color.home_index_normal_text_color));
        mCodeTv.setTextColor(getResources().getColor(R.color.home_index_normal_text_color));
        mMoneyTv.setTextColor(getResources().getColor(R.color.home_index_normal_text_color));

        switch (position) {
            case 0:
                mHomeIv.setImageResource(R.drawable.nav_icon_home_select);
                mHomeTv.setTextColor(getResources().getColor(R.color.home_index_select_text_color));
                break;

            case 2:
                mMineTv.setTextColor(getResources().getColor(R.color.home_index_select_text_color));
                mMineIv.setImageResource(R.drawable.nav_icon_personal_select);
                break;

            default:
                break;
        }
    }


    /**
     * Because it is sticky, it also receives a result posted before this activity registered, and
     * it runs on the main thread. It goes back to the home tab, posts a flag-true notify event and
     * removes the result so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveVerResultInfo(VerificationResultBean bean) {
        if (bean != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.hide(mMineFragment);
            transaction.show(mMainFragment);
            transaction.commitAllowingStateLoss();
            switchFragment(0);
            NotifyEventBean notifyBean = new NotifyEventBean();
            notifyBean.setFlag(true);
            EventBus.getDefault().postSticky(notifyBean);
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * Acts only on request code 1 with RESULT_OK and data. It reads the scan under SCAN_RESULT,
     * keeps the raw value as shopId and, when online, asks the presenter for the company behind
     * it; the reply comes to showScanCompanyInfo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                HmsScan obj = data.getParcelableExtra("SCAN_RESULT");
                if (obj != null) {
                    shopId = obj.originalValue;
                    if (CommonUtils.isNetworkAvailable(this)) {
                        WaitDialog.show("加载中...");
                        mPresenter.getScanCompanyInfo(token, obj.originalValue);
                    } else {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                    }
                }
            }

        }
    }

    /**
     * After the base handling, closes any wait dialog left open by the update or scan request.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        super.showErrorMsg(errorMsg);
        WaitDialog.dismiss();
    }

    @Override
    public void showErrorView(String errorMsg) {
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showNormalView() {

    }

    /**
     * Any state other than NETWORK_NONE hides the tip bar. When the network is lost, the tip
     * appears only if the full error layout is not already visible, so the two are never shown
     * together by this method.
     */
    @Override
    public void onNetChanged(int netMobile) {
        if (netMobile != NetStateReceiver.NETWORK_NONE) {
            netTipLayout.setVisibility(View.GONE);
        } else {
            if (mErrorLayout.getVisibility() == View.VISIBLE) {
            } else {
                netTipLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A 200 code with null data does nothing, and any other code shows the server message. The
     * target depends on bindState: BINDED opens CompanyDetailActivity with only the id and shop;
     * null or any other value opens CreateVipCardActivity, which also gets the name and membership
     * interests. Appending "" turns each value into a string, and a null value becomes the text
     * null.
     */
    @Override
    public void showScanCompanyInfo(ShopIdCompanyBean bean) {
        WaitDialog.dismiss();
        Intent intent;
        Bundle bundle = new Bundle();
        if (bean.getCode() == 200) {
            if (bean.getData() == null)
                return;

            if (bean.getData().getBindState() == null) {
                intent = new Intent(this, CreateVipCardActivity.class);
                bundle.putString("company_name", bean.getData().getCompanyName() + "");
                bundle.putString("company_id", bean.getData().getId() + "");
                bundle.putString("shop_id", shopId);
                bundle.putString("membershipInterests", bean.getData().getMembershipInterests() + "");
            } else if (TextUtils.equals(bean.getData().getBindState(), "BINDED")) {
                intent = new Intent(this, CompanyDetailActivity.class);
                bundle.putString("company_id", bean.getData().getId() + "");
                bundle.putString("shop_id", shopId);
            } else {
                intent = new Intent(this, CreateVipCardActivity.class);
                bundle.putString("company_id", bean.getData().getId() + "");
                bundle.putString("shop_id", shopId);
                bundle.putString("company_name", bean.getData().getCompanyName() + "");
                bundle.putString("membershipInterests", bean.getData().getMembershipInterests() + "");
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            CommonUtils.showMessage(this, bean.getMessage());
        }
    }

    /**
     * A 200 code with null data means no newer version; any other code shows the server message. A
     * download value that starts with https is used as it is; anything else is appended to the
     * base URL after api/file/getFile/, so a value abc gives base + api/file/getFile/abc.
     */
    @Override
    public void showCheckUpdateInfo(AppVersionBean bean) {
        WaitDialog.dismiss();
        if (bean.getCode() == 200) {
            if (bean.getData() == null) {
                ToastUtils.showShort("已是最新版本");
            } else {
                String downUrl;
                if (bean.getData().getDownUrl().startsWith("https")) {
                    downUrl = bean.getData().getDownUrl();
                } else {
                    downUrl = HttpModule.getBaseUrl() + "api/file/getFile/" + bean.getData().getDownUrl();
                }
                if (downUrl.isEmpty())
                    return;
                // The dialog cannot be cancelled by Back or an outside touch. A forced update also
                // hides the cancel button, so only close and update remain.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.lib_update_app_dialog) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        final View iv_close = v.findViewById(R.id.iv_close);
                        final View mCancelTv = v.findViewById(R.id.mCancelTv);
                        final View mSettingTv = v.findViewById(R.id.mSettingTv);
                        final TextView mTitleTv = v.findViewById(R.id.tv_title);
                        final TextView mContentTv = v.findViewById(R.id.tv_update_info);
                        final View mInstallTv = v.findViewById(R.id.mInstallTv);
                        final View mBtnLayout = v.findViewById(R.id.btnLayout);
                        final NumberProgressBar progressBar = v.findViewById(R.id.npb);
                        if (bean.getData().getForce())
                            mCancelTv.setVisibility(View.GONE);
                        mContentTv.setText(bean.getData().getDescription());
                        mTitleTv.setText("是否升级到" + bean.getData().getVersionNum() + "版本？");
                        iv_close.setOnClickListener(clicked -> {
                            dialog.dismiss();
                        });
                        mCancelTv.setOnClickListener(clicked -> {
                            dialog.dismiss();
                        });

                        // Starts the download with AppUpdater over OkHttp. Its callbacks swap the
                        // buttons for the progress bar and close the dialog when the download
                        // finishes.
                        mSettingTv.setOnClickListener(clicked -> {
                            new AppUpdater.Builder(MainActivity.this)
                                    .setUrl(downUrl)
                                    .build()
                                    .setHttpManager(OkHttpManager.getInstance())
                                    .setUpdateCallback(new AppUpdateCallback() {
                                        @Override
                                        public void onProgress(long progress, long total, boolean isChange) {
                                            progressBar.setVisibility(View.VISIBLE);
                                            mBtnLayout.setVisibility(View.GONE);
                                            // Integer percent: 512 of 2048 bytes gives 0.25 * 100
                                            // = 25.
                                            progressBar.setProgress((int) (progress * 1.00 / total * 100));
                                            progressBar.setMax(100);
                                        }

                                        @Override
                                        public void onFinish(File file) {
                                            dialog.dismiss();
                                        }
                                    }).start();
                        });
                    }
                })
                        .setMaskColor(Color.parseColor("#66000000"))
                        .setAutoUnsafePlacePadding(false)
                        .setCancelable(false);
            }
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }

    /**
     * Acts only on flagged events, which it then removes; unflagged ones stay sticky. Type 1 shows
     * the error layout, which onNetChanged checks before it shows the tip bar.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveNetErrorInfo(HomeNetErrorBean bean) {
        if (bean != null) {
            if (bean.isFlag()) {
                if (bean.getType() == 1) {
                    mErrorLayout.setVisibility(View.VISIBLE);
                }
                EventBus.getDefault().removeStickyEvent(bean);
            }
        }
    }

    /**
     * Hides the error layout and the tip bar together, undoing what receiveNetErrorInfo and
     * onNetChanged show.
     */
    public void goneError() {
        mErrorLayout.setVisibility(View.GONE);
        netTipLayout.setVisibility(View.GONE);
    }

    /**
     * A flagged logout sends the screen back to the home tab and posts a flag-false notify event.
     * The event is removed whether or not it is flagged, so it is delivered only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveExitLoginInfo(ExitLoginMainBean bean) {
        if (bean != null) {
            if (bean.isFlag()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.hide(mMineFragment);
                transaction.show(mMainFragment);
                transaction.commitAllowingStateLoss();
                switchFragment(0);
                NotifyEventBean notifyBean = new NotifyEventBean();
                notifyBean.setFlag(false);
                EventBus.getDefault().postSticky(notifyBean);
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * Starts the X5 web core setup; both callbacks ignore the result.
     */
    private void initTbs() {
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean b) {
            }
        });
    }

    /**
     * Returns a new engine on every call.
     */
    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return new PictureSelectorEngineImp();
    }

    /**
     * Gives the activity itself as the context the picture selector works with.
     */
    @Override
    public Context getAppContext() {
        return this;
    }
}
