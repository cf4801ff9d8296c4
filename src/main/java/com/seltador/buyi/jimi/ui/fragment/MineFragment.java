/*
 * Fragment for the member's personal center. On start it reads the saved token and the auto
 * write-off preference from BaseApplication.mSp, and when logged in asks the presenter for member
 * info and the card list; showMemberInfo and showMemberCardInfo fill the header and counters, then
 * stop the pull-to-refresh and the wait dialog. Clicks go through one onClick switch that leads to
 * other screens, the QR dialog, WeChat customer service, cache clearing and logout. Sticky
 * EventBus events for login, logout, avatar change, rank and write-off verification update the
 * views and are removed once handled. The write-off switch sends a JSON request, and
 * showOpenWriteOffInfo commits the new state only when the response code is 200.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.PersonalCenterContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.ExitLoginMainBean;
import com.seltador.buyi.jimi.core.bean.ExitLoginMainFragmentBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoPersonCenterBean;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.core.bean.MemberInfoBean;
import com.seltador.buyi.jimi.core.event.ExitLoginBean;
import com.seltador.buyi.jimi.core.event.RankEventBean;
import com.seltador.buyi.jimi.core.event.UpDatePhotoBeanMine;
import com.seltador.buyi.jimi.core.event.WriteOffBean;
import com.seltador.buyi.jimi.core.event.WriteOffVerBean;
import com.seltador.buyi.jimi.di.component.DaggerPersonalCenterComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.PersonalCenterPresenter;
import com.seltador.buyi.jimi.ui.activity.AboutMineActivity;
import com.seltador.buyi.jimi.ui.activity.BindWxCheckActivity;
import com.seltador.buyi.jimi.ui.activity.CancellationAccountActivity;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;
import com.seltador.buyi.jimi.ui.activity.IntegrationBillActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserInfoActivity;
import com.seltador.buyi.jimi.ui.activity.ModifyUserPwdActivity;
import com.seltador.buyi.jimi.ui.activity.UserPhoneInfoActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardListActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideRoundTransform;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.utils.QRCodeUtil;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */
public class MineFragment extends BaseRootFragment<PersonalCenterPresenter> implements PersonalCenterContract.View, View.OnClickListener, OnRefreshListener {

    @BindView(R.id.mNormalView)
    public View mNormalView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mExitLayout)
    View mExitLayout;
    @BindView(R.id.mUpdateUserInfoIv)
    View mUpdateUserInfoIv;
    @BindView(R.id.mCouponLayout)
    View mCouponLayout;
    @BindView(R.id.mBillLayout)
    View mBillLayout;
    @BindView(R.id.mVipCardLayout)
    View mVipCardLayout;
    @BindView(R.id.aboutLayout)
    RelativeLayout aboutLayout;
    @BindView(R.id.mClearCacheLayout)
    RelativeLayout mClearCacheLayout;
    @BindView(R.id.cacheTv)
    TextView cacheTv;
    @BindView(R.id.mNickTv)
    TextView mNickTv;
    @BindView(R.id.nickTagTv)
    View nickTagTv;
    @BindView(R.id.PhoneLayout)
    View PhoneLayout;
    @BindView(R.id.mPhoneLayout)
    View mPhoneLayout;
    @BindView(R.id.mScoreTv)
    TextView mScoreTv;
    @BindView(R.id.mMostScoreTv)
    TextView mMostScoreTv;
    @BindView(R.id.mTotalWriteTV)
    TextView mTotalWriteTV;
    @BindView(R.id.mVipCountTv)
    AppCompatTextView mVipCountTv;
    @BindView(R.id.mCouponCountTv)
    AppCompatTextView mCouponCountTv;
    @BindView(R.id.mProtocolLayout)
    RelativeLayout mProtocolLayout;
    @BindView(R.id.mAgreeLayout)
    View mAgreeLayout;
    @BindView(R.id.mPhoneTv)
    TextView mPhoneTv;
    @BindView(R.id.mHelpLayout)
    RelativeLayout mHelpLayout;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mUserIcon)
    ImageView mUserIcon;
    @BindView(R.id.pwdLayout)
    View pwdLayout;
    @BindView(R.id.exitLoginTv)
    View mExitLoginTv;
    @BindView(R.id.WxLayout)
    RelativeLayout WxLayout;
    @BindView(R.id.mSwitch)
    SwitchButton mSwitch;
    @BindView(R.id.mRankTv)
    TextView mRankTv;
    @BindView(R.id.mSaveMoneyTv)
    TextView mSaveMoneyTv;
    @BindView(R.id.mWxMsgLayout)
    public View mWxMsgLayout;
    @BindView(R.id.makeMoneyIv)
    View makeMoneyIv;

    /**
     * Authorization value sent with every presenter call: "Bearer " plus the stored TOKEN_KEY. It
     * is rebuilt from storage in initData and receiveUserInfo, and cut back to the bare prefix by
     * logout and receiveExitLoginInfo.
     */
    private String token;
    /**
     * Member record from the last successful showMemberInfo. It stays null until then, which is
     * why the pwdLayout and mPhoneLayout cases test it before reading the mobile number.
     */
    private MemberInfoBean.DataDTO.MemberInfoDTO memberInfo;
    /**
     * Mirrors the autoWriteOff preference: a successful write-off response stores the switch's
     * requested position, and the verification screen's change is followed.
     */
    private boolean writeOff;
    /**
     * The value carried by the last write-off request that was sent.
     */
    private boolean requestedWriteOff;
    /**
     * Set each time the QR dialog binds its layout and never cleared afterwards, so once the
     * dialog has been shown, onResume regenerates its bitmap even after the dialog is closed.
     */
    ImageView mQCodeIv;

    /**
     * Builds the Dagger component and injects this fragment, which supplies mPresenter for
     * setPresenter and for the switch callback in setListener.
     */
    @Override
    protected void initComponent() {
        DaggerPersonalCenterComponent
                .builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    /**
     * Returns a new fragment with an empty arguments bundle; nothing here reads arguments back.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center_layout;
    }

    @Override
    protected void initView() {

    }

    /**
     * Every view registered below shares this fragment as its click listener, and onClick tells
     * them apart by view id. A new clickable row needs both a registration here and a case there.
     */
    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(this);
        aboutLayout.setOnClickListener(this);
        nickTagTv.setOnClickListener(this);
        mCouponLayout.setOnClickListener(this);
        mExitLayout.setOnClickListener(this);
        mUserIcon.setOnClickListener(this);
        mAgreeLayout.setOnClickListener(this);
        PhoneLayout.setOnClickListener(this);
        mPhoneTv.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        mClearCacheLayout.setOnClickListener(this);
        mWxMsgLayout.setOnClickListener(this);
        mHelpLayout.setOnClickListener(this);
        WxLayout.setOnClickListener(this);
        mExitLoginTv.setOnClickListener(this);
        mVipCardLayout.setOnClickListener(this);
        mProtocolLayout.setOnClickListener(this);
        mUpdateUserInfoIv.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mBillLayout.setOnClickListener(this);
        makeMoneyIv.setOnClickListener(this);

        // The switch's new position is only recorded and sent from here. writeOff, the stored
        // preference and the broadcast event change only when showOpenWriteOffInfo receives a 200
        // response.
        mSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            // The debounce check drops rapid repeated toggles, so a burst of flips sends at most
            // the first request.
            if (!CommonUtils.debounc(view)) {
                return;
            }
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            // Built by string concatenation with the boolean in quotes, so the body carries a
            // string: checking the switch gives {"isOpenIntellectWriteOff": "true"}.
            String json = "{\n" +
                    "    \"isOpenIntellectWriteOff\": \"" + isChecked + "\"\n" +
                    "}";
            RequestBody requestBody = RequestBody.create(JSON, json);
            // Saved before the request goes out so that the response handler can apply the value
            // that was actually sent, not whatever the switch shows by then.
            requestedWriteOff = isChecked;
            mPresenter.getOpenWriteOffInfo(token, requestBody);
        });
    }

    /**
     * Sizes the status bar spacer, sets up the switch and the cache label, and loads the token and
     * the write-off preference. It then either shows masked placeholders and returns (logged out)
     * or shows a wait dialog and starts loading.
     */
    @Override
    protected void initData() {
        showNormalView();
        // 沉浸式状态栏
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast requires statusLayout's parent to be a RelativeLayout; the spacer is stretched
        // to screen width and status bar height so content starts below the bar.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        p.width = ScreenUtils.getScreenWidth();
        p.height = statusBarHeight;
        statusLayout.setLayoutParams(p);
        mSwitch.toggle();
        mSwitch.toggle(true);
        mSwitch.setShadowEffect(false);
        mSwitch.setEnableEffect(true);
        // The cache label is only set when more than 1024 bytes are cached. With 800 bytes, for
        // example, the layout's own text stays in place.
        long totalCacheSize = CommonUtils.getTotalCacheSize(BaseApplication.getInstance());
        if (totalCacheSize > 1024) {
            cacheTv.setText(CommonUtils.getFormatSize(totalCacheSize));
        }

        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // Read before setChecked so that the switch opens at the stored preference, which defaults
        // to off when the key is absent.
        this.writeOff = BaseApplication.mSp.getBoolean("autoWriteOff", false);
        mSwitch.setChecked(this.writeOff);

        // When logged out, every counter shows asterisks and the login label is visible. The early
        // return skips the wait dialog and the network calls.
        if (!CommonUtils.isLogin()) {
            mExitLoginTv.setVisibility(View.GONE);
            mExitLayout.setVisibility(View.GONE);
            mRankTv.setText("***********");
            PhoneLayout.setVisibility(View.GONE);
            mNickTv.setVisibility(View.GONE);
            nickTagTv.setVisibility(View.VISIBLE);
            mNickTv.setVisibility(View.GONE);
            nickTagTv.setVisibility(View.VISIBLE);
            mNickTv.setText("登录");
            mVipCountTv.setText("*");
            mCouponCountTv.setText("*");
            mScoreTv.setText("****");
            mMostScoreTv.setText("****");
            mTotalWriteTV.setText("****");
            mSaveMoneyTv.setText("****");
            return;
        }

        // This dialog is dismissed by whichever comes first of showMemberInfo, showMemberCardInfo
        // or showErrorView.
        WaitDialog.show("加载中...");
        setPresenter();

    }


    /**
     * Issues two independent requests with the current token. Each response handler stops the
     * refresh and dismisses the wait dialog, so the first reply to arrive ends the loading state.
     */
    private void setPresenter() {
        //获取用户信息
        mPresenter.getMemberInfo(token);
        mPresenter.getMemberCardInfo(token, "", "", "");
    }

    /**
     * The debounce guard runs before the switch, so quick double taps on any registered view open
     * a screen only once. The shared bundle is used only by the cases that attach extras.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtils.debounc(v)) {
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent = null;
        switch (v.getId()) {
            // Requires login. Builds a 97dp square QR bitmap encoding a bind link that carries the
            // stored member phone, and shows it in a dialog that only its close button dismisses.
            case R.id.makeMoneyIv:

                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }

                Bitmap code = QRCodeUtil.createQRCodeBitmap("https://h5.example/h5/bindSuperior?phone=" + BaseApplication.mSp.getString("member_phone_key", ""),
                        CommonUtils.dp2px(97), CommonUtils.dp2px(97));
                if (code != null) {
                    code.copy(Bitmap.Config.ARGB_4444, true);
                }
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.make_money_dialog) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        View closeIv = v.findViewById(R.id.mCloseIv);
                        // Kept in the field so that onResume can redraw the code when the stored
                        // phone changes while the dialog is up.
                        mQCodeIv = v.findViewById(R.id.mQCodeIv);

                        try {
                            mQCodeIv.setImageBitmap(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A long press on the QR image saves it to the gallery, asking for storage
                        // permission first if needed.
                        mQCodeIv.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {

                                if (MineFragment.this.getActivity() != null) {
                                    // The live grant state is written to read_EXTERNAL_get_key and
                                    // read straight back, so at this point the key always equals
                                    // the current permission state.
                                    boolean read_external_storage = new RxPermissions(MineFragment.this.getActivity())
                                            .isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    BaseApplication.mSp.edit().putBoolean("read_EXTERNAL_get_key", read_external_storage).apply();
                                    boolean read_EXTERNAL_get_key = BaseApplication.mSp.getBoolean("read_EXTERNAL_get_key", false);
                                    if (read_EXTERNAL_get_key == false) {
                                        // The settings dialog appears only once an earlier
                                        // permanent denial has set read_EXTERNAL_dialog_show_key.
                                        // A first denial shows no dialog.
                                        boolean read_EXTERNAL_dialog_show_key = BaseApplication.mSp.getBoolean("read_EXTERNAL_dialog_show_key", false);
                                        if (read_EXTERNAL_dialog_show_key)
                                            galleryDialog("请在设置-应用-积分秘书-权限管理中开启手机存储权限，开通后" +
                                                    "您可以使用保存图片功能");
                                    }
                                    if (read_EXTERNAL_get_key) {
                                        saveQUp(code, BaseApplication.getInstance(), System.currentTimeMillis() + "", 100);
                                    } else {
                                        // Runtime request: on grant it saves the code and records
                                        // the grant; on denial it checks whether the permission is
                                        // permanently denied.
                                        AndPermission.with(MineFragment.this.getActivity())
                                                .runtime()
                                                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .onGranted(data -> {
                                                    saveQUp(code, BaseApplication.getInstance(), System.currentTimeMillis() + "", 100);
                                                    BaseApplication.mSp.edit().putBoolean("read_EXTERNAL_get_key", true).apply();
                                                })
                                                .onDenied(permissions -> {
                                                    if (CommonUtils.hasAlwaysDeniedPermission(BaseApplication.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                                        if (BaseApplication.mSp.getBoolean("read_EXTERNAL_dialog_show_key", false))
                                                            galleryDialog("请在设置-应用-积分秘书-权限管理中开启手机存储权限，开通后" +
                                                                    "您可以使用保存图片功能");

                                                        // Set only after a permanent denial. Trace: the
                                                        // first permanent denial leaves the flag false, so
                                                        // no dialog, then sets it; on the next long press
                                                        // the grant check is false and the flag is true, so
                                                        // the settings dialog opens before the runtime
                                                        // request is made again.
                                                        BaseApplication.mSp.edit().putBoolean("read_EXTERNAL_dialog_show_key", true).apply();
                                                    }
                                                })
                                                .start();
                                    }
                                }
                                // Returning true consumes the long press so no click follows it.
                                return true;
                            }
                        });
                        closeIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000"))
                        .setAutoUnsafePlacePadding(false)
                        .setCancelable(false);
                break;
            // Opens WeChat customer service. It stops with a toast when WeChat is not installed,
            // and does nothing at all when the installed WeChat reports a supported API below the
            // threshold.
            case R.id.mWxMsgLayout:
                String id = "YOUR_WX_APP_ID";
                IWXAPI wxapi = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), id);
                if (!wxapi.isWXAppInstalled()) {
                    ToastUtils.showShort("您还没有安装微信");
                    return;
                }
                IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), id);
                // 微信客服所需的最低 SDK 版本
                if (api.getWXAppSupportAPI() >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_WX_CORP_ID"; // 企业 ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; // 客户服务 URL
                    api.sendReq(req);
                }
                break;
            // The phone row, login tag, avatar and phone text all lead to ModifyUserInfoActivity
            // after the login check, with an empty bundle.
            case R.id.PhoneLayout:
            case R.id.nickTagTv:
            case R.id.mUserIcon:
            case R.id.mPhoneTv:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                intent = new Intent(BaseApplication.getInstance(), ModifyUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // No login check here. The password screen gets type 2, plus the member's phone when a
            // member record has already loaded.
            case R.id.pwdLayout:

                intent = new Intent(BaseApplication.getInstance(), ModifyUserPwdActivity.class);
                bundle.putInt("type", 2);
                if (memberInfo != null) {
                    if (memberInfo.getMobileNo() != null) {
                        bundle.putString("member_phone_key", memberInfo.getMobileNo());
                    }
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.aboutLayout:
                intent = new Intent(BaseApplication.getInstance(), AboutMineActivity.class);
                startActivity(intent);
                break;
            case R.id.mBillLayout:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                intent = new Intent(BaseApplication.getInstance(), IntegrationBillActivity.class);
                startActivity(intent);
                break;

            // When the cache size is zero or below, the click does nothing. Otherwise it clears
            // the cache, shows a toast and blanks the size label.
            case R.id.mClearCacheLayout:
                long totalCacheSize = CommonUtils.getTotalCacheSize(BaseApplication.getInstance());
                if (totalCacheSize <= 0) {
                    return;
                }
                CommonUtils.clearAllCache(BaseApplication.getInstance());
                ToastUtils.showShort("缓存清理成功");
                cacheTv.setText("");
                break;
            case R.id.mCouponLayout:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                intent = new Intent(BaseApplication.getInstance(), CouponDetailActivity.class);
                // Forwards the stored member id to the coupon screen; when no id has been stored
                // it sends an empty string.
                bundle.putString("MEMBER_ID_key", BaseApplication.mSp.getString("MEMBER_ID_key", ""));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.mVipCardLayout:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                intent = new Intent(BaseApplication.getInstance(), VipCardListActivity.class);
                startActivity(intent);
                break;
            case R.id.WxLayout:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                intent = new Intent(BaseApplication.getInstance(), BindWxCheckActivity.class);
                startActivity(intent);
                break;
            // Logout posts three sticky flag events so that subscribers registering later still
            // receive them. This class subscribes to ExitLoginMainFragmentBean itself, so
            // receiveExitLoginInfo also runs, repeats the view reset and removes that sticky
            // event.
            case R.id.exitLoginTv:
                ExitLoginBean bean = new ExitLoginBean();
                //发 eventBus对象 退出登录
                ExitLoginMainBean exitBean = new ExitLoginMainBean();
                ExitLoginMainFragmentBean exitFragmentBean = new ExitLoginMainFragmentBean();

                exitFragmentBean.setFlag(true);
                exitBean.setFlag(true);

                bean.setFlag(true);

                EventBus.getDefault().postSticky(exitBean);
                EventBus.getDefault().postSticky(exitFragmentBean);
                EventBus.getDefault().postSticky(bean);
                // Clears the token in memory right away, so later requests from this fragment
                // carry only the prefix.
                token = "Bearer ";

                //清空当前存储的登录状态
                BaseApplication.mSp.edit().putBoolean("login", false).apply();
                BaseApplication.mSp.edit().putString("MEMBER_ID_key", "").apply();
                BaseApplication.mSp.edit().putString("userName", "").apply();
                BaseApplication.mSp.edit().putString("member_phone_key", "").apply();
                BaseApplication.mSp.edit().putString("TOKEN_KEY", "").apply();
                BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", "").apply();
                BaseApplication.mSp.edit().putBoolean("autoWriteOff", false).apply();
                BaseApplication.mSp.edit().putString("birthdayKey", "").apply();

                //恢复默认的数据

                PhoneLayout.setVisibility(View.GONE);
                mNickTv.setText("登录");
                mVipCountTv.setText("*");
                mCouponCountTv.setText("*");
                mScoreTv.setText("****");
                mMostScoreTv.setText("****");
                mTotalWriteTV.setText("****");
                mSaveMoneyTv.setText("****");
                mNickTv.setVisibility(View.GONE);
                nickTagTv.setVisibility(View.VISIBLE);
                mUserIcon.setImageResource(R.drawable.default_user_icon);
                mExitLoginTv.setVisibility(View.GONE);
                mExitLayout.setVisibility(View.GONE);
                mRankTv.setText("***********");
                // Scrolls the content back to the top so the login prompt is in view.
                mNormalView.scrollTo(0, 0);

                break;
            // The protocol, help and agreement rows differ only in the type extra (1, 2 or 3)
            // passed to WebActivity.
            case R.id.mProtocolLayout:
                intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.mHelpLayout:
                intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.mAgreeLayout:
                 intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.mUpdateUserInfoIv:

                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }

                intent = new Intent(BaseApplication.getInstance(), ModifyUserInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Has no login check; the row is hidden whenever the logged-out state is shown.
            case R.id.mExitLayout:
                intent = new Intent(BaseApplication.getInstance(), CancellationAccountActivity.class);
                startActivity(intent);
                break;
            // Requires login. Uses a fresh bundle and passes the raw mobile number, which is a
            // String and therefore Serializable, when a member record has loaded.
            case R.id.mPhoneLayout:
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                    return;
                }
                intent = new Intent(BaseApplication.getInstance(), UserPhoneInfoActivity.class);

                Bundle bundle1 = new Bundle();
                if (memberInfo != null) {
                    bundle1.putSerializable("user_phone_info", memberInfo.getMobileNo());
                }
                intent.putExtras(bundle1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Always stops the refresh and the wait dialog first. Views are filled only when the code is
     * 200 and data is present; any other response leaves the previous values on screen.
     */
    @Override
    public void showMemberInfo(MemberInfoBean memberInfoBean) {
        mRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
        //会员信息
        if (memberInfoBean.getCode() == 200 && memberInfoBean.getData() != null) {
            memberInfo = memberInfoBean.getData().getMemberInfo();
            mCouponCountTv.setText(memberInfoBean.getData().getCouponCount() + "");
            //用户电话号码 中间****
            String mobileNo = memberInfoBean.getData().getMemberInfo().getMobileNo();
            // Masks the middle digits by keeping the first three and everything from index 7. For
            // example, 13812345678 becomes 138****5678. mobileNo must be non-null and at least
            // seven characters long.
            String employeePhone = mobileNo.substring(0, 3) + "****" + mobileNo.substring(7, mobileNo.length());
            mPhoneTv.setText(employeePhone);

            String memberName = memberInfoBean.getData().getMemberInfo().getMemberName();
            PhoneLayout.setVisibility(View.VISIBLE);
            mNickTv.setVisibility(View.VISIBLE);
            nickTagTv.setVisibility(View.GONE);
            // A null or empty name shows the anonymous label in place of a nickname.
            if (memberName == null || TextUtils.isEmpty(memberName)) {
                mNickTv.setText("匿名用户");
            } else {
                mNickTv.setText(memberInfoBean.getData().getMemberInfo().getMemberName());
            }
            // 头像
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(BaseApplication.getInstance(), 8));
            // A null avatar falls back to the default icon. A value containing "http" is loaded as
            // a full URL; any other value is treated as a file id and appended to the base URL's
            // file path with resize parameters.
            String avatar = memberInfoBean.getData().getMemberInfo().getAvatar();

            if (avatar == null) {
                mUserIcon.setImageResource(R.drawable.default_user_icon);
            } else {
                if (avatar.contains("http")) {
                    Glide.with(BaseApplication.getInstance())
                            .load(memberInfoBean.getData().getMemberInfo().getAvatar())
                            .apply(requestOptions)
                            .into(mUserIcon);
                    // The resolved avatar URL is stored so receiveUserIconOff can reload it after
                    // the avatar is changed elsewhere.
                    BaseApplication.mSp.edit().putString("upLoadIconFIleUrl", memberInfoBean.getData().getMemberInfo().getAvatar()).apply();
                } else {
                    Glide.with(BaseApplication.getInstance())
                            .load(HttpModule.getBaseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=200")
                            .apply(requestOptions)
                            .into(mUserIcon);
                    BaseApplication.mSp.edit().putString("upLoadIconFIleUrl", HttpModule.getBaseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=200").apply();
                }
            }

            // 可用积分
            Object totalIntegralO = memberInfoBean.getData().getTotalIntegral();
            // Each numeric field may arrive as null, Integer or another type. Null becomes 0;
            // Integer goes through numFormat; anything else is cast to double, so it must be a
            // Double or the cast throws.
            if (totalIntegralO == null) {
                totalIntegralO = 0;
            }
            if (totalIntegralO instanceof Integer) {
                int totalIntegral = (int) totalIntegralO;
                mScoreTv.setText(CommonUtils.numFormat(totalIntegral) +"");
            } else {
                double totalIntegral = (double) totalIntegralO;
                mScoreTv.setText(CommonUtils.doubleFormat(totalIntegral) +"");
            }

            // 约值
            Object approximateValueO = memberInfoBean.getData().getApproximateValue();
            if (approximateValueO == null) {
                approximateValueO = 0;
            }
            if (approximateValueO instanceof Integer) {
                int approximateValue = (int) approximateValueO;
                mMostScoreTv.setText(CommonUtils.numFormat(approximateValue) +"");
            } else {
                double approximateValue = (double) approximateValueO;
                mMostScoreTv.setText(CommonUtils.doubleFormat(approximateValue) +"");
            }

            // The written-off integral goes into mTotalWriteTV; the local name approximateValue is
            // reused from the previous block.
            Object writeIntegralO = memberInfoBean.getData().getWriteIntegral();
            if (writeIntegralO == null) {
                writeIntegralO = 0;
            }
            if (writeIntegralO instanceof Integer) {
                int approximateValue = (int) writeIntegralO;
                mTotalWriteTV.setText(CommonUtils.numFormat(approximateValue) +"");
            } else {
                double approximateValue = (double) writeIntegralO;
                mTotalWriteTV.setText(CommonUtils.doubleFormat(approximateValue) +"");
            }

            //节省
            Object cumulativeSavingsMoneyO = memberInfoBean.getData().getMemberInfo().getCumulativeSavingsMoney();
            if (cumulativeSavingsMoneyO == null) {
                cumulativeSavingsMoneyO = 0;
            }
            if (cumulativeSavingsMoneyO instanceof Integer) {
                int cumulativeSavingsMoney = (int) cumulativeSavingsMoneyO;
                mSaveMoneyTv.setText(CommonUtils.numFormat(cumulativeSavingsMoney) +"");
            } else {
                double cumulativeSavingsMoney = (double) cumulativeSavingsMoneyO;
                mSaveMoneyTv.setText(CommonUtils.doubleFormat(cumulativeSavingsMoney) +"");
            }
        }
    }

    /**
     * The card count shown is the size of the returned list; a non-200 code or null data leaves
     * the previous count.
     */
    @Override
    public void showMemberCardInfo(MemberCardBean bean) {
        mRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
        if (bean.getCode() == 200 && bean.getData() != null) {
            mVipCountTv.setText(bean.getData().size() + "");
        }
    }

    /**
     * On a 200 response, the value sent in the request becomes writeOff, the switch position, the
     * stored preference and a sticky WriteOffBean. On any other code the field and the preference
     * keep their old values.
     */
    @Override
    public void showOpenWriteOffInfo(CommonBean commonBean) {

        if (commonBean.getCode() == 200) {
            //成功
            this.writeOff = requestedWriteOff;
            mSwitch.setChecked(this.writeOff);
            BaseApplication.mSp.edit().putBoolean("autoWriteOff", this.writeOff).apply();
            //发送成功消息
            EventBus.getDefault().postSticky(new WriteOffBean(this.writeOff));
        }
    }

    /**
     * Offline, it shows a toast and stops the spinner. Logged in, it reloads and leaves the
     * responses to stop the spinner. Logged out, it resets to placeholders and stops the spinner
     * immediately.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // The cache label is refreshed under the same 1024-byte threshold used in initData.
            long totalCacheSize = CommonUtils.getTotalCacheSize(BaseApplication.getInstance());
            if (totalCacheSize > 1024) {
                cacheTv.setText(CommonUtils.getFormatSize(totalCacheSize));
            }
            if (CommonUtils.isLogin()) {
                setPresenter();
            } else {
                //恢复默认的数据

                PhoneLayout.setVisibility(View.GONE);
                mNickTv.setVisibility(View.GONE);
                nickTagTv.setVisibility(View.VISIBLE);
                mNickTv.setText("登录");
                mVipCountTv.setText("*");
                mScoreTv.setText("****");
                mMostScoreTv.setText("****");
                mTotalWriteTV.setText("****");
                mSaveMoneyTv.setText("****");
                mCouponCountTv.setText("*");
                mUserIcon.setImageResource(R.drawable.default_user_icon);
                mExitLoginTv.setVisibility(View.GONE);
                mExitLayout.setVisibility(View.GONE);

                refreshLayout.finishRefresh();
            }
        } else {
            ToastUtils.showShort("网络连接异常,请检查网络");
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Besides the base behaviour, this makes sure the wait dialog and the refresh spinner stop and
     * the content view stays visible after a failed request.
     */
    @Override
    public void showErrorView(String errorMsg) {
        super.showErrorView(errorMsg);
        WaitDialog.dismiss();
        mNormalView.setVisibility(View.VISIBLE);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showReLoadView() {
    }

    //接收开关状态回调
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveWriteOff(WriteOffVerBean writeOffVerBean) {
        if (writeOffVerBean != null) {
            this.writeOff = writeOffVerBean.isWriteOff();
            mSwitch.setChecked(writeOffVerBean.isWriteOff());
            EventBus.getDefault().removeStickyEvent(writeOffVerBean);
        }
    }

    //接收修改用户头像的回调
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveUserIconOff(UpDatePhotoBeanMine upDatePhotoBeanMine) {
        if (upDatePhotoBeanMine != null) {
            if (upDatePhotoBeanMine.isUp_date()) {
                GlideUtils.loadImage(BaseApplication.mSp.getString("upLoadIconFIleUrl", ""), mUserIcon);
                EventBus.getDefault().removeStickyEvent(upDatePhotoBeanMine);
            }
        }
    }

    //登录成功后重新加载用户信息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveUserInfo(LoginUserInfoPersonCenterBean loginUserInfoPersonCenterBean) {
        if (loginUserInfoPersonCenterBean != null) {
            if (loginUserInfoPersonCenterBean.isFlag()) {
                mExitLoginTv.setVisibility(View.VISIBLE);
                mExitLayout.setVisibility(View.VISIBLE);
                token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
                WaitDialog.show("加载中...");
                setPresenter();
                EventBus.getDefault().removeStickyEvent(loginUserInfoPersonCenterBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveExitLoginInfo(ExitLoginMainFragmentBean exitLoginMainFragmentBean) {
        if (exitLoginMainFragmentBean != null) {
            if (exitLoginMainFragmentBean.isFlag()) {
                token = "Bearer ";
                //恢复默认的数据
                PhoneLayout.setVisibility(View.GONE);
                mNickTv.setVisibility(View.GONE);
                nickTagTv.setVisibility(View.VISIBLE);
                mNickTv.setText("登录");
                mVipCountTv.setText("*");
                mScoreTv.setText("****");
                mMostScoreTv.setText("****");
                mTotalWriteTV.setText("****");
                mSaveMoneyTv.setText("****");
                mCouponCountTv.setText("*");
                mRankTv.setText("***********");
                mUserIcon.setImageResource(R.drawable.default_user_icon);
                mExitLoginTv.setVisibility(View.GONE);
                mExitLayout.setVisibility(View.GONE);
            }
            EventBus.getDefault().removeStickyEvent(exitLoginMainFragmentBean);
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveRankInfo(RankEventBean rankEventBean) {
        if (rankEventBean != null) {
            mRankTv.setText(rankEventBean.getCity() + "省钱排名No." + rankEventBean.getRank());
            EventBus.getDefault().removeStickyEvent(rankEventBean);
        }
    }

    /**
     * Reloads both requests on every resume while the network is available, and regenerates the QR
     * bitmap from the currently stored phone if the dialog has been shown before.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            setPresenter();
        }
        if (mQCodeIv != null) {
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("https://h5.example/h5/bindSuperior?phone="
                            + BaseApplication.mSp.getString("member_phone_key", ""),
                    CommonUtils.dp2px(97), CommonUtils.dp2px(97));
            mQCodeIv.setImageBitmap(bitmap);
        }
    }

    /**
     * Writes a PNG named by the current time into Pictures through MediaStore and reports the
     * result with a toast. The method returns false in every path, including after a successful
     * save.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String imgUrl) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "code.png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = BaseApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (TextUtils.isEmpty(uri.toString())) {
                Toast.makeText(BaseApplication.getInstance(), "保存失败！", Toast.LENGTH_SHORT).show();
            }
            OutputStream outputStream = BaseApplication.getInstance().getContentResolver().openOutputStream(uri);
            if (bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                Toast.makeText(BaseApplication.getInstance(), "保存成功！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BaseApplication.getInstance(), "保存失败！", Toast.LENGTH_SHORT).show();
            }
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Saves a JPEG into DCIM/qrcode. Android 10 and later use MediaStore, and earlier versions
     * write the file directly. The caller's bitmap is left alone: the QR dialog is still showing it.
     */
    public void saveQUp(Bitmap bitmap, Context context, String imgUrl, int quality) {

        // The DCIM/qrcode directory is created under external storage with mkdir, which makes only
        // the last level; the pre-Q branch writes its file inside it.
        String path = Environment.DIRECTORY_DCIM + File.separator + "qrcode";
        File file1 = new File(Environment.getExternalStorageDirectory(), path);
        if (!file1.exists()) {
            file1.mkdir();
        }
        OutputStream outputStream = null;
        //兼容android 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            // imgUrl is the millisecond timestamp string from the long-press handler, used here as
            // title, display name and date taken.
            values.put(MediaStore.Images.Media.TITLE, imgUrl);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imgUrl);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_TAKEN, imgUrl);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = null;
            try {
                // If the insert, open or compress step throws, the pending gallery entry is
                // deleted so no empty image is left, and the success toast is skipped.
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outputStream = contentResolver.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (uri != null) {
                    contentResolver.delete(uri, null, null);
                }
                ToastUtils.showShort("保存失败！");
                return;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }
        } else {
            try {
                // Writes the file directly into DCIM/qrcode, using the timestamp string as its
                // name.
                File imageFile = new File(file1, imgUrl);
                outputStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
                outputStream.close();
                Uri uri = Uri.fromFile(imageFile);
                // The media scanner broadcast makes the new file appear in the gallery on these
                // older versions.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("保存失败！");
                return;
            }
        }
        // Reached only when neither branch returned early, so this toast confirms a save on both
        // paths.
        ToastUtils.showShort("二维码保存成功！");
    }


    //打开权限对话框
    private void galleryDialog(String content) {

        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView callTvCancel = v.findViewById(R.id.mCancelTv);
                TextView contentTv = v.findViewById(R.id.contentTv);
                contentTv.setText(content);
                callTvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                mSettingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
            }
        }).setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(true)
                .setCancelable(true);

    }


}
