/*
 * Shows an update prompt for the AppVersion passed in the intent, then downloads the new APK and
 * hands it to the system installer. The ok button asks for storage write permission. Once it is
 * granted, startDownload clears old files, swaps the option buttons for the progress bar, and
 * starts a download whose listener drives updateProgress. On completion the destination URI is
 * kept, and checkIsAndroidO decides whether the install-unknown-apps permission must be asked for
 * first; onRequestPermissionsResult resumes the install under request code 0. mIsDownloading and
 * forceUpdate together decide whether the back button works.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.bean.AppVersion;
import com.seltador.buyi.jimi.utils.DownloadUtil;
import com.seltador.buyi.jimi.utils.FileUtil;
import com.seltador.buyi.jimi.utils.ViewHelper;
import com.seltador.buyi.jimi.widgets.HorizontalProgressView;
import com.seltador.buyi.jimi.widgets.TDialog;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;

import java.io.File;

public class UpdateAppActivity extends BaseNormalActivity {

    @BindView(R.id.hpv_progress)
    HorizontalProgressView mHpv;
    @BindView(R.id.tv_update_content)
    TextView mTvContent;
    @BindView(R.id.lay_option)
    View mLayOption;
    @BindView(R.id.lay_progress)
    View mLayProgress;
    /**
     * Passed to requestEach, which reports a separate result for each entry; with the single
     * storage entry the subscriber runs once per click.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Cancel closes the screen through the base class finish(true); ok starts the permission check
     * that leads to the download.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish(true);
                break;
            case R.id.tv_ok:
                // Three outcomes: granted starts the download; denied without "never ask again"
                // does nothing, so pressing ok again re-asks; permanently denied shows a dialog
                // that can open this app's system settings page.
                rxPermissions.requestEach(permissions).subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        startDownload();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                    } else {
                        // 用户拒绝了该权限，并且选中『不再询问』
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                TextView tvQuit = v.findViewById(R.id.mCancelTv);
                                TextView tvContent = v.findViewById(R.id.contentTv);
                                TextView tvSetting = v.findViewById(R.id.mSettingTv);
                                tvContent.setText("请在设置-应用-积分秘书-权限管理中开启手机存储权限，开通后您可以使用版本升级功能");
                                tvQuit.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View view) {
                                        dialog.dismiss();
                                    }
                                });
                                tvSetting.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View view) {
                                        // The app details settings screen is the only place left
                                        // to grant the permission once the system stops showing
                                        // the request dialog.
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_has_new_version;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    protected void initData() {
        // Every later use of mAppVersion (forceUpdate in onBackPressed, url in startDownload)
        // depends on the launcher putting a Serializable AppVersion under the "app_version" key.
        mAppVersion = (AppVersion) getIntent().getSerializableExtra("app_version");
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showErrorView(String errorMsg) {
    }

    private AppVersion mAppVersion;
    /**
     * True from the start of startDownload until the listener reports completion or failure; while
     * true, back presses are ignored.
     */
    private boolean mIsDownloading;
    /**
     * Null until onDownloadComplete sets it, so installAPK does nothing if it is reached before a
     * finished download.
     */
    private Uri mDestinationUri;

    @Override
    public void onBackPressed() {
        // Back only closes the screen when the update is optional and nothing is downloading; for
        // example, forceUpdate true blocks it even before any download.
        if (!mAppVersion.forceUpdate && !mIsDownloading) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the request code checkIsAndroidO uses for REQUEST_INSTALL_PACKAGES. If it is
        // granted, installation proceeds; otherwise the user is sent to this app's unknown-sources
        // settings screen.
        switch (requestCode) {
            case 0:
                if ((grantResults.length > 0) && (grantResults[0]) == PackageManager.PERMISSION_GRANTED) {
                    installAPK();
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            default:
                break;
        }
    }

    private void startDownload() {
        StringBuilder sb = new StringBuilder();
        // The apk directory is deleted and recreated, so it starts empty for each download.
        sb.append(FileUtil.getSDCardAppRootDir(this, "apk"));
        FileUtil.deleteFile(sb.toString());
        FileUtil.createDir(sb.toString());
        // Removes any earlier cdc_survey.apk in the download directory before a new file with the
        // same name is fetched.
        FileUtil.deleteFile(FileUtil.getSDCardAppRootDir(this, "download") + "/cdc_survey.apk");
        // The UI switches to progress mode and resets to 0 before the request starts, so the bar
        // never shows a previous value.
        mLayProgress.setVisibility(View.VISIBLE);
        mLayOption.setVisibility(View.GONE);
        updateProgress(0);
        mIsDownloading = true;
        // DownloadUtil is initialised with the application instance on every call, before
        // startDownload uses it.
        DownloadUtil.init(BaseApplication.getInstance());
        DownloadUtil.startDownload(mAppVersion.url, "cdc_survey.apk", new DownloadStatusListenerV1() {
            // Highest progress reported so far, scoped to this one download listener.
            private float mProgress = 0;

            @Override
            public void onDownloadComplete(DownloadRequest downloadRequest) {
                updateProgress(100);
                mIsDownloading = false;
                // The stored URI is what installAPK later turns into a File; it must be set before
                // checkIsAndroidO runs.
                mDestinationUri = downloadRequest.getDestinationURI();
                checkIsAndroidO();
            }

            @Override
            public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                // On failure the flag is cleared and the screen closes after a toast, so a retry
                // means reopening the update screen.
                mIsDownloading = false;
                ToastUtils.showShort("下载失败");
                UpdateAppActivity.this.finish();
            }

            @Override
            public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {

                // Only rising values are forwarded. For example, callbacks of 40, 40, 38 and 41
                // redraw at 40 and 41 only.
                if (progress > mProgress) {
                    mProgress = progress;
                    updateProgress(progress);
                }
            }
        });
    }

    private void updateProgress(float progress) {
        mHpv.setProgress(progress);
        // The bar takes the float, while the text shows it cast to int through the
        // upgrade_progress format string; 57.0 becomes 57.
        mTvContent.setText(String.format(getString(R.string.upgrade_progress), (int) progress));
    }

    private void checkIsAndroidO() {
        // From API 26, installing an APK from this app needs the per-app unknown-sources
        // allowance, which canRequestPackageInstalls checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installAPK();
            } else {
                TDialog.builder(this, R.layout.dialog_permission)
                        .setGravity(Gravity.CENTER)
                        .onDialogInitListener(new TDialog.OnDialogInitListener() {
                            @Override
                            public void onInit(ViewHelper helper, TDialog dialog) {
                                helper.setText(R.id.tv_content, R.string.txt_permission_install);
                                helper.setOnClickListener(v -> {
                                    // Only ok requests the permission, with request code 0 so
                                    // onRequestPermissionsResult can pick it up; both buttons
                                    // dismiss the dialog.
                                    if (v.getId() == R.id.btn_ok) {
                                        ActivityCompat.requestPermissions(UpdateAppActivity.this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);
                                    }
                                    dialog.dismiss();
                                }, R.id.btn_cancel, R.id.btn_ok);

                            }
                        }).show();
            }
        } else {
            // Below API 26 no extra allowance is checked, so installation starts at once.
            installAPK();
        }
    }

    private void installAPK() {
        if (mDestinationUri != null) {
            // The File is built from the URI's string form and passed to FileUtil.installApk.
            FileUtil.installApk(UpdateAppActivity.this, new File(mDestinationUri.toString()));
        }
    }


}
