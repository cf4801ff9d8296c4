/*
 * Shows the outcome of a write-off (核销): company name, order amount, deducted amount and the
 * remaining amount to pay, plus a list of coupon or deduction details. initData does most of the
 * work by reading intent extras. The raw JSON in "message_type_score" is parsed into a different
 * bean depending on the int extra "type": type 1 uses WsScoreVerBean plus a serialized DataDTO,
 * type 3 uses UnSmartScoreJsonBean, and any other value uses WsCouponInfoBean. In each case the
 * amount to pay is the order amount minus the deduction. showWriteOffMemberInfo can later
 * overwrite the amounts from a presenter result. Buttons open WeChat or Alipay, and destroying the
 * page posts a sticky EventBus event.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.VerificationResultContract;
import com.seltador.buyi.jimi.core.bean.UnSmartScoreJsonBean;
import com.seltador.buyi.jimi.core.bean.WriteOffResultBean;
import com.seltador.buyi.jimi.core.bean.WsCouponInfoBean;
import com.seltador.buyi.jimi.core.bean.WsScoreVerBean;
import com.seltador.buyi.jimi.core.event.VerificationResultBean;
import com.seltador.buyi.jimi.di.component.DaggerVerificationResultComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.VerificationResultPresenter;
import com.seltador.buyi.jimi.ui.adapter.VerCouponResultAdapter;
import com.seltador.buyi.jimi.ui.adapter.VerResultAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 核销结果页面
 */
public class VerificationResultActivity extends BaseRootActivity<VerificationResultPresenter>
        implements VerificationResultContract.View, View.OnClickListener, OnRefreshListener
{

    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wxLayout)
    View wxLayout;
    @BindView(R.id.aLiLayout)
    View aLiLayout;
    @BindView(R.id.mStatusLayout)
    View mStatusLayout;
    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;
    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.couponLayout)
    View couponLayout;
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
    //view
    View mErrorView;
    //适配器
    private VerResultAdapter mAdapter;
    //优惠券
    private VerCouponResultAdapter mCouponAdapter;
    //核销的类型
    private int type;
    /**
     * The raw JSON string from the "message_type_score" extra. initData parses it into a bean that
     * depends on type.
     */
    private String result;

    /**
     * Builds the Dagger component with the application and HTTP modules, which injects the
     * presenter into this activity.
     */
    @Override
    protected void initComponent() {
        DaggerVerificationResultComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_result;
    }

    @Override
    protected void initView() {
        // The error layout is not one of the annotated fields, so it is looked up directly by id
        // here.
        mErrorView = findViewById(R.id.mErrorLayout);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListener() {
        // The WeChat, Alipay and go-back views share onClick, which is debounced. The top back
        // icon below finishes the page directly, without the debounce check.
        aLiLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        mRefreshView.setOnRefreshListener(this);
        mGoBackTv.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> {
            finish(true);
        });
    }

    @Override
    protected void initData() {

        // Sizes the status bar placeholder to the screen width and the status bar height. The cast
        // requires the placeholder's parent to be a RelativeLayout.
        int statusH = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusH;
        mStatusLayout.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // If the extra is missing, result is null, and Gson returns null for null input, which the
        // null checks on each parsed bean then skip.
        result = getIntent().getStringExtra("message_type_score");
        type = getIntent().getIntExtra("type", 0);
        // Any type other than 1 or 3, including the default 0 when the extra is absent, is treated
        // as a coupon result.
        if (type != 1 && type != 3)
        {
            couponLayout.setVisibility(View.VISIBLE);
            //领券结果
            mCouponAdapter = new VerCouponResultAdapter(R.layout.verification_result_coupon_item, null);
            recyclerView.setAdapter(mCouponAdapter);
            WsCouponInfoBean data = new Gson().fromJson(result, WsCouponInfoBean.class);
            if (data != null && data.getCouponInfo() != null)
            {
                mCompanyNameTv.setText(data.getCompanyName());
                tagTv.setText("优惠金额");
                // The order amount comes from the JSON, but the discount comes from the separate
                // "dis_money" string extra.
                float order_money = data.getMoney();
                mOrderMoneyTv.setText("￥" + CommonUtils.subZeroAndDot(CommonUtils.double2String(order_money)));

                String disOrderMoney = getIntent().getStringExtra("dis_money");

                // Concatenating with "" keeps contains from failing on a null extra. A discount
                // containing a decimal point is parsed and reformatted through double2String
                // before zero trimming.
                if (("" + disOrderMoney).contains("."))
                {
                    mMoneyTv.setText(CommonUtils.subZeroAndDot("" + CommonUtils.double2String(Double.valueOf(Double.parseDouble(disOrderMoney)))));
                    mScoreTv.setText("￥" + CommonUtils.subZeroAndDot("" + CommonUtils.double2String(Double.valueOf(Double.parseDouble(disOrderMoney)))));
                    // The amount to pay is the order amount minus the discount, for example an
                    // order of 20 with a discount of "5.5" gives 14.5 before formatting.
                    mPayMoneyTv.setText("￥" + CommonUtils.subZeroAndDot("" + CommonUtils.double2String(Double.valueOf(order_money - Double.parseDouble(disOrderMoney)))));

                }
                else
                {
                    mMoneyTv.setText(CommonUtils.subZeroAndDot(disOrderMoney));
                    mScoreTv.setText("￥" + CommonUtils.subZeroAndDot(disOrderMoney));
                    mPayMoneyTv.setText("￥" + CommonUtils.subZeroAndDot(CommonUtils.double2String(Double.valueOf(order_money - Double.parseDouble("" + disOrderMoney)))));
                }

                // The adapter takes a list, so the single coupon is wrapped in a one-element list.
                List<WsCouponInfoBean.CouponInfoDTO> list = new ArrayList<>();
                list.add(data.getCouponInfo());
                mCouponAdapter.setNewData(list);
            }
        }
        else
        {
            couponLayout.setVisibility(View.GONE);
            mAdapter = new VerResultAdapter(R.layout.verification_result_item, null);
            recyclerView.setAdapter(mAdapter);

            if (type == 1)
            {
                //智慧积分
                WsScoreVerBean data = new Gson().fromJson(result, WsScoreVerBean.class);
                if (data != null)
                {
                    String companyName = data.getCompanyName();
                    mCompanyNameTv.setText(companyName);
                    // The amount is an untyped Object, so it may arrive as a number or a string
                    // from JSON. A null amount is treated as 0.
                    Object money = data.getMoney();
                    if (money == null)
                    {
                        money = 0;
                    }
                    //订单金额
                    if (("" + money).endsWith(".0"))
                    {
                        money = ("" + money).replace(".0", "");
                    }
                    if (!("" + money).contains("."))
                    {
                        mOrderMoneyTv.setText("￥" + Integer.parseInt("" + money));
                    }
                    else
                    {
                        mOrderMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(Double.parseDouble("" + money))));
                    }

                    //智慧 积分
                    WriteOffResultBean.DataDTO dataDTO = (WriteOffResultBean.DataDTO) getIntent().getSerializableExtra("MESSAGE_SCORE_Json");
                    mAdapter.setNewData(dataDTO.getDetail());
                    // A missing deduction counts as "0", so the amount to pay equals the order
                    // amount.
                    Object object = dataDTO.getDeductMoney();
                    if (object == null)
                    {
                        object = "0";
                    }
                    if (("" + object).endsWith(".0"))
                    {
                        object = ("" + object).replace(".0", "");
                    }

                    // Each of the four whole/decimal combinations of amount and deduction picks
                    // int or double arithmetic, for example amount "12.5" minus deduction "3"
                    // gives 9.5, shown through double2String.
                    if (!("" + object).contains("."))
                    {
                        mMoneyTv.setText("" + object);
                        mScoreTv.setText("￥" + object);
                        if (("" + money).contains("."))
                        {
                            double out = Double.parseDouble("" + money) - Integer.parseInt("" + object);
                            mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(out)));
                        }
                        else
                        {
                            // When both values are whole, the subtraction stays in int and is
                            // shown unformatted, for example 12 − 3 gives "￥9".
                            int out1 = Integer.parseInt("" + money) - Integer.parseInt("" + object);
                            mPayMoneyTv.setText("￥" + out1);
                        }
                    }
                    else
                    {
                        mMoneyTv.setText(CommonUtils.double2String(Double.valueOf(Double.parseDouble("" + object))));
                        mScoreTv.setText("￥" + CommonUtils.double2String(Double.valueOf(Double.parseDouble("" + object))));
                        if (("" + money).contains("."))
                        {
                            double out3 = Double.parseDouble("" + money) - Double.parseDouble("" + object);
                            mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(out3)));
                        }
                        else
                        {
                            double out4 = Integer.parseInt("" + money) - Double.parseDouble("" + object);
                            mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(out4)));
                        }
                    }

                }
            }
            else
            {
                //非积分
                UnSmartScoreJsonBean unSmartScoreJsonBean = new Gson().fromJson(result, UnSmartScoreJsonBean.class);
                // For type 3 the company name comes from the "company_name" extra rather than from
                // the JSON.
                if (unSmartScoreJsonBean != null)
                {
                    String companyName = getIntent().getStringExtra("company_name");
                    mCompanyNameTv.setText(companyName);
                    List<WriteOffResultBean.DataDTO.DetailDTO> list = new ArrayList<>();
                    // Each JSON detail becomes a DetailDTO so the same VerResultAdapter can show
                    // it. Every row gets the bean's total integral, not a per-row value.
                    for (int i = 0; i < unSmartScoreJsonBean.getDetails().size(); i++)
                    {
                        WriteOffResultBean.DataDTO.DetailDTO detail = new WriteOffResultBean.DataDTO.DetailDTO();
                        detail.setCompanyName(unSmartScoreJsonBean.getDetails().get(i).getCompanyName());
                        detail.setIntegral(unSmartScoreJsonBean.getTotalIntegral());
                        detail.setDeductMoney(unSmartScoreJsonBean.getDetails().get(i).getDeductMoney());
                        list.add(detail);
                    }
                    mAdapter.setNewData(list);
                    Object money = unSmartScoreJsonBean.getMoney();
                    if (money == null)
                    {
                        money = 0;
                    }
                    //订单金额
                    if (("" + money).endsWith(".0"))
                    {
                        money = ("" + money).replace(".0", "");
                    }
                    if (!("" + money).contains("."))
                    {
                        mOrderMoneyTv.setText("￥" + Integer.parseInt("" + money));
                    }
                    else
                    {
                        mOrderMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(Double.parseDouble("" + money))));
                    }

                    // The deduction here is the "INTENT_SCORE" string extra. Unlike type 1, the
                    // decimal branch shows it as given, without reformatting.
                    String score = getIntent().getStringExtra("INTENT_SCORE");
                    if (!("" + score).contains("."))
                    {
                        mMoneyTv.setText("" + score);
                        mScoreTv.setText("￥" + score);
                        if (("" + money).contains("."))
                        {
                            // Same subtraction rules as type 1, for example money "30.5" minus
                            // score "10" gives 20.5.
                            double out = Double.parseDouble("" + money) - Integer.parseInt("" + score);
                            mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(out)));
                        }
                        else
                        {
                            int out1 = Integer.parseInt("" + money) - Integer.parseInt("" + score);
                            mPayMoneyTv.setText("￥" + out1);
                        }
                    }
                    else
                    {
                        mMoneyTv.setText("" + score);
                        mScoreTv.setText("￥" + score);
                        if (("" + money).contains("."))
                        {
                            double out3 = Double.parseDouble("" + money) - Double.parseDouble("" + score);
                            mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(out3)));
                        }
                        else
                        {
                            double out4 = Integer.parseInt("" + money) - Double.parseDouble("" + score);
                            mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(out4)));
                        }
                    }
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped when the debounce check returns false.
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
                // Alipay is checked up front, so the catch below only covers a malformed URI
                // string, which is just printed.
                if (!CommonUtils.isAliPayInstalled(this)) {
                    ToastUtils.showShort("请检查您是否安装了支付宝");
                    return;
                }
                Intent intent;
                try {
                    intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=20000056", Intent.URI_INTENT_SCHEME);
                    startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted as sticky so subscribers that register after this page is gone still
        // receive it. The page is then removed from the application's activity list.
        EventBus.getDefault().postSticky(new VerificationResultBean(true));
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showReLoadView() {

    }

    /**
     * Stops the refresh spinner first, so it ends even when the result code is not 200. mAdapter
     * exists only for types 1 and 3.
     */
    @Override
    public void showWriteOffMemberInfo(WriteOffResultBean bean)
    {
        mRefreshView.finishRefresh();
        if (bean.getCode() == 200 && bean.getData() != null)
        {
            //明细
            mAdapter.setNewData(bean.getData().getDetail());
            Object deductMoney = bean.getData().getDeductMoney();
            if (deductMoney == null)
            {
                deductMoney = 0;
            }
            // Integer deductions use int arithmetic. Any other non-null value is cast to double,
            // so it must be a Double at runtime.
            if (deductMoney instanceof Integer)
            {
                mMoneyTv.setText("" + ((int) deductMoney));
                mScoreTv.setText("￥" + ((int) deductMoney));
                // The order amount is read back from the text already shown rather than kept in a
                // field.
                String ordMoney = mOrderMoneyTv.getText().toString();
                if (ordMoney != null)
                {
                    if (ordMoney.contains("."))
                    {
                        mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(Double.parseDouble(ordMoney) - ((int) deductMoney))));
                    }
                    else
                    {
                        mPayMoneyTv.setText("￥" + (Integer.parseInt(ordMoney) - ((int) deductMoney)));
                    }
                }
            }
            else
            {
                mMoneyTv.setText("" + CommonUtils.double2String(((double) deductMoney)));
                mScoreTv.setText("￥" + CommonUtils.double2String(((double) deductMoney)));
                String ordMoney = mOrderMoneyTv.getText().toString();
                if (ordMoney != null)
                {
                    if (ordMoney.contains("."))
                    {
                        mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(Double.parseDouble(ordMoney) - ((double) deductMoney))));
                    }
                    else
                    {
                        mPayMoneyTv.setText("￥" + CommonUtils.double2String(Double.valueOf(Integer.parseInt(ordMoney) - ((double) deductMoney))));
                    }
                }
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // The base class handles the message, and the refresh spinner is then stopped so it does
        // not keep running after a failure.
        super.showErrorMsg(msg);
        mRefreshView.finishRefresh();
    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh sends no request here. It ends the refresh either way and only adds a
        // toast when the network is unavailable.
        if (CommonUtils.isNetworkAvailable(this))
        {
           refreshLayout.finishRefresh();
        }else
        {
            ToastUtils.showShort("网络连接异常,请检查网络");
            refreshLayout.finishRefresh();
        }

    }
}
