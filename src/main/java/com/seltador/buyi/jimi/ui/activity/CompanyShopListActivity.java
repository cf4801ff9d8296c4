/*
 * Shows a paged, searchable list of company shops fetched through the presenter, sending the
 * user's latitude and longitude with each request. setPresenter starts each first-page load. When
 * location permissions and the location service are available, it uses coordinates from the device
 * location listener. Otherwise it asks the presenter for an IP-based location, and
 * showLocationIpInfo then sends the list request. Replies arrive in showCompanyShopData or
 * showErrorView, which replace or append rows depending on page. The fields page, mAllPage,
 * mIsErr, lat and lon are shared by the request paths, the load-more listener and these callbacks.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.seltador.buyi.jimi.contract.CompanyShopListContract;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyShopComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyShopListPresenter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.EditListener;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * Acts at once as the presenter's view, the click and item-click target, the refresh listener and
 * the location listener, so all of these callbacks read and write the same fields.
 */
public class CompanyShopListActivity extends BaseActivity<CompanyShopListPresenter> implements View.OnClickListener, CompanyShopListContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, TencentLocationListener {


    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    @BindView(R.id.mRefreshTv)
    View mRefreshTv;

    @BindView(R.id.netTv)
    View netTv;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mSearchEt)
    AppCompatEditText mSearchEt;

    @BindView(R.id.mClearIv)
    ImageView mClearIv;

    @BindView(R.id.statusLayout)
    View statusLayout;

    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Search filter sent with every list request; it starts null, so the first load from initData
     * sends null, and clearing the field sets it to an empty string.
     */
    private String mCompanyName;
    private CompanyShopAdapter mAdapter;
    /**
     * Total page count taken from the response header; load-more stops once page reaches mAllPage
     * - 1.
     */
    private int mAllPage;
    /**
     * Zero-based page index; 0 makes the next successful response replace the list, and any higher
     * value makes it append.
     */
    private int page = 0;
    private int size = 10;
    /**
     * Set by showErrorView and cleared by showCompanyShopData; while true, every load-more request
     * fails at once.
     */
    private boolean mIsErr = false;
    private String token;
    /**
     * Latitude and longitude as strings, overwritten from the intent, from location fixes, from
     * the IP lookup or with the fixed fallback pair.
     */
    private String lon = "";
    private String lat = "";
    private String memberId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_list;
    }


    @Override
    protected void initComponent() {
        DaggerCompanyShopComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule()).build().inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mRefreshTv.setOnClickListener(this);
        netTv.setOnClickListener(this);
        // mAdapter is created in initData, so this line needs initData to have run before
        // setListener.
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        mBackIv.setOnClickListener(view -> finish(true));

        mClearIv.setOnClickListener(this);

        // Every edit, including the setText("") made by the clear button, resets to page 0 and
        // reloads with the new filter.
        mSearchEt.addTextChangedListener(new EditListener() {
            @Override
            public void afterTextChanged(Editable text) {
                // The clear icon is shown for non-empty text, but only the clear button hides it
                // again.
                if (!mSearchEt.getText().toString().isEmpty()) {
                    mClearIv.setVisibility(View.VISIBLE);
                }
                WaitDialog.show("加载中...");
                mCompanyName = text.toString();
                page = 0;
                setPresenter();

            }
        });
    }

    @Override
    protected void initData() {


        // Sizes the spacer view to the full screen width and the status bar height.
        int statusHeight = BarUtils.getStatusBarHeight();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusHeight;
        statusLayout.setLayoutParams(layoutParams);

        // Both location permissions and an enabled location service are needed to start device
        // updates here; setting flagInitLoc tells setPresenter that updates are already running.
        boolean isCoarse = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean isFine = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        if (isFine && isCoarse && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {

            flagInitLoc = true;
            initLoc();
        }
        // getStringExtra returns null when an extra is absent, so lat and lon can be null until a
        // fix or a fallback sets them.
        lat = getIntent().getStringExtra("lat_key");
        lon = getIntent().getStringExtra("lon_key");

        // With no stored token, the header value is just "Bearer ".
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        memberId = BaseApplication.mSp.getString("MEMBER_ID_key", "");

        BaseApplication.getInstance().addActivity(this);

        mAdapter = new CompanyShopAdapter(R.layout.company_item, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter starts with no data, and load-more is bound to the RecyclerView, so
        // scrolling to the end calls mLoadMoreListener.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);

        WaitDialog.show("加载中...");
        setPresenter();


    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        // A false result from CommonUtils.debounc drops the click.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mRefreshTv:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");

                    return;
                }
                WaitDialog.show("加载中...");
                page = 0;
                setPresenter();
                break;
            case R.id.netTv:
                // Opens the system settings screen from the error layout.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started by initLoc, so fixes no longer reach this activity
        // after it is destroyed.
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showLoadingView() {
    }


    @Override
    public void showReLoadView() {

    }

    @Override
    public void showNormalView() {
    }

    @Override
    public void showErrorView(String msg) {
        // Blocks load-more and resets the coordinates to a fixed pair, which later requests send
        // until a fix or an IP result replaces them.
        mIsErr = true;
        WaitDialog.dismiss();
        lat = "46.594388";
        lon = "125.094029";

        mRefreshLayout.finishRefresh();
        // Only a failed later page marks load-more as failed; a failed first page just shows the
        // error layout over the list.
        if (page > 0) {
            mAdapter.loadMoreFail();
        }

        mErrorLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void showCompanyShopData(CreditCompanyBean baseEntity) {


        mIsErr = false;
        mRefreshLayout.finishRefresh();

        mErrorLayout.setVisibility(View.GONE);

        WaitDialog.dismiss();
        mAdapter.loadMoreComplete();

        // Only code 200 with non-null data changes the list or mAllPage; for example, an
        // XTotalPage of 3 allows pages 0, 1 and 2 to load.
        if (baseEntity.getCode() == 200) {

            if (baseEntity.getData() != null) {
                mAllPage = baseEntity.getHeader().getXTotalPage();

                if (page == 0) {
                    mAdapter.setNewData(baseEntity.getData());
                } else {
                    mAdapter.addData(baseEntity.getData());
                }
            }
        }
    }

    @Override
    public void showLocationIpInfo(LocationIpBean locationIpBean) {
        // Starts from the fixed pair and uses the IP result only when status is 0, result and
        // location are present and the city is non-empty.
        lat = "46.594388";
        lon = "125.094029";
        WaitDialog.dismiss();
        if (locationIpBean.getStatus() == 0) {
            if (locationIpBean.getResult() != null) {
                if (locationIpBean.getResult().getLocation() != null) {
                    if (!locationIpBean.getResult().getAd_info().getCity().isEmpty()) {
                        lat = locationIpBean.getResult().getLocation().getLat() + "";
                        lon = locationIpBean.getResult().getLocation().getLng() + "";
                    }
                }
            }
        }

        // On the path without device location, the list is requested only from here, after the IP
        // lookup returns.
        mPresenter.getCompanyShopInfo(token, mCompanyName, page + "", size + "", getIntent().getStringExtra("code_id_key"), "", lat, lon, memberId, "", "", "");
    }

    /**
     * Requests a fix every 2000 ms at request level 4, with GPS, direction and indoor mode
     * enabled; each fix arrives in onLocationChanged.
     */
    private void initLoc() {
        TencentLocationRequest locationRequest = TencentLocationRequest.create();
        locationRequest.setAllowGPS(true);
        locationRequest.setAllowDirection(true);
        locationRequest.setIndoorLocationMode(true);
        locationRequest.setInterval(2000);
        locationRequest.setRequestLevel(4);
        BaseApplication.getInstance().mLocationManager.requestLocationUpdates(
                locationRequest, this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the shop screen with the tapped row's company_id and shop_id, but only while the
        // network is available.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        if (CommonUtils.isNetworkAvailable(this)) {

            Intent intent = new Intent(this, CompanyShopActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("company_id", mAdapter.getData().get(position).getCompanyId());
            bundle.putString("shop_id", mAdapter.getData().get(position).getShopId());
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            ToastUtils.showShort("网络连接异常,请检查网络");

        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 0 and replaces the rows.
        page = 0;
        setPresenter();
    }

    /**
     * True once location updates have been started; setPresenter then requests at once with the
     * latest lat and lon.
     */
    private boolean flagInitLoc;

    private void setPresenter() {

        // Goes through the same permission and service check as initData, so permissions granted
        // later start device location on the next load.
        if (CommonUtils.isNetworkAvailable(this)) {

            boolean isCoarse = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean isFine = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

            if (isFine && isCoarse && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {

                if (flagInitLoc) {
                    mPresenter.getCompanyShopInfo(token, mCompanyName, page + "", size + "",
                            getIntent().getStringExtra("code_id_key"), "", lat, lon, memberId, "", "", "");
                } else {
                    // The 2000 ms delay matches the update interval, giving a first fix time to
                    // reach onLocationChanged; the Runnable reads lat and lon when it runs, not
                    // when it is posted.
                    initLoc();
                    flagInitLoc = true;
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getCompanyShopInfo(token, mCompanyName, page + "", size + "",
                                    getIntent().getStringExtra("code_id_key"), "", lat, lon, memberId, "", "", "");

                        }
                    }, 2000);

                }

            } else {
                // Clears the flag so that a later grant restarts updates, asks for an IP location
                // (whose callback sends the list request) and stops any running device updates.
                flagInitLoc = false;


                mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=", "YOUR_TENCENT_MAP_KEY");

                BaseApplication.getInstance().mLocationManager.removeUpdates(this);

            }


        } else {
            // When offline, the error layout appears only if the list is empty, so rows already
            // shown stay visible.
            WaitDialog.dismiss();
            mRefreshLayout.finishRefresh();
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 加载更多
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {


            if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                mAdapter.loadMoreFail();
            } else if (mIsErr) {
                mAdapter.loadMoreFail();
            } else if (page >= 0) {
                if (page < mAllPage - 1) {

                    // page is advanced before the request because showCompanyShopData appends only
                    // when page > 0.
                    page++;

                    mPresenter.getCompanyShopInfo(token, mCompanyName, page + "", size + "",
                            getIntent().getStringExtra("code_id_key"), "",
                            lat, lon, memberId, "", "", "");

                    // The load-more state is completed when the response arrives.

                } else {
                    mAdapter.loadMoreEnd();
                }
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    };

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only successful fixes update the coordinates; an error code leaves the previous values
        // in place.
        if (tencentLocation != null && i == TencentLocation.ERROR_OK) {
            lat = tencentLocation.getLatitude() + "";
            lon = tencentLocation.getLongitude() + "";

        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onNetChanged(int code) {

    }
}
