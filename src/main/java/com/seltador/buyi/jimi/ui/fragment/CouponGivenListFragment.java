/*
 * Shows the coupons this member has transferred, fetched a page at a time through the injected
 * presenter and grouped under company headers. initData reads the member id and bearer token, sets
 * up the adapter and calls setPresenter, which restarts at page 0 whenever the network is up; the
 * load-more listener then moves page forward while it stays below mAllPage - 1. Replies land in
 * showTransferCouponListInfo, which replaces or extends the flat list and regroups it through
 * group(); failures go to showErrorMsg, whose mIsErr flag makes load-more fail until the next
 * reply. Sticky EventBus events trigger reloads and are removed once handled, and taps on a coupon
 * open a screen chosen by its transfer state.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.CouponGivenContract;
import com.seltador.buyi.jimi.core.bean.CouponGivenGroupBean;
import com.seltador.buyi.jimi.core.bean.SectionTransferBean;
import com.seltador.buyi.jimi.core.bean.TransferCouponBean;
import com.seltador.buyi.jimi.core.event.CouponFilterNormalBean;
import com.seltador.buyi.jimi.core.event.CouponFragmentRefresh;
import com.seltador.buyi.jimi.core.event.CouponGiveSuccessBean;
import com.seltador.buyi.jimi.core.event.ReTransferCouponEventBean;
import com.seltador.buyi.jimi.di.component.DaggerCouponGivenFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CouponGivenPresenter;
import com.seltador.buyi.jimi.ui.activity.TransferCouponAlreadyGetActivity;
import com.seltador.buyi.jimi.ui.activity.TransferCouponDetailActivity;
import com.seltador.buyi.jimi.ui.adapter.CouponGivenAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponGivenListFragment extends BaseRootFragment<CouponGivenPresenter> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener
        , OnRefreshListener, CouponGivenContract.View {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mNormalView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    //页码
    private int page = 0;
    //条数
    private int size = 20;
    //公司id
    private String companyId = "";
    private CouponGivenAdapter mAdapter;
    /**
     * Total page count taken from the header of the last successful reply; load-more asks for
     * pages up to mAllPage - 1, so with 3 total pages it fetches pages 1 and 2 after page 0.
     */
    private int mAllPage;
    /**
     * Authorization value sent with every list request, built once in initData from the token
     * saved in shared preferences.
     */
    private String token;
    /**
     * Set by showErrorMsg and cleared by the next list reply; while it is true, load-more reports
     * failure instead of sending a request.
     */
    private boolean mIsErr = false;
    private String memberId;

    /**
     * Flat rows gathered across pages in server order; group() rebuilds the adapter's sections
     * from it, so a page-0 reply clears it first.
     */
    List<TransferCouponBean.DataDTO> list = new ArrayList<>();

    /**
     * The member id is stored under "MEMBER_ID_key", read back in initData and sent with every
     * list request.
     */
    public static CouponGivenListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("MEMBER_ID_key", id);
        CouponGivenListFragment fragment = new CouponGivenListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setListener() {
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mRefreshBt.setOnClickListener(this);
        // The retry button posts a refresh event that receiveCouponRefreshInfo handles, and netTv
        // opens the system settings screen.
        netTv.setOnClickListener(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showNormalView();
        if (getArguments() != null) {
            memberId = getArguments().getString("MEMBER_ID_key");
        }
        // The token is read once here, so a token saved later is not picked up until the
        // fragment's data is set up again.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // The adapter starts with no data and uses separate layouts for coupon rows and company
        // headers; group() fills it through setNewData.
        mAdapter = new CouponGivenAdapter(R.layout.coupon_given_content_item, R.layout.coupon_head_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        // The dialog is dismissed by showTransferCouponListInfo, by showErrorMsg, or by the
        // offline branch of setPresenter.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    /**
     * Requests the first page with the current company filter, so the reply replaces the list
     * (load-more asks for the next pages itself). Offline, the error layout appears
     * only when nothing is listed yet, so rows already shown stay visible, and the refresh spinner
     * is stopped.
     */
    private void setPresenter() {
        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            page = 0;
            mPresenter.getTransferCouponListInfo(token, page + "", size + "", memberId, companyId);
        } else {
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            mRefreshLayout.finishRefresh();
            WaitDialog.dismiss();
        }
    }

    @Override
    protected void initComponent() {
        DaggerCouponGivenFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_layout;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mRefreshBt:
                if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    // Instead of reloading directly, a sticky CouponFragmentRefresh is posted;
                    // receiveCouponRefreshInfo shows the dialog, reloads and removes the sticky
                    // event.
                    EventBus.getDefault().postSticky(new CouponFragmentRefresh(true,""));
                } else {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                }
                break;
            case R.id.netTv:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 0;
        setPresenter();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        mRefreshLayout.finishRefresh();
        mIsErr = true;
        // The failed request may have been a next-page one, so the pending load-more footer is
        // ended as failed.
        mAdapter.loadMoreFail();
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReLoadView() {

    }

    /**
     * Walks forward through the pages; for example, with mAllPage 3 the pages go 0 → 1 → 2, and at
     * page 2 the check 2 < 2 fails, so loadMoreEnd shows that nothing is left.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
                return;
            }
            // After an error, every load-more attempt fails until a successful reply, from a
            // refresh or from one of the events, clears mIsErr.
            if (mIsErr) {
                mAdapter.loadMoreFail();
            } else {
                if (page >= 0) {
                    if (page < mAllPage - 1) {
                        page++;
                        //请求下一页
                        mPresenter.getTransferCouponListInfo(token, page + "", size + "", memberId, companyId);
                        // The new rows arrive later through showTransferCouponListInfo, which
                        // rebuilds the list and marks load-more done.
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
    public void showTransferCouponListInfo(TransferCouponBean bean) {
        // An earlier failure hid the list (showErrorView); a reply shows it again.
        showNormalView();
        mIsErr = false;
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        // A non-200 code or null data leaves both the list and mAllPage unchanged, but the
        // load-more footer is still completed below.
        if (bean.getCode() == 200 && bean.getData() != null) {
            mAllPage = bean.getHeader().getXTotalPage();
            // The page that was requested decides the mode: page 0 replaces the rows, and any
            // later page appends them.
            if (page == 0) {
                list.clear();
                list.addAll(bean.getData());
            } else {
                list.addAll(bean.getData());
            }
            group();
        }
        // This runs even when the reply is rejected, so the load-more footer always returns to
        // idle after a reply.
        mAdapter.loadMoreComplete();
    }

    /*数据分组*/
    private void group() {
        List<CouponGivenGroupBean> dataList = new ArrayList<>();
        CouponGivenGroupBean dataListChild = null;
        String id = "";
        List<TransferCouponBean.DataDTO> groupCoupons = new ArrayList<>();
        for (int a = 0; a < list.size(); a++) {
            // A new group starts whenever the company id changes; the group in progress is saved
            // first, and the last one is saved after the loop.
            if (!TextUtils.equals(id, list.get(a).getMakerCompanyId())) {
                if (dataListChild != null) {
                    dataListChild.setList(groupCoupons);
                    dataList.add(dataListChild);
                }
                id = list.get(a).getMakerCompanyId();

                dataListChild = new CouponGivenGroupBean();
                dataListChild.setId(list.get(a).getMakerCompanyId());
                dataListChild.setIcon(list.get(a).getLogo());
                dataListChild.setCompanyName(list.get(a).getMakerCompanyName());
                groupCoupons = new ArrayList<>();
            }
            groupCoupons.add(list.get(a));
        }
        if (dataListChild != null) {
            dataListChild.setList(groupCoupons);
            dataList.add(dataListChild);
        }

        List<SectionTransferBean> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // The header item carries the company name, logo url and name; each coupon after it
            // wraps its DataDTO as a content item.
            SectionTransferBean newModel = new SectionTransferBean(true, dataList.get(i).getCompanyName());
            newModel.setUrl(dataList.get(i).getIcon());
            newModel.setName(dataList.get(i).getCompanyName());
            data.add(newModel);
            for (int k = 0; k < dataList.get(i).getList().size(); k++) {
                data.add(new SectionTransferBean(dataList.get(i).getList().get(k)));
            }
        }
        // The adapter's contents are replaced as a whole, so click positions index this flattened
        // list, headers included.
        mAdapter.setNewData(data);


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.mUseTv:
                if (!CommonUtils.debounc(view)) {
                    return;
                }
                if (mAdapter.getData() != null) {
                    if (mAdapter.getData().get(position) != null) {
                        Intent jumpIntent;
                        // Transfer state 1 opens TransferCouponDetailActivity and any other state
                        // opens TransferCouponAlreadyGetActivity; both get the transfer id under
                        // "transferRecordId".
                        if (mAdapter.getData().get(position).t.getTransferState() == 1) {
                            jumpIntent = new Intent(BaseApplication.getInstance(), TransferCouponDetailActivity.class);
                        } else {
                            jumpIntent = new Intent(BaseApplication.getInstance(), TransferCouponAlreadyGetActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("transferRecordId", mAdapter.getData().get(position).t.getTransferId());
                        jumpIntent.putExtras(bundle);
                        // The activity is started from the application context, which is not an
                        // activity, so Android needs FLAG_ACTIVITY_NEW_TASK.
                        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getInstance().startActivity(jumpIntent);
                    }
                }
                break;
            case R.id.noticeLayout:
                // Flips the row's show flag and redraws the whole list; the flag lives in the
                // SectionTransferBean, so a rebuild by group() resets it.
                mAdapter.getData().get(position).setShow(!(mAdapter.getData().get(position).isShow()));
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Being sticky, an event posted before registration is still delivered when this fragment
     * registers; removing it after handling stops it from being delivered again. The three
     * handlers below follow the same pattern.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveVerResultInfo(ReTransferCouponEventBean bean) {
        if (bean != null) {
            if (bean.isReturns()) {
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveFilterInfo(CouponFilterNormalBean bean) {
        if (bean != null) {
            if (bean.isShow()) {
                // The new company filter is kept in companyId and applies to every later request,
                // including load-more.
                companyId = bean.getCompanyId();
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCouponGiveSuccessInfo(CouponGiveSuccessBean bean) {
        if (bean != null) {
            if (bean.isSuccess()) {
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveCouponRefreshInfo(CouponFragmentRefresh bean) {
        if (bean != null) {
            if (bean.isRefresh()) {
                WaitDialog.show("加载中...");
                setPresenter();
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }
}
