/*
 * Shows a searchable, paged two-column list of companies for one category, fetched through the
 * injected presenter. initData reads the category, city and location from the launching intent,
 * builds the adapter and requests page 0. The search box, clear icon, retry button and
 * pull-to-refresh all restart from page 0 through setPresenter, while the load-more listener asks
 * for the next page. The presenter answers through showCreditCompanyData, which replaces the rows
 * on page 0 and appends them otherwise, or through showErrorView, which sets mIsErr so load-more
 * fails until a later success clears it. Tapping a row opens a video screen when the row has a
 * video and a company shop screen otherwise.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.ShopCateDetailContract;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.di.component.DaggerShopCateDetailActivityComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.ShopCateDetailListPresenter;
import com.seltador.buyi.jimi.ui.adapter.CreditCompanyAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.widgets.EditListener;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ShopCateDetailListActivity extends BaseActivity<ShopCateDetailListPresenter> implements View.OnClickListener,
        ShopCateDetailContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

  @BindView(R.id.mNormalView)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.mStatusLayout)
  View mStatusLayout;
  @BindView(R.id.mBackIv)
  ImageView mBackIv;
  @BindView(R.id.headIv)
  ImageView headIv;
  @BindView(R.id.mErrorLayout)
  View mErrorLayout;
  @BindView(R.id.titleIcon)
  ImageView titleIcon;
  @BindView(R.id.emptyLayout)
  View emptyLayout;
  @BindView(R.id.mRefreshBt)
  Button mRefreshBt;
  @BindView(R.id.netTv)
  View netTv;
  @BindView(R.id.mClearIv)
  ImageView mClearIv;
  @BindView(R.id.mSearchEt)
  AppCompatEditText mSearchEt;

  private CreditCompanyAdapter mAdapter;
  /**
   * Query parameters sent with every list request. cityCode, lat, lon and cateId are overwritten
   * in initData by intent extras, token is built there, and mCompanyName stays null until the
   * search box or clear icon sets it.
   */
  private String cityCode = "", lat = "", lon = "", token, mCompanyName, cateId = "";
  /**
   * Total page count taken from the last response header; load-more stops once page reaches
   * mAllPage - 1.
   */
  private int mAllPage;
  /**
   * page is the zero-based page last requested and size is the rows per request; both are sent as
   * text.
   */
  private int page = 0, size = 20;
  /**
   * Set by showErrorView and cleared by showCreditCompanyData; while set, load-more reports
   * failure without sending a request.
   */
  private boolean mIsErr = false;

  @Override
  protected void initView() {

  }

  @Override
  protected void initComponent() {
    DaggerShopCateDetailActivityComponent.builder()
            .appModule(new AppModule(BaseApplication.getInstance()))
            .httpModule(new HttpModule())
            .build()
            .inject(this);
  }

  @Override
  protected void setListener() {
    mRefreshBt.setOnClickListener(this);
    netTv.setOnClickListener(this);
    // mAdapter is only assigned in initData, so this line needs initData to have run first.
    mAdapter.setOnItemClickListener(this);
    mRefreshLayout.setOnRefreshListener(this);
    mBackIv.setOnClickListener(v -> finish(true));
    mClearIv.setOnClickListener(this);
    // Every edit, including the one made when the clear icon empties the box, reruns the query
    // from page 0 with the new text.
    mSearchEt.addTextChangedListener(new EditListener() {
      @Override
      public void afterTextChanged(Editable editable) {
        // The clear icon is shown once the box has text and is hidden only by the clear icon's own
        // click.
        if (!mSearchEt.getText().toString().isEmpty()) {
          mClearIv.setVisibility(View.VISIBLE);
        }
        WaitDialog.show("加载中...");
        mCompanyName = editable.toString();
        // Reset here as well, because setPresenter leaves page unchanged when offline.
        page = 0;
        setPresenter();
      }
    });
  }

  /**
   * Requests the next page only when online, no error is pending and more pages remain; otherwise
   * it marks load-more failed or ended.
   */
  private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
    @Override
    public void onLoadMoreRequested() {
      if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
        mAdapter.loadMoreFail();
      } else if (mIsErr) {
        mAdapter.loadMoreFail();
      } else {
        if (page >= 0) {
          // With mAllPage 3, page 0 leads to a request for page 1 and page 1 to page 2; at page 2
          // the list is marked ended.
          if (page < mAllPage - 1) {
            page = page + 1;
            mPresenter.getCreditCompanyInfo(token, mCompanyName, page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), "", "", cateId);
            // Marked complete when the rows arrive in showCreditCompanyData, which appends them
            // because page is no longer 0; an error marks it failed in showErrorView.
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
  protected void initEventAndData() {

  }

  @Override
  protected void initData() {
    // The header image is stretched to screen width and its height follows the bitmap's aspect
    // ratio. A 750x300 bitmap on a 1080 px screen gives a ratio of 0.4 and a height of 432 px.
    Glide.with(BaseApplication.getInstance())
            .asBitmap().load("https://assets.example/wxmini/" + getIntent().getStringExtra("ICON_NAME") + "-top-bg-img.png")
            .into(new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headIv.getLayoutParams();
                if (layoutParams != null) {
                  layoutParams.width = CommonUtils.getScreenWidth(ShopCateDetailListActivity.this);
                  headIv.setLayoutParams(layoutParams);
                  headIv.setImageBitmap(resource);
                  // Despite its name, this value is the bitmap's height-to-width ratio, not a
                  // pixel height.
                  float heightPx = resource.getHeight() * 1.0F / (resource.getWidth() * 1.0F);
                  layoutParams.height = (int) (heightPx * CommonUtils.getScreenWidth(BaseApplication.getInstance()));
                  headIv.setLayoutParams(layoutParams);
                }
              }
            });
    GlideUtils.loadSvgImage("https://assets.example/wxmini/" + getIntent().getStringExtra("ICON_NAME") + "-title.svg", titleIcon);
    cityCode = getIntent().getStringExtra("cityCodekey");
    lat = getIntent().getStringExtra("lat_key");
    lon = getIntent().getStringExtra("lon_key");
    cateId = getIntent().getStringExtra("type");
    // The status spacer view is sized to the status bar height so the content below starts under
    // the status bar.
    int heightPx = BarUtils.getStatusBarHeight();
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusLayout.getLayoutParams();
    layoutParams.width = ScreenUtils.getScreenWidth();
    layoutParams.height = heightPx;
    mStatusLayout.setLayoutParams(layoutParams);
    BaseApplication.getInstance().addActivity(this);
    // The stored token is sent with a "Bearer " prefix on every request.
    token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
    mAdapter = new CreditCompanyAdapter(R.layout.shop_cate_detail_item, null);
    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    mRecyclerView.setAdapter(mAdapter);
    // The listener is defined above, and its requests come back through showCreditCompanyData or
    // showErrorView.
    mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
    // The wait dialog shown here is dismissed by either presenter callback or by the offline
    // branch of setPresenter.
    WaitDialog.show("加载中...");
    setPresenter();
  }

  @Override
  public void onNetChanged(int netMobile) {
  }

  @Override
  public void onClick(View v) {
    // Returns early when CommonUtils.debounc rejects the click.
    if (!CommonUtils.debounc(v)) return;
    switch (v.getId()) {
      case R.id.mRefreshBt:
        WaitDialog.show("加载中...");
        setPresenter();
        break;
      case R.id.netTv:
        startActivity(new Intent("android.settings.SETTINGS"));
        break;
      // Emptying the box also fires the text listener, which starts a query of its own.
      case R.id.mClearIv:
        mClearIv.setVisibility(View.GONE);
        mSearchEt.setText("");
        mCompanyName = "";
        CommonUtils.hideKeyBoard(this, mSearchEt);
        WaitDialog.show("加载中...");
        setPresenter();
        break;
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_shop_cate_detail_layout;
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
  public void showLoadingView() {

  }

  @Override
  public void showNormalView() {

  }

  @Override
  public void showReLoadView() {

  }


  /**
   * Also marks any pending load-more as failed and hides the empty layout, so only the error
   * layout shows.
   */
  @Override
  public void showErrorView(String msg) {
    mIsErr = true;
    WaitDialog.dismiss();
    mRefreshLayout.finishRefresh();
    mAdapter.loadMoreFail();
    mErrorLayout.setVisibility(View.VISIBLE);
    emptyLayout.setVisibility(View.GONE);
  }


  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (!CommonUtils.debounc(view)) return;
    if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
      ToastUtils.showShort("网络连接异常,请检查网络");
    } else {
      Bundle bundle = new Bundle();
      Intent intent;
      // A row with a non-empty video value opens VideoActivity with location, category and shop
      // data; any other row opens CompanyShopActivity with just the company and shop ids.
      if (mAdapter.getData().get(position).getShopVideo() != null && !mAdapter.getData().get(position).getShopVideo().isEmpty()) {
        intent = new Intent(ShopCateDetailListActivity.this, VideoActivity.class);
        bundle.putString("lat_key", lat);
        bundle.putString("tag_key", cateId);
        bundle.putString("lon_key", lon);
        bundle.putString("video_shop_id", mAdapter.getData().get(position).getShopId() + "");
        bundle.putString("company_id", mAdapter.getData().get(position).getCompanyId());
        bundle.putString("shop_id", mAdapter.getData().get(position).getShopId());
        bundle.putString("filterTypekey", "");
        bundle.putString("orderTypekey", "");
        bundle.putString("cityCodekey", cityCode);
      } else {
        intent = new Intent(ShopCateDetailListActivity.this, CompanyShopActivity.class);
        bundle.putString("company_id", mAdapter.getData().get(position).getCompanyId());
        bundle.putString("shop_id", mAdapter.getData().get(position).getShopId());
      }
      intent.putExtras(bundle);
      startActivity(intent);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    setPresenter();
  }

  /**
   * Starts a fresh query from page 0 when online. Offline, it shows the error layout only if
   * nothing is listed yet, and it closes the wait dialog and refresh indicator that callers
   * opened, since no presenter callback will follow.
   */
  private void setPresenter() {
    if (CommonUtils.isNetworkAvailable(this)) {
      page = 0;
      mPresenter.getCreditCompanyInfo(token, mCompanyName, page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), "", "", cateId);
    } else {
      if (mAdapter.getData().isEmpty()) {
        mErrorLayout.setVisibility(View.VISIBLE);
      }
      WaitDialog.dismiss();
      mRefreshLayout.finishRefresh();
    }
  }


  @Override
  public void showCreditCompanyData(CreditCompanyBean bean) {
    mIsErr = false;
    WaitDialog.dismiss();
    mErrorLayout.setVisibility(View.GONE);
    mRefreshLayout.finishRefresh();
    mAdapter.loadMoreComplete();
    // mAllPage is read before the code check, so it is updated even when code is not 200.
    mAllPage = bean.getHeader().getXTotalPage();
    if (bean.getCode() == 200) {
      if (bean.getData() != null) {
        // page is 0 after any reset and above 0 only after load-more, so a reset replaces the rows
        // and a further page is appended.
        if (page == 0) {
          mAdapter.setNewData(bean.getData());
        } else {
          mAdapter.addData(bean.getData());
        }
      }
    }
    // The empty layout appears only when there are no pages and the search box is empty; an empty
    // search result keeps it hidden.
    if (mAllPage <= 0 && TextUtils.isEmpty(mSearchEt.getText().toString())) {
      emptyLayout.setVisibility(View.VISIBLE);
    } else {
      emptyLayout.setVisibility(View.GONE);
    }
  }
}
