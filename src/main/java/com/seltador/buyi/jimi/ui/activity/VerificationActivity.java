/*
 * Shows a member payment code as a barcode and a QR image, and reacts to push messages that a
 * socket service broadcasts back to this screen. initData starts and binds that service, registers
 * WebSocketReceiver and starts a two-minute timer that calls extracted() to ask the presenter for
 * a fresh code. Each push is kept in pushJson and routed by its messageType to a coupon dialog, an
 * automatic points write-off, a manual points dialog, a code refresh or a no-discount screen.
 * Write-off requests go through mPresenter, and its show* callbacks open
 * VerificationResultActivity with writeOffJson and the related fields. Leaving the page without a
 * successful result posts a sticky decline event built from pushJson.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.VerificationContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.UserCloseVerficationBean;
import com.seltador.buyi.jimi.core.bean.WriteOffIntegralJsonBean;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;
import com.seltador.buyi.jimi.core.bean.WsCouponInfoBean;
import com.seltador.buyi.jimi.core.bean.WsScoreVerBean;
import com.seltador.buyi.jimi.core.event.CouponCountBean;
import com.seltador.buyi.jimi.core.event.VerificationResultBean;
import com.seltador.buyi.jimi.core.event.WriteOffVerBean;
import com.seltador.buyi.jimi.di.component.DaggerVerificationComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.im.JWebSocketClientService;
import com.seltador.buyi.jimi.presenter.VerificationPresenter;
import com.seltador.buyi.jimi.ui.adapter.VerNoSmartScoreAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.utils.ObserverInterface;
import com.seltador.buyi.jimi.utils.QRCodeUtil;
import com.seltador.buyi.jimi.utils.RxUtils;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's View, as its own click listener for the refresh, settings and number
 * views, and as the pull-to-refresh listener for refreshView.
 */
public class VerificationActivity
        extends BaseActivity<VerificationPresenter>
        implements VerificationContract.View, View.OnClickListener, OnRefreshListener {

    /**
     * Made visible by showErrorView and hidden again as soon as any payment code reply reaches
     * showPaymentCodeInfo.
     */
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    /**
     * Set to true in showErrorView and back to false in showPaymentCodeInfo.
     */
    private boolean mIsErr;
    @BindView(R.id.mNumberCodeIv)
    ImageView mNumberCodeIv;
    @BindView(R.id.mNumTv)
    TextView mNumTv;
    @BindView(R.id.mQCodeIv)
    ImageView mQCodeIv;
    @BindView(R.id.mQCodeTagIv)
    ImageView mQCodeTagIv;
    @BindView(R.id.mRefreshIv)
    ImageView mRefreshIv;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.mSwitch)
    SwitchButton mSwitch;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.statusLayout)
    View statusLayout;


    /**
     * Holds "Bearer " followed by the stored token; initData sets it, and every presenter request
     * sends it.
     */
    private String token;
    /**
     * Built once in initData from the member id and a random four-digit suffix; extracted() sends
     * it as deviceId.
     */
    private String deviceId = "";
    private CompositeDisposable mCompositeDisposable;
    WebSocketReceiver mSocketReceiver;
    Intent intentStartJWebSClientService;
    Intent bindIntent;
    /**
     * Latest non-empty push text from WebSocketReceiver. tabPayFail reads it to decline a pending
     * payment, and onDestroy empties it after the first decline so a second call sends nothing.
     */
    private String pushJson = "";
    /**
     * Toggles the usage-limit notice in coupon dialogs; because it lives on the activity, its
     * state carries over into the next coupon dialog.
     */
    boolean isShow;
    /**
     * Reset and refilled each time a coupon dialog binds; each stays empty when its date is
     * missing or does not parse.
     */
    String startTimeString = "";
    String endTimeString;
    /**
     * Mirrors the "autoWriteOff" preference. When true, MEMBER_PAY_CODE pushes are written off at
     * once instead of through the manual dialog, and tabPayFail does not decline them.
     */
    private boolean writeOff;
    /**
     * Deduction amount text taken from the manual points dialog when pay is tapped; sent to the
     * result screen as INTENT_SCORE.
     */
    private String intentScore;
    /**
     * Set when a company row is picked in the manual points dialog; sent to the result screen as
     * company_name.
     */
    private String intentCompanyName;
    /**
     * Payload of the write-off in progress: the raw push for coupon and automatic points
     * write-offs, the built request body for manual points. Each result callback hands it to the
     * result screen as message_type_score.
     */
    private String writeOffJson;
    /**
     * Amount text from the most recently bound coupon dialog; sent as dis_money after a successful
     * coupon write-off.
     */
    private String couponMone;
    /**
     * Whether mNumTv shows the full code or the masked form; it survives code refreshes, so a new
     * code keeps the current view.
     */
    private boolean showNumber;
    /**
     * Index of the company row last tapped in the manual points dialog; the pay handler reads the
     * same index from bean.getCoorList().
     */
    private int position;


    /**
     * Only logs connect and disconnect. It is held in a field because unbindService in onDestroy
     * must receive the same connection object used to bind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("MainActivity", "服务与活动成功绑定");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("MainActivity", "服务与活动成功断开");
        }
    };

    /**
     * Builds the Dagger component with the application and HTTP modules and injects this
     * activity's fields.
     */
    @Override
    protected void initComponent() {
        DaggerVerificationComponent
                .builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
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


    /**
     * Stops the pull-to-refresh animation and dismisses the loading dialog so neither is left
     * running after a failed request, then shows the error layout.
     */
    @Override
    public void showErrorView(String msg) {
        refreshView.finishRefresh();
        WaitDialog.dismiss();
        mIsErr = true;
        mErrorLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    protected void setListener() {
        //刷新
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        // Back first declines any pending push through tabPayFail and only then closes the page,
        // so an unanswered payment request is reported as declined.
        mBackIv.setOnClickListener(v -> {
            if (!CommonUtils.debounc(v)) return;
            tabPayFail();
            finish();
        });
        mRefreshIv.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        mNumTv.setOnClickListener(this);
        // The switch does not change writeOff itself. It sends the checked state as the quoted
        // text "true" or "false", and only a code 200 reply in showOpenWriteOffInfo flips
        // writeOff. Without a network connection nothing is sent.
        mSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            if (!CommonUtils.debounc(view)) return;
            if (CommonUtils.isNetworkAvailable(this)) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                        , "{\n" +
                                "    \"isOpenIntellectWriteOff\": \"" + isChecked + "\"\n" +
                                "}");
                mPresenter.getOpenWriteOffInfo(token, requestBody);
            }
        });
    }

    /**
     * Order matters here: token, deviceId and the stored socket_id must all be set before the
     * first extracted() call, because that call reads all three to build its request.
     */
    @Override
    protected void initData() {
        showNormalView();

        int statusBarHeight1 = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        // status bar placeholder spans the screen width with the status bar height
        linearParams.width = ScreenUtils.getScreenWidth();
        linearParams.height = statusBarHeight1;
        statusLayout.setLayoutParams(linearParams);


        // A missing stored token leaves just the "Bearer " prefix.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        writeOff = BaseApplication.mSp.getBoolean("autoWriteOff", false);
        mSwitch.setChecked(writeOff);
        // Created before the timer subscribes, because onSubscribe adds the timer's Disposable to
        // it and onDestroy clears it.
        mCompositeDisposable = new CompositeDisposable();
        GlideUtils.loadSvgImage("https://static.example/wxmini/riLine-barcode-box-line1.svg", iv);
        BaseApplication.mSp.edit().putString("socket_id", "").apply();
        // The socket id is first cleared, then replaced by deviceId; extracted() reads it back as
        // socketId and onDestroy clears it again. The suffix ranges from 1000 to 9999:
        // Math.random() returning 0.5 gives (4.5 + 1) * 1000 = 5500.
        deviceId = BaseApplication.mSp.getString("MEMBER_ID_key", "") + "-" + (int) ((Math.random() * 9 + 1) * 1000);
        BaseApplication.mSp.edit().putString("socket_id", deviceId).apply();
        mSocketReceiver = new WebSocketReceiver();
        intentStartJWebSClientService = new Intent(this, JWebSocketClientService.class);
        bindIntent = new Intent(this, JWebSocketClientService.class);
        mSwitch.toggle();
        mSwitch.toggle(true);//switch with animation
        mSwitch.setShadowEffect(false);//disable shadow effect
        mSwitch.setEnableEffect(true);//enable the switch animation
        // The same service is started and then bound, so onDestroy both unbinds it and stops it;
        // the receiver registered next is unregistered there as well.
        startJWebSClientService();
        bindService();
        doRegisterReceiver();


        // This loading dialog is dismissed by showPaymentCodeInfo on a reply or by showErrorView
        // on a failure.
        WaitDialog.show("加载中...");
        extracted();
        // refresh the payment code every two minutes
        Observable.interval(0, 2 * 60 * 1000, TimeUnit.MILLISECONDS)
                .compose(RxUtils.observableTransition())
                .subscribeWith(new ObserverInterface() {

                    // Stores the timer's Disposable so clearing mCompositeDisposable in onDestroy
                    // stops the periodic refresh.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (!d.isDisposed()) {
                            mCompositeDisposable.add(d);
                        }

                    }

                    // The first tick arrives with no delay and later ones every 120000 ms. A tick
                    // that finds no network sends nothing and simply waits for the next one.
                    @Override
                    public void onNext(Object integer) {
                        super.onNext(integer);
                        if (CommonUtils.isNetworkAvailable(VerificationActivity.this)) {
                            extracted();
                        }

                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verification;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by CommonUtils.debounc are dropped before any branch runs.
        if (!CommonUtils.debounc(v)) return;
        switch (v.getId()) {
            // The button shows the loading dialog before requesting, while mRefreshIv below
            // refreshes without it; both only toast when offline.
            case R.id.mRefreshBt:
                if (CommonUtils.isNetworkAvailable(this)) {
                    WaitDialog.show("加载中...");
                    extracted();
                } else {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can fix the connection; onRestart
                // requests a new code on return.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.mRefreshIv:
                if (CommonUtils.isNetworkAvailable(this)) {
                    extracted();
                } else {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            // Switches between the full code that showPaymentCodeInfo stored in the tag and a
            // masked form that keeps its first four characters; no request is made.
            case R.id.mNumTv:
                showNumber = !showNumber;
                if (showNumber) {
                    mNumTv.setText(mNumTv.getTag() + "");
                } else {
                    mNumTv.setText(("" + mNumTv.getTag()).substring(0, 4) + " ****** 查看数字");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any reply clears the error state. Only code 200 with data redraws: the same data string
     * feeds the barcode, a 179dp square QR code and the number text. Otherwise the server message
     * is toasted and the previous code stays on screen.
     */
    @Override
    public void showPaymentCodeInfo(CommonBean infoBean) {
        refreshView.finishRefresh();
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mIsErr = false;
        if (infoBean.getCode() == 200 && infoBean.getData() != null) {
            Bitmap bitmap = CommonUtils.createBarcode(infoBean.getData() + "");
            Bitmap bitmap1 = QRCodeUtil.createQRCodeBitmap(infoBean.getData() + "", CommonUtils.dp2px(179), CommonUtils.dp2px(179));
            String data1 = infoBean.getData() + "";
            if (showNumber) {
                mNumTv.setText(infoBean.getData() + "");
            } else {
                // With the code "123456789012", the masked text starts with "1234" followed by the
                // asterisks and the reveal label.
                mNumTv.setText(data1.substring(0, 4) + " ****** 查看数字");
            }
            // The full value is kept in the tag so onClick can reveal or mask it without another
            // request.
            mNumTv.setTag(infoBean.getData() + "");
            mNumberCodeIv.setImageBitmap(bitmap);
            mQCodeIv.setImageBitmap(bitmap1);
        } else {
            ToastUtils.showShort(infoBean.getMessage());
        }
    }

    /**
     * The new state is derived by flipping writeOff rather than read from the switch. It is saved
     * to "autoWriteOff" and posted as a sticky WriteOffVerBean so other subscribers learn the
     * mode. A non-200 reply leaves writeOff and the preference unchanged.
     */
    @Override
    public void showOpenWriteOffInfo(CommonBean commonBean) {
        if (commonBean.getCode() == 200) {
            writeOff = !writeOff;
            mSwitch.setChecked(writeOff);
            BaseApplication.mSp.edit().putBoolean("autoWriteOff", writeOff).apply();
            EventBus.getDefault().postSticky(new WriteOffVerBean(writeOff));
        }
    }

    /**
     * Coupon write-off reply. On success it opens the result screen with type 2, the discount text
     * in couponMone and the raw push in writeOffJson.
     */
    @Override
    public void showWriteOffMemberCouponInfo(CommonBean commonBean) {
        WaitDialog.dismiss();
        if (commonBean.getCode() == 200) {
            TipDialog.show("支付成功", WaitDialog.TYPE.SUCCESS, 1500);
            Intent intent = new Intent(this, VerificationResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putString("dis_money", couponMone);
            bundle.putString("message_type_score", writeOffJson);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            TipDialog.show("支付失败", WaitDialog.TYPE.ERROR, 1500);
        }
    }

    /**
     * Automatic points write-off reply. On success it opens the result screen with type 1 and
     * passes the server's result data as a Serializable extra.
     */
    @Override
    public void showWriteOffMemberInfo(WriteOffResultBean commonBean) {
        WaitDialog.dismiss();
        if (commonBean.getCode() == 200) {
            TipDialog.show("支付成功", WaitDialog.TYPE.SUCCESS, 1500);
            Intent intent = new Intent(this, VerificationResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putString("message_type_score", writeOffJson);
            bundle.putSerializable("MESSAGE_SCORE_Json", commonBean.getData());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            TipDialog.show("支付失败", WaitDialog.TYPE.ERROR, 1500);
        }
    }

    /**
     * Manual points write-off reply. It uses type 3 with intentScore and intentCompanyName, both
     * set by the manual dialog. On failure the server message is toasted as well as the failure
     * tip.
     */
    @Override
    public void showWriteOffMemberIntegralInfo(CommonBean commonBean) {
        WaitDialog.dismiss();
        if (commonBean.getCode() == 200) {
            TipDialog.show("支付成功", WaitDialog.TYPE.SUCCESS, 2000);
            Intent intent = new Intent(this, VerificationResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            bundle.putString("INTENT_SCORE", intentScore);
            bundle.putString("message_type_score", writeOffJson);
            bundle.putString("company_name", intentCompanyName);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            TipDialog.show("支付失败", WaitDialog.TYPE.ERROR, 2000);
            ToastUtils.showShort(commonBean.getMessage());
        }
    }

    /**
     * Pull-to-refresh only re-requests; showPaymentCodeInfo or showErrorView ends the refresh
     * animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        extracted();
    }

    /**
     * Builds the body by string concatenation from deviceId, the fixed codeType MEMBER_PAY_CODE
     * and the socket_id read from preferences at call time, so a changed socket_id is used on the
     * next call.
     */
    private void extracted() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , "{\"deviceId\": \"" + deviceId + "\", \"codeType\": \"MEMBER_PAY_CODE\", \"socketId\": \"" + BaseApplication.mSp.getString("socket_id", "") + "\"}");
        mPresenter.getPaymentCodeInfo(token, requestBody);
    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    /**
     * Declines any pending push, then empties writeOffJson and pushJson, so the second tabPayFail
     * after super.onDestroy finds an empty string, fails to parse and sends nothing. The receiver,
     * binding and service are released with the objects created in initData. Clearing
     * mCompositeDisposable stops the refresh timer.
     */
    @Override
    public void onDestroy() {
        BaseApplication.mSp.edit().putString("socket_id", "").apply();
        tabPayFail();
        writeOffJson = "";
        pushJson = "";
        unregisterReceiver(mSocketReceiver);
        mSocketReceiver = null;
        unbindService(serviceConnection);
        stopService(intentStartJWebSClientService);
        super.onDestroy();
        tabPayFail();
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.clear();
                mCompositeDisposable.isDisposed();
            }
        }
    }

    /**
     * Set only by a successful result event; after that tabPayFail returns at once, so a completed
     * payment is never also reported as declined.
     */
    private boolean finish;

    /**
     * Declines the payment described by pushJson by posting it through payFail. An empty or
     * non-JSON pushJson throws JSONException, which is caught, so nothing is posted. Coupon pushes
     * are always declined. MEMBER_PAY_CODE pushes are declined only while writeOff is false,
     * because in that mode the receiver already sent them straight to write-off. Other message
     * types are ignored.
     */
    private void tabPayFail() {
        if (finish) return;
        try {
            JSONObject jsonObject = new JSONObject(pushJson);
            String messageType = jsonObject.optString("messageType");
            switch (messageType) {
                case "CHECK_COUPON_DETAIL":
                    WsCouponInfoBean wsCouponInfoBean = new Gson().fromJson(pushJson, WsCouponInfoBean.class);
                    String companyId = wsCouponInfoBean.getCompanyId();
                    String money = wsCouponInfoBean.getMoney() + "";
                    String memberId = wsCouponInfoBean.getMemberId();
                    String operatorId = wsCouponInfoBean.getOperatorId();
                    // The sender id comes from the push's top-level fromUser key, not from the
                    // parsed bean.
                    String sendUserId = jsonObject.optString("fromUser");
                    String shopId = wsCouponInfoBean.getShopId();
                    String paymentCode = wsCouponInfoBean.getPaymentCode();
                    payFail(money, sendUserId, companyId, memberId, operatorId, shopId, paymentCode);
                    break;
                case "MEMBER_PAY_CODE":
                    WsScoreVerBean wsScoreVerBean = new Gson().fromJson(pushJson, WsScoreVerBean.class);
                    if (!writeOff) {
                        WsScoreVerBean wsScoreVerBean1 = new Gson().fromJson(pushJson, WsScoreVerBean.class);
                        String memberId1 = wsScoreVerBean.getMemberId();
                        Object money1 = wsScoreVerBean.getMoney();
                        String operatorId1 = wsScoreVerBean.getOperatorId();
                        String companyId1 = wsScoreVerBean.getCompanyId();
                        String sendUserId1 = jsonObject.optString("fromUser");
                        String shopId1 = wsScoreVerBean1.getShopId();
                        String paymentCode1 = wsScoreVerBean1.getPaymentCode();
                        payFail(money1 + "", sendUserId1, companyId1, memberId1, operatorId1, shopId1, paymentCode1);
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows a non-cancelable dialog for a coupon push. Its bind step parses the message again,
     * picks one of three amount layouts by discountType, fills the validity text, stores
     * couponMone, and wires OK to the coupon write-off and cancel to payFail. If the bean or its
     * couponInfo is null, binding stops before any view is filled.
     */
    private void smartCouponWriteOff(String message) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.verification_coupon_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                WsCouponInfoBean wsCouponInfoBean = new Gson().fromJson(message, WsCouponInfoBean.class);
                if (wsCouponInfoBean == null) return;

                if (wsCouponInfoBean.getCouponInfo() == null) return;
                TextView couponMoneyTv = view.findViewById(R.id.couponMoneyTv);
                TextView titleTv = view.findViewById(R.id.titleTv);
                TextView tagTv = view.findViewById(R.id.tag);
                TextView tag1Tv = view.findViewById(R.id.tag0);
                TextView tag4Tv = view.findViewById(R.id.tag00);

                TextView discountMoneyTv = view.findViewById(R.id.discountMoneyTv);
                TextView offsetMoneyTv = view.findViewById(R.id.offsetMoneyTv);

                View offsetLayoutView = view.findViewById(R.id.offsetLayout);
                View mDiscountLayout = view.findViewById(R.id.discountLayout);
                View mMoneyOffLayout = view.findViewById(R.id.moneyOffLayout);
                View typeLayout = view.findViewById(R.id.typeLayout);


                // All three amount layouts start hidden; the switch below reveals only the one
                // matching discountType, and an unknown type reveals none.
                offsetLayoutView.setVisibility(View.GONE);
                mDiscountLayout.setVisibility(View.GONE);
                mMoneyOffLayout.setVisibility(View.GONE);
                typeLayout.setVisibility(View.INVISIBLE);

                String faceMoney = "";
                float currentSize;
                if (wsCouponInfoBean.getCouponInfo().getDiscountType() != null) {
                    switch ("" + wsCouponInfoBean.getCouponInfo().getDiscountType()) {
                        case "FULL":
                            // With no voucher type, the title shows the spending threshold and the
                            // amount is the face value. EXPAND also shows typeLayout and adds
                            // expandMoney to the face value. Any other voucher type shows only the
                            // face value and leaves faceMoney empty and the title unset.
                            if (wsCouponInfoBean.getCouponInfo().getDivineVoucherType() == null || TextUtils.isEmpty("" + wsCouponInfoBean.getCouponInfo().getDivineVoucherType())) {
                                titleTv.setText("满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(wsCouponInfoBean.getCouponInfo().getEnoughNum())) + "可用");
                                float couponMoney = wsCouponInfoBean.getCouponInfo().getFaceValue();
                                faceMoney = CommonUtils.subZeroAndDot("" + CommonUtils.double2String(couponMoney));
                                couponMoneyTv.setText("" + faceMoney);
                            } else if (TextUtils.equals("" + wsCouponInfoBean.getCouponInfo().getDivineVoucherType(), "EXPAND")) {
                                typeLayout.setVisibility(View.VISIBLE);
                                titleTv.setText("满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(wsCouponInfoBean.getCouponInfo().getEnoughNum())) + "可用");
                                float expandMoney = wsCouponInfoBean.getCouponInfo().getExpandMoney();
                                float faceValueWithExpand = wsCouponInfoBean.getCouponInfo().getFaceValue() + expandMoney;
                                faceMoney = "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(faceValueWithExpand));
                                couponMoneyTv.setText("" + faceMoney);
                            } else {
                                couponMoneyTv.setText("" + CommonUtils.subZeroAndDot("" + CommonUtils.double2String(wsCouponInfoBean.getCouponInfo().getFaceValue())));
                            }
                            mMoneyOffLayout.setVisibility(View.VISIBLE);

                            // shrink the amount and its tag when together they get too wide
                            Paint paint = new Paint();
                            paint.setTextSize(26);
                            Paint paint1 = new Paint();
                            paint1.setTextSize(22);
                            float fullTextWidth = paint.measureText(couponMoneyTv.getText().toString()) + paint1.measureText(tagTv.getText().toString());
                            float size = 26;
                            float tagSize = 22;
                            // Below a combined width of 80 the default sizes 26 and 22 stay. Above
                            // it, both scale by 1 - (width - 80) / 85 and are truncated to int: a
                            // width of 122.5 gives 0.5, so 13 and 11. A ratio of 1 or more is
                            // replaced by 0.2, so a width of 200 gives 20 and 17.
                            if (fullTextWidth < 80) {
                                couponMoneyTv.setTextSize(size);
                                tagTv.setTextSize(tagSize);
                            } else {
                                float overflowRatio = (float) ((fullTextWidth - 80) * 1.0 / 85);
                                if (overflowRatio >= 1) {
                                    overflowRatio = 0.2f;
                                }
                                currentSize = (int) ((1 - overflowRatio) * size);
                                tagSize = (int) ((1 - overflowRatio) * tagSize);
                                couponMoneyTv.setTextSize(currentSize);
                                tagTv.setTextSize(tagSize);
                            }
                            break;
                        // The face value goes to the offset layout and the coupon name becomes the
                        // title.
                        case "OFFSET":
                            float couponMoney1 = wsCouponInfoBean.getCouponInfo().getFaceValue();
                            faceMoney = "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(couponMoney1));
                            offsetMoneyTv.setText("" + CommonUtils.subZeroAndDot("" + CommonUtils.double2String(couponMoney1)));
                            titleTv.setText("" + wsCouponInfoBean.getCouponInfo().getCouponName());
                            offsetLayoutView.setVisibility(View.VISIBLE);
                            Paint paint2 = new Paint();
                            paint2.setTextSize(26);
                            Paint paint3 = new Paint();
                            paint3.setTextSize(22);
                            float offsetTextWidth = paint2.measureText(offsetMoneyTv.getText().toString()) + paint3.measureText(tag1Tv.getText().toString());
                            float size0 = 26;
                            float tagSize0 = 22;
                            // Same shrink with threshold 85: a width of 127.5 gives a factor of
                            // 0.5, so 13 and 11. A width of 200 makes the factor negative, which
                            // is replaced by 0.8, giving 20 and 17.
                            if (offsetTextWidth < 85) {
                                offsetMoneyTv.setTextSize(size0);
                                tag1Tv.setTextSize(tagSize0);
                            } else {
                                float overflowRatio = (float) ((offsetTextWidth - 85) * 1.0 / 85);
                                currentSize = 1 - overflowRatio;
                                if (currentSize > 1) {
                                    currentSize -= 1;
                                } else if (currentSize <= 0) {
                                    currentSize = 0.8f;
                                }
                                size0 = (int) (size0 * currentSize);
                                tagSize0 = (int) (tagSize0 * currentSize);
                                offsetMoneyTv.setTextSize(size0);
                                tag1Tv.setTextSize(tagSize0);
                            }
                            break;
                        case "DISCOUNT":
                            titleTv.setText("" + wsCouponInfoBean.getCouponInfo().getCouponName());
                            couponMoney1 = wsCouponInfoBean.getCouponInfo().getFaceValue();
                            // Here faceMoney is computed rather than copied: (1 - faceValue * 0.1)
                            // * money, so a face value of 5 on money 100 gives 50. Only faceValue
                            // itself is shown in discountMoneyTv.
                            faceMoney = CommonUtils.subZeroAndDot("" + CommonUtils.double2String((1.0 - couponMoney1 * 0.1) * wsCouponInfoBean.getMoney()));
                            discountMoneyTv.setText(CommonUtils.subZeroAndDot("" + CommonUtils.double2String(couponMoney1)));
                            mDiscountLayout.setVisibility(View.VISIBLE);

                            Paint paint4 = new Paint();
                            paint4.setTextSize(26);
                            Paint paint5 = new Paint();
                            paint5.setTextSize(22);
                            float discountTextWidth = paint4.measureText(discountMoneyTv.getText().toString()) + paint5.measureText(tag4Tv.getText().toString());
                            float size1 = 26;
                            // The tag's default size is 14, while its width above was measured at
                            // 22.
                            float tagSize2 = 14;
                            if (discountTextWidth < 85) {
                                discountMoneyTv.setTextSize(size1);
                                tag4Tv.setTextSize(tagSize2);
                            } else {
                                float overflowRatio = (float) ((discountTextWidth - 85) * 1.0 / 85);
                                currentSize = 1 - overflowRatio;
                                if (currentSize > 1) {
                                    currentSize -= 1;
                                } else if (currentSize <= 0) {
                                    currentSize = 0.8f;
                                }
                                size1 = (int) (size1 * currentSize);
                                tagSize2 = (int) (tagSize2 * currentSize);
                                discountMoneyTv.setTextSize(size1);
                                tag4Tv.setTextSize(tagSize2);
                            }
                            break;
                    }
                }

                // A null start time becomes the text "null", fails to parse and leaves
                // startTimeString empty. The parse expects yyyy-MM-dd at the start of the text.
                String startTime = wsCouponInfoBean.getCouponInfo().getUseStartTime() + "";
                startTimeString = "";
                endTimeString = "";
                if (startTime != null && !startTime.isEmpty()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date date = null;
                    try {
                        date = sdf.parse(startTime);
                        startTimeString = CommonUtils.getTimePoint(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Unlike the start time, a null end time is skipped without parsing; a parse
                // failure leaves endTimeString empty.
                String endTime = wsCouponInfoBean.getCouponInfo().getUseEndTime();
                if (endTime != null && !endTime.isEmpty()) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    Date date = null;
                    try {
                        date = sdf.parse(endTime);
                        // the end date is exclusive, show the day before
                        long timeStamp = date.getTime() - 86400000;
                        date = new Date(timeStamp);
                        endTimeString = CommonUtils.getTimePoint(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                TextView contentTv = view.findViewById(R.id.contentTv);

                // Shows a range, a start-only or end-only phrase, or, when both are empty, only
                // the permanent-validity text, since startTimeString is empty in that branch.
                if (!startTimeString.isEmpty() && !endTimeString.isEmpty()) {
                    contentTv.setText(startTimeString + "-" + endTimeString);
                } else if (!startTimeString.isEmpty()) {
                    contentTv.setText(startTimeString + "起生效");
                } else if (!endTimeString.isEmpty()) {
                    contentTv.setText(endTimeString + "失效");
                } else {
                    contentTv.setText(startTimeString + "永久有效");
                }


                TextView companyTv = view.findViewById(R.id.companyTv);
                TextView mCancelTv = view.findViewById(R.id.mCancelTv);
                TextView mOkTv = view.findViewById(R.id.mOkTv);
                String companyId = wsCouponInfoBean.getCompanyId();
                String couponId = wsCouponInfoBean.getCouponInfo().getDetailId();
                String memberId = wsCouponInfoBean.getMemberId();
                String operatorId = wsCouponInfoBean.getOperatorId();
                String operatorName = wsCouponInfoBean.getOperatorName();
                String paymentCode = wsCouponInfoBean.getPaymentCode();
                String shopId = wsCouponInfoBean.getShopId();
                // An amount with a decimal point is parsed and passed through subZeroAndDot again,
                // so the dialog value and couponMone share that formatting.
                if (faceMoney.contains(".")) {
                    faceMoney = "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.parseDouble(faceMoney)));
                }

                // Stored on the activity because showWriteOffMemberCouponInfo reads it only after
                // the server replies.
                couponMone = faceMoney;
                // Offline, the dialog stays open. Otherwise writeOffJson takes the raw push, and
                // an ordered fastjson object (the true flag keeps insertion order) is sent as the
                // coupon write-off. Every value is turned into text, so a null field is sent as
                // "null".
                mOkTv.setOnClickListener((View.OnClickListener) clickView -> {
                    if (!CommonUtils.debounc(clickView)) return;
                    if (!CommonUtils.isNetworkAvailable(VerificationActivity.this)) {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                        return;
                    }
                    writeOffJson = message;
                    com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject(true);
                    body.put("companyId", "" + companyId);
                    body.put("couponId", "" + couponId);
                    body.put("memberId", "" + memberId);
                    body.put("money", "" + wsCouponInfoBean.getMoney());
                    body.put("operatorId", "" + operatorId);
                    body.put("operatorName", "" + operatorName);
                    body.put("paymentCode", "" + paymentCode);
                    body.put("remark", "积分秘书会员App核销");
                    body.put("shopId", "" + shopId);
                    body.put("source", "");
                    body.put("tradeNo", "none");
                    body.put("writeOffChannel", "" + wsCouponInfoBean.getWriteOffChannel());
                    body.put("outShopId", "" + wsCouponInfoBean.getOutShopId());
                    body.put("outOperatorId", "" + wsCouponInfoBean.getOutOperatorId());
                    body.put("outTradeNo", "" + wsCouponInfoBean.getOutTradeNo());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                            , body.toJSONString());
                    mPresenter.getWriteOffMemberCouponInfo(token, requestBody);
                    dialog.dismiss();
                });
                String finalFaceMoney1 = faceMoney;
                // Declines with the shown amount and the push's fromUser. The dialog closes even
                // when the message no longer parses.
                mCancelTv.setOnClickListener((View.OnClickListener) clickView -> {
                    if (!CommonUtils.debounc(clickView)) return;
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String sendUserId = jsonObject.optString("fromUser");
                        payFail(finalFaceMoney1, sendUserId, companyId, memberId, operatorId, shopId, paymentCode);
                        dialog.dismiss();
                    } catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                });

                companyTv.setText("发券方：" + wsCouponInfoBean.getCouponInfo().getIssuerCompanyName());
                TextView noticeTv = view.findViewById(R.id.noticeTv);
                View noticeLayout = view.findViewById(R.id.noticeLayout);
                noticeTv.setText(wsCouponInfoBean.getCouponInfo().getUseLimit());

                // isShowLimit decides whether the notice row appears at all; tapping the row shows
                // or hides the limit text through isShow.
                if (wsCouponInfoBean.getCouponInfo().isShowLimit()) {
                    noticeLayout.setVisibility(View.VISIBLE);
                } else {
                    noticeLayout.setVisibility(View.GONE);
                }
                noticeLayout.setOnClickListener((View.OnClickListener) view1 -> {
                    if (!CommonUtils.debounc(view1)) return;
                    isShow = !isShow;
                    if (isShow) {
                        noticeTv.setVisibility(View.VISIBLE);
                    } else {
                        noticeTv.setVisibility(View.GONE);
                    }
                });
            }
        })
                .setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(true)
                .setCancelable(false);
    }

    /**
     * Bottom dialog for a MEMBER_PAY_CODE push while writeOff is false. The member picks one
     * company from bean.getCoorList(), the dialog shows how much that company's points can offset,
     * and pay sends a points write-off with a single detail entry. Closing reports a decline
     * through payFail.
     */
    private void unSmartScoreWriteOff(String message) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.ver_no_smart_score_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                WsScoreVerBean bean = new Gson().fromJson(message, WsScoreVerBean.class);
                if (bean == null) return;
                ImageView mCloseIv = view.findViewById(R.id.mCloseIv);
                TextView moneyTv = view.findViewById(R.id.moneyTv);
                TextView tagTv = view.findViewById(R.id.tagTv);
                TextView offsetTv = view.findViewById(R.id.offsetTv);
                TextView payTv = view.findViewById(R.id.payTv);
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

                Object money = bean.getMoney();
                // Money text ending in ".0" loses it, so 25.0 shows as 25; any other value shows
                // unchanged.
                moneyTv.setText("" + (("" + money).endsWith(".0") ? ("" + money).replace(".0", "") : money));
                Object maxDeductMoney = bean.getMaxDeductMoney();
                // A missing cap counts as 0. An Integer is shown as it is; any other value is cast
                // to Double and floored, so 12.7 shows as 12.
                if (maxDeductMoney == null) {
                    maxDeductMoney = 0;
                }
                if (maxDeductMoney instanceof Integer) {
                    tagTv.setText("最高抵值" + maxDeductMoney + "元");
                } else {
                    tagTv.setText("最高抵值" + (int) Math.floor((Double) bean.getMaxDeductMoney()) + "元");
                }

                offsetTv.setText("已抵值0元");

                // set once a company has been picked from the list
                AtomicReference<String> flag = new AtomicReference<>("");

                // Copies the order-wide maximum deduction into every row before the adapter
                // receives the list.
                if (!bean.getCoorList().isEmpty()) {
                    for (int i = 0; i < bean.getCoorList().size(); i++) {
                        bean.getCoorList().get(i).setMaxValue(bean.getMaxDeductMoney());
                    }
                }


                // Points to spend for the picked company: an Integer when pointsDeduct is an
                // Integer, otherwise formatted text. It stays "" until a row is picked, and pay
                // refuses to run before then.
                AtomicReference<Object> integral = new AtomicReference<>("");

                VerNoSmartScoreAdapter verNoSmartScoreAdapter = new VerNoSmartScoreAdapter(R.layout.ver_no_smart_score_rv_item, null);
                recyclerView.setLayoutManager(new LinearLayoutManager(VerificationActivity.this));
                recyclerView.setAdapter(verNoSmartScoreAdapter);

                verNoSmartScoreAdapter.setNewData(bean.getCoorList());

                // Clears every row's check, so no company is preselected and flag stays empty
                // until a tap.
                for (int i = 0; i < verNoSmartScoreAdapter.getData().size(); i++) {
                    verNoSmartScoreAdapter.getData().get(i).setCheck(false);
                }
                // Checks only the tapped row and rebinds the list, then derives units =
                // min(floor(maxDeduct / pointsDeductMoney), floor(canUseIntegral / pointsDeduct));
                // points = units * pointsDeduct and offset = units * pointsDeductMoney. With a max
                // of 10.0, pointsDeductMoney 1.0, canUseIntegral 550 and pointsDeduct 100, units
                // is min(10, 5) = 5, points are 500 and the offset reads 5 after ".0" is dropped.
                // The casts expect Double values.
                verNoSmartScoreAdapter.setOnItemClickListener((adapter, view1, position1) -> {
                    if (!CommonUtils.debounc(view1)) return;
                    // Stored on the activity so the pay handler reads the same row.
                    position = position1;
                    flag.set("flag");
                    for (int i = 0; i < verNoSmartScoreAdapter.getData().size(); i++) {
                        verNoSmartScoreAdapter.getData().get(i).setCheck(false);
                    }
                    verNoSmartScoreAdapter.getData().get(position1).setCheck(true);
                    verNoSmartScoreAdapter.setNewData(verNoSmartScoreAdapter.getData());

                    Object maxDeductMoney1 = bean.getMaxDeductMoney();
                    Object pointsDeductMoney = verNoSmartScoreAdapter.getData().get(position1).getPointsDeductMoney();
                    Double currentDeductMoney0 = maxDeductMoney1 == null ? 0d : (Double) maxDeductMoney1;
                    Double currentDeductMoney = (Double) pointsDeductMoney;
                    int i = (int) Math.floor(currentDeductMoney0 / currentDeductMoney);
                    Double currentIntegral0 = Math.floor((Double) verNoSmartScoreAdapter.getData().get(position1).getCanUseIntegral() / (Double) verNoSmartScoreAdapter.getData().get(position1).getPointsDeduct());
                    Double min = Math.min(i, currentIntegral0);
                    if (verNoSmartScoreAdapter.getData().get(position1).getPointsDeduct() instanceof Integer) {
                        Integer currentIntegral = (int) (min * (Double) verNoSmartScoreAdapter.getData().get(position1).getPointsDeduct());
                        integral.set(currentIntegral);
                    } else {
                        integral.set(CommonUtils.double2String(min * (Double) verNoSmartScoreAdapter.getData().get(position1).getPointsDeduct()));
                    }

                    offsetTv.setText("已抵值" + CommonUtils.double2String(min * currentDeductMoney) + "元");
                    if (offsetTv.getText().toString().endsWith(".0元")) {
                        offsetTv.setText(offsetTv.getText().toString().replace(".0", ""));
                    }
                    intentCompanyName = bean.getCompanyName();
                });

                String companyId = bean.getCompanyId();
                String memberId = bean.getMemberId();
                String deductMoney = offsetTv.getText().toString().replace("已抵值", "").replace("元", "");


                long fullReductionInfo_fullMinusRuleEndTime = bean.getFullMinusRuleEndTime();
                String fullReductionInfo_fullMinusRuleId = bean.getFullMinusRuleId();

                Object fullReductionInfo_fullMoney = bean.getFullMoney();
                boolean fullReductionInfo_isNew = bean.isIsNew();
                Object fullReductionInfo_maxDeductMoney = bean.getMaxDeductMoney();

                String market_memberId = bean.getMemberId();

                // Values for the pay and close handlers are captured once at bind time. Commas are
                // stripped from money, so 1,200 is sent as 1200.
                Object money1 = bean.getMoney();
                if (("" + money1).contains(",")) {
                    money1 = ("" + money1).replace(",", "");
                }
                Object money0 = money1;

                String operatorId = bean.getOperatorId();
                String operatorId0 = operatorId;
                String operatorName = bean.getOperatorName();
                String paymentCode = bean.getPaymentCode();
                String shopId = bean.getShopId();
                // Offline or before a company is picked, it warns and keeps the dialog open.
                // Otherwise it builds one detail entry from the picked row. deductMoney and
                // intentScore come from offsetTv with its prefix and suffix removed, so they match
                // what the member saw. Nullable numeric fields fall back to 0, and commas are
                // stripped.
                payTv.setOnClickListener((View.OnClickListener) clickView -> {
                    if (!CommonUtils.debounc(clickView)) return;
                    if (!CommonUtils.isNetworkAvailable(VerificationActivity.this)) {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                        return;
                    }
                    if (flag.get().isEmpty()) {
                        TipDialog.show("请选择核销企业", WaitDialog.TYPE.WARNING, 1500);
                        return;
                    }
                    dialog.dismiss();
                    List<WriteOffIntegralJsonBean> mDetailList = new ArrayList<>();

                    if (bean.getCoorList() != null && !bean.getCoorList().isEmpty()) {
                        WriteOffIntegralJsonBean writeOffIntegralJsonBean = new WriteOffIntegralJsonBean();
                        writeOffIntegralJsonBean.setCompanyId(bean.getCoorList().get(position).getFromCompanyId());
                        writeOffIntegralJsonBean.setLogo(bean.getCoorList().get(position).getFromCompanyLogo());
                        writeOffIntegralJsonBean.setCompanyName(bean.getCoorList().get(position).getFromCompanyName());
                        writeOffIntegralJsonBean.setCanUseIntegralWithOrtherCompany(bean.getCoorList().get(position).isCanUseIntegralWithOrtherCompany());
                        String deductMoney1 = offsetTv.getText().toString().replace("已抵值", "").replace("元", "");
                        // The row's own deductMoney only decides between 0 and the displayed
                        // offset; its value is not sent.
                        if (bean.getCoorList().get(position).getDeductMoney() != null) {
                            writeOffIntegralJsonBean.setDeductMoney(deductMoney1.replace(",", ""));
                        } else {
                            writeOffIntegralJsonBean.setDeductMoney(0);
                        }
                        intentScore = deductMoney1;
                        if (bean.getCoorList().get(position).getPointsDeduct() != null) {
                            writeOffIntegralJsonBean.setPointsDeduct(("" + bean.getCoorList().get(position).getPointsDeduct() + "").replace(",", ""));
                        } else {
                            writeOffIntegralJsonBean.setPointsDeduct(0);
                        }
                        writeOffIntegralJsonBean.setIntegral((integral.get() + "").replace(",", ""));
                        writeOffIntegralJsonBean.setExchangeRuleEndTime(bean.getCoorList().get(position).getExchangeRuleEndTime());
                        writeOffIntegralJsonBean.setNewMemberBack(bean.getCoorList().get(position).getNewMemberBack());
                        if (bean.getCoorList().get(position).getPointDebits() != null) {
                            writeOffIntegralJsonBean.setPointDebits(("" + bean.getCoorList().get(position).getPointDebits() + "").replace(",", ""));
                        } else {
                            writeOffIntegralJsonBean.setPointDebits(0);
                        }
                        if (bean.getCoorList().get(position).getPointsDeductMoney() != null) {
                            writeOffIntegralJsonBean.setPointsDeductMoney(("" + bean.getCoorList().get(position).getPointsDeductMoney() + "").replace(",", ""));
                        } else {
                            writeOffIntegralJsonBean.setPointsDeductMoney(0);
                        }
                        writeOffIntegralJsonBean.setIsRealTime(bean.getCoorList().get(position).isRealTime());
                        // The next settle date is sent only for companies that do not settle in
                        // real time.
                        if (!bean.getCoorList().get(position).isRealTime()) {
                            writeOffIntegralJsonBean.setNextSettleDate(bean.getCoorList().get(position).getNextSettleDate());
                        }
                        if (bean.getCoorList().get(position).getPointDebitsMoney() != null) {
                            writeOffIntegralJsonBean.setPointDebitsMoney(("" + bean.getCoorList().get(position).getPointDebitsMoney() + "").replace(",", ""));
                        } else {
                            writeOffIntegralJsonBean.setPointDebitsMoney(0);
                        }
                        writeOffIntegralJsonBean.setIntegralType("COMAPNY");
                        writeOffIntegralJsonBean.setExchangeRuleId(bean.getCoorList().get(position).getExchangeRuleId());
                        mDetailList.add(writeOffIntegralJsonBean);
                    }
                    WaitDialog.show(VerificationActivity.this, "处理中。。。");
                    // The detail list is serialized with fastjson and parsed back into a
                    // JSONArray, so it nests as an array in the ordered body rather than as a
                    // string.
                    JSONArray jsonArray = JSON.parseArray(com.alibaba.fastjson.JSONObject.toJSONString(mDetailList));
                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    com.alibaba.fastjson.JSONObject st = new com.alibaba.fastjson.JSONObject(true);
                    st.put("money", "" + money0);
                    st.put("totalIntegral", (integral.get() + "").replace(",", ""));
                    st.put("operatorId", "" + operatorId0);
                    st.put("operatorName", "" + operatorName);
                    st.put("paymentCode", "" + paymentCode);
                    st.put("shopId", "" + shopId);
                    st.put("companyId", "" + companyId);
                    st.put("deductMoney", (intentScore + "").replace(",", ""));
                    st.put("fullMinusRuleId", "" + fullReductionInfo_fullMinusRuleId);
                    st.put("fullMoney", (fullReductionInfo_fullMoney + "").replace(",", ""));
                    st.put("fullMinusRuleEndTime", "" + fullReductionInfo_fullMinusRuleEndTime);
                    st.put("isNew", "" + fullReductionInfo_isNew);
                    st.put("maxDeductMoney", (fullReductionInfo_maxDeductMoney + "").replace(",", ""));
                    st.put("remark", "积分秘书会员App核销");
                    st.put("tradeNo", "");
                    st.put("memberId", "" + market_memberId);
                    st.put("writeOffChannel", "" + bean.getWriteOffChannel());
                    st.put("outShopId", "" + bean.getOutShopId());
                    st.put("outOperatorId", "" + bean.getOutOperatorId());
                    st.put("outTradeNo", "" + bean.getOutTradeNo());
                    st.put("details", jsonArray);
                    String resultJson = st.toJSONString();
                    // For manual points, writeOffJson keeps the sent body rather than the raw
                    // push; the result screen receives this body.
                    writeOffJson = resultJson;
                    RequestBody requestBody = RequestBody.create(mediaType, resultJson);
                    mPresenter.getWriteOffMemberIntegralInfo(token, requestBody);
                    dialog.dismiss();
                });

                // Declines with the comma-free money and the push's fromUser; the dialog closes
                // even when the message no longer parses.
                mCloseIv.setOnClickListener((View.OnClickListener) clickView -> {
                    if (!CommonUtils.debounc(clickView)) return;
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        String sendUserId = jsonObject.optString("fromUser");
                        payFail(money0 + "", sendUserId, companyId, memberId, operatorId, shopId, paymentCode);
                        dialog.dismiss();
                    } catch (JSONException e) {
                        dialog.dismiss();
                        e.printStackTrace();
                    }
                });
            }
        })
                .setMaskColor(Color.parseColor("#66000000"))
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setAutoUnsafePlacePadding(true)
                .setCancelable(false);
    }

    /**
     * Copies the arguments into a UserCloseVerficationBean, with operatorId going into the userId
     * field. It is posted sticky, so a subscriber that registers later still receives the most
     * recent one.
     */
    private void payFail(String money, String sendUserId, String companyId, String memberId, String operatorId, String shopId, String paymentCode) {
        UserCloseVerficationBean userCloseVerficationBean = new UserCloseVerficationBean();
        userCloseVerficationBean.setCompanyId(companyId);
        userCloseVerficationBean.setMemberId(memberId);
        userCloseVerficationBean.setSendUserId(sendUserId);
        userCloseVerficationBean.setShopId(shopId);
        userCloseVerficationBean.setPaymentCode(paymentCode);
        userCloseVerficationBean.setUserId(operatorId);
        userCloseVerficationBean.setMoney(money);
        EventBus.getDefault().postSticky(userCloseVerficationBean);
    }

    /**
     * Automatic path with no dialog: the push is sent at once with its money, payment code, shop,
     * operator and out-trade fields, all as text. A null bean returns before the loading dialog
     * appears; otherwise showWriteOffMemberInfo dismisses that dialog.
     */
    private void smartScoreWriteOff(String message, WsScoreVerBean bean) {
        if (bean == null) return;
        writeOffJson = message;
        WaitDialog.show(VerificationActivity.this, "处理中。。。");
        Object money = bean.getMoney();
        String paymentCode = bean.getPaymentCode();
        String shopId = bean.getShopId();
        String operatorName = bean.getOperatorName();
        String operatorId = bean.getOperatorId();
        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject(true);
        body.put("money", "" + money);
        body.put("operatorId", "" + operatorId);
        body.put("operatorName", "" + operatorName);
        body.put("paymentCode", "" + paymentCode);
        body.put("shopId", "" + shopId);
        body.put("writeOffChannel", "" + bean.getWriteOffChannel());
        body.put("outShopId", "" + bean.getOutShopId());
        body.put("outOperatorId", "" + bean.getOutOperatorId());
        body.put("outTradeNo", "" + bean.getOutTradeNo());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                body.toJSONString());
        mPresenter.getWriteOffMemberInfo(token, requestBody);
    }

    // 在活动中绑定服务
    private void bindService() {
        // BIND_AUTO_CREATE creates the service if it is not already running when the binding is
        // made.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 开启JWebSocketClientService
     */
    private void startJWebSClientService() {
        startService(intentStartJWebSClientService);
    }

    /**
     * 动态注册广播
     */
    private void doRegisterReceiver() {
        // Only broadcasts with this action reach WebSocketReceiver. From API 33 the receiver is
        // registered with RECEIVER_NOT_EXPORTED, so other apps cannot deliver to it.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mSocketReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mSocketReceiver, filter);
        }
    }

    /**
     * websoket连接返回信息
     */
    private class WebSocketReceiver extends BroadcastReceiver {

        /**
         * A missing or empty message is ignored. pushJson is replaced before parsing, so any later
         * push, even of an unhandled type, replaces the one tabPayFail would decline. Coupon and
         * member pay pushes need a network connection and are only toasted when offline; with
         * writeOff set, a member push goes straight to smartScoreWriteOff.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("message");
            if (msg != null && msg.length() > 0) {
                pushJson = msg;
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    String messageType = jsonObject.optString("messageType");
                    switch (messageType) {
                        case "CHECK_COUPON_DETAIL":
                            boolean smartScoreStatus = writeOff;
                            if (CommonUtils.isNetworkAvailable(VerificationActivity.this)) {
                                smartCouponWriteOff(msg);
                            } else {
                                ToastUtils.showShort("网络连接异常,请检查网络");
                            }
                            break;
                        case "MEMBER_PAY_CODE":
                            if (CommonUtils.isNetworkAvailable(VerificationActivity.this)) {
                                WsScoreVerBean bean = new Gson().fromJson(msg, WsScoreVerBean.class);
                                if (writeOff) {
                                    smartScoreWriteOff(msg, bean);
                                } else {
                                    unSmartScoreWriteOff(msg);
                                }
                            } else {
                                ToastUtils.showShort("网络连接异常,请检查网络");
                            }
                            break;
                        // The shown code is no longer usable, so a new one is requested right
                        // away.
                        case "CODE_NOT_CAN_USE":
                            //二维码已失效，请重新生成
                            TipDialog.show("二维码失效", WaitDialog.TYPE.WARNING, 1000);
                            extracted();
                            break;
                        // Opens the no-discount screen with the push's money value and closes this
                        // page.
                        case "NO_DEDUCT_MOENY":
                            String money = jsonObject.optString("money");
                            Intent intent1 = new Intent(VerificationActivity.this, VerificationNoDiscountsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_MONEY", money);
                            intent1.putExtras(bundle);
                            startActivity(intent1);
                            finish(true);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        // Coming back from another screen, such as the result page or system settings, requests a
        // new code.
        super.onRestart();
        extracted();
    }

    /**
     * Sticky, so a success posted while this page was not subscribed is still delivered. On
     * success it asks for a coupon count refresh and sets finish so the tabPayFail calls on the
     * way out send nothing. It then closes the page and removes the event so it is not delivered
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveVerResultInfo(VerificationResultBean resultBean) {
        if (resultBean != null && resultBean.isSuccess()) {
            CouponCountBean couponCountBean = new CouponCountBean();
            couponCountBean.setRefresh(true);
            EventBus.getDefault().postSticky(couponCountBean);
            finish = true;
            finish(true);
            EventBus.getDefault().removeStickyEvent(resultBean);
        }
    }
}
