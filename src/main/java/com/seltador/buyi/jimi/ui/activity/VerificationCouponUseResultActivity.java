/*
 * Shows the result of paying with a coupon: from intent extras it fills in the merchant, order
 * amount, coupon amount and amount left to pay, then offers shortcuts to two payment apps.
 * initData does the work once. It hides all three coupon layouts and shows one chosen by
 * discountType (FULL, DISCOUNT or OFFSET), computes the discount text, and shrinks the amount and
 * tag text when together they measure too wide. It then derives the pay amount as order amount
 * minus discount. The notice row toggles its text through the isShow field, and closing the screen
 * posts two sticky EventBus events for other screens.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.event.VerifaionCloseCouponActivityBean;
import com.seltador.buyi.jimi.core.event.VerifaionGoBackBean;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;

public class VerificationCouponUseResultActivity extends BaseNormalActivity implements View.OnClickListener, OnRefreshListener {


    /**
     * Error layout found by id in initView rather than through a binding annotation, so the
     * binding class does not touch it.
     */
    View mErrorView;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.mStatusLayout)
    View mStatusLayout;
    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.tag0)
    TextView tag0;
    @BindView(R.id.tag00)
    TextView tag00;
    @BindView(R.id.mMoneyTv)
    TextView mMoneyTv;
    @BindView(R.id.mOrderMoneyTv)
    TextView mOrderMoneyTv;
    @BindView(R.id.mScoreTv)
    TextView mScoreTv;
    @BindView(R.id.mPayMoneyTv)
    TextView mPayMoneyTv;
    @BindView(R.id.mGoBackTv)
    TextView mGoBackTv;
    @BindView(R.id.couponMoneyTv)
    TextView couponMoneyTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.companyTv)
    TextView companyTv;
    @BindView(R.id.noticeTv)
    TextView noticeTv;
    @BindView(R.id.noticeLayout)
    View noticeLayout;
    @BindView(R.id.layoutt)
    View layout;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.wxLayout)
    View wxLayout;
    @BindView(R.id.aLiLayout)
    View aLiLayout;
    @BindView(R.id.typeLayout)
    View typeLayout;
    @BindView(R.id.offsetLayout)
    View offsetLayout;
    @BindView(R.id.discountLayout)
    View discountLayout;
    @BindView(R.id.moneyOffLayout)
    View moneyOffLayout;
    @BindView(R.id.discountMoneyTv)
    TextView discountMoneyTv;
    @BindView(R.id.offsetMoneyTv)
    TextView offsetMoneyTv;


    /**
     * Whether the notice text is expanded; it starts false, so the first tap on the notice row
     * expands it.
     */
    private boolean isShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_coupon_result;
    }

    @Override
    protected void initComponent() {

    }


    /**
     * Both payment shortcuts and the go-back text share onClick and its debounce check; the back
     * arrow closes directly without that check.
     */
    @Override
    protected void setListener() {
        aLiLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        mRefreshView.setOnRefreshListener(this);
        mGoBackTv.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
    }

    /**
     * Reads every value from the launching intent, with numeric extras defaulting to 0, and writes
     * into the bound views, so binding must already be done.
     */
    @Override
    protected void initData() {

        //设置状态栏高度
        int statusHeight = BarUtils.getStatusBarHeight();
        // The cast requires the status spacer to sit in a RelativeLayout; it is stretched to
        // screen width and made exactly as tall as the status bar so the content starts below it.
        RelativeLayout.LayoutParams statusLp = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
        statusLp.width = ScreenUtils.getScreenWidth();
        statusLp.height = statusHeight;
        mStatusLayout.setLayoutParams(statusLp);

        //获取全部钱数
        float payMoney = getIntent().getFloatExtra("intent_money", 0.00f);
        //商户名称
        String companyName = getIntent().getStringExtra("intent_companyName");
        //面额
        float faceValue = getIntent().getFloatExtra("intent_faceValue_", 0.00f);
        //开始时间&结束时间
        String dateS = getIntent().getStringExtra("intent_start_time");
        //注意事项
        String limit = getIntent().getStringExtra("intent_limit");
        //类型
        String divineVoucherType = getIntent().getStringExtra("intent_divineVoucherType");
        //满减相关:满多少钱
        float enoughNum = getIntent().getFloatExtra("intent_enoughNum", 0.00f);
        //优惠券类型
        String discountType = getIntent().getStringExtra("intent_discountType");
        //满减相关：优惠券扩展金额
        float expandMoney = getIntent().getFloatExtra("intent_expandMoney", 0.00f);
        //优惠券名称
        String couponName = getIntent().getStringExtra("intent_coupon_name");

        //商户名称
        mCompanyNameTv.setText(companyName);
        tagTv.setText("优惠金额");
        // Full order amount with a currency sign, formatted through double2String and then
        // subZeroAndDot like the other amounts on this screen.
        mOrderMoneyTv.setText("￥" + CommonUtils.subZeroAndDot("" + CommonUtils.double2String(payMoney)));

        //隐藏全部优惠卷类型
        offsetLayout.setVisibility(View.GONE);
        // Each branch below makes exactly one of these layouts visible; with a null or
        // unrecognised discountType all three stay hidden.
        discountLayout.setVisibility(View.GONE);
        moneyOffLayout.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the type row's space in the layout; only the EXPAND
        // case shows it.
        typeLayout.setVisibility(View.INVISIBLE);

        //优惠金额
        String discountMoney = "";

        // Without a discountType no amount is computed here, and the fallback after this block
        // uses the face value.
        if (null != discountType){

            // Amount-off coupon: with no voucher type the face value is the discount, and with
            // EXPAND it is face value plus expandMoney, e.g. 10 + 5 gives 15. Any other voucher
            // type leaves discountMoney empty, so the face value is used below.
            if (discountType.equals("FULL")) {
                //满减券
                if (divineVoucherType != null && !TextUtils.isEmpty(divineVoucherType + "")) {
                    if (TextUtils.equals(divineVoucherType + "", "EXPAND")) {
                        //扩展券
                        typeLayout.setVisibility(View.VISIBLE);
                        // Title reads as a spending threshold, e.g. enoughNum 100 gives 满100可用.
                        titleTv.setText("满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(enoughNum)) + "可用");
                        discountMoney = "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(faceValue + expandMoney));
                        couponMoneyTv.setText("" + discountMoney);
                    }
                } else {
                    //普通券
                    titleTv.setText("满" + CommonUtils.subZeroAndDot(CommonUtils.double2String(enoughNum)) + "可用");
                    discountMoney = "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(faceValue));
                    couponMoneyTv.setText("" + discountMoney);
                }

                // When no branch above produced an amount, couponMoneyTv shows faceValue alone.
                couponMoneyTv.setText("" + (!discountMoney.isEmpty() ? discountMoney : CommonUtils.subZeroAndDot(
                        "" + CommonUtils.double2String(faceValue))));

                // Scratch paints at sizes 26 and 22 only measure text; their pixel widths stand in
                // for the amount and tag widths to decide whether both fit within 80.
                Paint paint1 = new Paint();
                paint1.setTextSize(26);
                Paint paint2 = new Paint();
                paint2.setTextSize(22);

                float paint1Width = paint1.measureText(couponMoneyTv.getText().toString());
                float paint2Width = paint2.measureText(tag.getText().toString());
                float paintWidth = paint1Width + paint2Width;

                // Below 80 both keep full size; otherwise both shrink by the same factor, e.g.
                // width 120 gives 1 - 40/85 ≈ 0.53, so sizes 13 and 11 after truncation to int.
                if (paintWidth < 80) {
                    couponMoneyTv.setTextSize(26);
                    tag.setTextSize(22);
                } else {
                    float count = 1 - (float) ((paintWidth - 80) * 1.000 / 85);
                    couponMoneyTv.setTextSize(((int) (count * 26)));
                    tag.setTextSize(((int) (count * 22)));
                }

                moneyOffLayout.setVisibility(View.VISIBLE);
            } else if (discountType.equals("DISCOUNT")) {
                //折扣券

                //折扣券名称
                titleTv.setText("" + couponName);
                //优惠金额 = 订单金额 × (1 - 折扣 / 10)
                discountMoney = CommonUtils.subZeroAndDot("" + CommonUtils.double2String(Double.valueOf((1 - faceValue * 0.1) * payMoney)));
                // faceValue is the discount in tenths, so faceValue 8 on an order of 100 gives a
                // discount of (1 - 0.8) × 100 = 20, while this view shows 8.
                discountMoneyTv.setText(CommonUtils.subZeroAndDot("" + CommonUtils.double2String(faceValue)));
                discountLayout.setVisibility(View.VISIBLE);

                Paint paint1 = new Paint();
                paint1.setTextSize(26);
                Paint paint2 = new Paint();
                paint2.setTextSize(22);

                float paint1Width = paint1.measureText(discountMoneyTv.getText().toString());
                float paint2Width = paint2.measureText(tag00.getText().toString());
                float paintWidth = paint1Width + paint2Width;

                // Same fit test with an 85 limit and a 14 tag size; a factor at or below 0,
                // reached once the width hits 170, is replaced by 0.8, so width 200 yields sizes
                // 20 and 11.
                if (paintWidth < 85) {
                    discountMoneyTv.setTextSize(26);
                    tag00.setTextSize(14);
                } else {
                    float count = 1 - (float) ((paintWidth - 85) * 1.000 / 85);
                    if (count > 1) {
                        count = count - 1.0f;
                    } else if (count <= 0.0f) {
                        count = 0.8f;
                    }
                    discountMoneyTv.setTextSize(((int) (count * 26)));
                    tag00.setTextSize(((int) (count * 14)));
                }

            } else if (discountType.equals("OFFSET")) {
                //抵消券

                discountMoney = "" + CommonUtils.subZeroAndDot(CommonUtils.double2String(faceValue));
                // Offset coupon: the face value itself is the discount shown here and used for the
                // pay amount.
                offsetMoneyTv.setText("" + discountMoney);
                titleTv.setText(couponName);
                offsetLayout.setVisibility(View.VISIBLE);

                // Unlike the other branches, widths come from the views' own paints and are
                // converted from pixels to dip before the same 85 limit and 0.8 floor apply.
                Paint paint1 = offsetMoneyTv.getPaint();
                float paint1Width = CommonUtils.px2dip(BaseApplication.getInstance(), paint1.measureText(offsetMoneyTv.getText().toString()));
                String tag0Str = tag0.getText().toString();
                float paint2Width = CommonUtils.px2dip(BaseApplication.getInstance(), tag0.getPaint().measureText(tag0Str, 0, tag0Str.length()));

                Paint paint = new Paint();
                paint.setTextSize(26);
                Paint paint0 = new Paint();
                paint0.setTextSize(22);

                float paintWidth = paint1Width + paint2Width;

                if (paintWidth < 85) {
                    offsetMoneyTv.setTextSize(26);
                    tag0.setTextSize(22);
                } else {
                    float count = 1 - (float) ((paintWidth - 85) * 1.000 / 85);
                    if (count > 1) {
                        count = count - 1.0f;
                    } else if (count <= 0.0f) {
                        count = 0.8f;
                    }
                    offsetMoneyTv.setTextSize(((int) (count * 26)));
                    tag0.setTextSize(((int) (count * 22)));
                }
            }

        }

        // Fallback when no branch set an amount: a null or unrecognised type, or a FULL coupon
        // whose voucher type is not EXPAND. Here the face value goes through plain string
        // conversion instead of double2String.
        if (discountMoney == null || discountMoney.isEmpty()) {
            discountMoney = CommonUtils.subZeroAndDot("" + faceValue);
        }

        // The same discount text feeds both summary amounts and the pay calculation below.
        mMoneyTv.setText("" + discountMoney);
        //金额
        mScoreTv.setText("￥" + discountMoney);
        //实际支付金额
        mPayMoneyTv.setText("￥" + CommonUtils.subZeroAndDot(CommonUtils.double2String(payMoney - Float.parseFloat(discountMoney))));
        //时间
        contentTv.setText(dateS);
        //发放方
        companyTv.setText("发券方：" + companyName);
        //注意事项
        noticeTv.setText(limit);

        // The notice row appears only when the limit text is non-empty.
        if (!limit.isEmpty()) {
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

        // Places the notice text below layoutt, offset by that view's layout height minus 10dp;
        // both casts need RelativeLayout parameters.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        params0.topMargin = params.height - CommonUtils.dp2px(10);
        params0.addRule(RelativeLayout.BELOW, R.id.layoutt);
        noticeTv.setLayoutParams(params0);

        // Each tap flips isShow: expanding turns the arrow 180 degrees and shows the text,
        // collapsing resets both.
        noticeLayout.setOnClickListener(v -> {
            isShow = !isShow;
            if (isShow) {
                iv_down.setRotation(180);
                noticeTv.setVisibility(View.VISIBLE);
            } else {
                iv_down.setRotation(0);
                noticeTv.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initView() {
        mErrorView = findViewById(R.id.mErrorLayout);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        // Ignores the click when CommonUtils.debounc returns false.
        if (!CommonUtils.debounc(v)) return;
        switch (v.getId()) {
            case R.id.mGoBackTv:
                finish(true);
                break;
            case R.id.wxLayout:
                try {
                    Uri uri = Uri.parse("weixin://");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort("请检查您是否安装了微信");
                }
                break;
            case R.id.aLiLayout:
                if (!CommonUtils.isAliPayInstalled(this)) {
                    ToastUtils.showShort("请检查您是否安装了支付宝");
                    return;
                }
                Intent intent = null;
                try {
                    intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=20000056", Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showReLoadView() {

    }

    /**
     * EventBus keeps sticky events, so subscribers that register after this screen is gone still
     * receive both signals. They are posted before super.onDestroy and before the activity leaves
     * the application's list.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().postSticky(new VerifaionCloseCouponActivityBean(true));
        EventBus.getDefault().postSticky(new VerifaionGoBackBean(true));
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    /**
     * Pull-to-refresh reloads nothing: it ends the refresh either way and only adds a
     * network-error toast when offline.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (CommonUtils.isNetworkAvailable(this)) {
            refreshLayout.finishRefresh();
        } else {
            ToastUtils.showShort("网络连接异常,请检查网络");
            refreshLayout.finishRefresh();
        }
    }


}
