/*
 * Presents a company's membership offer and opens the membership card when the user confirms.
 * initData reads the company and shop extras and the stored login token. It sizes the header,
 * shows the HTML benefit text, and adds an expand and collapse toggle when that text is long. The
 * create button sends the shop id through the presenter. The presenter answers through
 * showOpenVipCardInfo or showErrorView, both of which close the wait dialog that onClick opened.
 * On code 200 the screen broadcasts a coupon refresh event and hands over to
 * VipCardCreateSuccessActivity. The activity joins BaseApplication's activity list in initData and
 * leaves it in onDestroy.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.CreateVipCardContract;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.event.CouponCountBean;
import com.seltador.buyi.jimi.di.component.DaggerCreateVipCardComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CreateVipCardPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建会员卡
 */
public class CreateVipCardActivity extends BaseActivity<CreateVipCardPresenter> implements View.OnClickListener, CreateVipCardContract.View {

    /**
     * These view fields are assigned by CreateVipCardActivity_ViewBinding; dropDownTv and
     * dropDownIv come from the generic ids tv and iv.
     */
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.titleImg)
    View titleImg;
    @BindView(R.id.mCreateBt)
    View mCreateBt;
    @BindView(R.id.mNameTv)
    TextView mNameTv;
    @BindView(R.id.mVipCardDescTv)
    TextView mVipCardDescTv;
    @BindView(R.id.tv)
    TextView dropDownTv;
    @BindView(R.id.iv)
    ImageView dropDownIv;
    @BindView(R.id.downLayout)
    View downLayout;

    private boolean mIsErr = false;
    /**
     * Full Authorization header value, the stored token with a "Bearer " prefix, passed with each
     * presenter request.
     */
    private String token;
    private String mCompanyId;
    /**
     * Kept so the success screen can show the same company name.
     */
    private String mCompanyName;
    private String mCompanyDesc;
    private String mShopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_vip_card_layout;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mCreateBt.setOnClickListener(this);
        mBackIv.setOnClickListener(view -> finish(true));
    }

    @Override
    protected void initComponent() {
        // The component's inject fills mPresenter, which onClick uses for the open-card request.
        DaggerCreateVipCardComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        // Gives the status spacer the status bar's height and the title image that height plus 42
        // dp, both at full screen width. For example, with a 72 px status bar and dp2px(42)
        // returning 126, the title image is 198 px tall.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) titleImg.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams2.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = statusBarHeight;
        layoutParams2.height = statusBarHeight + CommonUtils.dp2px(42.0F);
        titleImg.setLayoutParams(layoutParams2);
        statusLayout.setLayoutParams(layoutParams1);
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mCompanyId = getIntent().getStringExtra("company_id");
        mShopId = getIntent().getStringExtra("shop_id");
        mCompanyName = getIntent().getStringExtra("company_name");
        // This extra holds HTML, which is rendered through Html.fromHtml below.
        mCompanyDesc = getIntent().getStringExtra("membershipInterests");
        mNameTv.setText("您将开通" + mCompanyName + "会员");
        mVipCardDescTv.setText(Html.fromHtml(mCompanyDesc));
        // Deferred with post so the TextView has been laid out; before layout getLineCount reports
        // 0 and the toggle would never appear.
        mVipCardDescTv.post(() -> {
            int count = mVipCardDescTv.getLineCount();
            // The visible line count is two fewer than the measured count when more than two lines
            // are measured, otherwise the measured count. If it is above 4, the
            // text is cut to 4 lines with an ellipsis and the toggle is shown. For example, 7
            // measured gives 5, shown as 4 and expandable to 5. 6 measured gives 4, and no toggle
            // appears.
            if (count > 2) {
                count -= 2;
            }
            // Captured as final so the toggle lambda can restore the full, adjusted line count
            // when expanding.
            final int newCount = count;
            mVipCardDescTv.setLines(count);
            if (count > 4) {
                mVipCardDescTv.setEllipsize(TextUtils.TruncateAt.END);
                mVipCardDescTv.setLines(4);
                downLayout.setVisibility(View.VISIBLE);
            } else {
                downLayout.setVisibility(View.GONE);
            }

            // The toggle keeps its state in the label text: while it reads "收起" a tap collapses
            // the text to 4 lines and resets the arrow. Otherwise a tap expands to newCount lines
            // and turns the arrow 180 degrees.
            downLayout.setOnClickListener(view -> {
                if (TextUtils.equals(dropDownTv.getText().toString(), "收起")) {
                    dropDownTv.setText("点开");
                    dropDownIv.setRotation(0F);
                    mVipCardDescTv.setLines(4);
                } else {
                    dropDownIv.setRotation(180F);
                    dropDownTv.setText("收起");
                    mVipCardDescTv.setLines(newCount);
                }
            });
        });

        // Registration is paired with removeActivity in onDestroy.
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps that CommonUtils.debounc rejects are dropped, so one press sends at
        // most one request.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        if (view.getId() == R.id.mCreateBt) {
            // The network is checked before the wait dialog opens, so no spinner is left open when
            // offline.
            if (!CommonUtils.isNetworkAvailable(this)) {
                CommonUtils.showMessage(this, "网络连接异常,请检查网络");
                return;
            }
            WaitDialog.show("加载中...");
            MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
            // The JSON body is built by string concatenation, so a shop id of 12 gives {"shopId":
            // "12"}.
            String jsonStr = "{\"shopId\": \"" + mShopId + "\"}";
            okhttp3.RequestBody formBody = okhttp3.RequestBody.create(MEDIA_TYPE_JSON, jsonStr);
            mPresenter.getOpenVipCardInfo(token, formBody);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onNetChanged(int netType) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView(String msg) {
        // Both callback paths dismiss the wait dialog; this one shows a fixed error tip for 2500
        // ms regardless of msg.
        mIsErr = true;
        WaitDialog.dismiss();
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500L);
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showOpenVipCardInfo(CommonBean result) {
        WaitDialog.dismiss();
        // Only code 200 counts as success; any other code shows the server's message and leaves
        // this screen open for another attempt.
        if (result.getCode() == 200) {
            CouponCountBean countBean = new CouponCountBean();
            countBean.setRefresh(true);
            // A sticky post keeps the refresh flag for subscribers that register after this screen
            // has closed.
            EventBus.getDefault().postSticky(countBean);
            Intent intent = new Intent(this, VipCardCreateSuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("company_name", mCompanyName);
            intent.putExtras(bundle);
            start(intent);
            // Finishing here keeps this screen out of the back stack behind the success screen.
            finish();
        } else {
            CommonUtils.showMessage(this, result.getMessage());
        }
    }
}
