/*
 * Shows one month's integral bill records for a company as a paged list, with expense and income
 * totals in a header. initData sets the current month's time range through yearMonthVerdict,
 * builds the adapter and requests page 0 through setPresenter. The presenter answers through
 * showIntegralRecordInfo, or through showErrorMsg and showErrorView on failure. Picking a month,
 * or a sticky company or refresh event, resets to page 0 and reloads. Scrolling to the end
 * requests the next page while fewer items than the server total are shown. These paths share
 * page, mIsLoading, mIsErr, mAllCount and the mStartTime/mEndTime range.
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
import com.seltador.buyi.jimi.di.component.DaggerIntegrationBillAllComponent;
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

public class IntegrationBillAllListFragment extends BaseRootFragment<IntegrationBillPresenter> implements
        IntegrationBillContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mMonthTv)
    TextView mMonthTv;
    @BindView(R.id.layout)
    RelativeLayout mDateLayout;
    @BindView(R.id.mExpendTv)
    TextView mExpendTv;
    @BindView(R.id.mIncomeTv)
    TextView mIncomeTv;

    private IntegrationBillAdapter mAdapter;
    private String token;
    /**
     * Zero-based page index. Load-more increments it before requesting, and the error callbacks
     * decrement it so the failed page is requested again.
     */
    private int page = 0;
    private int size = 10;
    /**
     * Total record count from the response header's XTotalCount; load-more stops once the adapter
     * holds this many items.
     */
    private int mAllCount;
    /**
     * Set by showErrorMsg and cleared by a successful response; while set, load-more reports
     * failure without sending a request.
     */
    private boolean mIsErr = false;
    /**
     * True only while a load-more request is outstanding; setPresenter and every response clear
     * it.
     */
    private boolean mIsLoading = false;
    Calendar selectedDate = Calendar.getInstance();
    /**
     * Start and end stamps of the selected month from CommonUtils.dateToStamp (first day 00:00:00,
     * last day 23:59:59), sent as strings with every request.
     */
    private long mStartTime, mEndTime;
    /**
     * month holds the zero-based Calendar month, one less than the value yearMonthVerdict passes
     * to getLastDayOfMonth.
     */
    int year, month;

    private String requestType = "";
    private String mCompanyId = "";

    /**
     * Stores the arguments in a Bundle so the fragment can be recreated; initData reads company_id
     * back.
     */
    public static IntegrationBillAllListFragment newInstance(int type,String companyId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("company_id", companyId);
        IntegrationBillAllListFragment fragment = new IntegrationBillAllListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integration_bill_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mDateLayout.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Restarts paging from page 0 with the current company, month range and member id; callers
     * show the wait dialog first, and the response dismisses it.
     */
    private void setPresenter() {
        page = 0;
        mIsLoading = false;
        mPresenter.getIntegralRecordInfo(token, "" + requestType, mCompanyId,
                "" + size, "" + page, BaseApplication.mSp.getString("MEMBER_ID_key", ""),
                "" + mStartTime, "" + mEndTime);
    }

    @Override
    protected void initData() {
        showNormalView();
        if (getArguments() != null) {
            mCompanyId = getArguments().getString("company_id");
        }
        // The stored token gets a "Bearer " prefix once here and is reused by every request.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        //获取当前系统时间
        yearMonthVerdict(Calendar.getInstance().getTime());
        mAdapter = new IntegrationBillAdapter(R.layout.integration_bill_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        recyclerView.setAdapter(mAdapter);
        // The adapter calls mLoadMoreListener when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, recyclerView);
        WaitDialog.show("加载中...");
        setPresenter();
    }

    /**
     * Checks run in order: no network or a previous error marks the load as failed, and a pending
     * request only completes the footer. Otherwise the next page is fetched while items remain.
     * For example, with mAllCount 25 and size 10, pages 1 and 2 are requested at 10 and 20 items,
     * and at 25 items loadMoreEnd is called.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = () -> {
        if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            mAdapter.loadMoreFail();
            return;
        }
        if (mIsErr) {
            mAdapter.loadMoreFail();
            return;
        }
        if (mIsLoading) {
            mAdapter.loadMoreComplete();
            return;
        }
        if (mAdapter.getData().size() >= 0) {
            if (mAdapter.getData().size() < mAllCount) {
                page++;
                mIsLoading = true;
                mPresenter.getIntegralRecordInfo(token, requestType, mCompanyId, "" + size, "" + page,
                        BaseApplication.mSp.getString("MEMBER_ID_key", ""),
                        "" + mStartTime, "" + mEndTime);
                // Completes the footer right after sending the request, before the response
                // arrives; mIsLoading keeps further triggers from sending duplicates meanwhile.
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.loadMoreEnd();
        }
    };

    @Override
    public void onClick(View v) {
        // If CommonUtils.debounc returns false, the click is dropped.
        if (!CommonUtils.debounc(v)) return;
        if (v.getId() == R.id.layout) {
            showTimePicker();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        mIsErr = true;
        if (mIsLoading) {
            mIsLoading = false;
            // Undoes the increment made by load-more, so the next attempt asks for the same page.
            page--;
        }
    }


    /**
     * Opens a year-and-month picker limited to 1 January seventy-five years ago through today,
     * preselecting the month shown in mMonthTv. A label such as "2023年05月" becomes "2023-05",
     * giving year 2023 and month index 4. A label without 年, such as "05月", gives month index 4 in
     * the current year.
     */
    private void showTimePicker() {
        Calendar selectedDate1 = Calendar.getInstance();
        Calendar startDate1 = Calendar.getInstance();
        Calendar endDate1 = Calendar.getInstance();
        startDate1.set(startDate1.get(Calendar.YEAR) - 75, 0, 1);
        String tvTime1 = mMonthTv.getText().toString();
        if (tvTime1.contains("年")) {
            String dataStr = tvTime1.replace("年", "-").replace("月", "");
            int year = Integer.parseInt(dataStr.split("-")[0]);
            int month = Integer.parseInt(dataStr.split("-")[1]) - 1;
            selectedDate1.set(year, month, 1);
        } else {
            String dataStr = tvTime1.replace("月", "");
            int year = selectedDate1.get(Calendar.YEAR);
            int month = Integer.parseInt(dataStr) - 1;
            selectedDate1.set(year, month, 1);
        }
        TimePickerBuilder pvTime1 = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Recomputes the range and label for the picked month, then reloads from page 0.
                yearMonthVerdict(date);
                WaitDialog.show("加载中...");
                setPresenter();
            }
        });
        pvTime1.setLineSpacingMultiplier(2.4F);
        // Only the year and month wheels are enabled.
        pvTime1.setType(new boolean[]{true, true, false, false, false, false});
        pvTime1.setCancelText("取消");
        pvTime1.setSubmitText("确认");
        pvTime1.setTitleSize(18);
        pvTime1.setTitleText("选择年月");
        pvTime1.setSubCalSize(14);
        pvTime1.setContentTextSize(18);
        pvTime1.setOutSideCancelable(true);
        pvTime1.isCyclic(false);
        pvTime1.setSubmitColor(Color.parseColor("#737aa2"));
        pvTime1.setCancelColor(Color.parseColor("#959595"));
        pvTime1.setTitleBgColor(Color.WHITE);
        pvTime1.setBgColor(Color.WHITE);
        pvTime1.setItemVisibleCount(8);
        pvTime1.setDate(selectedDate1);
        pvTime1.setRangDate(startDate1, endDate1);
        pvTime1.setLabel("年", "月", "", "", "", "");
        pvTime1.isCenterLabel(false);
        pvTime1.isDialog(false);
        pvTime1.build().show(true);
    }

    /**
     * Turns a date into its month's label and timestamp range, and updates the selectedDate field,
     * year and month. The label includes the year only when that year differs from the current
     * one. For example, a date in March 2023, viewed in 2024, uses formatYearMonth with a start on
     * 1 March and an end from getLastDayOfMonth(2023, 3).
     */
    private void yearMonthVerdict(Date date) {
        // This local Calendar shadows the selectedDate field; the field is written only through
        // this.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(date);
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH) + 1;
        this.selectedDate.set(Calendar.YEAR, year);
        this.selectedDate.set(Calendar.MONTH, month - 1);
        this.year = year;
        this.month = month - 1;
        SpannableString tvTime;
        String startTimeString;
        String endTimeString;
        int year1 = Calendar.getInstance().get(Calendar.YEAR);
        if (year1 == year) {
            tvTime = new SpannableString(CommonUtils.formatMonth(date));
            // Shrinks the unit character to 30% at fixed positions in the formatMonth or formatYearMonth
            // label. If those formats change, these indices must move too.
            tvTime.setSpan(new RelativeSizeSpan(0.3f), 2, 3, 0);
            // Moves to day 1 so the start string is the first of the month.
            selectedDate.set(Calendar.DAY_OF_MONTH, 1);
            startTimeString = CommonUtils.formatDate(selectedDate.getTime());
            endTimeString = CommonUtils.getLastDayOfMonth(year, month);
        } else {
            tvTime = new SpannableString(CommonUtils.formatYearMonth(date));
            tvTime.setSpan(new RelativeSizeSpan(0.3f), 4, 5, 0);
            tvTime.setSpan(new RelativeSizeSpan(0.3f), 7, 8, 0);
            Calendar date1 = Calendar.getInstance();
            date1.setTime(date);
            date1.set(Calendar.DAY_OF_MONTH, 1);
            startTimeString = CommonUtils.formatDate(date1.getTime());
            endTimeString = CommonUtils.getLastDayOfMonth(year, month);
        }
        mStartTime = CommonUtils.dateToStamp(startTimeString + " 00:00:00");
        mMonthTv.setText(tvTime);
        mEndTime = CommonUtils.dateToStamp(endTimeString + " 23:59:59");
    }

    /**
     * Clears the loading and error flags, posts a finished event and dismisses the wait dialog.
     * With code 200 and data, it fills in the totals and the list, then posts the header texts and
     * range as a sticky event.
     */
    @Override
    public void showIntegralRecordInfo(IntegralBillBean data) {
        mIsErr = false;
        mIsLoading = false;
        // The second argument is false here and true in showErrorView.
        EventBus.getDefault().postSticky(new IntegrationFinishEventBean(true,false));
        WaitDialog.dismiss();
        if (data.getCode() == 200 && data.getData() != null) {
            mAllCount = data.getHeader().getXTotalCount();

            //支出
            Object mExpend = data.getHeader().getTotalWriteOff() == null ? 0 : data.getHeader().getTotalWriteOff();

            //收入
            Object mIncome = data.getHeader().getTotalRecharge() == null ? 0 : data.getHeader().getTotalRecharge();

            // Groups thousands with no decimals, for example 12345 as "12,345".
            DecimalFormat df = new DecimalFormat(",###");
            if (mExpend instanceof Integer) {
                // Removing "-" shows a negative total by its absolute value.
                mIncomeTv.setText(("支出 " + df.format(mExpend)).replace("-", ""));
            } else {
                if (Math.abs((Double) mExpend) > 0) {
                    // Drops a trailing ".0" from whole doubles, for example 150.0 is shown as 150.
                    if (("" + mExpend).endsWith(".0")) {
                        mIncomeTv.setText(("支出 " + CommonUtils.double2String((Double) mExpend)
                                .replace(".0", "")).replace("-", ""));
                    } else {
                        mIncomeTv.setText(("支出 " + CommonUtils.double2String((Double) mExpend)).replace("-", ""));
                    }
                } else {
                    mIncomeTv.setText("支出：0");
                }
            }

            if (mIncome instanceof Integer) {
                mExpendTv.setText(("收入 " + df.format(mIncome)).replace("-", ""));
            } else {
                // Unlike the expense branch, this compares without Math.abs, so a negative income
                // double takes the "收入：0" branch.
                if ((Double) mIncome > 0) {
                    if (CommonUtils.double2String((Double) mIncome).endsWith(".0")) {
                        mExpendTv.setText(("收入 " + CommonUtils.double2String((Double) mIncome)
                                .replace(".0", "")).replace("-", ""));
                    } else {
                        mExpendTv.setText(("收入 " + CommonUtils.double2String((Double) mIncome)).replace("-", ""));
                    }
                } else {
                    mExpendTv.setText("收入：0");
                }
            }
            // Page 0 replaces the list; later pages append to it.
            if (page == 0) {
                mAdapter.setNewData(data.getData());
            } else {
                mAdapter.addData(data.getData());
            }
        } else {
            // Any other code, or null data, zeroes both totals and empties the list, but the
            // header total is still read.
            mAllCount = data.getHeader().getXTotalCount();
            mIncomeTv.setText("支出 0");
            mExpendTv.setText("收入 0");
            mAdapter.setNewData(null);
        }
        // Carries the header texts and time range to subscribers; receiveRefreshHeadData reads
        // these same fields back into the views.
        IntegrationHeadEventBean bean = new IntegrationHeadEventBean();
        bean.setmExpend(mExpendTv.getText().toString());
        bean.setmIncome(mIncomeTv.getText().toString());
        bean.setMonthText(mMonthTv.getText().toString());
        bean.setStartTime(mStartTime);
        bean.setEndTime(mEndTime);
        // A sticky post is kept, so subscribers registered later still receive the latest header.
        EventBus.getDefault().postSticky(bean);
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.debounc(view)) return;
    }

    /**
     * Sticky, so a company change posted before this fragment subscribed is still delivered.
     * Removing it afterwards prevents a second reload when the fragment subscribes again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCompanyData(IntegrationCompanyFragmentEventBean bean) {
        if (bean != null) {
            mCompanyId = bean.getCompanyId();
            page = 0;
            WaitDialog.show("加载中...");
            setPresenter();
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Rolls back a pending load-more the same way as showErrorMsg, but leaves mIsErr unchanged.
     */
    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        if (mIsLoading) {
            mIsLoading = false;
            page--;
        }
        WaitDialog.dismiss();
        EventBus.getDefault().postSticky(new IntegrationFinishEventBean(true,true));
    }

    /**
     * Same reload as receiveCompanyData, but the wait dialog is shown before the company id is
     * read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRefreshData(BillRefreshBean bean) {
        if (bean != null) {
            WaitDialog.show("加载中...");
            mCompanyId = bean.getCompanyId();
            page = 0;
            setPresenter();
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * Restores header texts and the time range without sending a request; this event is never
     * removed, so it is delivered again on each new subscription.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRefreshHeadData(IntegrationHeadEventBean bean) {
        if (bean != null) {
            mMonthTv.setText(bean.getMonthText());
            mIncomeTv.setText(bean.getmIncome());
            mExpendTv.setText(bean.getmExpend());
            mStartTime = bean.getStartTime();
            mEndTime = bean.getEndTime();
        }
    }

    @Override
    protected void initComponent() {
        // Builds the component and injects this fragment, which supplies mPresenter before any
        // request is made.
        DaggerIntegrationBillAllComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }
}
