/*
 * Shows a member's paged list of payment records for one company, loaded through the injected
 * presenter. newInstance packs memberId and companyId as arguments; initData reads them, builds
 * the adapter and requests page 0. Each reply lands in showVipCardDetailPayRecordInfo, which
 * replaces or appends rows and stores the total page count. Reaching the list end runs
 * mLoadMoreListener, which requests the next page while pages remain. A sticky refresh event
 * restarts from page 0 with a new company. The page, mAllPage and mIsErr fields are the state
 * these paths share.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.VipRecordPayContract;
import com.seltador.buyi.jimi.core.bean.VipCardPayRecordBean;
import com.seltador.buyi.jimi.core.event.VipCardDetailRefreshBean;
import com.seltador.buyi.jimi.di.component.DaggerVipRecordPayFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.VipRecordPayPresenter;
import com.seltador.buyi.jimi.ui.adapter.VipCardRecordPayAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipRecordPayListFragment extends BaseRootFragment<VipRecordPayPresenter>
        implements VipRecordPayContract.View,View.OnClickListener{

    @BindView(R.id.mNormalView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyTv_)
    TextView emptyTv;

    private VipCardRecordPayAdapter mAdapter;
    /**
     * Zero-based index of the last page requested; load-more raises it and a failed later-page
     * reply lowers it again.
     */
    private int page = 0;
    private int size = 20;
    private String token;
    /**
     * Total page count from the last successful reply's header; zero until one arrives, so
     * load-more ends at once before then.
     */
    private int mAllPage;
    /**
     * Set by showErrorMsg, cleared by any reply; while set, load-more only reports failure.
     */
    private boolean mIsErr;
    private String memberId;
    private String companyId;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_record;
    }

    @Override
    protected void initComponent() {
        DaggerVipRecordPayFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    /**
     * These keys must match those read in initData, or memberId and companyId stay null.
     */
    public static VipRecordPayListFragment newInstance(String memberId, String companyId){
        Bundle bundle = new Bundle();
        bundle.putString("MEMBER_ID_key",memberId);
        bundle.putString("company_id",companyId);
        VipRecordPayListFragment fragment = new VipRecordPayListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showNormalView();
        Bundle bundle = getArguments();
        if (bundle!=null) {
            memberId = bundle.getString("MEMBER_ID_key");
            companyId = bundle.getString("company_id");
        }

        emptyTv.setText("无积分支出记录");
        // Read once here; every later request, refreshes included, reuses this value.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY","");

        // Starts with no rows; data arrives only through showVipCardDetailPayRecordInfo.
        mAdapter = new VipCardRecordPayAdapter(R.layout.vip_record_list_item_,null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);

        // First request for page 0; its reply replaces the adapter data.
        mPresenter.getVipCardDetailPayRecordInfo(token,"" + page,"" + size,memberId,companyId);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.debounc(v)){
            return;
        }
        switch (v.getId()){
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        mIsErr = true;
        // Puts the load-more footer into its failed state so the user can retry.
        mAdapter.loadMoreFail();
    }

    @Override
    public void showVipCardDetailPayRecordInfo(VipCardPayRecordBean bean) {
        // An earlier failure hid the list (showErrorView); a reply shows it again.
        showNormalView();
        mIsErr = false;
        WaitDialog.dismiss();
        // Only a 200 code with non-null data counts as success; anything else leaves the rows as
        // they were.
        if (bean.getCode() == 200 && bean.getData() != null){
            mAllPage = bean.getHeader().getXTotalPage();
            // Page 0 comes from initData or a refresh, so it replaces the list; later pages
            // append.
            if (page == 0){
                mAdapter.setNewData(bean.getData());
            }else {
                mAdapter.addData(bean.getData());
            }
            mAdapter.loadMoreComplete();
        }else if (page > 0){
            page = page - 1;
            mAdapter.loadMoreFail();
        }
        // Checked after every reply, so the empty text follows the adapter's current rows.
        if (mAdapter.getData().isEmpty()){
            emptyTv.setVisibility(View.VISIBLE);
        }else {
            emptyTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showErrorView(String msg) {
        super.showErrorView(msg);
        WaitDialog.dismiss();
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Sticky, so an event posted before this fragment registered still arrives; removing it
     * afterwards keeps it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void receiveRefreshInfo(VipCardDetailRefreshBean event){
        if (event!=null && event.isFlag()){
            WaitDialog.show("加载中...");
            companyId = event.getCompanyId();
            // Reset so the reply replaces the old company's rows instead of appending to them.
            page = 0;
            mPresenter.getVipCardDetailPayRecordInfo(token,"" + page,"" + size,memberId,companyId);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener =
            new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                        mAdapter.loadMoreFail();
                        return;
                    }
                    if (mIsErr){
                        mAdapter.loadMoreFail();
                    }else {
                        if (page < 0){
                            mAdapter.loadMoreEnd();
                            return;
                        }
                        // With mAllPage 3, pages 1 and 2 are requested; at page 2, 2 < 2 fails and
                        // the list is marked ended.
                        if (page < mAllPage - 1){
                            page += 1;
                            mPresenter.getVipCardDetailPayRecordInfo(token,"" + page,"" + size,memberId,companyId);
                        }else {
                            mAdapter.loadMoreEnd();
                        }
                    }
                }
            };



}
