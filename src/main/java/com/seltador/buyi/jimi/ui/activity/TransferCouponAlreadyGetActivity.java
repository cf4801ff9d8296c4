/*
 * Shows the detail of a coupon transfer record that has already been received. initData sizes the
 * status-bar spacer and positions the notice text, reads the bearer token and the record id, shows
 * a wait dialog and calls setPresenter. setPresenter asks the presenter for the detail only when
 * the network is available. Results come back through showTransferCouponDetailInfo or
 * showErrorView, and both end the refresh. Pull-to-refresh and the retry button run the same fetch
 * again. On a good response the screen fills dates, status, issuer, recipient and usage notes,
 * then shows one value layout chosen by discount type.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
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
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.TransferCouponAlreadyGetDetailContract;
import com.seltador.buyi.jimi.core.bean.TransferCouponDetailBean;
import com.seltador.buyi.jimi.di.component.DaggerTransferCouponAlreadyGetDetailComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.TransferCouponAlreadyGetPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 已经领取赠送券详情
 */
public class TransferCouponAlreadyGetActivity extends BaseActivity<TransferCouponAlreadyGetPresenter> implements View.OnClickListener, TransferCouponAlreadyGetDetailContract.View, OnRefreshListener {


    /**
     * The companion view-binding class assigns these fields from the layout by id. The lookup
     * fails there if an id is missing, and unbind sets the fields back to null.
     */
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.spaceTv)
    View spaceTv;
    @BindView(R.id.noticeLayout)
    View noticeLayout;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.offsetLayout)
    View offsetLayout;
    @BindView(R.id.typeLayout)
    View typeLayout;
    @BindView(R.id.moneyOffLayout)
    View moneyOffLayout;
    @BindView(R.id.discountLayout)
    View discountLayout;
    @BindView(R.id.discountMoneyTv)
    TextView discountMoneyTv;
    @BindView(R.id.offsetMoneyTv)
    TextView offsetMoneyTv;
    @BindView(R.id.couponMoneyTv)
    TextView couponMoneyTv;
    @BindView(R.id.receiveTime)
    TextView receiveTime;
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
    @BindView(R.id.mCheckTv)
    TextView mCheckTv;
    @BindView(R.id.layout)
    View layout;
    @BindView(R.id.mGetNiceNickTv)
    TextView mGetNiceNickTv;
    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;
    /**
     * Holds "Bearer " followed by the stored token. An absent stored token leaves just "Bearer ",
     * which is still sent.
     */
    private String token;
    /**
     * Read from the intent extra and passed on unchanged, so it is null when the extra was not
     * supplied.
     */
    private String transferRecordId;
    /**
     * Overwritten with the member id from each successful response.
     */
    private String memberId = "";
    /**
     * Set to true by showErrorView and back to false by showTransferCouponDetailInfo.
     */
    private boolean mIsErr = false;

    /**
     * Builds the component and injects this activity, which sets mPresenter through the members
     * injector. setPresenter dereferences mPresenter, so this must run before it.
     */
    @Override
    protected void initComponent() {
        DaggerTransferCouponAlreadyGetDetailComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coupon_given_already_get_detail;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // A pull gesture calls onRefresh, which repeats the request through setPresenter.
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(view -> {
            finish(true);
        });
        noticeLayout.setOnClickListener(view -> {
            // isShow starts false, so the first tap shows noticeTv and the next tap hides it.
            isShow = !isShow;
            if(isShow){
                noticeTv.setVisibility(View.VISIBLE);
            }else{
                noticeTv.setVisibility(View.GONE);
            }
        });
        mCheckTv.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
    }

    /**
     * Tracks whether noticeTv was last made visible by the noticeLayout toggle.
     */
    private boolean isShow;

    @Override
    protected void initData() {
        // Makes statusLayout span the full screen width at exactly the status bar height. The cast
        // requires statusLayout's parent to be a RelativeLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);

        // Places noticeTv below layout, with a top margin of layout's declared height minus 10dp.
        // For example, a 300px height with 10dp at 3x density (30px) gives 270px. The declared
        // height is a negative constant when it is wrap_content or match_parent.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) noticeTv.getLayoutParams();
        layoutParams2.topMargin = layoutParams1.height - CommonUtils.dp2px(10);
        layoutParams2.addRule(RelativeLayout.BELOW, R.id.layout);
        noticeTv.setLayoutParams(layoutParams2);


        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        transferRecordId = getIntent().getStringExtra("transferRecordId");
        // Registers with the application's activity list; onDestroy removes this activity again.
        BaseApplication.getInstance().addActivity(this);

        // Both result callbacks dismiss this dialog.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    @Override
    public void onClick(View view) {

        // The click is dropped whenever CommonUtils.debounc returns false.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {

            case R.id.mCheckTv:
                // Closes with the plain finish(), unlike the back icon, which calls finish(true).
                finish();
                break;
            case R.id.mRefreshBt:
                // Offline, the user only gets a toast. Online, autoRefresh triggers onRefresh,
                // which fetches again.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                mRefreshLayout.autoRefresh();
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can fix connectivity.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showReLoadView() {

    }

    /**
     * Marks the error, stops the refresh and shows the error layout. The message text is not
     * displayed.
     */
    @Override
    public void showErrorView(String msg) {
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void onNetChanged(int netState) {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setPresenter();
    }

    /**
     * Online, requests the detail for the stored token and record id. Offline, no request is made:
     * the error layout is shown and the refresh is ended at once.
     */
    private void setPresenter() {
        if (CommonUtils.isNetworkAvailable(this)) {
            mPresenter.getTransferCouponDetailInfo(token, transferRecordId);
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showTransferCouponDetailInfo(TransferCouponDetailBean transferCouponDetailBean) {
        // UI reset happens before the checks. A non-200 code or null data still hides the error
        // layout and ends the refresh, but leaves every field as it was.
        mIsErr = false;
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        if(transferCouponDetailBean.getCode() != 200){
            return;
        }
        if(transferCouponDetailBean.getData() == null){
            return;
        }

        // Concatenating with "" turns a null value into the text "null", which fails to parse and
        // is caught. In that case receiveTime is left unchanged. parse reads only the leading
        // yyyy-MM-dd and ignores any trailing text.
        String reciveTime = "" + transferCouponDetailBean.getData().getReciveTime();
        if (reciveTime != null && !reciveTime.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = sdf.parse(reciveTime);
                receiveTime.setText("领取时间："+CommonUtils.formatDate(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Validity text cases: a null end shows the unlimited text. When both dates parse, the
        // text is "start-end". An end with a missing or unparseable start leaves contentTv
        // unchanged.
        String useEndTime = transferCouponDetailBean.getData().getUseEndTime();
        String useStartTime = transferCouponDetailBean.getData().getUseStartTime();
        String startTime = "";
        String endTime = "";

        if (useStartTime != null && !useStartTime.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = sdf.parse(useStartTime);
                startTime = CommonUtils.getTimePoint(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (useEndTime != null && !useEndTime.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = sdf.parse(useEndTime);
                // Converting to milliseconds and back yields the same instant as the parsed date.
                long serverTime = date.getTime();
                endTime = CommonUtils.getTimePoint(new Date(serverTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if(useEndTime == null){
            contentTv.setText("有效期至 " + "无限期");
        }else{
            if (!startTime.isEmpty() &&
                    !endTime.isEmpty()) {
                contentTv.setText(startTime + "-" + endTime);
            }
        }
        // A transfer state of 1 shows the waiting-to-be-received label; any other value shows the
        // given label.
        statusTv.setText(transferCouponDetailBean.getData().getTransferState() == 1 ? "待领取":"已赠送");

        // A null company name is shown as the text "null" because of the string concatenation.
        companyTv.setText("发券方："+transferCouponDetailBean.getData().getMakerCompanyName());


        // A path containing "http" is loaded as is. Any other path is treated as a file id under
        // the base URL and requested resized to width 100. A null or empty path shows the
        // placeholder drawable.
        String imgPath = transferCouponDetailBean.getData().getToMemberAvatar();
        if (imgPath != null && !imgPath.isEmpty()) {
            if (imgPath.contains("http")) {
                GlideUtils.loadCircleImage(imgPath, mUserIconIv);
            } else {
                GlideUtils.loadCircleImage(HttpModule.getBaseUrl() + "api/file/getFile/" + imgPath + "?&imgResize=true&width=100", mUserIconIv);
            }
        }else{
            mUserIconIv.setImageResource(R.drawable.user_info_icon_loading);
        }

        // getUseLimit must be non-null, since isEmpty is called on it. Non-empty text shows the
        // notice header and hides the spacer; empty text does the reverse.
        noticeTv.setText(transferCouponDetailBean.getData().getUseLimit());

        if(!transferCouponDetailBean.getData().getUseLimit().isEmpty()){
            noticeLayout.setVisibility(View.VISIBLE);
            spaceTv.setVisibility(View.GONE);
        }else{
            noticeLayout.setVisibility(View.GONE);
            spaceTv.setVisibility(View.VISIBLE);
        }

        //设置用户昵称
        String name = transferCouponDetailBean.getData().getToMemberName();
        // A null nickname leaves the previous text in place.
        if (name != null) {
            mGetNiceNickTv.setText("" + name);
        }
        //设置用户账号id
        memberId = transferCouponDetailBean.getData().getMemberId();
        // All four value layouts are hidden first, so at most one is visible afterwards. A null or
        // unrecognised discount type leaves all of them hidden.
        offsetLayout.setVisibility(View.GONE);
        typeLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        moneyOffLayout.setVisibility(View.GONE);
        if (transferCouponDetailBean.getData().getDiscountType() != null) {
            // FULL sets the threshold title only when divineVoucherType is empty or "EXPAND";
            // EXPAND also shows typeLayout. Any other voucher type keeps the existing title text.
            String discountType = "" + transferCouponDetailBean.getData().getDiscountType();
            switch (discountType) {
                case "FULL":
                    if (TextUtils.isEmpty(transferCouponDetailBean.getData().getDivineVoucherType())) {
                        // A null amount becomes Integer 0. A non-Integer value is cast to double,
                        // which works only for a boxed Double and throws ClassCastException for
                        // other types.
                        Object enoughNum = transferCouponDetailBean.getData().getEnoughNum() == null ? 0 : transferCouponDetailBean.getData().getEnoughNum();
                        if (enoughNum instanceof Integer) {
                            titleTv.setText("满" + CommonUtils.numFormat((Integer) enoughNum) + "可用");
                        } else {
                            titleTv.setText("满" + CommonUtils.doubleFormat((double) enoughNum) + "可用");
                        }
                    } else {
                        if (TextUtils.equals(transferCouponDetailBean.getData().getDivineVoucherType(), "EXPAND")) {
                            typeLayout.setVisibility(View.VISIBLE);
                            Object enoughNum = transferCouponDetailBean.getData().getEnoughNum() == null ? 0 : transferCouponDetailBean.getData().getEnoughNum();
                            if (enoughNum instanceof Integer) {
                                titleTv.setText("满" + CommonUtils.numFormat((Integer) enoughNum) + "可用");
                            } else {
                                titleTv.setText("满" + CommonUtils.doubleFormat((double) enoughNum) + "可用");
                            }
                        }
                    }
                    // The face value follows the same Integer-or-Double rule. The double branch
                    // passes its formatted text through subZeroAndDot before display.
                    Object faceValue = transferCouponDetailBean.getData().getFaceValue() == null ? 0 : transferCouponDetailBean.getData().getFaceValue();
                    if (faceValue instanceof Integer) {
                        couponMoneyTv.setText("" + CommonUtils.numFormat((Integer) faceValue));
                    } else {
                        couponMoneyTv.setText(CommonUtils.subZeroAndDot("" + CommonUtils.doubleFormat((double) faceValue)));
                    }
                    moneyOffLayout.setVisibility(View.VISIBLE);
                    break;
                case "DISCOUNT":

                    titleTv.setText("" + transferCouponDetailBean.getData().getCouponName());

                    // Non-Integer values go through Double.parseDouble on their text form, so any
                    // numeric type or numeric string is accepted.
                    Object originalValue = transferCouponDetailBean.getData().getFaceValue() == null ? 0 : transferCouponDetailBean.getData().getFaceValue();
                    if (originalValue instanceof Integer) {
                        discountMoneyTv.setText("" + originalValue);
                    } else {
                        discountMoneyTv.setText(CommonUtils.subZeroAndDot("" + Double.parseDouble("" + originalValue)));
                    }
                    discountLayout.setVisibility(View.VISIBLE);
                    break;
                case "OFFSET":
                    // Same value handling as the DISCOUNT case, shown in the offset layout, with
                    // the coupon name as the title.
                    Object offsetValue = transferCouponDetailBean.getData().getFaceValue() == null ? 0 : transferCouponDetailBean.getData().getFaceValue();
                    if (offsetValue instanceof Integer) {
                        offsetMoneyTv.setText("" + offsetValue);
                    } else {
                        offsetMoneyTv.setText(CommonUtils.subZeroAndDot("" + Double.parseDouble("" + offsetValue)));
                    }
                    titleTv.setText("" + transferCouponDetailBean.getData().getCouponName());
                    offsetLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
