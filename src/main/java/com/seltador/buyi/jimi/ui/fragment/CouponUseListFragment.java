/*
 * Shows the member's used coupons as a paged list grouped under company headers, with
 * pull-to-refresh, load-more and an error view. initData reads the member id from the arguments,
 * builds the bearer token and the adapter, and then setPresenter asks the presenter for page 0.
 * The presenter answers through showUseCouponListInfo or showErrorMsg. Replies collect in list,
 * and group() turns it into header and coupon rows for the adapter each time. The load-more
 * listener advances page up to mAllPage - 1, while pull-to-refresh and the sticky filter and
 * refresh events restart from page 0; mIsErr, set on failure and cleared on success, blocks
 * load-more in between.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.CouponUseContract;
import com.seltador.buyi.jimi.core.bean.CouponUseGroupBean;
import com.seltador.buyi.jimi.core.bean.SectionUseBean;
import com.seltador.buyi.jimi.core.bean.UseCouponBean;
import com.seltador.buyi.jimi.core.event.CouponFilterNormalBean;
import com.seltador.buyi.jimi.core.event.CouponFragmentRefresh;
import com.seltador.buyi.jimi.di.component.DaggerCouponUseFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CouponUsePresenter;
import com.seltador.buyi.jimi.ui.adapter.CouponUseAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券已使用用列表
 */

public class CouponUseListFragment extends BaseRootFragment<CouponUsePresenter> implements CouponUseContract.View, View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mNormalView)
    RecyclerView mRecyclerView;
    /**
     * Shown when a request fails, or when offline with nothing listed; a successful reply hides it
     * again.
     */
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    /**
     * Total page count from the last reply's header; load-more stops once page reaches mAllPage -
     * 1.
     */
    private int mAllPage;
    private CouponUseAdapter mAdapter;
    /* 每页个数 */
    private String size = "10";

    /**
     * Zero-based index of the last page requested: setPresenter resets it to 0 when online,
     * load-more raises it by one, and showUseCouponListInfo reads it to choose between replacing
     * and appending.
     */
    private int page = 0;
    /**
     * Company filter sent with every request; empty until a filter event sets it, then kept for
     * later refreshes and load-more.
     */
    private String companyId = "";
    @BindView(R.id.netTv)
    View netTv;


    @Override
    protected void initView() {

    }

    @Override
    protected void initComponent() {
        // This injection sets mPresenter, which setPresenter and the load-more listener call, so
        // it must happen before either of them runs.
        DaggerCouponUseFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    //用于创建fragment
    public static CouponUseListFragment newInstance(String params) {
        Bundle args = new Bundle();
        // initData reads this same key back into memberId.
        args.putString("MEMBER_ID_key", params);
        CouponUseListFragment fragment = new CouponUseListFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected void setListener() {
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        // mAdapter must already exist here; tying load-more to mRecyclerView lets the adapter call
        // onLoadMoreRequested when the list is scrolled near its end.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_layout;
    }

    // 获取已使用优惠券的memberId
    private String memberId;
    /**
     * Built once in initData as "Bearer " followed by the token stored under TOKEN_KEY.
     */
    private String token;

    @Override
    protected void initData() {

        showNormalView();
        //获取传递的参数
        if (getArguments() != null) {
            memberId = getArguments().getString("MEMBER_ID_key");
        }
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // The adapter starts with no data; group() fills it later through setNewData.
        mAdapter = new CouponUseAdapter(R.layout.coupon_use_content_item, R.layout.coupon_head_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);


        // The dialog is closed by a reply, by showErrorMsg, or by the offline branch of
        // setPresenter.
        WaitDialog.show("加载中...");
        setPresenter();
        mRefreshLayout.autoRefresh();

    }


    /**
     * Always restarts from page 0 with the current companyId; when offline no callback will come,
     * so the dialog and the refresh indicator are closed here directly.
     */
    private void setPresenter() {

        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            page = 0;

            mPresenter.getUseCouponListInfo(token, page + "", memberId, companyId, size);

        } else {
            // Items already listed stay visible offline; the error layout appears only when
            // nothing has loaded.
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            WaitDialog.dismiss();
            mRefreshLayout.finishRefresh();
        }


    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils.debounc rejects are ignored.
        if (!CommonUtils.debounc(v)){
            return;
        }
        switch (v.getId()) {

            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // The sticky event reaches receiveCouponRefreshInfo below, which reloads page 0
                // and removes the event.
                EventBus.getDefault().postSticky(new CouponFragmentRefresh(true, ""));

                break;
            case R.id.netTv:
                // Opens the system settings so the user can restore the connection.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;

        }

    }


    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Set by showErrorMsg and cleared by a successful reply; while true, load-more fails at once
     * instead of requesting the next page.
     */
    private boolean mIsErr;

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Pull-to-refresh reloads from page 0, and the reply then replaces the list.
        setPresenter();

    }

    /**
     * Ends the dialog, the refresh and the load-more states, and shows the error layout even over
     * items already listed.
     */
    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mIsErr = true;
        mAdapter.loadMoreFail();
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    //优惠券已使用列表回调
    @Override
    public void showUseCouponListInfo(UseCouponBean entity) {
        // An earlier failure hid the list (showErrorView); a reply shows it again.
        showNormalView();
        mIsErr = false;
        // The header is read before the code is checked, so the page total comes from any reply,
        // not only successful ones.
        mAllPage =entity.getHeader().getXTotalPage();
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        // Only a 200 code with data changes the list; any other reply leaves the shown items as
        // they were.
        if ((200 == entity.getCode()) && (entity.getData() != null)) {
            // Page 0 replaces what has loaded and later pages append. For example, two 10-item
            // pages give a 20-item list, and group() then regroups all 20.
            if (page == 0) {
                list.clear();
                list.addAll(entity.getData());
            } else {
                list.addAll(entity.getData());
            }
            group();
        }

    }

    /**
     * Every coupon loaded so far, in reply order; group() rebuilds the adapter's whole content
     * from it.
     */
    List<UseCouponBean.DataDTO> list = new ArrayList<>();

    /**
     * Groups consecutive coupons that share makerCompanyId, so a company that comes back later
     * starts a new group: companies A, A, B, A give headers A with 2 coupons, B with 1 and A with
     * 1.
     */
    private void group() {
        List<CouponUseGroupBean> groupBeans = new ArrayList<>();

        List<UseCouponBean.DataDTO> dataBeans=new ArrayList<>();
        String dictNo = "";
        CouponUseGroupBean groupBean = null;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.equals(dictNo, list.get(i).getMakerCompanyId())) {
                // A change of company closes the group being built before a new one starts.
                if (groupBean != null) {
                    List<UseCouponBean.DataDTO> dataBeanList = new ArrayList<>();
                    CollectionUtils.addAll(dataBeanList, new UseCouponBean.DataDTO[dataBeans.size()]);
                    Collections.copy(dataBeanList, dataBeans);
                    groupBean.setList(dataBeans);
                    groupBeans.add(groupBean);

                }
                dictNo = list.get(i).getMakerCompanyId();
                groupBean = new CouponUseGroupBean();
                groupBean.setId(list.get(i).getMakerCompanyId());
                groupBean.setIcon(list.get(i).getLogo());
                groupBean.setCompanyName(list.get(i).getMakerCompanyName());

                // A fresh list for each group keeps earlier groups from receiving later coupons.
                dataBeans = new ArrayList<>();
            }
            dataBeans.add(list.get(i));


        }
        // The last group has no following change to close it, so it is added here.
        if (groupBean != null) {
            groupBean.setList(dataBeans);
            groupBeans.add(groupBean);
        }


        // Flattens the groups into one row list: a header entry with the company logo and name,
        // then one entry per coupon.
        List<SectionUseBean> couponList = new ArrayList<>();

        for (int i = 0; i < groupBeans.size(); i++) {
            SectionUseBean sectionEntity = new SectionUseBean(true, groupBeans.get(i).getCompanyName());
            sectionEntity.setUrl(groupBeans.get(i).getIcon());
            sectionEntity.setName(groupBeans.get(i).getCompanyName());
            couponList.add(sectionEntity);
            for (int d = 0; d < groupBeans.get(i).getList().size(); d++) {
                SectionUseBean bean = new SectionUseBean(groupBeans.get(i).getList().get(d));
                couponList.add(bean);
            }

        }
        // Replaces all adapter rows, so positions in onItemChildClick index this flattened
        // header-and-coupon list.
        mAdapter.setNewData(couponList);


    }


    /**
     * Sticky delivery hands over a filter posted before this fragment subscribed, and removing it
     * afterwards stops it from being delivered again. A filter with isShow true stores its company
     * and reloads page 0; any other filter is only consumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveFilterInfo(CouponFilterNormalBean entity) {
        if (entity != null) {
            if (entity.isShow()) {
                companyId = entity.getCompanyId();
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(entity);
        }
    }

    /**
     * Reloads page 0 when the event asks for it, then removes the sticky event either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCouponRefreshInfo(CouponFragmentRefresh entity) {
        if (entity != null) {
            if (entity.isRefresh()) {
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(entity);
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.noticeLayout:
                // Flips the show flag on the tapped row's t and redraws every row.
                mAdapter.getData().get(position).t.setShow(!mAdapter.getData().get(position).t.isShow());
                mAdapter.notifyDataSetChanged();
                break;


        }
    }

    /**
     * Checks run in order. Offline or after an error, load-more fails so it can be retried;
     * otherwise the next page is requested while page is below mAllPage - 1. With mAllPage 3,
     * pages 1 and 2 are fetched, and at page 2 loading ends.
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

            if (page < 0) {
                mAdapter.loadMoreEnd();
                return;
            }

            if (page < mAllPage - 1) {
                page++;
                // page is raised before the reply arrives, and showUseCouponListInfo then appends
                // because page is no longer 0.
                mPresenter.getUseCouponListInfo(token, page + "", memberId, companyId, size);
            } else {
                mAdapter.loadMoreEnd();
            }
        }

    };
}
