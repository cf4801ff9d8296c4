/*
 * Lets the user pick an invoicing company from a searchable, paged list served by the injected
 * presenter. The first query uses the company_name and company_id extras. Typing, clearing, the
 * retry button and pull-to-refresh each restart at page 0 through setPresenter, while the
 * adapter's load-more listener fetches later pages up to the server's total page count. Results
 * and errors come back through showBillCompanyInfo and showErrorView. Picking a row records its id
 * and name, and onDestroy posts the current selection as a sticky CompanyInfo event for whichever
 * screen subscribes.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.BillCompanyListContract;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;
import com.seltador.buyi.jimi.core.event.CompanyInfo;
import com.seltador.buyi.jimi.di.component.DaggerBillCompanyListComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.BillCompanyListPresenter;
import com.seltador.buyi.jimi.ui.adapter.BillCompanyAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.EditListener;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

//开票公司列表
public class BillCompanyListActivity extends BaseActivity<BillCompanyListPresenter> implements View.OnClickListener,
        BillCompanyListContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSearchEt)
    AppCompatEditText mSearchEt;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.mStatusLayout)
    View mStatusLayout;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.mClearIv)
    ImageView mClearIv;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;
    private BillCompanyAdapter mAdapter;
    /**
     * Total page count taken from the last successful response header; load-more stops once page
     * reaches mAllPage - 1.
     */
    private int mAllPage;
    private String token;

    //公司名称
    private String mCompanyName = "";
    //公司id
    private String mCompanyId = "";

    /**
     * Zero-based page index: reset to 0 for every fresh query and raised only by load-more;
     * showBillCompanyInfo uses it to choose between replacing and appending rows.
     */
    private int page = 0;
    private int size = 20;
    /**
     * Set after a failed request and cleared after any response; while it is set, load-more
     * reports failure instead of asking for the next page.
     */
    private boolean mIsErr = false;
    /**
     * State filter sent unchanged with every company request.
     */
    private String mState = "NORMAL";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_company_list;
    }

    @Override
    protected void initComponent() {
        //依赖注入
        DaggerBillCompanyListComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        // mAdapter is created in initData, so this call relies on initData having run before
        // setListener.
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
        mClearIv.setOnClickListener(this);

        mSearchEt.addTextChangedListener(new EditListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text starts a search; each change sends the whole text as the
                // name filter and restarts at page 0 through setPresenter.
                if (!mSearchEt.getText().toString().isEmpty()) {
                    mClearIv.setVisibility(View.VISIBLE);

                    mCompanyName = s.toString();
                    //调用接口
                    WaitDialog.show("加载中...");
                    setPresenter();
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initData() {
        mSearchEt.setHint("搜索");

        //状态栏
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The cast requires mStatusLayout to sit in a RelativeLayout; it is sized to the status
        // bar height so the content starts below it.
        RelativeLayout.LayoutParams statusParams = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
        statusParams.width = ScreenUtils.getScreenWidth();  //设置当前控件布局的width
        statusParams.height = statusBarHeight;
        mStatusLayout.setLayoutParams(statusParams);

        // The name filter and the selected id both start from the caller's extras, so closing
        // without a pick posts them back unchanged.
        mCompanyName = getIntent().getStringExtra("company_name");
        mCompanyId = getIntent().getStringExtra("company_id");
        mSearchEt.setText(getIntent().getStringExtra("company_name"));
        BaseApplication.getInstance().addActivity(this);

        if (!mSearchEt.getText().toString().isEmpty()) {
            mClearIv.setVisibility(View.VISIBLE);
        }

        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");

        mAdapter = new BillCompanyAdapter(R.layout.bill_company_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Attaching load-more to the recycler view makes scrolling near the end call
        // mLoadMoreListener.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        WaitDialog.show("加载中...");
        setPresenter();
    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    @Override
    public void onClick(View v) {
        //返回false要过滤掉事件
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.netTv:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.mClearIv:
                mClearIv.setVisibility(View.GONE);
                mSearchEt.setText("");
                // Clearing drops both the name filter and the chosen id, so the reload sends an
                // empty name and closing right after posts an empty selection.
                mCompanyName = "";
                mCompanyId = "";
                CommonUtils.hideKeyBoard(this, mSearchEt);

                WaitDialog.show("加载中...");
                setPresenter();
                break;
            case R.id.mRefreshBt:
                WaitDialog.show("加载中...");
                setPresenter();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        //粘性事件，回传所选公司
        EventBus.getDefault().postSticky(new CompanyInfo(mCompanyId, mCompanyName));

        super.onDestroy();
        BaseApplication.getInstance().removeActivity(BillCompanyListActivity.this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void showErrorView(String errorMsg) {
        // Marks the error so load-more stops requesting, and shows the error layout whose retry
        // button calls setPresenter again.
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //取消重复点击
        if (!CommonUtils.debounc(view)) {
            return;
        }
        // An offline tap only shows a toast and keeps the screen open with the previous selection.
        if (CommonUtils.isNetworkAvailable(BillCompanyListActivity.this)) {

            // The id is stored first; the short name wins when present, turned into text by
            // concatenation because it is typed Object, and otherwise the full company name is
            // used. finish(true) then leads to onDestroy posting both.
            mCompanyId = ((BillCompanyBean.DataDTO) adapter.getData().get(position)).getId();
            String companyName = ((BillCompanyBean.DataDTO) adapter.getData().get(position)).getCompanyName();
            Object shorterName = ((BillCompanyBean.DataDTO) adapter.getData().get(position)).getShorterName();
            if (shorterName != null) {
                mCompanyName = shorterName + "";
            } else {
                mCompanyName = companyName;
            }
            finish(true);
        } else {
            ToastUtils.showShort("网络连接异常,请检查网络");
        }
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setPresenter();
    }

    /**
     * 上拉加载监听实现
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            // When offline or after an error, load-more fails. Otherwise page moves forward while
            // more pages exist: with mAllPage = 3, page 0 becomes 1, then 2, and at page 2 the
            // test 2 < 2 fails, so loadMoreEnd is shown.
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
            } else {
                if (mIsErr) {
                    mAdapter.loadMoreFail();
                } else {
                    if (page >= 0) {
                        if (page < mAllPage - 1) {
                            page++;
                            // Later pages send size alone (20), together with the raised page
                            // index and the current name filter.
                            mPresenter.getBillCompanyInfo(token, size + "", mCompanyName, page + "", mState);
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

    private void setPresenter() {
        if (CommonUtils.isNetworkAvailable(BillCompanyListActivity.this)) {
            page = 0;
            // With page just reset, page * size + size is 0 * 20 + 20 = 20, the same size that
            // load-more sends.
            mPresenter.getBillCompanyInfo(token, page * size + size + "", mCompanyName, page + "", mState);
        } else {
            // When offline with rows already shown, the rows stay visible; the error layout only
            // covers an empty list. The wait dialog and refresh spinner are closed in either case.
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
            WaitDialog.dismiss();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showBillCompanyInfo(BillCompanyBean billCompanyBean) {
        mIsErr = false;
        WaitDialog.dismiss();
        // Any response, whatever its code, clears the error state and stops the refresh and
        // load-more indicators; only a 200 response with data changes the list.
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        if (billCompanyBean.getCode() == 200) {
            if (billCompanyBean.getData() != null) {
                // The header's total page count sets the load-more limit for this query.
                mAllPage = billCompanyBean.getHeader().getXTotalPage();
                //刷新
                if (page == 0) {
                    // Page 0 means a fresh query, so its rows replace the list; later pages are
                    // appended below the rows already loaded.
                    mAdapter.setNewData(billCompanyBean.getData());
                } else {//加载
                    mAdapter.addData(billCompanyBean.getData());
                }
            }
        }
    }
}
