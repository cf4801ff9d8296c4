/*
 * Shows one coupon transfer record and lets the giver cancel or share it. initData sizes the
 * header views, reads the stored member id and token plus the transferRecordId extra, then
 * setPresenter asks the presenter for the record. showTransferCouponDetailInfo fills the coupon
 * card, validity text, state and notice, and keeps couponDetailId for sharing. Pull-to-refresh and
 * the retry button rerun setPresenter, and a cancel request ends in showCancelTransferCoupon;
 * WaitDialog is opened for the first load, retry, cancel and share, and closed in the matching
 * result paths. On destroy it posts a sticky filter event and leaves the app's activity list.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.TransferCouponDetailContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;
import com.seltador.buyi.jimi.core.event.CouponCountBean;
import com.seltador.buyi.jimi.core.event.CouponFilterNormalBean;
import com.seltador.buyi.jimi.di.component.DaggerTransferCouponDetailComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.TransferCouponDetailPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.WxShareUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class TransferCouponDetailActivity extends BaseActivity<TransferCouponDetailPresenter>
        implements View.OnClickListener, TransferCouponDetailContract.View, OnRefreshListener {
    /**
     * Authorization value, "Bearer " followed by the stored token, set in initData; with no stored
     * token it is just "Bearer ".
     */
    private String token;
    /**
     * Stored member id, empty until initData reads it; sent in the cancel body and passed to the
     * share call.
     */
    private String memberId = "";
    private boolean mIsErr = false;
    /**
     * Taken from the launching intent's "transferRecordId" extra, so it is null if the extra is
     * absent; used to load, cancel and share the record.
     */
    private String transferRecordId;
    /**
     * The given coupon (its detailId), shared again with the transfer id so the friend can claim it.
     */
    private String couponDetailId;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mReturnTime)
    TextView mReturnTime;
    @BindView(R.id.typeLayout)
    View typeLayout;
    @BindView(R.id.couponMoneyTv)
    TextView couponMoneyTv;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.companyTv)
    TextView companyTv;
    @BindView(R.id.noticeTv)
    TextView noticeTv;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.noticeLayout)
    View noticeLayout;
    @BindView(R.id.spaceTv)
    View spaceTv;
    /**
     * Whether the next tap on noticeLayout opens the notice; it starts true, so the first tap
     * expands it.
     */
    private boolean isShow = true;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.layout)
    View layout;
    /**
     * Bound to the statusLayout id and resized in initData to act as a spacer the height of the
     * status bar.
     */
    @BindView(R.id.statusLayout)
    View mStatusLayout;
    @BindView(R.id.offsetLayout)
    View offsetLayout;
    @BindView(R.id.moneyOffLayout)
    View moneyOffLayout;
    @BindView(R.id.discountLayout)
    View discountLayout;
    @BindView(R.id.discountMoneyTv)
    TextView discountMoneyTv;
    @BindView(R.id.offsetMoneyTv)
    TextView offsetMoneyTv;
    @BindView(R.id.mReGivenTv)
    TextView mReGivenTv;
    @BindView(R.id.mShareTv)
    TextView mShareTv;

    @Override
    protected void initComponent() {
        DaggerTransferCouponDetailComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_given_detail;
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

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(view -> finish(true));
        // Toggles the usage notice: opening turns the arrow to 180 degrees and shows noticeTv,
        // closing resets both, and isShow flips after each tap.
        noticeLayout.setOnClickListener(view -> {
            if (isShow) {
                iv.setRotation(180);
                noticeTv.setVisibility(View.VISIBLE);
            } else {
                iv.setRotation(0);
                noticeTv.setVisibility(View.GONE);
            }
            isShow = !isShow;
        });
        mReGivenTv.setOnClickListener(this);
        mShareTv.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initData() {
        // Stretches the spacer to the full screen width and the status bar's height, so the
        // content below starts under the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams statusLayoutLayoutParams = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
        statusLayoutLayoutParams.width = ScreenUtils.getScreenWidth();
        statusLayoutLayoutParams.height = statusBarHeight;
        mStatusLayout.setLayoutParams(statusLayoutLayoutParams);

        // Places noticeTv below layout with a top margin of layout's height minus 10dp, so the
        // notice overlaps the card's bottom edge; the height comes from layout's params, not from
        // a measured size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        layoutParams1.topMargin = layoutParams.height - CommonUtils.dp2px(10);
        layoutParams1.addRule(RelativeLayout.BELOW, R.id.layout);
        noticeTv.setLayoutParams(layoutParams1);

        // Credentials must be read before setPresenter runs, because the load request sends token.
        memberId = BaseApplication.mSp.getString("MEMBER_ID_key", "");
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        transferRecordId = getIntent().getStringExtra("transferRecordId");
        // Joins the app's activity list; onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this);
        // This dialog is closed by showTransferCouponDetailInfo, showErrorView or the offline
        // branch of setPresenter.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    /**
     * Loads the record only when the device is online. Offline, no callback will arrive, so this
     * closes the wait dialog, shows the error layout and ends any pull-to-refresh itself; online,
     * those steps happen in showTransferCouponDetailInfo or showErrorView.
     */
    private void setPresenter() {
        if (CommonUtils.isNetworkAvailable(this)) {
            mPresenter.getTransferCouponDetailInfo(token, transferRecordId);
        } else {
            WaitDialog.dismiss();
            mErrorLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click passes through CommonUtils.debounc first, and the id is dispatched only when
        // it returns true.
        if (CommonUtils.debounc(v)) {
            switch (v.getId()) {
                case R.id.mReGivenTv:// 撤销
                    if (CommonUtils.isNetworkAvailable(this)) {
                        // Builds the cancel body as JSON by string concatenation, e.g. id r1 and
                        // member m1 give {"id": "r1", "memberId": "m1"}.
                        String data = "{" +
                                "\"id\": \"" + transferRecordId + "\", " +
                                "\"memberId\": \"" + memberId + "\"" +
                                "}";
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
                        mPresenter.getCancelTransferCoupon(token, body);
                        // Closed in showCancelTransferCoupon when the cancel succeeds.
                        WaitDialog.show("处理中...");
                    } else {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                    }
                    break;
                // The retry button sits on the error layout, which is hidden again only when a
                // response reaches showTransferCouponDetailInfo.
                case R.id.mRefreshBt:// 重新加载
                    if (CommonUtils.isNetworkAvailable(this)) {
                        WaitDialog.show("加载中...");
                        setPresenter();
                    } else {
                        ToastUtils.showShort("网络连接异常,请检查网络");
                    }
                    break;
                case R.id.netTv:// 断网检查
                    // Opens the system settings screen so the user can restore the connection.
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                    break;
                case R.id.mShareTv:// 分享
                    wxShare();
                    break;
            }
        }
    }

    // 微信分享
    private void wxShare() {
        // Loads the poster as a Bitmap before sharing. The share goes ahead either way: with the
        // bitmap when it loads, and with null when it fails, so a failed poster never blocks
        // sharing.
        WaitDialog.show("处理中...");
        Glide.with(this)
                .asBitmap()
                .load("https://assets.example/wxmini/coupon-transfer-poster.jpg")
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bmp, Transition<? super Bitmap> transition) {
                        WaitDialog.dismiss();
                        /*小程序appId*/
                        String wxAppId = "YOUR_WX_APP_ID";
                        /*标题*/
                        String titleStr = "示例·助手";
                        /*描述*/
                        String text = "";
                        // couponDetailId is null until a detail load has succeeded, because only
                        // showTransferCouponDetailInfo sets it.
                        WxShareUtils.shareCouponWeb(TransferCouponDetailActivity.this, wxAppId, titleStr, text, bmp, transferRecordId, couponDetailId, memberId, 1);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The wait dialog must be closed on failure as well, or it stays open
                        // while the share runs.
                        WaitDialog.dismiss();
                        /*小程序appId*/
                        String wxAppId = "YOUR_WX_APP_ID";
                        /*标题*/
                        String titleStr = "示例·助手";
                        /*描述*/
                        String text = "";
                        WxShareUtils.shareCouponWeb(TransferCouponDetailActivity.this, wxAppId, titleStr, text, null, transferRecordId, couponDetailId, memberId, 1);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Posts a sticky CouponFilterNormalBean(true, "", 3), which EventBus also delivers to
        // subscribers that register later, then leaves the activity list joined in initData.
        super.onDestroy();
        CouponFilterNormalBean couponFilterNormalBean = new CouponFilterNormalBean(true, "", 3);
        EventBus.getDefault().postSticky(couponFilterNormalBean);
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showErrorView(String msg) {
        // Marks the failed state, which a later successful load clears. It ends the wait dialog
        // and any refresh, then shows the error layout with its retry and settings buttons.
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the load without a wait dialog; the refresh indicator is ended by
        // the result callbacks or by the offline branch.
        setPresenter();
    }

    @Override
    public void onNetChanged(int netStatus) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showTransferCouponDetailInfo(TransferCouponDetailBean transferCouponDetailBean) {
        // The loading UI is reset before the payload is checked, so a non-200 code or null data
        // still ends the refresh and hides the error layout, but leaves the card as it was.
        mIsErr = false;
        mRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        if (transferCouponDetailBean.getCode() == 200 && transferCouponDetailBean.getData() != null) {
            // Kept for wxShare, which sends it along with the transfer record id.
            couponDetailId = transferCouponDetailBean.getData().getDetailId();
            // All four type-specific parts are hidden first and the switch shows only the one
            // matching discountType, so an unrecognised or null type shows none of them.
            offsetLayout.setVisibility(View.GONE);//抵扣
            typeLayout.setVisibility(View.GONE);
            discountLayout.setVisibility(View.GONE);//打折
            moneyOffLayout.setVisibility(View.GONE);//满减
            if (transferCouponDetailBean.getData().getDiscountType() != null) {
                // Concatenating with "" lets the switch match on the text form of discountType.
                switch ("" + transferCouponDetailBean.getData().getDiscountType()) {
                    case "FULL":
                        // With no divine voucher type the title is 满 plus the formatted enoughNum
                        // plus 可用; EXPAND also shows typeLayout with the same title; any other
                        // type leaves titleTv unchanged.
                        if (TextUtils.isEmpty(transferCouponDetailBean.getData().getDivineVoucherType())) {
                            // enoughNum counts as 0 when null; it is treated as Integer or else
                            // cast to Double, so any other numeric type would make the cast throw.
                            Object value = transferCouponDetailBean.getData().getEnoughNum();
                            if (value == null) {
                                value = 0;
                            }
                            if (value instanceof Integer) {
                                titleTv.setText("满" + CommonUtils.numFormat((Integer) value) + "可用");
                            } else {
                                titleTv.setText("满" + CommonUtils.doubleFormat((Double) value) + "可用");
                            }
                        } else {
                            if (TextUtils.equals(transferCouponDetailBean.getData().getDivineVoucherType(), "EXPAND")) {
                                typeLayout.setVisibility(View.VISIBLE);
                                Object value = transferCouponDetailBean.getData().getEnoughNum();
                                if (value == null) {
                                    value = 0;
                                }
                                if (value instanceof Integer) {
                                    titleTv.setText("满" + CommonUtils.numFormat((Integer) value) + "可用");
                                } else {
                                    titleTv.setText("满" + CommonUtils.doubleFormat((Double) value) + "可用");
                                }
                            }
                        }
                        // Declared in the switch block's scope, so the DISCOUNT and OFFSET cases
                        // below assign this same variable without declaring it again.
                        Object value = transferCouponDetailBean.getData().getFaceValue();
                        if (value == null) {
                            value = 0;
                        }
                        if (value instanceof Integer) {
                            couponMoneyTv.setText("" + CommonUtils.numFormat((Integer) value));
                        } else {
                            // A Double face value goes through text: e.g. 8.5 becomes "8.5", then
                            // passes through subZeroAndDot, parseDouble and doubleFormat to give
                            // the shown text.
                            String s = "" + (Double) value;
                            s = CommonUtils.subZeroAndDot(s);
                            double valueD = Double.parseDouble(s);
                            s = CommonUtils.doubleFormat(valueD);
                            couponMoneyTv.setText(s);
                        }
                        moneyOffLayout.setVisibility(View.VISIBLE);
                        break;
                    case "DISCOUNT":
                        // DISCOUNT and OFFSET use the coupon name as the title instead of a
                        // threshold.
                        titleTv.setText("" + transferCouponDetailBean.getData().getCouponName());
                        value = transferCouponDetailBean.getData().getFaceValue();
                        if (value == null) {
                            value = 0;
                        }
                        if (value instanceof Integer) {
                            discountMoneyTv.setText("" + CommonUtils.numFormat((Integer) value));
                        } else {
                            String s = "" + (Double) value;
                            s = CommonUtils.subZeroAndDot(s);
                            double valueD = Double.parseDouble(s);
                            s = CommonUtils.doubleFormat(valueD);
                            discountMoneyTv.setText(s);
                        }
                        discountLayout.setVisibility(View.VISIBLE);
                        break;
                    case "OFFSET":
                        titleTv.setText("" + transferCouponDetailBean.getData().getCouponName());
                        value = transferCouponDetailBean.getData().getFaceValue();
                        if (value == null) {
                            value = 0;
                        }
                        if (value instanceof Integer) {
                            offsetMoneyTv.setText("" + CommonUtils.numFormat((Integer) value));
                        } else {
                            String s = "" + (Double) value;
                            s = CommonUtils.subZeroAndDot(s);
                            double valueD = Double.parseDouble(s);
                            s = CommonUtils.doubleFormat(valueD);
                            offsetMoneyTv.setText(s);
                        }
                        offsetLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // Both validity dates are parsed as yyyy-MM-dd; text that does not parse leaves the
            // matching display string empty.
            String startTime = "" + transferCouponDetailBean.getData().getUseStartTime();
            String endTime = transferCouponDetailBean.getData().getUseEndTime();
            String startTimeStr = "";
            if (startTime != null && !startTime.isEmpty()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date startTimeD = simpleDateFormat.parse(startTime);
                    startTimeStr = CommonUtils.getTimePoint(startTimeD);
                } catch (ParseException e) {
                    startTimeStr = "";
                    e.printStackTrace();
                }
            }
            String endTimeStr = "";
            if (endTime != null && !endTime.isEmpty()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                try {
                    Date endTimeD = simpleDateFormat.parse(endTime);
                    // 显示的截止日期为结束时间的前一天
                    Date endTimeDNewDate = new Date((endTimeD != null ? endTimeD.getTime() : 0) - 24 * 60 * 60 * 1000);
                    endTimeStr = CommonUtils.getTimePoint(endTimeDNewDate);
                } catch (ParseException e) {
                    endTimeStr = "";
                    e.printStackTrace();
                }
            }
            // transferState 1 shows 赠送中; every other value shows 已领取.
            statusTv.setText(transferCouponDetailBean.getData().getTransferState() == 1 ? "赠送中" : "已领取");
            // Both dates give "start-end", only a start date gives "start起生效", and only an end
            // date gives "end失效". With neither, the text is just 永久有效, because startTimeStr is
            // empty there.
            if (!startTimeStr.isEmpty() && !endTimeStr.isEmpty()) {
                contentTv.setText(startTimeStr + "-" + endTimeStr);
            } else if (!startTimeStr.isEmpty()) {
                contentTv.setText(startTimeStr + "起生效");
            } else if (!endTimeStr.isEmpty()) {
                contentTv.setText(endTimeStr + "失效");
            } else {
                contentTv.setText(startTimeStr + "永久有效");
            }
            companyTv.setText("发券方：" + transferCouponDetailBean.getData().getMakerCompanyName());
            noticeTv.setText(transferCouponDetailBean.getData().getUseLimit());
            // A non-empty use limit shows the expandable notice row and hides spaceTv; an empty
            // one does the reverse.
            if (!transferCouponDetailBean.getData().getUseLimit().isEmpty()) {
                noticeLayout.setVisibility(View.VISIBLE);
                spaceTv.setVisibility(View.GONE);
            } else {
                noticeLayout.setVisibility(View.GONE);
                spaceTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showCancelTransferCoupon(CommonBean commonBean) {
        // On code 200 it posts a sticky CouponCountBean with refresh set to true and closes the
        // screen; any other code shows the server message as a warning tip and keeps the screen
        // open.
        if (commonBean.getCode() == 200) {
            WaitDialog.dismiss();
            CouponCountBean dataBean = new CouponCountBean();
            dataBean.setRefresh(true);
            EventBus.getDefault().postSticky(dataBean);
            finish();
        } else {
            TipDialog.show(commonBean.getMessage(), WaitDialog.TYPE.WARNING);
        }
    }
}
