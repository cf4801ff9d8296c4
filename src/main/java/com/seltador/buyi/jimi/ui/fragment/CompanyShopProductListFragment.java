/*
 * Shows one shop's products in a two-column grid and loads them from the presenter in pages of 20.
 * initData reads the shop id and token, creates the adapter, shows a wait dialog and requests page
 * 0. The presenter answers through showShopDetailProductData or showErrorMsg, and both dismiss the
 * dialog and end the load-more state. Scrolling to the end requests the next page while pages
 * remain. A sticky ShopProductsEventBean switches the shop id and reloads from page 0. The state
 * page, mAllPage and mIsErr is shared between the listener and the callbacks.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.CompanyShopProductContract;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.event.ShopProductsEventBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyShopProductFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyShopProductPresenter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopProductAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 联盟商家 门店产品
 **/
public class CompanyShopProductListFragment extends BaseRootFragment<CompanyShopProductPresenter> implements CompanyShopProductContract.View, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CompanyShopProductAdapter mAdapter;

    @BindView(R.id.emptyTv)
    TextView emptyTv;

    /**
     * Built in initData as "Bearer " followed by the stored token and sent with every request.
     */
    private String token;
    private String mShopId;

    /**
     * Zero-based page index sent as a string; it is reset to 0 before each full reload.
     */
    private int page = 0;
    private int size = 20;

    /**
     * Total page count taken from the header of the last successful response; it stays 0 until
     * then, so load-more ends at once.
     */
    private int mAllPage;

    /**
     * Set by any error and cleared by the next successful response. Until then, every load-more
     * request reports failure.
     */
    private boolean mIsErr;

    @Override
    protected void initComponent() {
        DaggerCompanyShopProductFragmentComponent
                .builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    public static CompanyShopProductListFragment newInstance(String shopId, String id) {
        Bundle args = new Bundle();
        args.putString("shop_id", shopId);
        args.putString("company_id", id);
        CompanyShopProductListFragment fragment = new CompanyShopProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //上拉加载更多监听
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
            } else {
                if (mIsErr) {
                    mAdapter.loadMoreFail();
                } else {
                    if (page >= 0) {
                        // With mAllPage at 3, pages 1 and 2 are requested in turn; once page is 2,
                        // 2 < 2 fails and loading ends.
                        if (page < mAllPage-1) {
                            // page is advanced before the request, so the response callback knows
                            // to append rather than replace.
                            page++;
                            mPresenter.getShopDetailProductInfo(token, mShopId, page + "", size + "");
                            // The load-more state is completed when the response or error arrives.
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
    protected int getLayoutId() {
        return R.layout.fragment_company_product;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void setListener() {
        // mAdapter must already exist here, since the listener is attached to it.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
    }


    @Override
    protected void initData() {
        showNormalView();

        if (getArguments() != null) {
            mShopId = getArguments().getString("shop_id");
        }

        // The token is read from shared preferences under TOKEN_KEY, with an empty default.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");

        // Products are laid out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(),2));
        // The adapter starts with no data; the first response fills it through setNewData.
        mAdapter = new CompanyShopProductAdapter(R.layout.company_shop_product_item_, null);
        mRecyclerView.setAdapter(mAdapter);


        // The dialog is dismissed by showShopDetailProductData or showErrorMsg. Offline,
        // setPresenter sends no request and dismisses it itself.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    private void setPresenter() {
        if (CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // Resetting to 0 makes the response replace the list instead of appending to the old
            // shop's items.
            page = 0;
            mPresenter.getShopDetailProductInfo(token, mShopId, page + "", size + "");
        } else {
            WaitDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void showErrorMsg(String msg) {
        // mIsErr stops further load-more requests until a response with code 200 clears it;
        // loadMoreComplete takes the footer out of its loading state.
        super.showErrorMsg(msg);
        mIsErr = true;
        WaitDialog.dismiss();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showShopDetailProductData(ShopDetailProductBean bean) {
        WaitDialog.dismiss();
        mAdapter.loadMoreComplete();
        // A response with any other code leaves the list, mAllPage and mIsErr unchanged, but the
        // empty check below still runs.
        if (bean.getCode() == 200) {
            mIsErr = false;
            if (bean.getData() != null) {
                // The total is refreshed with each page, so later responses can lengthen or
                // shorten paging.
                mAllPage = bean.getHeader().getXTotalPage();
                if (page == 0) {
                    mAdapter.setNewData(bean.getData());
                } else {
                    mAdapter.addData(bean.getData());
                }
            }
        }

        // The empty message follows the adapter's contents after every response, including page 0
        // of a newly selected shop.
        if (mAdapter.getData().isEmpty()) {
            emptyTv.setText("暂无产品");
            emptyTv.setVisibility(View.VISIBLE);
        } else {
            emptyTv.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Being sticky, the event is delivered even when it was posted before this fragment
     * registered, and it is delivered on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveShopProductInfo(ShopProductsEventBean event) {
        if (event != null) {
            mShopId = event.getShopId();
            WaitDialog.show("加载中...");
            setPresenter();
            // Removing the sticky event stops it from being delivered again and reloading the same
            // shop when the fragment registers again.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
