/*
 * Shows a member's overdue coupons in a pull-to-refresh list, fetched 20 at a time and grouped
 * under company headers. initData reads the member id and stored token, builds the adapter and
 * makes the first request through setPresenter, and setListener then needs that adapter. Each
 * reply lands in showOverdueCouponListInfo, which replaces or extends list depending on page and
 * lets group() rebuild every section. Pull-to-refresh, the retry button and the sticky filter and
 * refresh events all set page back to 0, while load-more advances it until the header's page total
 * is reached.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.CouponOverContract;
import com.seltador.buyi.jimi.core.bean.CouponGroupBean;
import com.seltador.buyi.jimi.core.bean.OverDueCouponBean;
import com.seltador.buyi.jimi.core.bean.SectionOverBean;
import com.seltador.buyi.jimi.core.event.CouponFilterNormalBean;
import com.seltador.buyi.jimi.core.event.CouponFragmentRefresh;
import com.seltador.buyi.jimi.di.component.DaggerCouponOverFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CouponOverPresenter;
import com.seltador.buyi.jimi.ui.adapter.CouponOverAdapter;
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

public class CouponOverListFragment extends BaseRootFragment<CouponOverPresenter> implements CouponOverContract.View, View.OnClickListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mNormalView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;

    /**
     * Zero-based page index sent as a string with every request; only the load-more listener
     * raises it, and every reload path sets it back to 0 so the next reply replaces list instead
     * of appending.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Company filter sent with each request; it stays empty until a CouponFilterNormalBean with
     * isShow true supplies one, and refreshing does not clear it.
     */
    private String companyId = "";
    /**
     * Set by showErrorMsg and cleared by a successful reply; while set, load-more reports failure
     * without sending a request.
     */
    private boolean mIsErr;

    /**
     * Authorization value built once in initData by putting "Bearer " in front of the stored
     * token.
     */
    private String token;
    private CouponOverAdapter mAdapter;
    /**
     * Total page count from the last successful reply's header; it is 0 before any reply, so a
     * load-more then tests page < -1 and ends.
     */
    private int mAllPage;

    @BindView(R.id.netTv)
    View netTv;
    private String memberId;

    /**
     * All coupons loaded so far, in reply order across pages; group() rebuilds the adapter
     * sections from it on each reply.
     */
    List<OverDueCouponBean.DataDTO> list = new ArrayList<>();

    @Override
    protected void initComponent() {
        DaggerCouponOverFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    /**
     * Stores the member id under the argument key that initData reads back; a fragment created
     * without arguments keeps memberId null.
     */
    public static CouponOverListFragment newInstance(String memberId) {

        Bundle args = new Bundle();
        args.putString("MEMBER_ID_key", memberId);
        CouponOverListFragment fragment = new CouponOverListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // Relies on mAdapter, which initData creates, so initData has to run first.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        showNormalView();
        if(getArguments()!=null){
            memberId = getArguments().getString("MEMBER_ID_key");
        }
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // Starts with no data; item rows and header rows use the two layouts passed here.
        mAdapter = new CouponOverAdapter(R.layout.coupon_over_content_item, R.layout.coupon_head_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        // The wait dialog is closed by setPresenter when offline, otherwise by the reply or by
        // showErrorMsg.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    private void setPresenter() {
        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            mPresenter.getOverdueCouponListInfo(token, page + "", memberId, companyId, size + "");
        } else {
            // Offline, the error layout appears only when no rows are shown, so rows already
            // loaded stay visible; the refresh spinner and wait dialog are closed either way.
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.finishRefresh();
            WaitDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that CommonUtils.debounc rejects are ignored.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // The retry button does not request directly: receiveCouponRefreshInfo handles
                // this sticky event, resets page, reloads and removes the event.
                EventBus.getDefault().postSticky(new CouponFragmentRefresh(true, ""));
                break;
            case R.id.netTv:
                // The netTv view opens the system settings screen.
                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting again at page 0 makes the reply replace list rather than append to it.
        page = 0;
        setPresenter();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        // Flags the failure so later load-more calls fail at once until a reply succeeds.
        mIsErr = true;
        mAdapter.loadMoreFail();
    }

    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
                return;
            }
            // A pending error blocks paging until a successful reply clears mIsErr.
            if (mIsErr) {
                mAdapter.loadMoreFail();
            } else {
                if (page >= 0) {
                    // Pages run from 0 to mAllPage - 1: with mAllPage 3, page goes 0, 1, 2, and at
                    // page 2 the check 2 < 2 fails, so loadMoreEnd stops further requests.
                    if (page < mAllPage - 1) {
                        page = page + 1;
                        mPresenter.getOverdueCouponListInfo(token, page + "", memberId, companyId, size + "");
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
    };

    @Override
    public void showOverdueCouponListInfo(OverDueCouponBean bean) {
        // An earlier failure hid the list (showErrorView); a reply shows it again.
        showNormalView();
        mIsErr = false;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        mErrorLayout.setVisibility(View.GONE);
        // A reply with another code or no data still closes the spinners but leaves list, mAllPage
        // and the rows unchanged.
        if (bean.getCode() == 200 && bean.getData() != null) {
            mAllPage = bean.getHeader().getXTotalPage();
            // Page 0 replaces the accumulated coupons, later pages append, and grouping then runs
            // over the whole list.
            if (page == 0) {
                list.clear();
                list.addAll(bean.getData());
            } else {
                list.addAll(bean.getData());
            }
            group();
        }


    }

    // Groups consecutive coupons by issuing company into header + item sections
    private void group() {
        // Only adjacent coupons are merged: company ids A, A, B, A give three groups, A with two
        // coupons, B with one and A again with one, so the order of list decides the headers.
        List<CouponGroupBean> remoteCars = new ArrayList<>();
        String companyId = "";
        CouponGroupBean couponGroupBean = null;
        List<OverDueCouponBean.DataDTO> carList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A new group opens whenever the id differs from the previous coupon's, copying that
            // coupon's company id, logo and name into the header bean.
            if (!TextUtils.equals(companyId, list.get(i).getMakerCompanyId())) {
                if (couponGroupBean != null) {
                    List<OverDueCouponBean.DataDTO> dataDTOS = new ArrayList<>();
                    CollectionUtils.addAll(dataDTOS, new OverDueCouponBean.DataDTO[carList.size()]);
                    Collections.copy(dataDTOS, carList);
                    // The closed group keeps carList itself; carList is then replaced with a new
                    // list, so no two groups share one list.
                    couponGroupBean.setList(carList);
                    remoteCars.add(couponGroupBean);
                }
                companyId = list.get(i).getMakerCompanyId();
                couponGroupBean = new CouponGroupBean();
                couponGroupBean.setId(list.get(i).getMakerCompanyId());
                couponGroupBean.setIcon(list.get(i).getLogo());
                couponGroupBean.setCompanyName(list.get(i).getMakerCompanyName());
                carList = new ArrayList<>();
            }
            carList.add(list.get(i));
        }
        // The loop closes a group only when the next company starts, so the last group is added
        // here; an empty list adds no groups and the adapter ends up empty.
        if (couponGroupBean != null) {
            couponGroupBean.setList(carList);
            remoteCars.add(couponGroupBean);
        }
        List<SectionOverBean> mdata = new ArrayList<>();
        for (int i = 0; i < remoteCars.size(); i++) {
            // Each group yields one header entry with the company name and logo, followed by one
            // entry per coupon, so adapter positions count headers as well as coupons.
            SectionOverBean sectionBean = new SectionOverBean(true, remoteCars.get(i).getCompanyName());
            sectionBean.setUrl(remoteCars.get(i).getIcon());
            sectionBean.setName(remoteCars.get(i).getCompanyName());
            mdata.add(sectionBean);
            for (int j = 0; j < remoteCars.get(i).getList().size(); j++) {
                mdata.add(new SectionOverBean((OverDueCouponBean.DataDTO) remoteCars.get(i).getList().get(j)));
            }
        }
        // Replaces every row on each reply, so paging re-renders the whole list rather than
        // inserting the new page.
        mAdapter.setNewData(mdata);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveFilterInfo(CouponFilterNormalBean recordBean) {
        if (recordBean != null) {
            // Only a filter event with isShow true stores its company id and reloads from page 0;
            // the event is removed either way, so EventBus does not deliver the sticky copy again
            // when a subscriber registers.
            if (recordBean.isShow()) {
                this.companyId = recordBean.getCompanyId();
                page = 0;
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(recordBean);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveCouponRefreshInfo(CouponFragmentRefresh recordBean) {
        if (recordBean != null) {
            // Reloads from page 0 only when isRefresh is true, then drops the sticky event just as
            // the filter handler does.
            if (recordBean.isRefresh()) {
                page = 0;
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(recordBean);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.noticeLayout) {
            // Flips isShow on the tapped entry's payload and redraws every row rather than only
            // that one.
            mAdapter.getData().get(position).t.setShow(!mAdapter.getData().get(position).t.isShow());
            mAdapter.notifyDataSetChanged();
        }
    }
}
