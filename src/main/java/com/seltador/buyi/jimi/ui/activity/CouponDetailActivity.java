/*
 * Shows the user's coupons in four tabs (unused, used, expired, given away), each a fragment in a
 * ViewPager driven by a MagicIndicator title strip, plus a filter panel for searching member
 * companies. Typing a keyword and searching asks the presenter for company pages; results arrive
 * in showMemberCompaniesListInfo, and further pages are fetched by the load-more listener using
 * page, mAllPage and mIsErr. Clearing the search or picking a company posts a sticky
 * CouponFilterNormalBean carrying the company id and the selected tab index. Sticky EventBus
 * events posted elsewhere either switch to the given-away tab or close this screen.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.CouponDetailContract;
import com.seltador.buyi.jimi.core.bean.MemberCompaniesBean;
import com.seltador.buyi.jimi.core.event.CouponFilterNormalBean;
import com.seltador.buyi.jimi.core.event.CouponGiveSuccessBean;
import com.seltador.buyi.jimi.core.event.VerifaionCloseCouponActivityBean;
import com.seltador.buyi.jimi.di.component.DaggerCouponDetailComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CouponDetailPresenter;
import com.seltador.buyi.jimi.ui.adapter.CouponFilterAdapter;
import com.seltador.buyi.jimi.ui.adapter.FragmentPagerAdapter;
import com.seltador.buyi.jimi.ui.fragment.CouponGivenListFragment;
import com.seltador.buyi.jimi.ui.fragment.CouponNormalListFragment;
import com.seltador.buyi.jimi.ui.fragment.CouponOverListFragment;
import com.seltador.buyi.jimi.ui.fragment.CouponUseListFragment;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.EditListener;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券首页(未使用，已使用，已过期，已转赠)
 */
public class CouponDetailActivity extends BaseActivity<CouponDetailPresenter>
        implements View.OnClickListener, CouponDetailContract.View, OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @BindView(R.id.filterLayout)
    View filterLayout;
    @BindView(R.id.filterLayout_)
    View filterLayout_;
    @BindView(R.id.mEmptyTv)
    TextView mEmptyTv;
    @BindView(R.id.view)
    TextView view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mSearchEt)
    EditText mSearchEt;
    @BindView(R.id.mSearchTv)
    TextView mSearchTv;
    @BindView(R.id.mClearIv)
    ImageView mClearIv;
    /**
     * Both are read once in initData from shared preferences and passed to every company request;
     * token carries the "Bearer " prefix.
     */
    private String memberId, token;
    /**
     * Id of the company last picked from the filter list.
     */
    private String companyId;
    /**
     * mAllPage is the total page count from the last response and stays 0 until one arrives;
     * mFragmentPosition is the selected tab index, updated in onPageSelected and sent with every
     * filter event.
     */
    private int mAllPage, mFragmentPosition;
    /**
     * Zero-based index of the last requested company page; a new search resets it to 0 so the next
     * result replaces the list instead of appending.
     */
    private int page = 0;
    /**
     * Rows requested per company page.
     */
    private int size = 10;
    private CouponFilterAdapter mAdapter;
    /**
     * Set by showErrorView and cleared by the next successful response; while it is true,
     * load-more fails at once without sending a request.
     */
    private boolean mIsErr = false;
    /**
     * Whether the filter panel filterLayout_ is open; filterLayout toggles it, and posting a
     * filter or tapping view closes it.
     */
    private boolean isShow;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    protected void initComponent() {
        DaggerCouponDetailComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule()).build()
                .inject(this);

    }

    @Override
    protected void setListener() {
        mRefreshLayout.setOnRefreshListener(this);
        filterLayout.setOnClickListener(this);
        view.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mClearIv.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // The back icon closes the screen.
        mBackIv.setOnClickListener((view) -> finish(true));
        mSearchEt.addTextChangedListener(new EditListener() {

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears once text is typed and is hidden again only by tapping
                // it, which also empties the field.
                if (!mSearchEt.getText().toString().isEmpty()) {
                    mClearIv.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The token gets its "Bearer " prefix here, so callers pass it on unchanged.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        memberId = BaseApplication.mSp.getString("MEMBER_ID_key", "");
        // Registers with the application's activity list; onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this);
        mRefreshLayout.autoRefresh();
        // Starts with no rows; showMemberCompaniesListInfo fills it.
        mAdapter = new CouponFilterAdapter(R.layout.filter_item, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        recyclerView.setAdapter(mAdapter);
        // Load-more is tied to recyclerView's scrolling and handled by mLoadMoreListener.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, recyclerView);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        // Title order must match fragmentList order, because a title's index is the page passed to
        // setCurrentItem.
        final List<String> data = Arrays.asList("未使用", "已使用", "已过期", "已转赠");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CouponNormalListFragment.newInstance(memberId));
        fragmentList.add(CouponUseListFragment.newInstance(memberId));
        fragmentList.add(CouponOverListFragment.newInstance(memberId));
        fragmentList.add(CouponGivenListFragment.newInstance(memberId));
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // A limit of 4 covers the other three pages from any tab, so all four fragments stay alive
        // while switching.
        mViewPager.setOffscreenPageLimit(4);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        ViewPagerHelper.bind(mTabLayout, mViewPager);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#9C101010"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F30B05"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(data.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps that CommonUtils.debounc rejects are ignored.
                        if (!CommonUtils.debounc(view)) {
                            return;
                        }
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the titles.
                return null;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // An uncoloured ColorDrawable with a 10 dp intrinsic width puts empty spacing between the
        // titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(CouponDetailActivity.this, 10);
            }
        });
        // Animates the indicator with an overshoot over 1000 ms each time handlePageSelected is
        // called.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(mTabLayout);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.0f));
        fragmentContainerHelper.setDuration(1000);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The swipe-back gesture is enabled only on the first tab.
                mSwipeBackHelper.setSwipeBackEnable(position == 0);
                mFragmentPosition = position;
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Repeated taps that debounc rejects are dropped before any branch runs.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.filterLayout:
                // Each tap flips the panel between shown and gone.
                isShow = !isShow;
                if (isShow) {
                    filterLayout_.setVisibility(View.VISIBLE);
                } else {
                    filterLayout_.setVisibility(View.GONE);
                }
                break;
            case R.id.mSearchTv:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // An empty search posts a filter with an empty company id for the current tab; the
                // event carries isShow as it was before the panel is closed.
                if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                    EventBus.getDefault().postSticky(new CouponFilterNormalBean(isShow, "", mFragmentPosition));
                    filterLayout_.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    WaitDialog.show("加载中...");
                    // Clears the list and resets page to 0, so the reply replaces rows rather than
                    // appending them.
                    mAdapter.setNewData(null);
                    page = 0;
                    mPresenter.getMemberCompaniesListInfo(token, page + "", size + "", memberId, mSearchEt.getText().toString());
                }
                break;
            case R.id.mClearIv:
                mClearIv.setVisibility(View.GONE);
                mSearchEt.setText("");
                break;
            case R.id.view:
                filterLayout_.setVisibility(View.GONE);
                isShow = false;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in initData.
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showErrorView(String info) {
        // Marking the error makes later load-more attempts fail until a successful response clears
        // it.
        mIsErr = true;
        mAdapter.loadMoreFail();
        WaitDialog.dismiss();
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500);
    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showReLoadView() {

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refreshing only resets the page counter and stops the refresh indicator; without a
        // network it also shows a toast.
        if (CommonUtils.isNetworkAvailable(this)) {
            page = 0;
            refreshLayout.finishRefresh();
        } else {
            ToastUtils.showShort("网络连接异常,请检查网络");
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void showMemberCompaniesListInfo(MemberCompaniesBean memberCompaniesBean) {
        WaitDialog.dismiss();
        mIsErr = false;
        // The total page count is taken from the response header before the code is checked.
        mAllPage = memberCompaniesBean.getHeader().getXTotalPage();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        if (memberCompaniesBean.getCode() == 200 && memberCompaniesBean.getData() != null) {
            if (memberCompaniesBean.getData().isEmpty()) {
                // An empty page shows the empty label only when the list holds no rows yet; the
                // next non-empty page hides it.
                if (mAdapter.getData().size() <= 0) {
                    mEmptyTv.setVisibility(View.VISIBLE);
                }
            } else {
                // Page 0 replaces the rows and later pages append them. For example, a search
                // loads page 0 (replace), then load-more requests page 1 (append).
                if (page == 0) {
                    mAdapter.setNewData(memberCompaniesBean.getData());
                } else {
                    mAdapter.addData(memberCompaniesBean.getData());
                }
                mEmptyTv.setVisibility(View.GONE);
            }
        } else {
            if (mAdapter.getData().size() <= 0) {
                mEmptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
        if (CommonUtils.isNetworkAvailable(this)) {
            String shorterName = mAdapter.getData().get(position).getShorterName();
            // Items without a short name are ignored.
            if (shorterName != null && !TextUtils.isEmpty(shorterName)) {
                mSearchEt.setText(shorterName);
                // The company id and the tab index are posted as a sticky event, so a subscriber
                // that registers later still receives the latest filter.
                companyId = mAdapter.getData().get(position).getId();
                filterLayout_.setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new CouponFilterNormalBean(isShow, companyId, mFragmentPosition));
                isShow = false;
            }
        } else {
            ToastUtils.showShort("网络连接异常,请检查网络");
        }

    }

    //监听转赠成功
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCouponGiveSuccessInfo(CouponGiveSuccessBean couponGiveSuccessBean) {
        // Index 3 is the fourth page, CouponGivenListFragment.
        if (couponGiveSuccessBean != null) {
            if (couponGiveSuccessBean.isSuccess()) {//去转赠成功了
                mViewPager.setCurrentItem(3);
            }
            // Removing the sticky event stops it from being delivered again when a subscriber
            // registers later.
            EventBus.getDefault().removeStickyEvent(couponGiveSuccessBean);
        }
    }

    //监听验证优惠券成功
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCouponGiveSuccessInfo(VerifaionCloseCouponActivityBean verifaionCouponBean) {
        if (verifaionCouponBean != null) {
            if (verifaionCouponBean.isFlag()) {//验证成功后关闭
                // Closes the screen only when the flag is set; the event is consumed either way.
                finish(true);
            }
            EventBus.getDefault().removeStickyEvent(verifaionCouponBean);
        }
    }


    /**
     * Example with mAllPage 3: pages 1 and 2 are requested in turn, then 2 >= 2 ends loading. If
     * no response has arrived yet, mAllPage is 0, so 0 >= -1 ends at once.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            // page is the index of the last requested page. Once it reaches the last page
            // (mAllPage - 1), no further request is made.
            if (page >= mAllPage - 1) {
                mAdapter.loadMoreEnd();
            } else {
                // With no network the page counter is left unchanged, so the next attempt asks for
                // the same page.
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    mAdapter.loadMoreFail();
                } else {
                    if (mIsErr) {
                        mAdapter.loadMoreFail();
                    } else {
                        // page is advanced before the request, so the reply sees a nonzero page
                        // and appends.
                        page++;
                        mPresenter.getMemberCompaniesListInfo(token, page + "", size + "", memberId, mSearchEt.getText().toString());
                        // Load-more is marked complete in showMemberCompaniesListInfo once the
                        // rows arrive.
                    }
                }

            }
        }
    };


}
