/*
 * Lists a member's VIP card record entries in pages, with an empty-state text when there is
 * nothing to show. initData reads the member and company ids, sets up the adapter with load-more,
 * and requests page 0. showVipCardDetailRecordInfo replaces the list on page 0 and appends
 * otherwise, and the load-more listener moves page forward until mAllPage is reached. A sticky
 * VipCardDetailFragmentRefreshBean starts again from page 0, possibly for a new company id. A
 * reply without data on a later page steps page back so that the same page is asked for again.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.VipRecordContract;
import com.seltador.buyi.jimi.core.bean.VipCardRecordBean;
import com.seltador.buyi.jimi.core.event.VipCardDetailFragmentRefreshBean;
import com.seltador.buyi.jimi.di.component.DaggerVipRecordFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.VipRecordPresenter;
import com.seltador.buyi.jimi.ui.adapter.VipCardRecordAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipRecordListFragment extends BaseRootFragment<VipRecordPresenter> implements VipRecordContract.View, View.OnClickListener {
    @BindView(R.id.mNormalView)
    RecyclerView mRecyclerView;
    private VipCardRecordAdapter mAdapter;
    private int mType;
    private String memberId;
    /**
     * Zero-based index of the last page requested; 0 makes a reply replace the list instead of
     * appending.
     */
    private int page = 0;
    private int size = 20;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    private String companyId;
    /**
     * Total page count from the last successful reply's header.
     */
    private int mAllPage;
    /**
     * Set by showErrorMsg and cleared by the next reply; while it is set, load-more reports
     * failure.
     */
    private boolean mIsErr;
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_record;
    }

    @Override
    protected void initView() {

    }

    /**
     * 初始化@Component
     */
    @Override
    protected void initComponent() {
        DaggerVipRecordFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {

    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * The keys written here must match the ones initData reads.
     */
    public static VipRecordListFragment newInstance(String memberId, String companyId) {

        Bundle args = new Bundle();
        args.putString("MEMBER_ID_key", memberId);
        args.putString("company_id", companyId);
        VipRecordListFragment fragment = new VipRecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        showNormalView();
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            memberId = getArguments().getString("MEMBER_ID_key");
            companyId = getArguments().getString("company_id");
        }
        emptyTv.setText("无积分收入记录");
        // Built once and reused by every request, including refreshes.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mAdapter = new VipCardRecordAdapter(R.layout.vip_record_list_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        // The first request sends page 0 without showing the wait dialog; only receiveRefreshInfo
        // shows it.
        mPresenter.getVipCardDetailRecordInfo(token, "" + page, "" + size, memberId, companyId);
    }

    @Override
    public void onClick(View view) {
        // Clicks that CommonUtils.debounc rejects are ignored.
        if (!CommonUtils.debounc(view)) return;
        switch (view.getId()) {
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {

                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }

                // Retry asks again for the current value of page.
                mPresenter.getVipCardDetailRecordInfo(token, "" + page, "" + size, memberId, companyId);
                break;
            case R.id.netTv:
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;
        }
    }

    /**
     * Left empty, which replaces whatever the base class would show for a reload.
     */
    @Override
    public void showReLoadView() {
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        mIsErr = true;
    }

    @Override
    public void showVipCardDetailRecordInfo(VipCardRecordBean bean) {
        // An earlier failure hid the list (showErrorView); a reply shows it again.
        showNormalView();
        mIsErr = false;
        WaitDialog.dismiss();
        // On success the list is replaced or extended and the spinner completes.
        if (bean.getCode() == 200 && bean.getData() != null) {
            mAllPage = bean.getHeader().getXTotalPage();
            if (page == 0) {
                mAdapter.setNewData(bean.getData());
            } else {
                mAdapter.addData(bean.getData());
            }
            mAdapter.loadMoreComplete();
        } else if (page > 0) {
            page = page - 1;
            mAdapter.loadMoreFail();
        }

        // Checked after every reply, so the empty text also shows when page 0 fails and no items
        // are held.
        if (mAdapter.getData().isEmpty()) {
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            emptyTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView(String error) {
        super.showErrorView(error);
        // Closes the dialog that a refresh may have opened.
        WaitDialog.dismiss();
    }


    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
                return;
            }
            if (mIsErr){
                mAdapter.loadMoreFail();
                return;
            }
            // Same paging rule as loading begins: with mAllPage 2, pages 0 and 1 are fetched, then
            // loading ends. loadMoreComplete runs when the reply arrives.
            if (page >= 0) {
                if (page < (mAllPage - 1)) {
                    page = page + 1;
                    mPresenter.getVipCardDetailRecordInfo(token, "" + page, "" + size, memberId, companyId);
                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    };


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRefreshInfo(VipCardDetailFragmentRefreshBean bean) {
        // Only flagged events are acted on and removed; an unflagged one stays sticky.
        if (bean != null && bean.isFlag()) {
            WaitDialog.show("加载中...");
            // Later pages use this company id as well.
            companyId = bean.getCompanyId();
            // 重新加载时从第一页开始，替换旧列表
            page = 0;
            mPresenter.getVipCardDetailRecordInfo(token, "" + page, "" + size, memberId, companyId);
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }
}
