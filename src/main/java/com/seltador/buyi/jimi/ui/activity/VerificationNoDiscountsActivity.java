/*
 * Shows the screen for a payment with no usable coupon. initData puts the amount to pay, passed as
 * the PAY_MONEY string extra, into the title and sizes the status bar spacer. onClick routes taps
 * to two payment app shortcuts or closes the screen. It offers the same shortcuts as the coupon
 * result screen but reads no coupon data and posts no events when destroyed.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.net.URISyntaxException;

public class VerificationNoDiscountsActivity extends BaseNormalActivity implements View.OnClickListener {


    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mGoBackTv)
    TextView mGoBackTv;
    @BindView(R.id.mStatusLayout)
    View mStatusLayout;


    @BindView(R.id.titleTv)
    TextView titleTv;


    /**
     * Authorization header value built in initData from the stored token.
     */
    private String token;
    @BindView(R.id.wxLayout)
    View wxLayout;
    @BindView(R.id.aLiLayout)
    View aLiLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_no_discounts;
    }

    @Override
    protected void initComponent() {

    }


    @Override
    protected void setListener() {
        mGoBackTv.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        aLiLayout.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
    }

    @Override
    protected void initData() {
        // Reads TOKEN_KEY from the app's shared preferences, defaulting to an empty string, and
        // prefixes it with Bearer.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // PAY_MONEY is read as a string and inserted as-is between the currency sign and 元.
        titleTv.setText("暂无可用优惠，需支付￥"+getIntent().getStringExtra("PAY_MONEY")+"元");
        //设置状态栏高度
        int statusHeight = BarUtils.getStatusBarHeight();
        // Stretches the spacer to screen width and status bar height; the cast needs a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams statusLp = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
        statusLp.width = ScreenUtils.getScreenWidth();
        statusLp.height = statusHeight;
        mStatusLayout.setLayoutParams(statusLp);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.debounc(v)) return;
        switch (v.getId()) {
            case R.id.aLiLayout:
                if (!CommonUtils.isAliPayInstalled(this)) {
                    ToastUtils.showShort("请检查您是否安装了支付宝");
                    return;
                }
                Intent intent=null;
                try {
                    intent = Intent.parseUri("alipayqr://platformapi/startapp?saId=20000056", Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                break;
            case R.id.wxLayout:
                try {
                    Uri uri = Uri.parse("weixin://");
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent1);
                } catch (Exception e) {
                    ToastUtils.showShort("请检查您是否安装了微信");
                }
                break;
            case R.id.mGoBackTv:
                finish(true);
                break;
        }
    }


    @Override
    public void showReLoadView() {

    }

    /**
     * Unlike the coupon result screen, it posts no sticky events and only removes itself from the
     * application's activity list after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }
}
