/*
 * Shows the about screen with the installed version, links the rating row to the app's store page,
 * and runs an update check. A tap on the update row sends the check to the injected presenter. The
 * result comes back through showCheckUpdateInfo or showErrorMsg, and each of these closes the wait
 * dialog that onClick opened. When a newer build exists, a non-cancelable dialog offers it, and
 * AppUpdater downloads the file while its callback drives the dialog's progress bar. The activity
 * joins the application's activity list in initData and leaves it in onDestroy.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.AboutMineContract;
import com.seltador.buyi.jimi.core.bean.AppVersionBean;
import com.seltador.buyi.jimi.di.component.DaggerAboutMeComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.AboutMinePresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.callback.AppUpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.view.NumberProgressBar;

import java.io.File;

public class AboutMineActivity extends BaseRootActivity<AboutMinePresenter> implements View.OnClickListener, AboutMineContract.View {

    @BindView(R.id.mScoreLayout)
    View mScoreLayout;
    @BindView(R.id.mVersionLayout)
    View mVersionLayout;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mBackIv)
    View mBackIv;
    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.mUpdateLayout)
    View mUpdateLayout;
    @BindView(R.id.mVersionNameTv)
    TextView mVersionNameTv;
    /**
     * Set once in initData from shared preferences with a "Bearer " prefix, then passed to the
     * presenter on each update check.
     */
    private String token;
    private UpdateAppBean updateAppBean;

    /**
     * Views of the update dialog, kept in fields so the download callback created later inside a
     * click listener can reach them; they are reassigned each time the dialog binds.
     */
    android.view.View mInstallTv;
    android.view.View btnLayout;
    NumberProgressBar mNumberProgressBar;
    private DownloadService.DownloadBinder mDownloadBinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    /**
     * Builds the Dagger component from the application and HTTP modules and injects this activity,
     * which supplies mPresenter; the request in onClick depends on this having run.
     */
    @Override
    protected void initComponent() {
        //依赖注入
        DaggerAboutMeComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

        mBackIv.setOnClickListener(view -> finish());
        mScoreLayout.setOnClickListener(this);
        mUpdateLayout.setOnClickListener(this);
        mVersionLayout.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }


    @Override
    protected void initData() {
        mTitleTv.setText("关于我们");
        //状态栏
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast requires statusLayout to sit in a LinearLayout; its height is set to the status
        // bar height so the title bar starts below it.
        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        statusParams.width = ScreenUtils.getScreenWidth();  //设置当前控件布局的width
        statusParams.height = statusBarHeight;
        statusLayout.setLayoutParams(statusParams);
        // A missing stored token still gives a non-null string made of the prefix alone.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");

        mBaseTitleBar.setBackgroundColor(Color.WHITE);
        // Both labels show the same version name from CommonUtils, one with a "v" prefix and one
        // after the label text.
        versionTv.setText("v" + CommonUtils.getVersionCodeName());
        mVersionNameTv.setText("版本号 " + CommonUtils.getVersionCodeName());
        // Paired with removeActivity in onDestroy so the application's activity list does not keep
        // this instance after it is gone.
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showErrorView(String errorMsg) {

    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    @Override
    public void onClick(View v) {
        //返回false要过滤掉事件
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mScoreLayout:
                // The market: scheme opens the details page for this package in an installed store
                // app; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            //版本检查
            case R.id.mUpdateLayout:
                // Checks connectivity before showing the wait dialog, so an offline tap only shows
                // a toast and leaves no dialog to dismiss.
                if (!CommonUtils.isNetworkAvailable(AboutMineActivity.this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                // Asks for update info for the member Android app at the current version name; the
                // wait dialog stays up until showCheckUpdateInfo or showErrorMsg dismisses it.
                mPresenter.getCheckUpdateInfo(token, "MEMBER", "ANDROID", CommonUtils.getVersionCodeName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showCheckUpdateInfo(AppVersionBean appVersionBean) {

        // Dismissed first so every outcome below, including the toast for a non-200 code, closes
        // the dialog opened in onClick.
        WaitDialog.dismiss();

        if (appVersionBean.getCode() == 200) {
            // A 200 response without data means no newer version exists; any other code shows the
            // server's message instead.
            if (appVersionBean.getData() == null) {
                ToastUtils.showShort("已是最新版本");
            } else {
                String url = "";
                // Links starting with "https" are used as given; anything else is treated as a
                // file key on the API, so "app.apk" becomes base URL + "api/file/getFile/app.apk".
                if (appVersionBean.getData().getDownUrl().startsWith("https")) {
                    url = appVersionBean.getData().getDownUrl();
                } else {
                    url = HttpModule.getBaseUrl() + "api/file/getFile/" + appVersionBean.getData().getDownUrl();
                }

                // Kept in a local that is never reassigned so the anonymous listeners below can
                // capture it.
                String downUrl = url;

                if (url.isEmpty()) {
                    return;
                }
                // Builds the upgrade prompt from lib_update_app_dialog; onBind receives the
                // inflated view and wires every button there.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.lib_update_app_dialog) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        android.view.View ivCLose = v.findViewById(R.id.iv_close);
                        android.view.View mCancelTv = v.findViewById(R.id.mCancelTv);
                        android.view.View mSettingTv = v.findViewById(R.id.mSettingTv);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        TextView tvUpdateInfo = v.findViewById(R.id.tv_update_info);
                        mInstallTv = v.findViewById(R.id.mInstallTv);
                        btnLayout = v.findViewById(R.id.btnLayout);
                        mNumberProgressBar = v.findViewById(R.id.npb);
                        tvUpdateInfo.setText(appVersionBean.getData().getDescription());
                        tvTitle.setText("是否升级到" + appVersionBean.getData().getVersionNum() + "版本？");

                        ivCLose.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                dialog.dismiss();
                            }
                        });

                        mCancelTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                dialog.dismiss();
                            }
                        });
                        // The confirm button starts the download, while close and cancel only
                        // dismiss the prompt.
                        mSettingTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {


                                AppUpdateCallback callback = new AppUpdateCallback() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean isChange) {
                                        mNumberProgressBar.setVisibility(android.view.View.VISIBLE);
                                        // The first progress report swaps the button row for the
                                        // progress bar, so the download cannot be started a second
                                        // time from this dialog.
                                        btnLayout.setVisibility(android.view.View.GONE);
                                        // Scales bytes to a 0–100 percentage: 512 of 2048 bytes
                                        // gives 512.0 / 2048 * 100 = 25. The double arithmetic
                                        // avoids integer division, which would stay at 0 until the
                                        // download completes.
                                        mNumberProgressBar.setProgress((int) (progress * 1.0d / total * 100));
                                        mNumberProgressBar.setMax(100);
                                    }

                                    @Override
                                    public void onFinish(File file) {
                                        // Closes the prompt once the file has fully downloaded;
                                        // what is done with the file afterwards is up to
                                        // AppUpdater.
                                        dialog.dismiss();
                                    }

                                };

                                // AppUpdater fetches downUrl through the shared OkHttpManager and
                                // reports to the callback above; start() begins the transfer.
                                AppUpdater updater = new AppUpdater.Builder(AboutMineActivity.this)
                                        .setUrl(downUrl)
                                        .build()
                                        .setHttpManager(OkHttpManager.getInstance())
                                        .setUpdateCallback(callback);
                                updater.start();


                            }
                        });
                    }
                })
                        .setMaskColor(Color.parseColor("#66000000"))
                        .setAutoUnsafePlacePadding(false)
                        .setCancelable(false);
            }
        } else {
            ToastUtils.showShort(appVersionBean.getMessage());
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Lets the base class report the error, then closes the wait dialog from the update check
        // so it does not stay on screen after a failed request.
        super.showErrorMsg(errorMsg);
        WaitDialog.dismiss();
    }
}
