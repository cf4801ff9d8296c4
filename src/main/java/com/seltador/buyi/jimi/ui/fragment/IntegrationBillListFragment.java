/*
 * Shows a paged list of bill records for one company and one calendar month, with income and
 * expense totals above the list. initData reads the company id, sets the range to the current
 * month and asks the presenter for page 0; results come back through showIntegralRecordInfo,
 * showErrorMsg or showErrorView. Picking a month, or a sticky EventBus event with a company id,
 * restarts from page 0, and the adapter's load-more callback asks for further pages until the
 * loaded count reaches the server total. mLoadingMore and mReloadPending hold back a first-page
 * request while a load-more reply is pending and send it when that reply arrives. After each
 * successful reply the header texts and range are posted as a sticky event, which
 * receiveRefreshHeadData copies back into the header views.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.IntegrationBillContract;
import com.seltador.buyi.jimi.core.bean.BillRefreshBean;
import com.seltador.buyi.jimi.core.bean.IntegralBillBean;
import com.seltador.buyi.jimi.core.bean.IntegrationCompanyFragmentEventBean;
import com.seltador.buyi.jimi.core.bean.IntegrationFinishEventBean;
import com.seltador.buyi.jimi.core.event.IntegrationHeadEventBean;
import com.seltador.buyi.jimi.di.component.DaggerIntegrationBillComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.IntegrationBillPresenter;
import com.seltador.buyi.jimi.ui.adapter.IntegrationBillAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegrationBillListFragment extends BaseRootFragment<IntegrationBillPresenter> implements IntegrationBillContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * "Bearer " plus the stored token, built in initData and sent with every request.
     */
    private String token;
    /**
     * Zero-based page index sent with each request; a reply for page 0 replaces the list, any
     * other page is appended.
     */
    private int page = 0;
    /**
     * Page size. With a server total of 25, load-more asks for page 1 (10 held), then page 2 (20
     * held), then reports the end once 25 items are held.
     */
    private int size = 10;
    /**
     * Total record count read from the response header; load-more stops once the adapter holds
     * this many items.
     */
    private int mAllCount;
    /**
     * Set by showErrorMsg for a request other than load-more and cleared on any successful
     * response. While it is true, load-more reports failure instead of sending a request.
     */
    private boolean mIsErr = false;
    /**
     * True while a load-more request is waiting for its reply.
     */
    private boolean mLoadingMore = false;
    /**
     * True when a first-page query was asked for while a load-more reply was still pending.
     */
    private boolean mReloadPending = false;

    private IntegrationBillAdapter mAdapter;
    @BindView(R.id.mMonthTv)
    TextView mMonthTv;
    @BindView(R.id.layout)
    RelativeLayout mDateLayout;

    @BindView(R.id.mExpendTv)
    TextView mExpendTv;
    @BindView(R.id.mIncomeTv)
    TextView mIncomeTv;

    /**
     * Both bounds are set together by yearMonthVerdict to the first and last second of the chosen
     * month, and they are sent as decimal strings with each request.
     */
    private long mStartTime;//开始时间
    private long mEndTime;//结束时间

    private int year;
    int month;
    /**
     * Kept in step with the chosen year and month by yearMonthVerdict; showTimePicker declares its
     * own local Calendar with the same name and does not read this one.
     */
    Calendar selectedDate = Calendar.getInstance();

    /**
     * Sent as the type argument of every request.
     */
    private String requestType = "recharge";
    /**
     * Company filter sent with each request; it starts from the "company_id" argument and is
     * replaced by the company events handled below.
     */
    private String mCompanyId = "";

    @Override
    protected void initComponent() {
        // Builds the Dagger component and injects this fragment, which fills mPresenter through
        // the members injector.
        DaggerIntegrationBillComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    /**
     * Stores both values in the arguments bundle; initData reads back only "company_id".
     */
    public static IntegrationBillListFragment newInstance(int requestType, String companyId) {
        Bundle args = new Bundle();
        args.putInt("type", requestType);
        args.putString("company_id", companyId);
        IntegrationBillListFragment fragment = new IntegrationBillListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integration_bill_layout;
    }

    @Override
    protected void setListener() {
        mDateLayout.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Resets to page 0 and sends the first-page request with the current token, company, size,
     * member id and range. If a load-more reply is still pending, it only sets mReloadPending, and
     * the reply handler sends the request later. This keeps a late page from being appended to a
     * list that is being reset.
     */
    private void setPresenter() {
        page = 0;
        if (mLoadingMore) {
            mReloadPending = true;
            return;
        }
        // The member id comes from shared preferences, and every numeric value is passed as a
        // string.
        mPresenter.getIntegralRecordInfo(token,"" + requestType, mCompanyId, "" + size, "" + page,
                BaseApplication.mSp.getString("MEMBER_ID_key", ""),"" + mStartTime,"" + mEndTime);

    }

    @Override
    protected void initData() {
        showNormalView();
        if(getArguments()!=null){
            // Without arguments, mCompanyId keeps its empty default.
            mCompanyId = getArguments().getString("company_id");
        }
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // Sets mStartTime, mEndTime and the header text before the first request reads them.
        yearMonthVerdict(Calendar.getInstance().getTime());

        // The adapter is created before setPresenter because the reply handler writes into
        // mAdapter.
        mAdapter = new IntegrationBillAdapter(R.layout.integration_bill_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, recyclerView);
        // The wait dialog is closed by showIntegralRecordInfo or showErrorView. showErrorMsg does
        // not close it.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    @Override
    public void onClick(View v) {
        // A false result from debounc means the tap came too soon after the previous one, so it is
        // ignored.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.layout: {
                showTimePicker();
                break;
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        if (mLoadingMore) {
            loadMoreFailed();
        } else {
            mIsErr = true;
        }
    }

    /**
     * If a first-page reload was queued, it is sent now (page is already 0). Otherwise page steps
     * back so that a retry asks for the same page again, and the adapter shows its failure state.
     */
    private void loadMoreFailed() {
        mLoadingMore = false;
        if (mReloadPending) {
            mReloadPending = false;
            setPresenter();
        } else {
            page -= 1;
            mAdapter.loadMoreFail();
        }
    }

    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();

        // The picker range runs from January 1, seventy-five years ago, up to the current moment.
        startDate.set(startDate.get(Calendar.YEAR) - 75, 0, 1);
        String time = mMonthTv.getText().toString();
        // The header text has two forms. With a year, 年 becomes '-' and 月 is removed, giving
        // year-month, which is split on '-'. Without a year, only the month digits remain and the
        // current year is used. Month 5 becomes Calendar index 4 in both cases.
        if (time.contains("年")) {
            time = time.replace("年", "-");
            time = time.replace("月", "");
            selectedDate.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1]) - 1, 1);

        } else {
            time = time.replace("月", "");
            selectedDate.set(selectedDate.get(Calendar.YEAR), Integer.parseInt(time) - 1, 1);
        }

        // Only the year and month wheels are enabled. Confirming recomputes the range and header
        // text, then reloads from page 0.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                yearMonthVerdict(date);
                WaitDialog.show("加载中...");
                setPresenter();
            }
        })
                .setLineSpacingMultiplier(2.4f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setTitleSize(18)//标题文字大小
                .setTitleText("选择年月")//标题文字
                .setSubCalSize(14)
                .setContentTextSize(18)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(Color.parseColor("#737aa2"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#959595"))//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setItemVisibleCount(8)//可见item数量
                .setDate(selectedDate)//默认选中年月
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show(true);

    }


    /**
     * Derives the header text and the request range from one date. The month is 1-based locally,
     * and the field and the Calendar calls use month - 1. The range starts on day 1 at 00:00:00
     * and ends on the day returned by getLastDayOfMonth(year, month) at 23:59:59.
     */
    private void yearMonthVerdict(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR); //获取年
        int month = cal.get(Calendar.MONTH) + 1; //获取月

        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month - 1);
        this.year = year;
        this.month = month - 1;
        String startTime;
        String endTime;
        SpannableString spannableString;
        // Dates in the current year use formatMonth and shrink the single character at index 2 to
        // 30%. Other years use formatYearMonth and shrink the characters at indexes 4 and 7.
        if (Calendar.getInstance().get(Calendar.YEAR) == year) {
            //今年
            spannableString = new SpannableString(CommonUtils.formatMonth(date));
            spannableString.setSpan(new RelativeSizeSpan(0.3f), 2, 3, 0);
            // cal still holds the chosen date, so setting day 1 gives the first day of that month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            startTime = CommonUtils.formatDate(cal.getTime());
            endTime = CommonUtils.getLastDayOfMonth(year, month);

        } else {
            //跨年
            spannableString = new SpannableString(CommonUtils.formatYearMonth(date));
            spannableString.setSpan(new RelativeSizeSpan(0.3f), 4, 5, 0);
            spannableString.setSpan(new RelativeSizeSpan(0.3f), 7, 8, 0);
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTime(date);
            lastCal.set(Calendar.DAY_OF_MONTH, 1);
            startTime = CommonUtils.formatDate(lastCal.getTime());
            endTime = CommonUtils.getLastDayOfMonth(year, month);

        }
        // The times are appended so that the range covers whole days at both ends.
        mStartTime = CommonUtils.dateToStamp(startTime + " 00:00:00");
        mMonthTv.setText(spannableString);
        mEndTime = CommonUtils.dateToStamp(endTime + " 23:59:59");
    }


    @Override
    public void showIntegralRecordInfo(IntegralBillBean bean) {
        mIsErr = false;
        if (mLoadingMore) {
            mLoadingMore = false;
            if (mReloadPending) {
                mReloadPending = false;
                setPresenter();
                return;
            }
            mAdapter.loadMoreComplete();
        }
        EventBus.getDefault().postSticky(new IntegrationFinishEventBean(true, false));
        WaitDialog.dismiss();
        // Success requires code 200 and non-null data.
        if (bean.getCode() == 200 && bean.getData() != null) {
            mAllCount = bean.getHeader().getXTotalCount();
            // A total may arrive as null, Integer or another object. Null counts as 0. Any
            // non-Integer value is cast to double, and a type that cannot be cast throws
            // ClassCastException.
            Object mTotalWriteOff = bean.getHeader().getTotalWriteOff();
            if (mTotalWriteOff == null) {
                mTotalWriteOff = 0;
            }



            DecimalFormat decimalFormat = new DecimalFormat(",###");
            if (mTotalWriteOff instanceof Integer) {
                // ",###" groups thousands, so 12345 shows as 12,345. Every '-' is removed, so -500
                // shows as 500.
                mIncomeTv.setText(("支出 " + decimalFormat.format(mTotalWriteOff)).replace("-", ""));
            } else {
                double write = (double) mTotalWriteOff;
                // Here both signs count as non-zero. Exactly 0 shows the form with a full-width
                // colon and no space.
                if (Math.abs(write) > 0) {
                    // A value such as 300.0 has its ".0" removed, so it shows as 300.
                    if (("" + mTotalWriteOff).endsWith(".0")) {
                        mIncomeTv.setText("支出 " + CommonUtils.double2String(write).replace(".0", "").replace("-", ""));
                    } else {
                        mIncomeTv.setText(("支出 " + CommonUtils.double2String(write)).replace("-",""));
                    }

                } else {
                    mIncomeTv.setText("支出：0");
                }
            }
            Object mTotalRecharge = bean.getHeader().getTotalRecharge();
            if (mTotalRecharge == null) {
                mTotalRecharge = 0;
            }
            if (mTotalRecharge instanceof Integer) {
                mExpendTv.setText(("收入 " + decimalFormat.format(mTotalRecharge)).replace("-",""));
            } else {
                double write = (double) mTotalRecharge;
                // Unlike the write-off branch, only a positive value is formatted; zero or a
                // negative value shows 收入：0.
                if (write > 0) {
                    if ((CommonUtils.double2String(write)).endsWith(".0")) {
                        mExpendTv.setText("收入 " + CommonUtils.double2String(write).replace(".0", "").replace("-",""));
                    } else {
                        mExpendTv.setText(("收入 " + CommonUtils.double2String(write)).replace("-",""));
                    }

                } else {
                    mExpendTv.setText("收入：0");
                }
            }

            // Page 0 replaces the adapter data and later pages are appended.
            if (page == 0) {
                mAdapter.setNewData(bean.getData());
            } else {
                mAdapter.addData(bean.getData());
            }
        } else {
            // On a failed code or null data, the totals show 0 and the list is cleared, but the
            // header is still read for the count.
            mAllCount = bean.getHeader().getXTotalCount();
            mIncomeTv.setText("支出 0");
            mExpendTv.setText("收入 0");
            mAdapter.setNewData(null);
        }

        // Posted sticky with the header texts and the range; receiveRefreshHeadData on any
        // registered subscriber, this one included, copies it back into the views.
        IntegrationHeadEventBean b = new IntegrationHeadEventBean();
        b.setmExpend(mExpendTv.getText().toString());
        b.setmIncome(mIncomeTv.getText().toString());
        b.setMonthText(mMonthTv.getText().toString());
        b.setStartTime(mStartTime);
        b.setEndTime(mEndTime);
        EventBus.getDefault().postSticky(b);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
    }

    /**
     * Checks run in order: network, then the error flag, then the loaded count against mAllCount.
     * Each early exit tells the adapter it failed or ended.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
                return;
            }
            if (mIsErr) {
                mAdapter.loadMoreFail();
                return;
            }
            if (mAdapter.getData().size() < 0) {
                mAdapter.loadMoreEnd();
                return;
            }
            // Requests the next page while fewer items are loaded than the server total.
            // loadMoreComplete is called when that response arrives.
            if (mAdapter.getData().size() < mAllCount) {
                // page is advanced before the request; loadMoreFailed moves it back if the request
                // fails.
                page += 1;
                mLoadingMore = true;
                mPresenter.getIntegralRecordInfo(token,""+requestType, mCompanyId, "" + size, "" + page,
                        BaseApplication.mSp.getString("MEMBER_ID_key", ""),"" + mStartTime,"" + mEndTime);
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    };

    @Override
    public void showErrorView(String msg) {
        super.showErrorView(msg);
        if (mLoadingMore) {
            loadMoreFailed();
        }
        WaitDialog.dismiss();
        EventBus.getDefault().postSticky(new IntegrationFinishEventBean(true, true));
    }

    @Override
    public void showReLoadView() {
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Being sticky, an event posted before this fragment subscribed is still delivered. Removing
     * it afterwards prevents a second delivery. The method reloads from page 0 with the new
     * company.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCompanyData(IntegrationCompanyFragmentEventBean bean){
        if(bean == null){
            return;
        }
        mCompanyId = bean.getCompanyId();
        page = 0;
        WaitDialog.show("加载中...");
        setPresenter();
        EventBus.getDefault().removeStickyEvent(bean);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRefreshData(BillRefreshBean bean){
        if(bean == null){
            return;
        }
        WaitDialog.show("加载中...");
        mCompanyId = bean.getCompanyId();
        page = 0;
        setPresenter();
        EventBus.getDefault().removeStickyEvent(bean);
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRefreshHeadData(IntegrationHeadEventBean bean){
        if(bean == null){
            return;
        }
        mMonthTv.setText(bean.getMonthText());
        mIncomeTv.setText(bean.getmIncome());
        mStartTime = bean.getStartTime();
        mEndTime = bean.getEndTime();
        mExpendTv.setText(bean.getmExpend());

    }
}
