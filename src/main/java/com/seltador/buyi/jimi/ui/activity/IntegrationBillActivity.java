/*
 * Hosts a three-page bill list, with all, income and expense fragments under a tab bar, and
 * coordinates them through sticky EventBus events. Tab changes, page changes and pull-to-refresh
 * each post a BillRefreshBean carrying the launch type and the current company id. A CompanyInfo
 * event from the company picker replaces that id, updates the search box and rebroadcasts the id.
 * When an IntegrationFinishEventBean with its flag set arrives, the refresh animation stops and
 * the error layout is shown or hidden. Handled sticky events are removed so they are not delivered
 * again.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.bean.BillRefreshBean;
import com.seltador.buyi.jimi.core.bean.IntegrationCompanyFragmentEventBean;
import com.seltador.buyi.jimi.core.bean.IntegrationFinishEventBean;
import com.seltador.buyi.jimi.core.event.CompanyInfo;
import com.seltador.buyi.jimi.ui.adapter.FragmentPagerStateAdapter;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillAllListFragment;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillExpendListFragment;
import com.seltador.buyi.jimi.ui.fragment.IntegrationBillListFragment;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.CustomTabLayoutListener;
import com.seltador.buyi.jimi.widgets.CustomPageChangeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe:账单详情界面
 */
public class IntegrationBillActivity extends BaseNormalActivity implements
        View.OnClickListener,
        OnRefreshListener {

    @BindView(R.id.mBackIv)
    public ImageView mBackIv;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mSearchLayout)
    View mSearchLayout;
    @BindView(R.id.mStatusLayout)
    View statusLayout;
    @BindView(R.id.mSearchTv)
    TextView mSearchTv;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;

    /**
     * Company filter sent with every refresh event and passed to the fragments when they are
     * built; it stays empty until a CompanyInfo event sets it.
     */
    private String mCompanyId = "";
    /**
     * Initial page index from the launch intent, defaulting to 0, the all tab; it is not updated
     * when the user changes page, so refresh events keep carrying the launch value.
     */
    private int type;
    private int typeIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_layout;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mErrorLayout.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
        tabLayout.addOnTabSelectedListener(new CustomTabLayoutListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                super.onTabSelected(tab);
                EventBus.getDefault().postSticky(new BillRefreshBean(IntegrationBillActivity.this.type, true, mCompanyId));
            }
        });

        viewPager.addOnPageChangeListener(new CustomPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                EventBus.getDefault().postSticky(new BillRefreshBean(IntegrationBillActivity.this.type, true, mCompanyId));
                // Swipe-back is enabled only on page 0, so horizontal swipes on pages 1 and 2 are
                // left to the pager instead of closing the activity.
                mSwipeBackHelper.setSwipeBackEnable(position == 0);
            }
        });
        mSearchLayout.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initData() {
        showNormalView();
        // Read before the pages are built because setCurrentItem(type) at the end selects the
        // opening page; for example, type 2 opens on the expense page.
        type = getIntent().getIntExtra("type", 0);
        //状态栏高度占位
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // Sizes the placeholder view to the full screen width and the status bar height; the cast
        // assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams statusParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        statusParams.width = ScreenUtils.getScreenWidth();
        statusParams.height = statusBarHeight;
        statusLayout.setLayoutParams(statusParams);

        List<String> mTitles = Arrays.asList("全部 ", "收入", "支出");
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.clear();
        // Each fragment gets its page index and the company id as it stands now, which is empty
        // unless a CompanyInfo event has already been delivered.
        mFragments.add(IntegrationBillAllListFragment.newInstance(0, mCompanyId));
        mFragments.add(IntegrationBillListFragment.newInstance(1, mCompanyId));
        mFragments.add(IntegrationBillExpendListFragment.newInstance(2, mCompanyId));
        for (int i = 0; i < mTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles.get(i)));

        }
        FragmentPagerStateAdapter myAdapter = new FragmentPagerStateAdapter(getSupportFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(myAdapter);
        // Ties tab clicks and page swipes together, so choosing either one changes the other.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 with three pages keeps every fragment alive, so none is rebuilt when the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(type);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat clicks on the same view; the check runs before any branch below.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mRefreshBt:
                // Without a connection the retry only shows a toast and leaves the refresh state
                // unchanged; otherwise autoRefresh starts the refresh animation and reaches
                // onRefresh through the listener set in setListener.
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                refreshLayout.autoRefresh();
                break;
            case R.id.mSearchLayout:
                Intent it = new Intent(this, BillCompanyListActivity.class);
                Bundle bundle = new Bundle();
                // While the box shows the "搜索" placeholder no company is chosen, so an empty
                // company_name is sent instead of the placeholder text.
                if (TextUtils.equals("搜索", mSearchTv.getText().toString())) {
                    bundle.putString("company_name", "");
                } else {
                    bundle.putString("company_name", mSearchTv.getText().toString());
                }
                bundle.putString("company_id", mCompanyId);
                it.putExtras(bundle);
                start(it);
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can fix the network connection.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posts the same sticky event as a tab or page change, so every path into a reload sends
        // identical data.
        EventBus.getDefault().postSticky(new BillRefreshBean(type, true, mCompanyId));
    }

    @Override
    public void showReLoadView() {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Sticky, so a company chosen while this screen was not receiving is still delivered later;
     * the event is removed after use so it is applied only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCompanyData(CompanyInfo info) {
        if (info != null) {
            mCompanyId = info.getCompanyId();
            mSearchTv.setText(info.getCompanyName());
            // An empty name means no company; the grey placeholder text replaces it, and a later
            // search click treats that text as empty.
            if (info.getCompanyName().equals("")) {
                mSearchTv.setTextColor(getResources().getColor(R.color.company_search_text_color));
                mSearchTv.setText("搜索");
            } else {
                mSearchTv.setTextColor(getResources().getColor(R.color.register_text_color));
            }
            // Rebroadcasts the new id, together with the launch type, as its own sticky event.
            EventBus.getDefault().postSticky(new IntegrationCompanyFragmentEventBean(type, info.getCompanyId()));
            EventBus.getDefault().removeStickyEvent(info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveRefreshFinishData(IntegrationFinishEventBean bean) {
        if (bean != null) {
            // Events with the flag unset are ignored and also not removed, so they stay sticky.
            if (bean.isFlag()) {
                refreshLayout.finishRefresh();
                if (bean.isError()) {
                    // An error shows the error layout and a success hides it, so a later good load
                    // clears an earlier failure.
                    if (mErrorLayout.getVisibility() != View.VISIBLE) {
                        mErrorLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mErrorLayout.setVisibility(View.GONE);
                }
                EventBus.getDefault().removeStickyEvent(bean);
            }
        }
    }
}
