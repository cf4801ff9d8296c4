/*
 * Lists either a company's stores (type 0) or its partner merchants (type 1), and lets the user
 * dial a store or navigate to it. initData picks the adapter and calls setPresenter, which asks
 * the injected presenter for data. Answers return through the contract's show callbacks, which
 * fill the adapter or reveal the error layout. Store requests need the user's position, held in
 * lat and lon and taken from intent extras, Tencent location updates or an IP lookup. Address taps
 * check permissions and the location service before launching a map app; settings screens opened
 * on the way resume in onActivityResult, which restarts location and reloads.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.CompanyShopDetailContract;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopClubBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.event.MapBean;
import com.seltador.buyi.jimi.core.event.RefreshLatLonBean;
import com.seltador.buyi.jimi.core.event.RefreshLatLonBeanHome;
import com.seltador.buyi.jimi.core.event.RefreshLatLonCompanyShopBean;
import com.seltador.buyi.jimi.core.event.RefreshLatLonCompanyShopFragmentBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyShopDetailComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyShopDetailPresenter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopDetailAdapter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopPhoneAdapter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopShopDetailAdapter;
import com.seltador.buyi.jimi.ui.adapter.MapAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity registers itself as the listener for clicks, pull-to-refresh, adapter row and child
 * clicks and Tencent location updates, so all those callbacks arrive in the methods of this class.
 */
public class CompanyShopDetailActivity extends BaseActivity<CompanyShopDetailPresenter> implements View.OnClickListener, CompanyShopDetailContract.View, OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, TencentLocationListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    @BindView(R.id.emptyTv)
    TextView emptyTv;
    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    /**
     * Both ids come from the intent extras "company_id" and "shop_id" and are passed unchanged to
     * every presenter request and to the next screen in onItemClick.
     */
    private String mCompanyId = "";
    private String mShopId = "";
    /**
     * setPresenter resets this to 0; showCompanyShopInfo replaces the list when it is 0 and
     * appends otherwise.
     */
    private int page = 0;
    private int size = 20;
    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set true by showErrorView and false by both success callbacks.
     */
    private boolean mIsErr = false;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    /**
     * Holds a CompanyShopDetailAdapter for type 0 or a CompanyShopShopDetailAdapter otherwise;
     * rows are CompanyDetailShopBean.DataDTO for stores and CompanyShopClubBean for partners,
     * which is why later code casts after instanceof checks.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Destination of the last tapped store address: its shop name and its coordinates as strings,
     * read by the three map launchers and by mapNav after returning from settings.
     */
    private String mCompanyAddress = "";
    private String mCompanyLon = "";
    private String mCompanyLat = "";
    /**
     * 0 shows the company store list and 1 the partner merchant list; read once from the intent in
     * initData.
     */
    private int type;
    /**
     * Authorization header value: the stored token with "Bearer " in front.
     */
    private String token;
    /**
     * User position as decimal strings; starts from the extras "lat_key" and "lon_key", is
     * overwritten by onLocationChanged or the IP lookup, and is reset to the extras by
     * showErrorView and showLocationIpInfo.
     */
    private String lon, lat;
    /**
     * Put into the city parameter of the web search URL that mapNav opens when no map app is
     * installed.
     */
    private String mCompanyCityCode = "";
    /**
     * True once location updates have been requested; setPresenter uses it to decide whether it
     * must first wait for a fix before asking for stores.
     */
    private boolean flagInitLoc;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_product_list;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initComponent() {
        // Dagger injects mPresenter here; every request in setPresenter and showLocationIpInfo
        // needs it set before initData runs.
        DaggerCompanyShopDetailComponent.builder().appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);

    }

    @Override
    protected void setListener() {
        // mAdapter is only created in initData, so these registrations need initData to have run
        // first.
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mBackIv.setOnClickListener(view -> finish(true));

    }

    @Override
    protected void initData() {
        
        // The type is read before anything else because it picks the title, the adapter class and
        // whether location is started.
        type = getIntent().getIntExtra("type", 0);
        mShopId = getIntent().getStringExtra("shop_id");
        if (type == 0) {
            mTitleTv.setText("企业门店列表");
            mAdapter = new CompanyShopDetailAdapter(R.layout.activity_company_shop_detail_layout, null);
        } else {
            mTitleTv.setText("联盟商户列表");
            mAdapter = new CompanyShopShopDetailAdapter(R.layout.shop_club_item, null, mShopId, this);
        }

        // Location updates start up front only for the store list, and only when both location
        // permissions are granted and the device location service is on; otherwise setPresenter
        // falls back to the IP lookup.
        boolean coarseLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fineLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (type != 1) {
            if (fineLocationFlag && coarseLocationFlag && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                flagInitLoc = true;
                initLoc();
            }
        }
        mBaseTitleBar.setBackgroundColor(Color.WHITE);
        mRefreshLayout.setBackgroundColor(Color.WHITE);
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mCompanyId = getIntent().getStringExtra("company_id");
        lat = getIntent().getStringExtra("lat_key");
        lon = getIntent().getStringExtra("lon_key");
        // Registers with the application's activity list; onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The wait dialog stays up until a show callback, showErrorView or the offline branch of
        // setPresenter dismisses it.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    /**
     * Starts a fresh load from page 0. Offline, it only hides the wait dialog and shows the error
     * layout when nothing is listed yet, so rows already loaded stay visible. Online, partners are
     * fetched directly, while stores need a position, taken from location updates if permitted or
     * from an IP lookup otherwise.
     */
    private void setPresenter() {
        // Ends any running pull-to-refresh animation at once; the response callbacks call
        // finishRefresh again.
        mRefreshLayout.finishRefresh();
        page = 0;
        if (CommonUtils.isNetworkAvailable(this)) {
            //type 1 联盟商户, 0 企业门店
            if (type == 1) {
                mPresenter.getCompanyCompanyCooperationInfo(token, mShopId, mCompanyId);
            } else {
                boolean coarseLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean fineLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocationFlag && coarseLocationFlag && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                    // When updates already run, lat and lon hold the latest fix or the intent
                    // values and can be sent now.
                    if (flagInitLoc) {
                        mPresenter.getCompanyShopInfo(token, mShopId, mCompanyId, lon, lat);
                    } else {
                        initLoc();
                        flagInitLoc = true;
                        // The runnable reads lat and lon only when it fires, so a fix delivered to
                        // onLocationChanged within these 2000 ms (the update interval set in
                        // initLoc) is sent; if none arrives, the intent coordinates go out.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.getCompanyShopInfo(token, mShopId, mCompanyId, lon, lat);
                            }
                        }, 2000);
                    }
                } else {
                    // Marking updates as stopped makes a later refresh with permission restart
                    // them through initLoc; the IP answer arrives in showLocationIpInfo, which
                    // then requests the stores.
                    flagInitLoc = false;
                    mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=", "YOUR_TENCENT_MAP_KEY");
                    //移除定位
                    BaseApplication.getInstance().mLocationManager.removeUpdates(this);
                }


            }
        } else {
            WaitDialog.dismiss();
            if (mAdapter.getData().isEmpty()) {
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location manager lives in BaseApplication and holds this activity as its listener,
        // so updates are removed here to stop callbacks once the screen is gone.
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped when CommonUtils.debounc returns false; every click handler in this
        // class starts with the same check.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // autoRefresh starts the refresh animation, which calls onRefresh and so
                // setPresenter; the connectivity check above keeps the button from only reaching
                // the offline branch.
                mRefreshLayout.autoRefresh();
                break;
            case R.id.netTv:
                // Opens the general system settings screen.
                Intent i = new Intent(Settings.ACTION_SETTINGS);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        // Restores lat and lon to the intent extras, dropping any IP or location result, then
        // stops the wait dialog and the refresh and shows the error layout even when rows are
        // listed.
        mIsErr = true;
        lat = getIntent().getStringExtra("lat_key");
        lon = getIntent().getStringExtra("lon_key");
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mErrorLayout.setVisibility(View.VISIBLE);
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from page 0 through setPresenter.
        setPresenter();
    }

    /**
     * Requests continuous Tencent location updates every 2000 ms with GPS, direction and indoor
     * mode allowed; each fix arrives in onLocationChanged. Callers set flagInitLoc themselves
     * afterwards.
     */
    private void initLoc() {
        int interval = 2000; //连续定位的时间间隔（ms）
        int level = 4; //定位信息的详细程度
        TencentLocationRequest locationRequest = TencentLocationRequest.create();
        locationRequest.setAllowGPS(true); // 是否允许开启 GPS 进行定位
        locationRequest.setAllowDirection(true);//返回方向信息
        locationRequest.setIndoorLocationMode(true);//设置是否开启室内定位


        locationRequest.setInterval(interval);   //连续定位的时间间隔（单位ms）
        locationRequest.setRequestLevel(level);
        BaseApplication.getInstance().mLocationManager.requestLocationUpdates(locationRequest, this);
    }

    @Override
    public void showCompanyShopInfo(CompanyDetailShopBean companyShopBean) {
        // Any response clears the error state first, even when its code is not 200; only a 200
        // with non-null data changes the list.
        mIsErr = false;
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        if (companyShopBean.getCode() == 200) {
            if (companyShopBean.getData() != null) {
                if (page == 0) {
                    mAdapter.setNewData(companyShopBean.getData());
                } else {
                    mAdapter.addData(companyShopBean.getData());
                }
            }
        }
    }

    @Override
    public void showLocationIpInfo(LocationIpBean bean) {
        // The intent coordinates are the fallback; the IP result replaces them only when status is
        // 0, a result exists and its city name is not empty. Example: status 0 with a city and
        // location 30.5/114.3 sends lat "30.5" and lon "114.3", while any other status sends the
        // intent values.
        lat = getIntent().getStringExtra("lat_key");
        lon = getIntent().getStringExtra("lon_key");
        WaitDialog.dismiss();
        if (bean.getStatus() == 0 && bean.getResult() != null) {
            if (!bean.getResult().getAd_info().getCity().isEmpty()) {
                lat = bean.getResult().getLocation().getLat() + "";
                lon = bean.getResult().getLocation().getLng() + "";
            }
        }
        // The store request is made whatever the lookup returned, so the list still loads with the
        // fallback coordinates.
        mPresenter.getCompanyShopInfo(token, mShopId, mCompanyId, lon, lat);
    }

    @Override
    public void showCompanyCompanyCooperationInfo(CommercialBean companyShopBean) {
        mIsErr = false;
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();

        // setPresenter requests this data only when type is 1. The partner list is reversed in
        // place, then at most its first three entries become CompanyShopClubBean rows.
        if (companyShopBean.getCode() == 200) {
            if (companyShopBean.getData() == null) {
                return;
            }
            if (companyShopBean.getCode() == 200) {
                if (companyShopBean.getData() == null) {
                    return;
                }
                List<CompanyShopClubBean> list = new ArrayList<>();
                List<CommercialBean.DataDTO> cooperationCompanies = companyShopBean.getData();
                Collections.reverse(cooperationCompanies);
                // 最多显示 3 条
                for (int i = 0; i < (cooperationCompanies.size() > 3 ? 3 : cooperationCompanies.size()); i++) {
                    CompanyShopClubBean bean = new CompanyShopClubBean();

                    String contactMobileNo = companyShopBean.getData().get(i).getContactMobileNo();
                    String contact = (String) companyShopBean.getData().get(i).getContact();
                    String companyName = companyShopBean.getData().get(i).getCompanyName();
                    String majorCategoriesCodeName = companyShopBean.getData().get(i).getMajorCategoriesCodeName();
                    String industry = companyShopBean.getData().get(i).getIndustry();
                    String logo = companyShopBean.getData().get(i).getLogo();
                    bean.setContactMobileNo(contactMobileNo);
                    bean.setCompanyName(companyName);
                    // The concatenation turns a null contact into the text "null".
                    bean.setContact(contact + "");
                    bean.setClubCount(companyShopBean.getData().size());
                    bean.setShorterName(companyShopBean.getData().get(i).getShorterName());
                    bean.setSlogan(companyShopBean.getData().get(i).getSlogan());
                    bean.setCompanyId(companyShopBean.getData().get(i).getCompanyId());
                    bean.setMajorCategoriesCodeName(majorCategoriesCodeName);
                    bean.setIndustry(industry);
                    bean.setLogo(logo);
                    bean.setShowClubTitle(i > 0 ? false : true);
                    list.add(bean);
                }


                ((CompanyShopShopDetailAdapter) mAdapter).setNewData(list);
                // An empty partner list still replaces the adapter data with an empty list, and
                // then the empty text is shown.
                if (cooperationCompanies.isEmpty()) {
                    emptyTv.setVisibility(View.VISIBLE);
                    if (type == 1) {
                        emptyTv.setText("暂无联盟商户");

                    } else {
                        emptyTv.setText("暂无产品");
                    }
                } else {
                    emptyTv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mAddressLayout:
                if (adapter instanceof CompanyShopDetailAdapter) {
                    // The shop name serves as the navigation destination label; latitude and
                    // longitude become strings for the map launchers.
                    mCompanyAddress = ((CompanyDetailShopBean.DataDTO) ((CompanyShopDetailAdapter) mAdapter).getData().get(position)).getShopName();
                    mCompanyLat = ((CompanyDetailShopBean.DataDTO) ((CompanyShopDetailAdapter) mAdapter).getData().get(position)).getLatitude() + "";
                    mCompanyLon = ((CompanyDetailShopBean.DataDTO) ((CompanyShopDetailAdapter) mAdapter).getData().get(position)).getLongitude() + "";


                    boolean coarseLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                    boolean fineLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                    // location_get_key records whether both location permissions are granted at
                    // this moment.
                    if (coarseLocationFlag && fineLocationFlag) {
                        BaseApplication.mSp.edit().putBoolean("location_get_key", true).apply();
                    } else {
                        BaseApplication.mSp.edit().putBoolean("location_get_key", false).apply();
                    }
                    if (coarseLocationFlag && fineLocationFlag) {
                        // With both permissions the denial marker is cleared. Navigation starts
                        // only if the location service is on; otherwise gpsDialog offers the
                        // location settings, and onActivityResult continues from there.
                        BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                        if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                            initLoc();
                            flagInitLoc = true;
                            mapNav();
                        } else {
                            gpsDialog();
                        }
                    } else {
                        // If only fine location is granted and an earlier denial has set
                        // location_dialog_show_key1, the settings dialog is shown instead of
                        // asking again.
                        if (!coarseLocationFlag && fineLocationFlag) {
                            if (BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                                dialogShow();
                                return;
                            }
                        }
                        AndPermission.with(this)
                                .runtime()
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .onGranted(permissions -> {
                                    // On grant, updates start and the location-service dialog is
                                    // shown; navigation is not started here but after the return
                                    // from settings in onActivityResult.
                                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                    initLoc();
                                    flagInitLoc = true;
                                    gpsDialog();
                                })
                                .onDenied(permissions -> {
                                    // The key works in two steps: the first denial for which
                                    // CommonUtils.hasAlwaysDeniedPermission is true only sets it
                                    // to true, and a second such denial finds it true and shows
                                    // the dialog that opens this app's settings. Any other denial
                                    // resets it to false.
                                    if (CommonUtils.hasAlwaysDeniedPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                        if (BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                                            dialogShow();
                                        }
                                        BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", true).apply();

                                    } else {
                                        BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                    }
                                }).start();
                    }
                }
                break;


            case R.id.mPhoneIv:

                if (adapter instanceof CompanyShopDetailAdapter) {
                    // Contact and contact info may each hold comma-separated numbers; showDialog
                    // merges them into one dial list.
                    showDialog(((CompanyDetailShopBean.DataDTO) ((CompanyShopDetailAdapter) mAdapter).getData().get(position)).getContact(),
                            ((CompanyDetailShopBean.DataDTO) ((CompanyShopDetailAdapter) mAdapter).getData().get(position)).getContactInfo());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Shows the permission hint; its settings button opens this app's details screen with request
     * code 12345, which onActivityResult checks.
     */
    private void dialogShow() {
        CustomDialog.show(
                new OnBindView<CustomDialog>(R.layout.permission_dialog) {

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                        TextView contentTv = v.findViewById(R.id.contentTv);
                        contentTv.setText("请在设置-应用-积分秘书-权限管理中开启定位权限，开通后您可以使用导航服务");

                        mCancelTv.setOnClickListener(view -> {
                            if (!CommonUtils.debounc(view)) {
                                return;
                            }
                            dialog.dismiss();
                        });
                        TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                        mSettingTv.setOnClickListener(view -> {
                            if (!CommonUtils.debounc(view)) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent.setData(uri);
                            startActivityForResult(intent, 12345);
                            dialog.dismiss();
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(true)
                .setCancelable(true);
    }

    /**
     * Asks the user to turn on the location service; the confirm button opens the location source
     * settings with request code 1234, which onActivityResult checks.
     */
    public void gpsDialog() {
        CustomDialog.show(
                new OnBindView<CustomDialog>(R.layout.permission_dialog) {

                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                        TextView contentTv = v.findViewById(R.id.contentTv);
                        TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                        TextView infoTv = v.findViewById(R.id.infoTv);
                        mSettingTv.setText("确定");
                        infoTv.setText("开启位置服务");
                        contentTv.setText("没有位置信息，小秘无法精准计算距离呢~");

                        mCancelTv.setOnClickListener(view -> {
                            if (!CommonUtils.debounc(view)) {
                                return;
                            }
                            dialog.dismiss();
                        });
                        mSettingTv.setOnClickListener(view -> {
                            if (!CommonUtils.debounc(view)) {
                                return;
                            }
                            Intent intent = new Intent();
                            startActivityForResult(intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1234);
                            dialog.dismiss();
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(true)
                .setCancelable(true);
    }


    /**
     * Chooses how to navigate from how many of three map app packages are installed, each given a
     * MapBean type 1, 2 or 3. None opens a web search for the shop name, one launches that app
     * directly, and two or more show a bottom sheet to choose. Example: only the type 3 package
     * installed gives a list of size 1 and calls showTx.
     */
    private void mapNav() {


        boolean isHasAmap = CommonUtils.isInstalled(this, "com.autonavi.minimap");
        boolean isHasSh = CommonUtils.isInstalled(this, "com.baidu.BaiduMap");
        boolean isHasTc = CommonUtils.isInstalled(this, "com.tencent.map");
        List<MapBean> list = new ArrayList<>();
        if (isHasAmap) {
            MapBean bean = new MapBean();
            bean.setFlag(true);
            bean.setType(1);
            list.add(bean);
        }
        if (isHasSh) {
            MapBean bean = new MapBean();
            bean.setFlag(true);
            bean.setType(2);
            list.add(bean);
        }
        if (isHasTc) {
            MapBean bean = new MapBean();
            bean.setFlag(true);
            bean.setType(3);
            list.add(bean);
        }

        switch (list.size()) {
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The keyword is URL-encoded so shop names with spaces or non-ASCII characters
                // survive the query string; FLAG_ACTIVITY_NEW_TASK is needed because the intent is
                // started from the application context.
                intent.setData(Uri.parse("https://uri.amap.com/search?city=" + mCompanyCityCode + "&view=list&src=myApp&coordinate=gaode&callnative=0" + "&keyword=" + Uri.encode(mCompanyAddress)));
                BaseApplication.getInstance().startActivity(intent);
                break;
            case 1:

                switch (list.get(0).getType()) {
                    case 1:
                        showAmap();
                        break;
                    case 2:
                        showBaidu();
                        break;
                    case 3:
                        showTx();
                        break;
                    default:
                        break;
                }
                break;
            default:
                CustomDialog.show(
                        new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {

                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                                MapAdapter adapter = new MapAdapter(R.layout.phone_item_layout, null);
                                recyclerView.setAdapter(adapter);
                                adapter.setNewData(list);
                                TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                                mCancelTv.setOnClickListener(view -> dialog.dismiss());
                                adapter.setOnItemClickListener((adapter1, view, position) -> {
                                    if (!CommonUtils.debounc(view)) {
                                        return;
                                    }
                                    // Each row's MapBean type maps to the same launcher as in the
                                    // single-app case, and the sheet closes after a choice.
                                    switch (((MapBean) (adapter1.getData().get(position))).getType()) {
                                        case 1:
                                            showAmap();
                                            break;
                                        case 2:
                                            showBaidu();
                                            break;
                                        case 3:
                                            showTx();
                                            break;
                                        default:
                                            break;
                                    }
                                    dialog.dismiss();
                                });
                            }
                        }).setMaskColor(Color.parseColor("#66000000"))
                        .setAlign(CustomDialog.ALIGN.BOTTOM)
                        .setAutoUnsafePlacePadding(true)
                        .setCancelable(true);
        }
    }

    /**
     * The origin is the user's position as "lat,lon" labelled with the my-location text, and the
     * destination is the tapped store's coordinates and name.
     */
    private void showTx() {
        CommonUtils.toTenCent(this, "", "我的位置", lat + "," + lon, mCompanyAddress, mCompanyLat + "," + mCompanyLon);
    }

    private void showBaidu() {
        // Here both ends are "lat,lon|label" strings, and the coordinates are declared as gcj02.
        CommonUtils.toBaiDuDirection(this, lat + "," + lon + "|" + "我的位置", mCompanyLat + "," + mCompanyLon + "|" + mCompanyAddress, "", "", "", "", "0", "0", "1", "gcj02");
    }

    private void showAmap() {
        // Unlike the other two launchers, this one takes the user's latitude and longitude as
        // separate arguments, latitude first.
        CommonUtils.toGaoDeRoute(this, "com.autonavi.minimap", "", lat, lon, "", "", mCompanyLat + "", mCompanyLon + "", mCompanyAddress, "0", "");

    }


    /**
     * Splits both contact strings on commas into one list. Example: "111,222" and "333" give three
     * numbers and a bottom sheet to pick one; "111," and null give one number, because split drops
     * the trailing empty part, and it is dialled at once. If both strings are null or empty, the
     * sheet opens with no rows.
     */
    private void showDialog(String phoneNum, String phoneNum2) {
        List<String> list = new ArrayList();
        if (phoneNum != null && !phoneNum.isEmpty()) {
            if (phoneNum.contains(",")) {
                String[] split = phoneNum.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            } else {
                list.add(phoneNum);
            }
        }
        if (phoneNum2 != null && !phoneNum2.isEmpty()) {
            if (phoneNum2.contains(",")) {
                String[] split = phoneNum2.split(",");
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }
            } else {
                list.add(phoneNum2);
            }
        }
        if (list.size() == 1) {
            // ACTION_DIAL only fills in the dialer and places no call itself.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(intent);
        } else {
            CustomDialog.show(
                    new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {

                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(CompanyShopDetailActivity.this));
                            CompanyShopPhoneAdapter adapter = new CompanyShopPhoneAdapter(R.layout.phone_item_layout, null);
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(list);
                            TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                            mCancelTv.setOnClickListener(view -> dialog.dismiss());
                            adapter.setOnItemClickListener((adapter1, view, position) -> {
                                if (!CommonUtils.debounc(view)) {
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.getData().get(position)));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                start(intent);
                                dialog.dismiss();
                            });
                        }
                    })
                    .setMaskColor(Color.parseColor("#66000000"))
                    .setAlign(CustomDialog.ALIGN.BOTTOM)
                    .setAutoUnsafePlacePadding(true)
                    .setCancelable(true);
        }
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only successful fixes update lat and lon; an error leaves the previous values, which
        // setPresenter and the map launchers then use.
        if (tencentLocation != null && i == TencentLocation.ERROR_OK) {
            lat = tencentLocation.getLatitude() + "";
            lon = tencentLocation.getLongitude() + "";
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onNetChanged(int i) {

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
        // Both branches set company_id and shop_id, so the two target screens read the same extra
        // keys.
        Bundle bundle = new Bundle();
        Intent intent;
        // The target screen depends on the adapter type: the tapped row's shop, or the tapped
        // partner's company.
        if (mAdapter instanceof CompanyShopDetailAdapter) {
            intent = new Intent(this, CompanyShopActivity.class);
            bundle.putString("company_id", mCompanyId);
            bundle.putString("shop_id", ((CompanyDetailShopBean.DataDTO) adapter.getData().get(position)).getShopId());
        } else {

            intent = new Intent(this, CompanyDetailActivity.class);
            bundle.putString("company_id", ((CompanyShopClubBean) adapter.getData().get(position)).getCompanyId());
            bundle.putString("shop_id", mShopId);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both settings screens return here. If the location service is now on, updates restart,
        // and after 2000 ms four sticky events announce fresh coordinates, navigation to the last
        // tapped store starts and the list reloads. If the service is still off, nothing happens.
        if (requestCode == 1234 || requestCode == 12345) {
            if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                initLoc();
                flagInitLoc = true;
                WaitDialog.show("加载中...");
                new Handler().postDelayed(() -> {
                    // EventBus keeps sticky posts, so screens that register later still receive
                    // these events.
                    EventBus.getDefault().postSticky(new RefreshLatLonCompanyShopFragmentBean(true));
                    EventBus.getDefault().postSticky(new RefreshLatLonCompanyShopBean(true));
                    EventBus.getDefault().postSticky(new RefreshLatLonBeanHome(true));
                    EventBus.getDefault().postSticky(new RefreshLatLonBean(true));
                    WaitDialog.dismiss();
                    // mapNav reuses mCompanyAddress and the store coordinates from the last
                    // address tap, which opened the settings screen in the first place.
                    mapNav();
                    setPresenter();
                }, 2000);
            }
        }
    }

}
