/*
 * Shows one month of integral write-off records for a company as a paged list, together with a
 * month label and two totals. initData sets the month range through yearMonthVerdict and asks the
 * presenter for page 0; showIntegralRecordInfo fills the totals and either replaces or extends the
 * list. The load-more listener requests later pages while fewer rows are shown than the header's
 * total count. Picking a month, or a sticky refresh or company event, resets to page 0 and queries
 * again, and each result is posted as sticky events carrying the header text, time range and a
 * completion flag.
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
import com.seltador.buyi.jimi.di.component.DaggerIntegrationBillExpendComponent;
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

public class IntegrationBillExpendListFragment extends BaseRootFragment<IntegrationBillPresenter> implements IntegrationBillContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Zero-based page index sent to the presenter; setPresenter resets it to 0 and the load-more
     * listener adds one per request.
     */
    private int page = 0;
    /**
     * Rows requested per page.
     */
    private int size = 10;
    @BindView(R.id.mMonthTv)
    TextView mMonthTv;
    @BindView(R.id.layout)
    RelativeLayout mDateLayout;
    @BindView(R.id.mExpendTv)
    TextView mExpendTv;
    @BindView(R.id.mIncomeTv)
    TextView mIncomeTv;
    /**
     * Epoch stamps bounding the selected month, first day at 00:00:00 to last day at 23:59:59,
     * sent with every request.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Authorization value, the stored token prefixed with Bearer, built once in initData.
     */
    private String token;
    /**
     * Set by showErrorMsg and cleared on a successful response; while true, load-more reports
     * failure instead of requesting.
     */
    private boolean mIsErr = false;
    private int year;
    int month;
    /**
     * Total record count from the response header, compared with the loaded rows to decide whether
     * another page exists.
     */
    private int mAllCount;
    /**
     * Holds the year and month last set by yearMonthVerdict.
     */
    Calendar selectedDate = Calendar.getInstance();
    private IntegrationBillAdapter mAdapter;
    /**
     * Record type sent with each request; it is private and never reassigned here, so every query
     * asks for writeOff records.
     */
    private String requestType = "writeOff";
    /**
     * Company filter, set from the arguments in initData and replaced by the company and refresh
     * events.
     */
    private String mCompanyId = "";


    @Override
    protected void initComponent() {
        // Builds the component that supplies mPresenter, which every request below depends on.
        DaggerIntegrationBillExpendComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }


    /**
     * Packs the position and company id into the arguments; only company_id is read back, in
     * initData.
     */
    public static IntegrationBillExpendListFragment newInstance(int position, String mCompanyId) {
        Bundle args = new Bundle();
        args.putInt("type", position);
        args.putString("company_id", mCompanyId);
        IntegrationBillExpendListFragment fragment = new IntegrationBillExpendListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mDateLayout.setOnClickListener(this);
        // mAdapter is created in initData, so this must run after it or the call throws a
        // NullPointerException.
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Starts a fresh query for the current month range and company; because page is set to 0, the
     * response replaces the list instead of appending. The member id comes from shared preferences
     * with an empty default.
     */
    private void setPresenter() {
        page = 0;
        mPresenter.getIntegralRecordInfo(token,
                requestType + "",
                mCompanyId,
                size + "",
                page + "",
                BaseApplication.mSp.getString("MEMBER_ID_key", ""),
                mStartTime + "",
                mEndTime + "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integration_bill_layout;

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    protected void initData() {
        showNormalView();
        if (getArguments() != null) {
            mCompanyId = getArguments().getString("company_id");
        }
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // Sets the month label and mStartTime and mEndTime for the current month before the first
        // request uses them.
        yearMonthVerdict(Calendar.getInstance().getTime());
        mAdapter = new IntegrationBillAdapter(R.layout.integration_bill_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        recyclerView.setAdapter(mAdapter);
        // Attaches the load-more listener to this recyclerView so reaching the end of the list
        // asks for the next page.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, recyclerView);
        WaitDialog.show("加载中...");
        setPresenter();
    }

    @Override
    public void onClick(View v) {
        // Drops the click when debounc returns false, so rapid repeated taps do not open several
        // pickers.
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
        mIsErr = true;
    }

    /**
     * Opens a year-and-month picker ranging from January 1st 75 years back up to today,
     * preselecting the month shown in mMonthTv; confirming reruns yearMonthVerdict and reloads
     * page 0.
     */
    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR) - 75, 0, 1);
        String time = mMonthTv.getText().toString();
        // A label such as 2023年5月 becomes 2023-5 and splits into year 2023 and month index 4; a
        // label holding only a month, such as 5月, becomes 5 and uses the current year.
        if (time.contains("年")) {
            time = time.replace("年", "-");
            time = time.replace("月", "");
            selectedDate.set(Integer.parseInt(time.split("-")[0]), Integer.parseInt(time.split("-")[1]) - 1, 1);
        } else {
            time = time.replace("月", "");
            selectedDate.set(selectedDate.get(Calendar.YEAR), Integer.parseInt(time) - 1, 1);
        }
        TimePickerView view = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                yearMonthVerdict(date);
                WaitDialog.show("加载中...");
                setPresenter();
            }
        }).setLineSpacingMultiplier(2.4f)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确认")
                .setTitleSize(18)
                .setTitleText("选择年月")
                .setSubCalSize(14)
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.parseColor("#737aa2"))
                .setCancelColor(Color.parseColor("#959595"))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setItemVisibleCount(8)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        view.show(true);
    }

    /**
     * Turns a date into the shown month label and the request range. For 2023-05-17 the range
     * starts at 2023-05-01 00:00:00 and ends on the day from getLastDayOfMonth(2023, 5) at
     * 23:59:59, both converted by dateToStamp. The label omits the year when the date falls in the
     * current year.
     */
    private void yearMonthVerdict(Date date) {
        //开始时间计算
        Calendar calendar = Calendar.getInstance();
        int tempYear = 0;
        int tempMonth = 0;
        calendar.setTime(date);
        tempYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added for the value passed to getLastDayOfMonth
        // and taken away again for the Calendar fields.
        tempMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDate.set(Calendar.YEAR, tempYear);
        selectedDate.set(Calendar.MONTH, tempMonth - 1);


        year = tempYear;
        month = tempMonth - 1;
        SpannableString spannableString = null;
        String startTimeString = null;
        String endTimeString = null;
        if (Calendar.getInstance().get(Calendar.YEAR) == tempYear) {
            //如果是当前年份
            spannableString = new SpannableString(CommonUtils.formatMonth(date));
            // Shrinks the character at index 2 to 30 percent of the text size; the label must be
            // at least 3 characters long or setSpan throws.
            spannableString.setSpan(new RelativeSizeSpan(0.3f), 2, 3, 0);
            calendar.set(Calendar.DATE, 1);
            startTimeString = CommonUtils.formatDate(calendar.getTime());
            endTimeString = CommonUtils.getLastDayOfMonth(tempYear, tempMonth);
        } else {
            //如果是不是当前年份的时间
            spannableString = new SpannableString(CommonUtils.formatYearMonth(date));
            // Shrinks the characters at indexes 4 and 7 to 30 percent; the label must be at least
            // 8 characters long or setSpan throws.
            spannableString.setSpan(new RelativeSizeSpan(0.3f), 4, 5, 0);
            spannableString.setSpan(new RelativeSizeSpan(0.3f), 7, 8, 0);
            Calendar c2 = Calendar.getInstance();
            c2.setTime(date);
            c2.set(Calendar.DAY_OF_MONTH, 1);
            startTimeString = CommonUtils.formatDate(c2.getTime());
            endTimeString = CommonUtils.getLastDayOfMonth(tempYear, tempMonth);
        }
        mStartTime = CommonUtils.dateToStamp(startTimeString + " 00:00:00");
        mMonthTv.setText(spannableString);
        mEndTime = CommonUtils.dateToStamp(endTimeString + " 23:59:59");
    }


    @Override
    public void showIntegralRecordInfo(IntegralBillBean bean) {
        mIsErr = false;
        EventBus.getDefault().postSticky(new IntegrationFinishEventBean(true, false));
        WaitDialog.dismiss();
        if (bean.getCode() == 200 && bean.getData() != null) {
            mAllCount = bean.getHeader().getXTotalCount();
            Object total = bean.getHeader().getTotalWriteOff();
            // A missing write-off total is treated as 0.
            if (total == null) {
                total = 0;
            }
            // Groups thousands, so an Integer total of -12345 formats as -12,345 and, with the
            // minus removed below, shows as 12,345.
            DecimalFormat myFormatter = new DecimalFormat(",###");
            if (total instanceof Integer) {
                String output = myFormatter.format(total);
                mIncomeTv.setText(("支出 " + output).replace("-", ""));

            } else {
                // Non-Integer totals are cast to Double; any nonzero value, negatives included, is
                // shown without its sign and with a trailing .0 removed, while 0 shows the zero
                // text.
                Double totals = (Double) total;
                if (Math.abs(totals) > 0) {
                    if ((total + "").endsWith(".0")) {
                        mIncomeTv.setText(("支出 " + CommonUtils.double2String(totals)).replace(".0", "").replace("-", ""));
                    } else {
                        mIncomeTv.setText(("支出 " + CommonUtils.double2String(totals)).replace("-", ""));
                    }
                } else {
                    mIncomeTv.setText("支出：0");
                }
            }
            Object totals = bean.getHeader().getTotalRecharge();
            totals = totals == null ? 0 : totals;
            if (totals instanceof Integer) {
                String output = myFormatter.format(totals);
                mExpendTv.setText(("收入 " + output).replace("-", ""));
            } else {
                Double d = (Double) totals;
                // Unlike the write-off total, only a positive recharge value is formatted; zero or
                // a negative value shows the zero text.
                if (d > 0) {
                    if (CommonUtils.double2String(d).endsWith(".0")) {
                        mExpendTv.setText(("收入 " + CommonUtils.double2String(d)).replace(".0", "").replace("-", ""));
                    } else {
                        mExpendTv.setText(("收入 " + CommonUtils.double2String(d)).replace("-", ""));
                    }
                } else {
                    mExpendTv.setText("收入：0");
                }
            }
            // Page 0 replaces the list, so rows from an earlier month or company are not mixed
            // with the new ones.
            if (page == 0) {
                mAdapter.setNewData(bean.getData());
            } else {
                mAdapter.addData(bean.getData());
            }
        } else {
            // On a code other than 200 or no data, both totals show 0 and the list is cleared,
            // while the header count is still read.
            mAllCount = bean.getHeader().getXTotalCount();
            mIncomeTv.setText("支出 0");
            mExpendTv.setText("收入 0");
            mAdapter.setNewData(null);
        }
        // Ends the adapter's loading state in both branches so another load-more can fire.
        mAdapter.loadMoreComplete();
        // Publishes the shown month text, totals and range as a sticky event;
        // receiveRefreshHeadData here and any other subscriber copy them.
        IntegrationHeadEventBean bea = new IntegrationHeadEventBean();
        bea.setmExpend(mExpendTv.getText().toString());
        bea.setmIncome(mIncomeTv.getText().toString());
        bea.setMonthText(mMonthTv.getText().toString());
        bea.setStartTime(mStartTime);
        bea.setEndTime(mEndTime);
        EventBus.getDefault().postSticky(bea);
    }

    /**
     * Requests the next page only when the network is available, no error is pending and fewer
     * rows are loaded than mAllCount. With mAllCount 25 and size 10, pages 1 and 2 bring the list
     * to 20 and 25 rows, then loadMoreEnd stops further requests.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
            } else {
                if (mIsErr) {
                    mAdapter.loadMoreFail();
                } else {
                    if (mAdapter.getData().size() >= 0) {
                        if (mAdapter.getData().size() < mAllCount) {
                            page++;
                            mPresenter.getIntegralRecordInfo(token,
                                    requestType + "",
                                    mCompanyId,
                                    size + "",
                                    page + "",
                                    BaseApplication.mSp.getString("MEMBER_ID_key", ""),
                                    mStartTime + "",
                                    mEndTime + "");
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.debounc(view)) {
            return;
        }

    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveRefreshData(BillRefreshBean bean) {
        if (bean != null) {
            WaitDialog.show("加载中...");
            mCompanyId = bean.getCompanyId();
            page = 0;
            setPresenter();
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    public void showErrorView(String msg) {
        super.showErrorView(msg);
        WaitDialog.dismiss();
        mAdapter.loadMoreFail();
        EventBus.getDefault().postSticky(new IntegrationFinishEventBean(true, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveRefreshHeadData(IntegrationHeadEventBean bean) {
        if (bean != null) {
            mMonthTv.setText(bean.getMonthText());
            mIncomeTv.setText(bean.getmIncome());
            mExpendTv.setText(bean.getmExpend());
            mStartTime = bean.getStartTime();
            mEndTime = bean.getEndTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCompanyData(IntegrationCompanyFragmentEventBean bean) {
        if (bean != null) {
            mCompanyId = bean.getCompanyId();
            page = 0;
            WaitDialog.show("加载中...");
            setPresenter();
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }
}
