/*
 * Shows a two-column staggered grid of products, either for a company or, when the intent's type
 * is 2, for a shop, with pull-to-refresh and load-more paging. initData reads the token and ids,
 * builds the adapter and calls setPresenter, which resets page to 0 and asks the injected
 * presenter for the first page. The presenter answers through showCompanyProductData,
 * showShopDetailProductData or showErrorView. The load-more listener advances page and sends the
 * next request. The data callbacks replace the list when page is 0 and append to it otherwise. The
 * fields page, mAllPage, mIsErr and type are shared by these paths and decide which request is
 * sent and when paging stops.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.CompanyProductListContract;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyProductComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyProductListPresenter;
import com.seltador.buyi.jimi.ui.adapter.CompanyProductAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CompanyProductActivity extends BaseActivity<CompanyProductListPresenter> implements View.OnClickListener, CompanyProductListContract.View,
        OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;

    @BindView(R.id.netTv)
    View netTv;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mTitleTv)
    TextView mTitleTv;

    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;

    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    @BindView(R.id.emptyTv)
    TextView emptyTv;

    private CompanyProductAdapter mAdapter;

    /**
     * Both ids come from the launching intent. Only the shop request uses mShopId, and only the
     * company request uses mCompanyId.
     */
    private String token,mCompanyId = "",mShopId = "";

    /**
     * page is zero-based. size is the page length, sent to the server as a string.
     */
    private int page = 0, size = 10;

    /**
     * Set by showErrorView and cleared by either data callback. While it is set, load-more reports
     * failure without sending a request, so after an error only a successful refresh restarts
     * paging.
     */
    private boolean mIsErr = false;

    /**
     * type selects the company or shop source. mAllPage is the total page count from the last
     * successful response header and is 0 until the first one arrives.
     */
    private int type,mAllPage;

    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

            // When offline, the footer is put into its failed state rather than left loading.
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
                return;
            }

            if (mIsErr) {
                mAdapter.loadMoreFail();
                return;
            }

            if (page >= 0) {

                // Pages are zero-based, so the last one is mAllPage - 1. With mAllPage 3, requests
                // go out for pages 1 and 2; at page 2 the check fails and the footer shows the
                // end. Before any response mAllPage is 0, so load-more ends at once.
                if (page < mAllPage - 1) {

                    page = page + 1;

                    if (type != 2){
                        // The company request takes size before page, and the shop request takes
                        // page before size. Keep that argument order when editing either call.
                        mPresenter.getCompanyProductListInfo(token,""+size,""+page,mCompanyId);
                    }else{
                        mPresenter.getShopDetailProductInfo(token,mShopId,""+page,""+size);
                    }
                    // The footer stays in the loading state until the data callbacks deliver
                    // the items or the error callback reports a failure.

                } else {
                    mAdapter.loadMoreEnd();
                }

            } else mAdapter.loadMoreEnd();

        }
    };

    @Override
    protected void initComponent() {
        DaggerCompanyProductComponent.builder().appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    @Override
    protected void setListener() {
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initData() {

        mBaseTitleBar.setBackgroundColor(Color.WHITE);

        // The stored token is sent with a Bearer prefix on every request.
        token = "Bearer "+BaseApplication.mSp.getString("TOKEN_KEY","");
        mCompanyId = getIntent().getStringExtra("company_id");
        type = getIntent().getIntExtra("type",0);

        // Only type 2 reads shop_id and uses the shop title. Any other value uses the company list
        // and its title.
        if (type == 2){
            mShopId = getIntent().getStringExtra("shop_id");
            mTitleTv.setText("门店产品列表");
        }else mTitleTv.setText("企业产品列表");

        // Registered with the application here and removed again in onDestroy.
        BaseApplication.getInstance().addActivity(this);

        // Starts with no items. The first response fills it through setNewData.
        mAdapter = new CompanyProductAdapter(R.layout.company_product_item,null);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        // Passing mRecyclerView lets the adapter call mLoadMoreListener as the list is scrolled
        // toward its end.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener,mRecyclerView);

        // The wait dialog stays up until setPresenter finds no network or one of the callbacks
        // dismisses it.
        WaitDialog.show("加载中...");

        setPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_product_list;
    }

    private void setPresenter() {

        // When offline, the error layout appears only if no items are listed, so a failed refresh
        // keeps earlier results on screen. finishRefresh stops any pull-to-refresh spinner.
        if (!CommonUtils.isNetworkAvailable(this)) {
            WaitDialog.dismiss();
            if (mAdapter.getData().isEmpty())
                mErrorLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
            return;
        }

        // Resetting page to 0 makes the response replace the adapter's data instead of being
        // appended. mIsErr is not cleared here; only a successful callback clears it.
        page = 0;
        if (type == 2){
            mPresenter.getShopDetailProductInfo(token,mShopId,""+page,""+size);
        }else mPresenter.getCompanyProductListInfo(token,""+size,""+page,mCompanyId);

    }

    @Override
    public void onNetChanged(int isNetwork) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView(String msg) {

        // The error layout is shown even when items are already listed. The flag blocks further
        // load-more until data arrives again.
        mIsErr = true;

        WaitDialog.dismiss();

        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
        mErrorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setPresenter();
    }

    @Override
    public void onClick(View v) {

        // Taps that CommonUtils.debounc rejects are ignored.
        if (!CommonUtils.debounc(v)) return;

        switch (v.getId()){
            case R.id.mRefreshBt:

                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中");
                setPresenter();

                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can turn on a connection.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;

            default:
                    break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showCompanyProductData(CompanyProductBean companyListBean) {

        // Every response, even one with a non-200 code, clears the error state, stops the refresh
        // and loading indicators and hides the error layout before its content is checked.
        mIsErr = false;
        WaitDialog.dismiss();

        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();

        if (companyListBean.getCode() == 200) {

            if (companyListBean.getData() != null) {

                // The header's total page count bounds later load-more requests. A non-200 code or
                // null data leaves both mAllPage and the list unchanged.
                mAllPage = companyListBean.getHeader().getXTotalPage();

                // page still holds the number just requested: 0 after setPresenter, and higher
                // after load-more.
                if (page == 0){
                    mAdapter.setNewData(companyListBean.getData());
                }else{
                    mAdapter.addData(companyListBean.getData());
                }

            }

        }

        // The empty message depends on the adapter's whole list, not on this response. An empty
        // later page therefore keeps the earlier items and hides the message.
        if (mAdapter.getData().isEmpty()){
            emptyTv.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无产品");
        }else emptyTv.setVisibility(View.GONE);

    }

    @Override
    public void showShopDetailProductData(ShopDetailProductBean bean) {

        mIsErr = false;
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();

        WaitDialog.dismiss();

        // Shop responses carry their own item type, so each item is copied field by field into the
        // company item type the adapter displays. Only the cover image, its height and width, the
        // product name and the description carry over.
        if (bean.getCode() == 200 && bean.getData() != null) {

            mAllPage = bean.getHeader().getXTotalPage();

            // Page 0 replaces the list and later pages append to it, the same rule the company
            // callback follows.
            if (page == 0){
                List<CompanyProductBean.DataDTO> dataDTOS = new ArrayList<>();
                for (int i=0; i< bean.getData().size(); i++){
                    CompanyProductBean.DataDTO dataDTO = new CompanyProductBean.DataDTO();
                    ShopDetailProductBean.DataDTO myDataDTO = bean.getData().get(i);
                    String url = myDataDTO.getCoverImg();
                    int coverHeight = myDataDTO.getCoverHeight();
                    int coverWidth = myDataDTO.getCoverWidth();
                    String productName = myDataDTO.getProductName();
                    String description = myDataDTO.getDescription();
                    dataDTO.setProductName(productName);
                    dataDTO.setCoverImg(url);
                    dataDTO.setCoverHeight(coverHeight);
                    dataDTO.setCoverWidth(coverWidth);
                    dataDTO.setDescription(description);
                    dataDTOS.add(dataDTO);
                }
                mAdapter.setNewData(dataDTOS);
            }else{
                List<CompanyProductBean.DataDTO> dataDTOS = new ArrayList<>();
                for (int i=0; i< bean.getData().size(); i++){
                    CompanyProductBean.DataDTO dataDTO = new CompanyProductBean.DataDTO();
                    ShopDetailProductBean.DataDTO myDataDTO = bean.getData().get(i);
                    String url = myDataDTO.getCoverImg();
                    int coverHeight = myDataDTO.getCoverHeight();
                    int coverWidth = myDataDTO.getCoverWidth();
                    String productName = myDataDTO.getProductName();
                    String description = myDataDTO.getDescription();
                    dataDTO.setProductName(productName);
                    dataDTO.setCoverImg(url);
                    dataDTO.setCoverHeight(coverHeight);
                    dataDTO.setCoverWidth(coverWidth);
                    dataDTO.setDescription(description);
                    dataDTOS.add(dataDTO);
                }
                mAdapter.addData(dataDTOS);
            }

        }

        // As with company data, the empty message depends on the adapter's full list.
        if (mAdapter.getData().isEmpty()){
            emptyTv.setVisibility(View.VISIBLE);
            emptyTv.setText("暂无产品");
        }else emptyTv.setVisibility(View.GONE);

    }

}
