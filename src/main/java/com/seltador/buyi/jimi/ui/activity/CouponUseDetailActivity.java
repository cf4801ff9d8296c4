/*
 * Shows one coupon's payment QR code and barcode with the issuer and maker company details,
 * distance, validity and expansion rules, and reacts when the coupon is redeemed. initData reads
 * the member data from shared preferences, starts and binds the web socket client service, and
 * registers a receiver for its broadcasts. It then gets coordinates from Tencent location updates
 * or an IP lookup before asking the presenter for details, which come back through the show*
 * callbacks. The payment code is requested by extracted at startup, every two minutes, on restart
 * and on pull-to-refresh, and it relies on deviceId and the socket_id preference being written
 * first. onDestroy undoes the service, receiver and location work and posts sticky events for the
 * screens below.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.CouponUseDetailContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CouponUseDetailBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.event.CouponFragmentRefresh;
import com.seltador.buyi.jimi.core.event.VerifaionGoBackBean;
import com.seltador.buyi.jimi.di.component.DaggerCouponUseDetailComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.im.JWebSocketClientService;
import com.seltador.buyi.jimi.presenter.CouponUseDetailPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.utils.ObserverInterface;
import com.seltador.buyi.jimi.utils.QRCodeUtil;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.seltador.buyi.jimi.utils.WxShareUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠券使用
 */
public class CouponUseDetailActivity extends BaseActivity<CouponUseDetailPresenter> implements View.OnClickListener,
        CouponUseDetailContract.View, OnRefreshListener, TencentLocationListener {
    /**
     * The views below are bound by ButterKnife to ids in the layout that getLayoutId returns.
     */
    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;
    /**
     * Its caption also serves as state: the two five-character toggle captions mean a second code
     * is available, while the longer scan hint means only the payment code is shown. The refresh,
     * restart and timer paths read this text before asking for a new code.
     */
    @BindView(R.id.mTagTv)
    TextView mTagTv;
    /**
     * Holds a 176 by 178 dp QR bitmap of either platCode or thirdCouponCode, depending on the
     * caption of mTagTv.
     */
    @BindView(R.id.mCodeIv)
    ImageView mCodeIv;
    @BindView(R.id.mCompanyNameCouponTv)
    TextView mCompanyNameCouponTv;
    @BindView(R.id.mDistanceTv)
    TextView mDistanceTv;
    @BindView(R.id.mCompanyTagTv1)
    TextView mCompanyTagTv1;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.mLogoIv)
    ImageView mLogoIv;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    /**
     * Give button; in onClick it either starts a transfer request plus a share, or only a share
     * for expansion coupons.
     */
    @BindView(R.id.mGiveTv)
    View mGiveTv;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    /**
     * Made visible by showErrorView and by a refresh without network, and hidden again by a
     * successful detail response.
     */
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.mLimitTv)
    TextView mLimitTv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.mTimeTv)
    TextView mTimeTv;
    @BindView(R.id.mExpandValueTv)
    TextView mExpandValueTv;
    @BindView(R.id.mExpandRuleTv)
    TextView mExpandRuleTv;
    @BindView(R.id.limitLayout)
    View limitLayout;
    @BindView(R.id.expandLayout)
    View expandLayout;
    @BindView(R.id.expandValueLayout)
    View expandValueLayout;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.logoIv)
    ImageView logoIv;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    /**
     * Shows a barcode of the same payment string that mCodeIv shows as a QR code.
     */
    @BindView(R.id.mBarCodeIv)
    ImageView mBarCodeIv;

    /**
     * Created and registered in initData, then unregistered and set to null in onDestroy.
     */
    WebSocketReceiver mSocketReceiver;
    /**
     * Both intents target JWebSocketClientService. This one is used for bindService and
     * unbindService, and the next one for startService and stopService.
     */
    Intent bindIntent;
    Intent intentStartJWebSClientService;

    /**
     * token holds the stored token with a "Bearer " prefix. companyId is taken from the maker
     * company info and gates the company detail click.
     */
    private String token, memberId, memberName, companyId = "", shopId = "";
    /**
     * Built in initData as the member id, a dash and a four-digit random number, and sent with
     * every payment code request.
     */
    private String deviceId = "";
    /**
     * Collects the two-minute timer subscription so that onDestroy can stop it.
     */
    private CompositeDisposable mCompositeDisposable;
    //是否加载失败
    private boolean mIsErr = false;
    /**
     * Poster and video paths of the maker company. They may be full http URLs or file ids that are
     * joined to the base URL when used.
     */
    private String videoImg = "", videoPath = "";
    private String couponId;
    /**
     * Validity text handed to the result screen after a successful redemption, built in
     * showCouponInfoAndMakerCompanyInfo.
     */
    private String intent_start_time = "";
    private float intent_enoughNum, intent_faceValue;
    private String intent_coupon_name, couponDetailId = "";
    /**
     * Stay 0.0 until a location fix, the IP lookup or showErrorView sets them. They are sent as
     * strings with each detail request and used for the distance text.
     */
    private double lat, lon;
    /**
     * Becomes true after the first successful location fix, so that only that fix triggers
     * setPresenter.
     */
    private boolean flag;
    private String intent_limit = "";
    private float expandMoney;
    private String discountType;
    private String divineVoucherType;
    private String intent_payValue_ = "";
    /**
     * When non-empty, the detail response shows its QR and offers the toggle. platCode keeps the
     * last payment code returned by the server.
     */
    private String thirdCouponCode = "";
    private String platCode = "";
    /**
     * True once location updates have been requested, so that setPresenter asks for details at
     * once instead of starting location and waiting.
     */
    private boolean flagInitLoc;

    //注册广播
    private void doRegisterReceiver() {
        // Only intents with this action reach WebSocketReceiver.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        // From API 33 an export flag can be passed. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps away from the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSocketReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSocketReceiver, filter);
        }
    }

    /**
     * Only logs connect and disconnect events. The binding itself ties the service to this
     * activity until onDestroy unbinds it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity1", "服务与活动成功绑定");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    /**
     * Empty unless the receiver got the already-redeemed message. onDestroy passes its value in
     * CouponFragmentRefresh.
     */
    private String COUPON_NOT_CAN_USE = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_use_detail;
    }

    /**
     * 绑定服务
     */
    private void bindService() {
        // BIND_AUTO_CREATE creates the service if it is not running yet. The startService call
        // made just before keeps it alive until stopService.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开启服务
     */
    private void startJWebSClientService() {
        startService(intentStartJWebSClientService);
    }

    @Override
    protected void initComponent() {
        // Builds the Dagger component with the application and HTTP modules and injects this
        // activity, which supplies the presenter used by every request below.
        DaggerCouponUseDetailComponent
                .builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected void setListener() {
        // mTagTv is registered here and again just below. The later lambda replaces this listener,
        // so onClick never receives clicks on mTagTv.
        mRefreshBt.setOnClickListener(this);
        mGiveTv.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mTagTv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        logoIv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        // Toggles between the two codes. The caption alternates between its two five-character
        // texts while the QR alternates between thirdCouponCode and platCode.
        mTagTv.setOnClickListener(v -> {
            // The scan-hint caption is longer than five characters, so while it is shown a click
            // does nothing and no toggle happens.
            if (mTagTv.getText().toString().length() > 5) {
                return;
            }

            if (TextUtils.equals("切换平台码", mTagTv.getText().toString())) {
                mTagTv.setText("切换企业码");
                mTagTv.setTextColor(Color.parseColor("#2655BB"));
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(thirdCouponCode, CommonUtils.dp2px(176f),
                        CommonUtils.dp2px(178f));
                if (bitmap != null) {
                    mCodeIv.setImageBitmap(bitmap);
                }
            } else {
                mTagTv.setText("切换平台码");
                mTagTv.setTextColor(Color.parseColor("#2655BB"));
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(platCode, CommonUtils.dp2px(176f),
                        CommonUtils.dp2px(178f));
                if (bitmap != null) {
                    mCodeIv.setImageBitmap(bitmap);
                }
            }

        });

        // finish(true) is a BaseActivity overload, so closing here follows the same path as the
        // receiver's finish calls.
        mBackIv.setOnClickListener(v -> finish(true));
    }

    @Override
    protected void initData() {
        // Sizes the statusLayout spacer to the full screen width and the status bar height, so the
        // content starts below the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);

        // Both the coarse and the fine permission and the system location service are required
        // before location updates are started.
        boolean granted = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean granted1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        // Starting location here sets flagInitLoc, so setPresenter later requests details at once
        // with whatever coordinates exist by then.
        if (granted1 && granted && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            flagInitLoc = true;
            initLoc();
        }
        WaitDialog.show("加载中...");
        memberId = BaseApplication.mSp.getString("MEMBER_ID_key", "");
        memberName = BaseApplication.mSp.getString("userName", "");
        // Sent as the authorization value on every presenter request.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mCompositeDisposable = new CompositeDisposable();
        // Coupon to show. It is null if the launching intent did not supply the extra.
        couponId = getIntent().getStringExtra("couponId");
        // Registers the activity with the application's activity list. onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this);
        WaitDialog.show("加载中...");
        // The stored socket id is cleared and then replaced with the new deviceId. extracted reads
        // it back from preferences as socketId.
        BaseApplication.mSp.edit().putString("socket_id", "").apply();
        // Math.random() gives a value in [0,1), so (r*9+1)*1000 lies in [1000,10000) and the int
        // cast yields 1000 to 9999. For example, r=0.5 gives 5.5*1000=5500, so the result is the
        // member id followed by "-5500".
        deviceId = BaseApplication.mSp.getString("MEMBER_ID_key", "") + "-" + ((int) ((Math.random() * 9 + 1) * 1000));

        BaseApplication.mSp.edit().putString("socket_id", deviceId).apply();
        mSocketReceiver = new WebSocketReceiver();

        // The service is started before it is bound, and the receiver is registered afterwards.
        intentStartJWebSClientService = new Intent(this, JWebSocketClientService.class);
        bindIntent = new Intent(this, JWebSocketClientService.class);
        startJWebSClientService();
        bindService();
        doRegisterReceiver();

        if (!TextUtils.isEmpty("" + lat)) {
            // The string form of a double is never empty, so this call is the one that starts the
            // detail request.
            setPresenter();
        } else {
            if (granted & granted1 & CommonUtils.isLocServiceEnable(this)) {
                mPresenter.getCouponInfoAndMakerCompanyInfo(token, couponId, "" + lat, "" + lon);
            } else {
                mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=", "YOUR_TENCENT_MAP_KEY");
            }
        }

        // 每两分钟刷新一次支付码
        Observable.interval(0, 120000, TimeUnit.MILLISECONDS)
                .compose(RxUtils.observableTransition())
                .subscribeWith(new ObserverInterface() {
                    // Adding the subscription to the composite lets onDestroy clear it, which
                    // stops the timer.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (!d.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object value) {
                        super.onNext(value);
                        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())
                                && !deviceId.isEmpty() && (TextUtils.equals(mTagTv.getText().toString(), "使用企业码")
                                || mTagTv.getText().toString().length() > 5)) {
                            extracted();
                        }
                    }
                });
    }

    /**
     * Chooses how to get coordinates before requesting details. With permissions and the location
     * service it uses GPS, otherwise it falls back to the IP lookup, which calls
     * getCouponInfoAndMakerCompanyInfo itself from showLocationIpInfo.
     */
    private void setPresenter() {
        // Ends any pull-to-refresh animation right away. The detail response calls finishRefresh
        // again when it arrives.
        mRefreshLayout.finishRefresh();
        boolean granted = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean granted1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (granted1 && granted && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            //定位权限和定位服务均已开启
            if (flagInitLoc) {
                //已开始定位
                mPresenter.getCouponInfoAndMakerCompanyInfo(token, couponId, "" + lat, "" + lon);
            } else {
                //未进行定位
                initLoc();
                flagInitLoc = true;
                // Location was just started with a 2000 ms interval. Waiting 2000 ms gives a first
                // fix the chance to fill lat and lon before the request is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getCouponInfoAndMakerCompanyInfo(token, couponId, "" + lat, "" + lon);
                    }
                }, 2000);
            }
        } else {
            // Without permission or location service, any running updates are removed and
            // flagInitLoc is reset, so a later grant restarts location from scratch.
            flagInitLoc = false;
            mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=", "YOUR_TENCENT_MAP_KEY");
            BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        }
    }

    /**
     * 定位
     */
    private void initLoc() {
        //设置定位参数
        TencentLocationRequest request = TencentLocationRequest.create();
        // GPS, direction and indoor mode are enabled. Results arrive in onLocationChanged on this
        // activity.
        request.setAllowGPS(true);
        request.setAllowDirection(true);
        request.setIndoorLocationMode(true);
        // A fix is requested every 2000 ms; the request level value is passed through to the SDK
        // as given.
        request.setInterval(2000L);
        request.setRequestLevel(4);
        // 注册位置监听器
        BaseApplication.getInstance().mLocationManager.requestLocationUpdates(request, this);
    }

    /**
     * Asks the server for a fresh payment code of type COUPON_PAY_CODE for this coupon, device and
     * socket. The reply is handled in showCouponPaymentCodeInfo.
     */
    private void extracted() {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        // The JSON body is built by string concatenation, and socketId is read from preferences at
        // call time.
        RequestBody body = RequestBody.create(type, "{" +
                "\"couponId\": \"" + couponId + "\", " +
                "\"codeType\": \"COUPON_PAY_CODE\", " +
                "\"deviceId\": \"" + deviceId + "\", " +
                "\"socketId\": \"" + BaseApplication.mSp.getString("socket_id", "") + "\"" +
                "}");
        mPresenter.getCouponPaymentCodeInfo(token, body);
    }

    @Override
    public void onClick(View v) {

        // CommonUtils.debounc returns false for a repeated click on the same view, and such clicks
        // are dropped.
        if (!CommonUtils.debounc(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.mGiveTv:
                // couponDetailId is only filled by a successful detail response, so before that
                // the user is told to refresh.
                if (!TextUtils.isEmpty(couponDetailId)) {

                    // Expansion coupons are shared with type 2 and no transfer request is sent.
                    if (!TextUtils.isEmpty(divineVoucherType) && TextUtils.equals(divineVoucherType, "EXPAND")) {
                        wxShare(2);
                        return;
                    }

                    MediaType type = MediaType.parse("application/json; charset=utf-8");
                    String id = CommonUtils.UIDGenerator();
                    // JSONObject.quote adds the surrounding quotes and escapes memberName, so
                    // names with quotes or backslashes still form valid JSON.
                    RequestBody body = RequestBody.create(type, "{" +
                            "\"couponId\": \"" + couponDetailId + "\", " +
                            "\"id\": \"" + id + "\", " +
                            "\"memberId\": \"" + memberId + "\", " +
                            "\"memberName\": " + JSONObject.quote(memberName) +
                            "}");
                    // The transfer request and the share with type 1 start together. The share
                    // does not wait for showTransferCouponInfo.
                    mPresenter.getTransferCouponInfo(token, body);
                    wxShare(1);
                } else {

                    ToastUtils.showShort("请刷新数据");
                }
                break;
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // autoRefresh runs the refresh animation and calls onRefresh through the listener
                // set in setListener.
                mRefreshLayout.autoRefresh();
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can restore network access.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.logoIv:
                // The video dialog opens only after the detail response has set videoPath.
                if (TextUtils.isEmpty(videoPath)) {
                    return;
                }

                // Shows the maker company video in a dialog over a translucent mask.
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.custom_video_layout) {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        JzvdStd videoView = v.findViewById(R.id.mVideo);
                        ImageView delete = v.findViewById(R.id.delete);
                        // All players are released before dismissing, so playback does not go on
                        // after the dialog closes.
                        delete.setOnClickListener(view -> {
                            if (!CommonUtils.debounc(view)) {
                                return;
                            }

                            Jzvd.releaseAllVideos();
                            dialog.dismiss();
                        });

                        // Paths containing "http" are used as given. Other paths are treated as
                        // file ids under the base URL's file endpoint.
                        if (videoPath.contains("http")) {
                            videoView.setUp(videoPath, "", 0);

                        } else {
                            videoView.setUp(HttpModule.getBaseUrl() + "api/file/getFile/" + videoPath, "");

                        }
                        // The poster is loaded through the file endpoint with a 300-pixel resize
                        // when it is not a full URL.
                        if (videoImg != null) {
                            if (videoImg.contains("http")) {
                                GlideUtils.loadImage(videoImg, videoView.posterImageView);
                            } else {
                                GlideUtils.loadImage(HttpModule.getBaseUrl() + "api/file/getFile/" + videoImg + "?&imgResize=true&width=300", videoView.posterImageView);
                            }

                        }
                        // Playback starts right away, and fullscreen is hidden so the video stays
                        // inside the dialog.
                        videoView.startVideo();
                        videoView.fullscreenButton.setVisibility(View.GONE);
                    }
                }).setMaskColor(Color.parseColor("#66000000"));
                break;

            case R.id.rightTv:
            case R.id.rightIv:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }

                // companyId is empty until a detail response supplies the maker company id.
                if (TextUtils.isEmpty(companyId)) {
                    return;
                }
                // Opens the company detail screen with the company and shop ids as extras.
                Intent intent = new Intent(this, CompanyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("company_id", companyId);
                bundle.putString("shop_id", shopId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

        }
    }

    /**
     * Loads the poster bitmap first and then calls the share utility with the given type. The same
     * generated id is used by both callbacks.
     */
    private void wxShare(int type) {
        String id = CommonUtils.UIDGenerator();
        WaitDialog.show("处理中...");
        Glide.with(this).asBitmap().load("https://static.example/wxmini/coupon-transfer-poster.jpg").into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                WaitDialog.dismiss();
                // On success the loaded poster is shared as the thumbnail.
                WxShareUtils.shareCouponWeb(CouponUseDetailActivity.this, "YOUR_WECHAT_APP_ID", "您有一张优惠券待领取", "", resource, id, couponDetailId, memberId, type);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                WaitDialog.dismiss();
                // If the poster cannot be loaded the share still happens, with a null image, so
                // the user is not left without a share.
                WxShareUtils.shareCouponWeb(CouponUseDetailActivity.this, "YOUR_WECHAT_APP_ID", "您有一张优惠券待领取", "", null, id, couponDetailId, memberId, type);
            }
        });

    }


    @Override
    public void onBackPressed() {
        // The player takes the back press first, for example to leave fullscreen. Only when it
        // declines does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        // After returning to this screen a new payment code is requested under the same caption
        // rule as onRefresh, because the old code may have been used or replaced meanwhile.
        super.onRestart();

        if (TextUtils.equals(mTagTv.getText().toString(), "切换企业码")
                || mTagTv.getText().toString().length() > 5) {
            extracted();
        }
        // Resumes the current player if one exists.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the socket id first, so no later request reuses this screen's socket.
        BaseApplication.mSp.edit().putString("socket_id", "").apply();
        // Undoes the receiver and service setup made in initData, in the same pairing: unregister,
        // unbind, stop.
        unregisterReceiver(mSocketReceiver);
        mSocketReceiver = null;
        unbindService(serviceConnection);
        stopService(intentStartJWebSClientService);
        // Sticky events stay available for subscribers that register after this activity is gone.
        // COUPON_NOT_CAN_USE carries the already-redeemed message or an empty string.
        EventBus.getDefault().postSticky(new VerifaionGoBackBean(true));
        EventBus.getDefault().postSticky(new CouponFragmentRefresh(true, COUPON_NOT_CAN_USE));
        super.onDestroy();

        // Clearing the composite disposes the two-minute timer, so extracted is not called after
        // destruction.
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            //解除订阅
            mCompositeDisposable.clear();
            mCompositeDisposable.isDisposed();
        }

        // Stops location callbacks to this activity and removes it from the application's activity
        // list.
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onNetChanged(int status) {

    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void showErrorView(String msg) {
        mIsErr = true;
        WaitDialog.dismiss();
        // Fixed fallback coordinates, so a later detail request and the distance calculation have
        // values to use.
        lat = Double.parseDouble("46.594388");
        lon = Double.parseDouble("125.094029");
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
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
    public void onRefresh(RefreshLayout r) {
        if (CommonUtils.isNetworkAvailable(this)) {
            //网络可用
            if (TextUtils.equals(mTagTv.getText().toString(), "切换企业码")
                    || mTagTv.getText().toString().length() > 5) {
                //刷新二维码
                extracted();
                //刷新详情数据
                setPresenter();
            } else {
                mRefreshLayout.finishRefresh();
            }
        } else {
            // Without network the error layout is shown, and the refresh button in it can start
            // autoRefresh again.
            mRefreshLayout.finishRefresh();
            WaitDialog.dismiss();
            //显示加载失败界面
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCouponInfoAndMakerCompanyInfo(CouponUseDetailBean result) {
        mErrorLayout.setVisibility(View.GONE);
        mIsErr = false;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        // A non-200 code or a missing data object leaves the views unchanged, apart from hiding
        // the error and loading indicators.
        if (result.getCode() == 200 && result.getData() != null) {
            // With a third-party code, its QR is shown and the toggle caption is set. Otherwise
            // the longer scan hint is shown, which also enables the timer refresh.
            if (!thirdCouponCode.isEmpty()) {
                mTagTv.setText("切换企业码");
                mTagTv.setTextColor(Color.parseColor("#2655BB"));
                Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(thirdCouponCode, CommonUtils.dp2px(176f),
                        CommonUtils.dp2px(178f));
                if (bitmap != null) {
                    mCodeIv.setImageBitmap(bitmap);
                }
            } else {
                mTagTv.setTextColor(Color.parseColor("#101010"));
                mTagTv.setText("使用积秘企业版扫描");
            }

            //使用优惠券
            if (result.getData().getCouponInfo() != null) {

                CouponUseDetailBean.DataDTO.CouponInfoDTO couponInfo = result.getData().getCouponInfo();
                // These fields are kept for the bundle sent to the result screen when the receiver
                // reports a redemption.
                intent_limit = result.getData().getCouponInfo().getUseLimit();
                intent_faceValue = couponInfo.getFaceValue();
                intent_coupon_name = couponInfo.getCouponName();
                discountType = couponInfo.getDiscountType();
                divineVoucherType = couponInfo.getDivineVoucherType();
                expandMoney = (float) couponInfo.getExpandMoney();
                intent_enoughNum = (float) couponInfo.getEnoughNum();
                couponDetailId = couponInfo.getDetailId();

                // Appending "" turns a null start into the text "null". Parsing that throws
                // ParseException, so start_time stays empty.
                String recvStartTime = couponInfo.getUseStartTime() + "";
                String recvEndTime = couponInfo.getUseEndTime();
                String start_time = "", end_time = "";
                if (recvStartTime != null && !recvStartTime.isEmpty()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        long time = simpleDateFormat.parse(recvStartTime).getTime();
                        // 86400000 ms is one day, so the validity text handed on starts one day
                        // after the parsed start date.
                        time += 86400000L;
                        Date date = new Date(time);
                        start_time = CommonUtils.getTimePoint(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (recvEndTime != null && !recvEndTime.isEmpty()) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    try {
                        long time = simpleDateFormat.parse(recvEndTime).getTime();
                        Date date = new Date(time);
                        end_time = CommonUtils.getTimePoint(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // With both dates the text is "start-end". With one date it gets the takes-effect
                // or expires suffix. With neither it reads permanently valid.
                if (!start_time.isEmpty() && !end_time.isEmpty()) {
                    intent_start_time = start_time + "-" + end_time;
                } else if (!start_time.isEmpty()) {
                    intent_start_time = start_time + "起生效";
                } else if (!end_time.isEmpty()) {
                    intent_start_time = end_time + "失效";
                } else {
                    intent_start_time = start_time + "永久有效";
                }
            }

            //Logo
            String logo = result.getData().getIssuerCompanyInfo().getLogo();
            // A full URL is loaded as given. A file id is joined to the base URL with a 100-pixel
            // resize, and an empty logo shows the placeholder drawable.
            if (logo != null && !logo.isEmpty()) {
                if (result.getData().getIssuerCompanyInfo().getLogo().contains("http")) {
                    GlideUtils.loadCircleImage(result.getData().getIssuerCompanyInfo().getLogo(), mLogoIv);
                } else {
                    GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + result.getData().getIssuerCompanyInfo().getLogo() + "?&imgResize=true&width=100", mLogoIv);
                }
            } else {
                mLogoIv.setImageResource(R.drawable.user_info_icon_loading);
            }

            //公司名称
            String shorterName = result.getData().getIssuerCompanyInfo().getShorterName();
            // Only a null short name falls back to the full company name. An empty short name is
            // shown as it is.
            if (shorterName == null) {
                shorterName = result.getData().getIssuerCompanyInfo().getCompanyName();
            }
            mCompanyNameTv.setText(shorterName);

            //优惠券标题
            mTitleTv.setText(result.getData().getCouponInfo().getCouponName());
            // Stored for the video dialog that opens from logoIv.
            videoImg = result.getData().getMakerCompanyInfo().getEnterpriseVideoPoster();
            videoPath = result.getData().getMakerCompanyInfo().getEnterpriseVideo();

            //公司名称
            mCompanyNameCouponTv.setText(result.getData().getMakerCompanyInfo().getShorterName());
            locationTv.setText(result.getData().getMakerCompanyInfo().getAddress());

            // gps2m returns metres. At 1000 m or more the value is shown in km with at most one
            // decimal, so 2345 m shows "2.3km". Below that the integer part is formatted, so 850.7
            // m becomes 850.
            DecimalFormat df = new DecimalFormat("0.#");
            double doubleNum = CommonUtils.gps2m(lat, lon, result.getData().getMakerCompanyInfo().getLatitude(), result.getData().getMakerCompanyInfo().getLongitude());

            if (doubleNum >= 1000) {
                doubleNum = (doubleNum * 1.0d) / 1000d;
                mDistanceTv.setText("距离" + df.format(doubleNum) + "km");
            } else {
                mDistanceTv.setText("距离" + CommonUtils.numFormat((int) doubleNum) + "m");
            }

            // Enables the company detail click in onClick.
            companyId = result.getData().getMakerCompanyInfo().getId();
            //公司名称
            String shorterName1 = result.getData().getIssuerCompanyInfo().getShorterName();
            if (shorterName1 == null) {
                shorterName1 = result.getData().getIssuerCompanyInfo().getCompanyName();
            }
            mCompanyTagTv1.setText(shorterName1);

            // Unlike the validity text handed on, this display uses the start date without the
            // added day.
            String end_time = result.getData().getCouponInfo().getUseEndTime();
            String start_time = result.getData().getCouponInfo().getUseStartTime();
            String start_time1 = "", end_time1 = "";
            if (start_time != null && !start_time.isEmpty()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date date = simpleDateFormat.parse(start_time);
                    start_time1 = CommonUtils.getTimePoint(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (end_time != null && !end_time.isEmpty()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    long time = simpleDateFormat.parse(end_time).getTime();
                    Date date = new Date(time);
                    end_time1 = CommonUtils.getTimePoint(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A null end date shows the unlimited text. If either date fails to parse, mTimeTv
            // keeps its previous text.
            if (end_time == null) {
                mTimeTv.setText("无限期");
            } else if (!start_time1.isEmpty() && !end_time1.isEmpty()) {
                mTimeTv.setText(start_time1 + "-" + end_time1);
            }

            // The usage limit row appears only when the limit text is non-empty.
            String limit = result.getData().getCouponInfo().getUseLimit();
            if (limit != null && !TextUtils.isEmpty(limit)) {
                mLimitTv.setText(result.getData().getCouponInfo().getUseLimit());
                limitLayout.setVisibility(View.VISIBLE);
            } else {
                limitLayout.setVisibility(View.GONE);
            }

            // The poster becomes the thumbnail, with a 200-pixel resize for file ids, and a gray
            // shape stands in when there is none.
            String enterpriseVideoPoster = result.getData().getMakerCompanyInfo().getEnterpriseVideoPoster();
            if (enterpriseVideoPoster != null && !enterpriseVideoPoster.isEmpty()) {
                if (result.getData().getMakerCompanyInfo().getEnterpriseVideoPoster().contains("http")) {
                    GlideUtils.loadCornerImage(result.getData().getMakerCompanyInfo().getEnterpriseVideoPoster(), logoIv);
                } else {
                    GlideUtils.loadCornerImage(HttpModule.getBaseUrl() + "api/file/getFile/" + result.getData().getMakerCompanyInfo().getEnterpriseVideoPoster() + "?&imgResize=true&width=200", logoIv);
                }
            } else {
                logoIv.setImageResource(R.drawable.coupon_params_gray_shape);
            }

            String expand_str = result.getData().getCouponInfo().getDiscountType();
            // This local divineVoucherType hides the field of the same name. The field was already
            // set above from the same coupon info.
            String divineVoucherType = result.getData().getCouponInfo().getDivineVoucherType();
            if (result.getData().getCouponInfo() != null && TextUtils.equals(expand_str, "FULL")
                    && TextUtils.equals(divineVoucherType, "EXPAND")) {
                expandLayout.setVisibility(View.VISIBLE);
                expandValueLayout.setVisibility(View.VISIBLE);
                CouponUseDetailBean.DataDTO.CouponInfoDTO couponInfo = result.getData().getCouponInfo();
                Float money = couponInfo.getExpandMoney();
                if ((Object) money instanceof Integer) {
                    mExpandValueTv.setText((Integer) (Object) money + "元");
                } else {
                    String subZeroAndDot = CommonUtils.subZeroAndDot(money + "");
                    mExpandValueTv.setText(subZeroAndDot + "元");
                }

                // Example: notNew 1, new 3, face 10, max 5 gives a rise of 1 per friend, 2 extra
                // for new users, and at most 15 off.
                float faceValue = couponInfo.getFaceValue();
                float maxExpandMoney = couponInfo.getMaxExpandMoney();
                float newExpandRatio = couponInfo.getNewExpandRatio();
                float notNewExpandRatio = couponInfo.getNotNewExpandRatio();

                // The extra amount for new users is mentioned only when their ratio is higher than
                // the ratio for existing users.
                if (newExpandRatio > notNewExpandRatio) {
                    mExpandRuleTv.setText("好友消费后，膨胀金额增加"
                            + CommonUtils.subZeroAndDot(CommonUtils.double2String(notNewExpandRatio))
                            + "元，新用户额外增加"
                            + CommonUtils.subZeroAndDot(CommonUtils.double2String(newExpandRatio - notNewExpandRatio))
                            + "元，最高抵扣"
                            + CommonUtils.subZeroAndDot(CommonUtils.double2String(faceValue + maxExpandMoney))
                            + "元");
                } else {
                    mExpandRuleTv.setText("好友消费后，膨胀金额增加"
                            + CommonUtils.subZeroAndDot(CommonUtils.double2String(notNewExpandRatio))
                            + "元，最高抵扣"
                            + CommonUtils.subZeroAndDot(CommonUtils.double2String(faceValue + maxExpandMoney))
                            + "元");
                }

            } else {
                expandLayout.setVisibility(View.GONE);
                expandValueLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showCouponPaymentCodeInfo(CommonBean result) {
        WaitDialog.dismiss();
        if (result.getCode() == 200 && result.getData() != null) {
            platCode = result.getData().toString();
            Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(result.getData().toString(), CommonUtils.dp2px(176f),
                    CommonUtils.dp2px(178f));
            // A failed QR render shows the server message as a toast. A failed barcode keeps the
            // previous image.
            Bitmap barcode = CommonUtils.createBarcode(result.getData().toString());
            if (bitmap != null) {
                mCodeIv.setImageBitmap(bitmap);
            } else {
                ToastUtils.showShort(result.getMessage());
            }
            if (barcode != null) {
                mBarCodeIv.setImageBitmap(barcode);
            }
        } else {
            ToastUtils.showShort(result.getMessage());
        }
    }

    @Override
    public void showLocationIpInfo(LocationIpBean result) {
        // The defaults are set before the status check, so a failed lookup or an empty city still
        // leaves usable coordinates.
        WaitDialog.dismiss();
        //定位失败时使用默认坐标
        lat = Double.parseDouble("46.594388");
        lon = Double.parseDouble("125.094029");
        if (result.getStatus() == 0 && result.getResult() != null
                && result.getResult().getLocation() != null) {
            // The located coordinates are used only when the lookup succeeds with status 0 and
            // names a city.
            if (!result.getResult().getAd_info().getCity().isEmpty()) {
                lat = result.getResult().getLocation().getLat();
                lon = result.getResult().getLocation().getLng();
            }
        }
        // The detail request is made in every case, with either the looked-up or the default
        // coordinates.
        mPresenter.getCouponInfoAndMakerCompanyInfo(token, couponId, "" + lat, "" + lon);
    }

    @Override
    public void showTransferCouponInfo(CommonBean result) {
        if (result.getCode() != 200) {
            ToastUtils.showShort(result.getMessage());
        }
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Only successful fixes update the coordinates. Later fixes just refresh lat and lon for
        // the next request.
        if (null != location && TencentLocation.ERROR_OK == error) {
            lat = location.getLatitude();
            lon = location.getLongitude();
            // Only the first good fix calls setPresenter. Because flagInitLoc is already true
            // then, details are requested at once with these coordinates.
            if (!flag) {
                //获取到坐标后再获取优惠券信息
                setPresenter();
            }
            flag = true;
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Handles messages forwarded from the web socket service as JSON with messageType and message
     * fields.
     */
    private class WebSocketReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            if (null != message && message.length() > 0) {
                // Reset on each message, so only an already-redeemed message that ends the screen
                // leaves a value for onDestroy.
                COUPON_NOT_CAN_USE = "";
                try {
                    JSONObject itemObj = new JSONObject(message);
                    String messageType = itemObj.optString("messageType");
                    String action_message = itemObj.optString("message");
                    // Messages that are not JSON end in the JSONException catch.
                    // CHECK_COUPON_WAIT, CLEAR_USER_ID and unknown types change nothing.
                    switch (messageType) {
                        case "WRITE_OFF_COUPON_SUCCESS":
                            //当前优惠券核销成功
                            String money = itemObj.optString("money");
                            String companyName = itemObj.optString("companyName");
                            // On a successful redemption the result screen gets the company name,
                            // amount and the coupon fields stored by the detail response, and this
                            // screen closes.
                            Intent intent1 = new Intent(CouponUseDetailActivity.this, VerificationCouponUseResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("intent_companyName", companyName);
                            bundle.putString("intent_start_time", intent_start_time);
                            bundle.putFloat("intent_enoughNum", intent_enoughNum);
                            bundle.putFloat("intent_faceValue_", intent_faceValue);
                            bundle.putString("intent_coupon_name", intent_coupon_name + "");
                            bundle.putString("intent_discountType", discountType);
                            bundle.putFloat("intent_money", Float.parseFloat(money));
                            bundle.putString("intent_divineVoucherType", divineVoucherType);
                            bundle.putFloat("intent_expandMoney", expandMoney);
                            bundle.putString("intent_limit", intent_limit);
                            intent1.putExtras(bundle);
                            startActivity(intent1);
                            finish(true);
                            break;
                        case "CHECK_COUPON_WAIT":
                            break;
                        case "COUPON_NOT_CAN_USE":
                            // 优惠券不可用
                            if (!TextUtils.equals("优惠券已被核销，请刷新后重新选择", action_message)) {
                                // For any other unusable reason the message is shown and a new
                                // payment code is requested while a wait dialog is displayed.
                                ToastUtils.showShort(action_message);
                                WaitDialog.show("加载中...");
                                extracted();
                            } else {
                                // For the exact already-redeemed text the message is kept and the
                                // screen closes, so onDestroy passes it to the coupon list in
                                // CouponFragmentRefresh.
                                COUPON_NOT_CAN_USE = action_message;
                                finish(true);
                            }
                            break;
                        case "CLEAR_USER_ID":
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
