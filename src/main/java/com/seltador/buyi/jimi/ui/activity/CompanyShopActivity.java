/*
 * Shows one shop's detail screen: a header with an image banner, credit stars, address, hours and
 * an announcement marquee, above a list of sections. setPresenter fires six presenter requests,
 * and their show* callbacks fill the header and append typed sections to listData. listData is
 * re-sorted by item type after each append, so products, partner companies, introduction and
 * points rules keep that order whatever order the replies arrive in. Tabs scroll the list, and
 * scrolling the list moves the tab indicator. Tapping the address runs a permission and
 * location-service flow, collects a location fix, then hands off to a navigation app or a web map
 * search.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseActivity;
import com.seltador.buyi.jimi.contract.CompanyListContract;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.BannerDataBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopClubBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopDetailBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailBean;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.core.event.MapBean;
import com.seltador.buyi.jimi.core.event.ShopInfoEventBean;
import com.seltador.buyi.jimi.core.event.ShopProductsEventBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyListComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyListPresenter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopDetailsAdapter;
import com.seltador.buyi.jimi.ui.adapter.CompanyShopPhoneAdapter;
import com.seltador.buyi.jimi.ui.adapter.MapAdapter;
import com.seltador.buyi.jimi.utils.AppBarLayoutStateChangeListener;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.utils.WxShareUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the view of the presenter contract and as the location listener. It keeps the shop and
 * company ids, the fetched contact strings and coordinates, and the current position in fields so
 * that later click handlers can use them.
 */
public class CompanyShopActivity extends BaseActivity<CompanyListPresenter> implements
        View.OnClickListener, CompanyListContract.View, BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, TencentLocationListener {
    @BindView(R.id.bottomLayout)
    View bottomLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.shopIconIv)
    CircleImageView shopIconIv;

    @BindView(R.id.shopNameTv)
    TextView shopNameTv;

    @BindView(R.id.sloganTv)
    TextView sloganTv;

    @BindView(R.id.shopAddressTv)
    TextView shopAddressTv;


    @BindView(R.id.timeTv)
    TextView timeTv;

    @BindView(R.id.typeTv)
    TextView typeTv;

    @BindView(R.id.mTitleTv)
    TextView mTitleTv;

    @BindView(R.id.mRefreshBt)
    View mRefreshTv;

    @BindView(R.id.mCompanyLayout)
    View mCompanyLayout;

    /**
     * Comma-separated contact name or number text, filled by showShopDetailInfo and split into
     * dialable entries by showDialog.
     */
    private String contact = "";
    private String contactInfo = "";

    /**
     * Ids come from the launching intent's extras in initData and are passed to every presenter
     * request and to the screens opened from here.
     */
    private String mCompanyId = "";
    private String mShopId = "";

    /**
     * Holds the shop info's company name, not its address; mapNav and the show* map helpers use it
     * as the destination label and search keyword.
     */
    private String mCompanyAddress = "";

    /**
     * Current position as strings, overwritten by each successful location fix or by
     * showLocationIpInfo; they stay empty until one of those runs.
     */
    private String lat = "";
    private String lon = "";

    @BindView(R.id.phone_layout)
    View phone_layout;

    @BindView(R.id.share_layout)
    View share_layout;

    @BindView(R.id.start2)
    ImageView start2;

    @BindView(R.id.start3)
    ImageView start3;

    @BindView(R.id.start4)
    ImageView start4;

    @BindView(R.id.start5)
    ImageView start5;

    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.statusLayout1)
    View statusLayout1;

    @BindView(R.id.rightIv)
    ImageView rightIv;


    @Override
    protected void initComponent() {
        // Dagger injects mPresenter here, and setPresenter relies on it being in place before the
        // first request.
        DaggerCompanyListComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;

    @BindView(R.id.marqueeViewLayout)
    View marqueeViewLayout;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mProductLayout)
    View mProductLayout;
    @BindView(R.id.mIntroduceLayout)
    View mIntroduceLayout;

    @BindView(R.id.mmCommercialLayout)
    View mmCommercialLayout;


    @BindView(R.id.mAddressLayout)
    View mAddressLayout;


    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;


    @Override
    protected void setListener() {
        // Child clicks inside list sections go to onItemChildClick; the adapter is created in
        // initData, so it must exist before this call.
        adapter.setOnItemChildClickListener(this);

        mRefreshTv.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mProductLayout.setOnClickListener(this);
        mIntroduceLayout.setOnClickListener(this);
        mmCommercialLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mAddressLayout.setOnClickListener(this);
        mCompanyLayout.setOnClickListener(this);
        // The lambda below replaces this listener, so back taps never reach onClick and finish
        // directly through finish(true).
        mBackIv.setOnClickListener(this);


        phone_layout.setOnClickListener(this);
        share_layout.setOnClickListener(this);

        mBackIv.setOnClickListener(view -> {
            finish(true);
        });

        // shopPicture starts as an empty string, so banner taps do nothing until
        // showShopDetailInfo has stored a non-empty picture value; the browser receives that raw
        // value plus the tapped index.
        banner.setOnBannerListener((data, position) -> {
            if (shopPicture == null || TextUtils.isEmpty(shopPicture.toString())) {
                return;
            }
            Intent intent = new Intent(BaseApplication.getInstance(), ImageBrowseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("image_json_key", shopPicture.toString());
            bundle.putInt("pos", position);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Marquee positions line up with the messages list, because showShopDetailAnnouncementInfo
        // adds titles and messages in the same loop.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(CompanyShopActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putString("title_key", messages.get(position).getTitle());
                bundle.putString("content_key", messages.get(position).getContent());
                intent.putExtras(bundle);
                start(intent);
            }
        });


        // Only a finger press arms scroll tracking; returning false lets the RecyclerView still
        // handle the touch itself.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });

        // When the first visible item changes, the tab indicator follows it. For example,
        // scrolling until position 1 is on top selects the second tab, and position 3 (rules)
        // falls into tabIndex's default and selects the introduction tab.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // isRecyclerScroll is never reset to false in this class, so once armed, every
                // later scroll updates the tabs.
                if (isRecyclerScroll) {
                    int mIndex1 = layoutManager.findFirstVisibleItemPosition();
                    if (mIndex != mIndex1) {
                        tabIndex(mIndex1);
                    }
                    mIndex = mIndex1;
                }
            }
        });

        // Flips the title, back icon and status-bar icon colour to match the app bar. The title
        // shows only when fully collapsed; the intermediate state keeps the white back icon but
        // already uses dark status-bar icons.
        appbar_layout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        mTitleTv.setAlpha(0.0f);
                        ImmersionBar.with(CompanyShopActivity.this).statusBarDarkFont(false).init();
                        mBackIv.setImageResource(R.drawable.compnay_shop_white_back);
                        break;
                    case COLLAPSED:
                        mTitleTv.setAlpha(1.0f);
                        mBackIv.setImageResource(R.drawable.company_shop_back);
                        ImmersionBar.with(CompanyShopActivity.this).statusBarDarkFont(true).init();
                        break;

                    case INTERMEDIATE:
                        mTitleTv.setAlpha(0.0f);
                        mBackIv.setImageResource(R.drawable.compnay_shop_white_back);
                        ImmersionBar.with(CompanyShopActivity.this).statusBarDarkFont(true).init();
                        break;
                }
            }
        });
    }

    /**
     * Scrolls so that adapter position n ends up at the top. The list positions only match the
     * tabs when the product, partner and introduction sections are all present, since tabs pass
     * fixed positions 0, 1 and 2.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {

        //获取可见区域的第一条 position 与 最后一条的 position
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(n);
            //这里这个变量是用在RecyclerView 滚动监听里面的
            mIndex = n;
            isRecyclerScroll = true;
        }
    }

    /**
     * Shared by the list, moveToPosition and the scroll listener, which reads the first visible
     * position from it.
     */
    private LinearLayoutManager layoutManager;

    @BindView(R.id.mIntroduceIv)
    View mIntroduceIv;

    @BindView(R.id.mProductIv)
    View mProductIv;

    @BindView(R.id.mmCommercialIv)
    View mmCommercialIv;

    private CompanyShopDetailsAdapter adapter;

    @BindView(R.id.mProductTv)
    TextView mProductTv;

    @BindView(R.id.mIntroduceTv)
    TextView mIntroduceTv;

    @BindView(R.id.mCommercialTv)
    TextView mCommercialTv;

    /**
     * Tracks whether location updates are currently requested, so initLoc is not called twice;
     * onResume, setPresenter and the permission paths set and clear it.
     */
    private boolean tabFlag;
    private boolean flagInitLoc;

    private boolean type;
    private String token;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @Override
    protected void initData() {

        // Sizes the two status-bar placeholder views to the screen width and the status bar
        // height. The casts require both views to sit inside a LinearLayout.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight;
        statusLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) statusLayout1.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = statusBarHeight;
        statusLayout1.setLayoutParams(layoutParams1);

        GlideUtils.loadSvgImage("https://static.example/wxmini/fa-caret-right.svg", rightIv);

        banner.addBannerLifecycleObserver(this);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Location updates start right away only when both location permissions are granted and
        // the device location service is on; otherwise lat and lon stay empty until a later path
        // fills them.
        mShopId = getIntent().getStringExtra("shop_id");
        boolean permission1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean permission2 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission2 && permission1) {
            if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                flagInitLoc = true;
                //true 表示已经开启了定位服务，你要做什么动作请在这里写代码
                initLoc();
            }
        }
        mCompanyId = getIntent().getStringExtra("company_id");
        // Every request sends this header value; an empty stored token still yields the "Bearer "
        // prefix.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same listData instance that the callbacks append to and pass back
        // through setNewData.
        adapter = new CompanyShopDetailsAdapter(listData, mShopId, this);
        recyclerView.setAdapter(adapter);
        initBanner();
        // The wait dialog shown here is dismissed by showShopDetailInfo, showLocationIpInfo,
        // showErrorView or showCompanyIntegralRuleInfo, whichever runs first.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    /**
     * Reads the platform status_bar_height dimension and returns 0 if the resource id cannot be
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_shop;
    }

    /**
     * 初始化 banner
     */
    private void initBanner() {
        // The banner starts with an empty list; showShopDetailInfo later supplies the images
        // through setDatas.
        ArrayList<BannerDataBean> arrayList = new ArrayList<>();
        // Each page loads its URL with Glide and crops it to fill; a bean without an image URL
        // just gets a null load.
        banner.setAdapter(new BannerImageAdapter<BannerDataBean>(arrayList) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerDataBean data, int position, int size) {
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestOptions options = new RequestOptions();
                        Glide.with(holder.itemView)
                                .load(data.getImageUrl())
                                .apply(options)
                                .into(holder.imageView);
                    }
                }).setLoopTime(5000)
                .addBannerLifecycleObserver(this);
    }

    @Override
    protected void initView() {

    }

    private int mIndex = 0;
    private boolean isRecyclerScroll = false;

    @Override
    protected void initEventAndData() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Section rows for the list, with item types 1 to 4 set by the callbacks. It is cleared before
     * each full reload and re-sorted after each append.
     */
    List<CompanyShopDetailBean> listData = new ArrayList<>();

    @Override
    public void onClick(View v) {
        // The debounce check runs first, so repeated taps within its window are dropped for every
        // case below.
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.bottomLayout:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                startActivity(new Intent(BaseApplication.getInstance(), VipCardListActivity.class));
                break;
            case R.id.netTv:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.mAddressLayout:

                // Records whether both location permissions are held under location_get_key, then
                // branches on that same state.
                boolean permission1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean permission2 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (permission1 && permission2) {
                    BaseApplication.mSp.edit().putBoolean("location_get_key", true).apply();
                } else {
                    BaseApplication.mSp.edit().putBoolean("location_get_key", false).apply();
                }
                // Both permissions granted: the denial flag is cleared, then navigation follows
                // once the location service is confirmed on.
                if (permission1 && permission2) {

                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                    //已经获取到定位权限
                    if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                        // onResume stopped the updates: restart them and wait for a fix as
                        // after a grant, so mapNav has an origin.
                        if (!flagInitLoc) {
                            initLoc();
                        }
                        flagInitLoc = true;
                        // The 2000 ms delay gives the location listener time to fill lat and lon
                        // before mapNav builds the route.
                        new Handler().postDelayed(this::mapNav, 2000);
                        //true 表示已经开启了定位服务，你要做什么动作请在这里写代码
                    } else {
                        gpsDialog();
                    }
                } else if (!permission1 && permission2 && BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                    dialogShow();
                } else {
                    // Asks for both permissions at runtime. On grant, the flow matches the granted
                    // branch above, with a wait dialog that mapNav later dismisses.
                    AndPermission.with(this)
                            .runtime()
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onGranted(permissions -> {
                                {
                                    if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                                        initLoc();
                                        flagInitLoc = true;
                                        WaitDialog.show("加载中...");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                mapNav();
                                            }
                                        }, 2000);
                                    } else {
                                        BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                        gpsDialog();
                                    }
                                }
                            })
                            .onDenied(permissions -> {
                                if (CommonUtils.hasAlwaysDeniedPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    boolean flag = BaseApplication.mSp.getBoolean("location_dialog_show_key1", false);
                                    //弹出对话框，跳转权限设置页面打开定位权限
                                    if (flag) {
                                        dialogShow();
                                    }
                                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", true).apply();
                                } else {
                                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                }
                            })
                            .start();
                }
                break;
            // A manual reload clears the sections, re-requests everything and posts sticky events
            // with both ids, which EventBus keeps for subscribers that register later.
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                listData.clear();
                setPresenter();
                EventBus.getDefault().postSticky(new ShopProductsEventBean(mCompanyId, mShopId));
                EventBus.getDefault().postSticky(new ShopInfoEventBean(mCompanyId, mShopId));
                break;
            // Each tab collapses the app bar with animation, then scrolls to that tab's fixed list
            // position: 0 for products, 1 for partners and 2 for the introduction.
            case R.id.mIntroduceLayout:
                tabIndex(2);
                appbar_layout.setExpanded(false, true);
                moveToPosition(layoutManager, recyclerView, 2);
                break;
            case R.id.mProductLayout:
                tabIndex(0);
                appbar_layout.setExpanded(false, true);
                moveToPosition(layoutManager, recyclerView, 0);
                break;
            case R.id.mmCommercialLayout:
                tabIndex(1);
                appbar_layout.setExpanded(false, true);
                moveToPosition(layoutManager, recyclerView, 1);
                break;

            case R.id.vip_detail:
                startActivity(new Intent(BaseApplication.getInstance(), VipCardListActivity.class));
                break;

            case R.id.mCompanyLayout:
                Intent intent = new Intent(this, CompanyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("company_id", mCompanyId);
                bundle.putString("shop_id", mShopId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.phone_layout:
                // Null contact fields become empty strings; the phone dialog opens only when at
                // least one of them has text.
                if (contact == null || (contact != null && contact.isEmpty())) {
                    contact = "";
                }
                if (contactInfo == null || (contactInfo != null && contactInfo.isEmpty())) {
                    contactInfo = "";
                }
                if (contact.isEmpty() && contactInfo.isEmpty()) {
                } else {
                    showDialog(contact, contactInfo);
                }
                break;

            case R.id.share_layout:

                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                wxShare();
                break;
            default:

                break;
        }
    }


    @BindView(R.id.netTv)
    View netTv;

    /**
     * Explains that location permission is needed and offers the app's system settings page. It
     * uses request code 12345, which onActivityResult handles.
     */
    private void dialogShow() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                if (!CommonUtils.debounc(v)) {
                    return;
                }
                TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                TextView contentTv = v.findViewById(R.id.contentTv);
                contentTv.setText("请在设置-应用-积分秘书-权限管理中开启定位权限，开通后您可以使用导航服务");
                mCancelTv.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });
                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                mSettingTv.setOnClickListener(v111 -> {
                    if (!CommonUtils.debounc(v111)) {
                        return;
                    }
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 12345);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(true)
                .setCancelable(true);
    }


    /**
     * 共享元素，view传递的时候使用，imagePath可以为本地的位置和网络请求位置
     *
     * @param shareView 共享图片的view
     * @param imagePath 图片地址
     */
    public void transitionAnim(View shareView, String imagePath) {
        // Starts ShowImageActivity with a shared-element transition named "trans" and passes the
        // image path as the "img" extra.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, shareView, "trans");
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putExtra("img", imagePath);
        ActivityCompat.startActivity(CompanyShopActivity.this, intent, optionsCompat.toBundle());
    }

    @Override
    protected void onDestroy() {
        // Stops the banner and removes this listener from the shared location manager so it no
        // longer receives fixes after destruction.
        super.onDestroy();
        if (banner != null) {
            banner.destroy();
        }
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        BaseApplication.getInstance().removeActivity(this);
    }

    @BindView(R.id.mErrorLayout)
    View mErrorLayout;

    private boolean mIsErr;

    @Override
    public void showErrorView(String message) {

        // The error layout is shown only for a non-empty message; the wait dialog is closed either
        // way.
        mIsErr = true;
        WaitDialog.dismiss();
        if (!TextUtils.isEmpty(message)) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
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
     * Destination city code and coordinates from the shop info, kept as strings for the map
     * helpers; they stay empty until showShopDetailInfo succeeds.
     */
    private String mCompanyCityCode = "";

    private String mCompanyLat = "";

    private String mCompanyLon = "";


    @BindView(R.id.scoreTv)
    TextView scoreTv;


    /**
     * Builds the partner-company section (type 2) from up to three entries of the response.
     */
    @Override
    public void showCompanyCompanyCooperationInfo(CommercialBean response) {
        if (response.getCode() == 200 && response.getData() != null) {
            List<CompanyShopClubBean> list = new ArrayList<>();

            List<CommercialBean.DataDTO> dataDTOList = response.getData();

            // The reverse changes the response's own list in place, so the loop takes the last
            // three entries in reverse order. For example, A, B, C, D, E gives E, D, C.
            Collections.reverse(dataDTOList);

            for (int i = 0; i < (dataDTOList.size() > 3 ? 3 : dataDTOList.size()); i++) {

                CompanyShopClubBean bean = new CompanyShopClubBean();

                String contactMobileNo = response.getData().get(i).getContactMobileNo();
                // Concatenating with "" below turns a null contact into the text "null".
                String contact = (String) response.getData().get(i).getContact();

                String companyName = response.getData().get(i).getCompanyName();

                String majorCategoriesCodeName = response.getData().get(i).getMajorCategoriesCodeName();
                String industry = response.getData().get(i).getIndustry();

                String logo = response.getData().get(i).getLogo();

                bean.setContactMobileNo(contactMobileNo);
                bean.setCompanyName(companyName);
                bean.setContact(contact + "");
                // Every bean gets the full response size as its club count. For five partners,
                // each of the three shown beans carries 5.
                bean.setClubCount(response.getData().size());
                bean.setShorterName(response.getData().get(i).getShorterName());

                bean.setSlogan(response.getData().get(i).getSlogan());

                bean.setCompanyId(response.getData().get(i).getCompanyId());
                bean.setMajorCategoriesCodeName(majorCategoriesCodeName);
                bean.setIndustry(industry);
                bean.setLogo(logo);
                // Only the first bean is flagged to draw the section title.
                if (i > 0) {
                    bean.setShowClubTitle(false);
                } else {
                    bean.setShowClubTitle(true);
                }
                list.add(bean);
            }

            CompanyShopDetailBean bean = new CompanyShopDetailBean(2);
            bean.setClubJson(list);

            listData.add(bean);

            // Sorting by item type keeps the section order fixed however the replies interleave.
            Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
                @Override
                public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                    return o1.getItemType() - o2.getItemType();
                }
            });
            adapter.setNewData(listData);
        }
    }

    /**
     * Builds the product section (type 1) from at most four entries, copying only name, cover,
     * description and cover size into new objects.
     */
    @Override
    public void showShopDetailProductInfo(ShopDetailProductBean response) {
        if (response.getCode() == 200 && response.getData() != null) {

            List<ShopDetailProductBean.DataDTO> dtos = response.getData();

            List<ShopDetailProductBean.DataDTO> dataDTOS = new ArrayList<>();

            // Reversing first means the loop takes the last four returned items, newest-last
            // becoming first. Six items 1 to 6 give 6, 5, 4, 3.
            Collections.reverse(dtos);

            for (int i = 0; i < (dtos.size() >= 4 ? 4 : dtos.size()); i++) {
                ShopDetailProductBean.DataDTO dataDTO = new ShopDetailProductBean.DataDTO();
                String coverImg = dtos.get(i).getCoverImg();
                String description = dtos.get(i).getDescription();

                int coverWidth = dtos.get(i).getCoverWidth();
                int coverHeight = dtos.get(i).getCoverHeight();

                dataDTO.setProductName(dtos.get(i).getProductName());
                dataDTO.setCoverImg(coverImg);
                dataDTO.setDescription(description);
                dataDTO.setCoverWidth(coverWidth);
                dataDTO.setCoverHeight(coverHeight);
                dataDTOS.add(dataDTO);
            }

            CompanyShopDetailBean bean = new CompanyShopDetailBean(1);
            bean.setProductJson(dataDTOS);
            listData.add(bean);

            Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
                @Override
                public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                    return o1.getItemType() - o2.getItemType();
                }
            });
            adapter.setNewData(listData);

        }
    }


    /**
     * Shows the bottom bar only when the value is a positive Integer or Double; any other type,
     * zero or a failed response keeps it hidden.
     */
    @Override
    public void showCalcMaxDeductibleInfo(CompanyCommonBean response) {
        if (response.getCode() == 200 && response.getData() != null) {
            bottomLayout.setVisibility(View.GONE);
            if (response.getData() instanceof Integer && ((Integer) response.getData()) > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
                moneyTagTv.setText("最高可抵" + response.getData() + "元");
            }

            if (response.getData() instanceof Double && ((Double) response.getData()) > 0) {
                bottomLayout.setVisibility(View.VISIBLE);

                // A whole Double prints with ".0", which is stripped. For example, 12.0 shows as
                // 12 and 12.5 stays 12.5.
                if (("" + response.getData()).endsWith(".0")) {
                    moneyTagTv.setText("最高可抵" + ("" + response.getData()).replace(".0", "") + "元");
                } else {
                    moneyTagTv.setText("最高可抵" + response.getData() + "元");
                }
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.moneyTagTv)
    TextView moneyTagTv;


    /**
     * Full announcement objects, kept in the same order as the marquee titles so a tapped position
     * maps straight to its title and content.
     */
    List<AnnouncementListBean.DataDTO> messages = new ArrayList<>();

    @Override
    public void showShopDetailAnnouncementInfo(AnnouncementListBean response) {
        if (response.getCode() == 200 && response.getData() != null) {
            if (!response.getData().isEmpty()) {
                // messages is replaced only when the new list is non-empty; an empty reply hides
                // the marquee but keeps the old entries.
                messages.clear();
                List<String> info = new ArrayList<>();
                for (int i = 0; i < response.getData().size(); i++) {
                    info.add(response.getData().get(i).getTitle());
                    messages.add(response.getData().get(i));
                }
                marqueeView.startWithList(info);
                marqueeViewLayout.setVisibility(View.VISIBLE);
            } else {
                marqueeViewLayout.setVisibility(View.GONE);
            }
        } else {
            marqueeViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocationIpInfo(LocationIpBean response) {
        // lat and lon are first reset to fixed fallback coordinates and replaced by the lookup
        // result only when the status is 0 and a location and a non-empty city are present.
        lat = "46.594388";
        lon = "125.094029";
        WaitDialog.dismiss();
        if (response.getStatus() == 0 && response.getResult() != null
                && response.getResult().getLocation() != null && !response.getResult().getAd_info().getCity().isEmpty()) {
            lat = response.getResult().getLocation().getLat() + "";
            lon = response.getResult().getLocation().getLng() + "";
        }
    }

    /**
     * Raw picture value from the shop info. A JSON array string feeds the banner, and the banner
     * click hands it on to the image browser.
     */
    private Object shopPicture = "";

    @Override
    public void showShopDetailInfo(ShopDetailBean response) {
        // Closes the wait dialog and hides the error layout before checking the code, so even a
        // failed reply clears a previous error view.
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        if (response.getCode() == 200 && response.getData() != null && response.getData().getShopInfo() != null) {
            mTitleTv.setText(response.getData().getShopInfo().getShopName());
            Object coverImg = response.getData().getShopInfo().getCoverImg();

            shopPicture = response.getData().getShopInfo().getShopPicture();

            List<BannerDataBean> arrayList = new ArrayList<>();
            // A value containing "[" is parsed as a JSON array. Full URLs are used as they are,
            // and other entries are treated as file ids under the base URL's api/file/getFile/
            // path.
            if (shopPicture != null && ("" + shopPicture).contains("[")) {
                try {
                    JSONArray jsonArray = new JSONArray("" + shopPicture);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        BannerDataBean dataBean = new BannerDataBean();
                        String userHead = jsonArray.get(j) + "";
                        // An empty entry still adds a bean without an image URL, so the banner
                        // keeps one page per array element.
                        if (userHead != null && !userHead.isEmpty()) {
                            if (userHead.contains("http")) {
                                dataBean.setImageUrl(jsonArray.get(j) + "");
                            } else {
                                dataBean.setImageUrl(HttpModule.getBaseUrl() + "api/file/getFile/" + userHead);
                            }
                        }
                        arrayList.add(dataBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                BannerDataBean dataBean = new BannerDataBean();
                if (coverImg != null && !(coverImg + "").isEmpty()) {
                    if ((coverImg + "").contains("http")) {
                        dataBean.setImageUrl(coverImg + "");
                    } else {
                        dataBean.setImageUrl(HttpModule.getBaseUrl() + "api/file/getFile/" + coverImg);
                    }
                }
                arrayList.add(dataBean);
            }
            banner.setDatas(arrayList);

            shopAddressTv.setText(response.getData().getShopInfo().getAddress());
            scoreTv.setText(response.getData().getCreditScore() + "分");
            timeTv.setText(response.getData().getShopInfo().getBusinessHours());
            // These strings feed mapNav and the map helpers; a null coordinate becomes the text
            // "null".
            mCompanyLat = response.getData().getShopInfo().getLatitude() + "";
            mCompanyLon = response.getData().getShopInfo().getLongitude() + "";
            mCompanyAddress = response.getData().getShopInfo().getCompanyName() + "";

            mCompanyCityCode = response.getData().getShopInfo().getCityCode() + "";

            // Stored for the phone button; either value may hold several entries separated by
            // commas.
            contactInfo = response.getData().getShopInfo().getContactInfo();
            contact = response.getData().getShopInfo().getContact();
            mCompanyNameTv.setText(response.getData().getShopInfo().getCompanyName());
            shopNameTv.setText(response.getData().getShopInfo().getShopName());

            if (response.getData().getSlogan() == null || response.getData().getSlogan().isEmpty()) {
                sloganTv.setVisibility(View.GONE);
            } else {
                sloganTv.setText(response.getData().getSlogan());
                sloganTv.setVisibility(View.VISIBLE);
            }

            if (response.getData().getShopTags() == null || response.getData().getShopTags().isEmpty()) {
                typeTv.setVisibility(View.GONE);
            } else {
                typeTv.setText(response.getData().getShopTags());
                typeTv.setVisibility(View.VISIBLE);
            }

            start2.setVisibility(View.VISIBLE);
            start3.setVisibility(View.VISIBLE);
            start4.setVisibility(View.VISIBLE);
            start5.setVisibility(View.VISIBLE);
            // start2..start5 are made visible first, so each branch only swaps icons or hides
            // stars. For example, 820 gives three full stars and a half, 680 gives two full and a
            // half, 620 gives two full, 580 gives one full and a half, 450 gives a single half
            // star, and below 400 hides all four.
            if (response.getData().getCreditScore() >= 850) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.shop_white_start_icon);
                start5.setImageResource(R.drawable.shop_white_start_icon);
            } else if (response.getData().getCreditScore() >= 800) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.shop_white_start_icon);
                start5.setImageResource(R.drawable.half_icon);
            } else if (response.getData().getCreditScore() >= 700) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.shop_white_start_icon);
                start5.setVisibility(View.GONE);
            } else if (response.getData().getCreditScore() >= 650) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.half_icon);
                start5.setVisibility(View.GONE);
            } else if (response.getData().getCreditScore() >= 600) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else if (response.getData().getCreditScore() >= 575) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.half_icon);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else if (response.getData().getCreditScore() >= 500) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setVisibility(View.GONE);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else if (response.getData().getCreditScore() >= 400) {
                start2.setImageResource(R.drawable.half_icon);
                start3.setVisibility(View.GONE);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else {
                start2.setVisibility(View.GONE);
                start3.setVisibility(View.GONE);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            }

            //根据 logo 地址的形式加载店铺 logo
            if (response.getData().getLogo() != null) {
                // A logo containing "http" loads directly. Otherwise it is treated as a file id
                // and requested through the file endpoint with a 200-pixel resize.
                if ((response.getData().getLogo() + "").contains("http")) {

                    String img = response.getData().getLogo() + "";
                    if (img != null && !img.isEmpty()) {
                        GlideUtils.loadImage(img, shopIconIv);
                    } else {
                        shopIconIv.setImageResource(R.drawable.default_user_icon);
                    }
                } else {
                    String img = HttpModule.getBaseUrl() + "api/file/getFile/" + response.getData().getLogo() + "" + "?&imgResize=true&width=200";
                    if (img != null && !img.isEmpty()) {
                        GlideUtils.loadImage(img, shopIconIv);
                    } else {
                        shopIconIv.setImageResource(R.drawable.default_user_icon);
                    }
                }
            } else {
                shopIconIv.setImageResource(R.drawable.default_user_icon);
            }

            // The introduction section (type 3) is added only for non-empty text, so the list may
            // have fewer sections than the tabs assume.
            if (response.getData().getShopInfo().getIntroduce() != null && !response.getData().getShopInfo().getIntroduce().isEmpty()) {
                CompanyShopDetailBean introduce = new CompanyShopDetailBean(3);
                introduce.setIntroduce(response.getData().getShopInfo().getIntroduce());
                listData.add(introduce);

                Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
                    @Override
                    public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                        return o1.getItemType() - o2.getItemType();
                    }
                });

                adapter.setNewData(listData);
            }
        } else {
            ToastUtils.showShort(response.getMessage());
        }
    }


    /**
     * The points-rules section (type 4) is added whenever data is present. This callback also closes the wait dialog
     * and the refresh header.
     */
    @Override
    public void showCompanyIntegralRuleInfo(CompanyIntegralRuleBean response) {
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        // Returning here skips the section entirely, but the wait dialog and refresh header have
        // already been closed above.
        if (response.getData() == null) {
            return;
        }
        String integralRuleDesc = response.getData().getIntegralRuleDesc();
        CompanyShopDetailBean rulebean = new CompanyShopDetailBean(4);
        rulebean.setIntegralDesc(integralRuleDesc);
        listData.add(rulebean);

        Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
            @Override
            public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                return o1.getItemType() - o2.getItemType();
            }
        });

        adapter.setNewData(listData);
    }

    /**
     * The header is told to finish after a 1000 ms delay; the rules callback may close it sooner
     * when its reply arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        listData.clear();
        setPresenter();
        refreshLayout.finishRefresh(1000);
    }

    /**
     * First aligns location updates with the current permission and service state, starting them
     * once or removing them. It then sends six independent requests, each answered by its own
     * show* callback in no fixed order.
     */
    private void setPresenter() {
        boolean permission1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean permission2 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission2 && permission1 && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            if (!flagInitLoc) {
                initLoc();
                flagInitLoc = true;
            }
        } else {
            flagInitLoc = false;
            BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        }

        mPresenter.getShopDetailAnnouncementInfo(token, mShopId, mCompanyId);
        mPresenter.getCalcMaxDeductibleInfo(token, mCompanyId);
        mPresenter.getShopDetailInfo(token, mShopId);
        // Asks for products with the arguments "0" and "4"; showShopDetailProductInfo then keeps
        // at most four of whatever comes back.
        mPresenter.getShopDetailProductInfo(token, mShopId, "0", "4");
        mPresenter.getCompanyCompanyCooperationInfo(token, mShopId, mCompanyId);
        mPresenter.getCompanyIntegralRuleInfo(token, mCompanyId);
    }

    private void wxShare() {
        // Passes a screenshot of the current screen to the share helper along with the app id and
        // two empty strings.
        WxShareUtils.shareWeb(this, "YOUR_WX_APP_ID", "", "", CommonUtils.takeScreenShot(this));
    }

    private void showDialog(String contact, String contactInfo) {


        // Merges both fields into one list by splitting on commas. For example, contact "a,b" and
        // info "c" give three entries, and a trailing comma adds no empty entry because split
        // drops trailing empties.
        List<String> list1 = new ArrayList<>();
        if (contact != null && !contact.isEmpty()) {
            if (contact.contains(",")) {
                String[] splits = contact.split(",");
                for (int i = 0; i < splits.length; i++) {
                    list1.add(splits[i]);
                }
            } else {
                list1.add(contact);
            }
        }

        if (contactInfo != null && !contactInfo.isEmpty()) {

            if (contactInfo.contains(",")) {
                String[] splits = contactInfo.split(",");
                for (int i = 0; i < splits.length; i++) {
                    list1.add(splits[i]);
                }
            } else {
                list1.add(contactInfo);
            }
        }

        // A single entry opens the dialer straight away. ACTION_DIAL only pre-fills the number,
        // and NEW_TASK is needed because the application context starts it.
        if (list1.size() == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list1.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } else {
            // Two or more entries show a bottom sheet, where tapping a row dials that number and
            // closes the sheet.
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                @Override
                public void onBind(CustomDialog dialog, View v) {

                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    CompanyShopPhoneAdapter adapter = new CompanyShopPhoneAdapter(R.layout.phone_item_layout, null);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(list1);

                    TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                    mCancelTv.setOnClickListener(view -> {
                        dialog.dismiss();
                    });

                    adapter.setOnItemClickListener((adapter1, view, position) -> {

                        if (!CommonUtils.debounc(view)) {
                            return;
                        }

                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.getData().get(position)));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getInstance().startActivity(intent);
                        dialog.dismiss();
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000"))
                    .setAlign(CustomDialog.ALIGN.BOTTOM)
                    .setAutoUnsafePlacePadding(true)
                    .setCancelable(true);
        }
    }

    @Override
    public void onNetChanged(int netMobile) {

    }

    /**
     * Both arrows open the full list of their section for this shop and company; the "type" extra
     * tells the target screen which mode to use.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mProductIv:
                Intent intent1 = new Intent(this, CompanyProductActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("company_id", mCompanyId);
                bundle1.putString("shop_id", mShopId);
                bundle1.putInt("type", 2);
                intent1.putExtras(bundle1);
                start(intent1);
                break;
            case R.id.mShopClubIv:
                Intent intent = new Intent(this, CompanyShopDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                bundle.putString("company_id", mCompanyId);
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                start(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles returns from the location-source settings (1234) and the app-permission settings
        // (12345), but only if the location service is now on; otherwise nothing happens.
        if ((requestCode == 1234 || requestCode == 12345)
                && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            if (!flagInitLoc) {
                initLoc();
            }
            flagInitLoc = true;
            // onResume runs after this and stops updates, so they are started again once it has run.
            new Handler().post(() -> {
                if (!flagInitLoc) {
                    initLoc();
                    flagInitLoc = true;
                }
            });
            WaitDialog.show("加载中...");
            // Waits 2000 ms for a fix before navigating; mapNav closes the wait dialog shown just
            // above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapNav();
                }
            }, 2000);
        }
    }

    //开启定位
    private void initLoc() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowGPS(true); // 是否允许使用 GPS
        request.setAllowDirection(true); // 是否需要获得方向信息
        request.setIndoorLocationMode(true); // 设置是否使用室内定位模式
        request.setRequestLevel(4); // 设置定位的 request level
        request.setInterval(2000); // 设置连续定位时间间隔
        // Fixes go to onLocationChanged on this activity until removeUpdates is called in
        // onResume, setPresenter or onDestroy.
        BaseApplication.getInstance().mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        // A null location or an error code keeps the previous lat and lon, which may still be
        // empty or the IP fallback.
        if (location != null && error == TencentLocation.ERROR_OK) {
            lat = location.getLatitude() + "";
            lon = location.getLongitude() + "";
        }
    }

    /**
     * 定位 GPS 服务开关弹窗
     */
    public void gpsDialog() {
        // Prompts the user to turn on the device location service and opens its settings with
        // request code 1234 for onActivityResult.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                TextView contentTv = v.findViewById(R.id.contentTv);
                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                mSettingTv.setText("确定");
                TextView infoTv = v.findViewById(R.id.infoTv);
                infoTv.setText("开启位置服务");
                contentTv.setText("没有位置信息，小秘无法精准计算距离呢~");
                mCancelTv.setOnClickListener(v1 -> {
                    if (!CommonUtils.debounc(v1)) {
                        return;
                    }
                    dialog.dismiss();
                });

                mSettingTv.setOnClickListener(v111 -> {
                    if (!CommonUtils.debounc(v111)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1234);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000"))
                .setAutoUnsafePlacePadding(true)
                .setCancelable(true);
    }

    /**
     * Picks a navigation target from the installed map apps, which are checked by package name and
     * tagged as types 1, 2 and 3.
     */
    final void mapNav() {
        WaitDialog.dismiss();
        boolean flag = CommonUtils.isInstalled(this, "com.autonavi.minimap"); //高德
        boolean flag1 = CommonUtils.isInstalled(this, "com.baidu.BaiduMap"); //百度
        boolean flag2 = CommonUtils.isInstalled(this, "com.tencent.map"); //腾讯

        List<MapBean> list = new ArrayList<>();
        if (flag) {
            MapBean bean = new MapBean();
            bean.setFlag(true);
            bean.setType(1);
            list.add(bean);
        }
        if (flag1) {
            MapBean bean = new MapBean();
            bean.setFlag(true);
            bean.setType(2);
            list.add(bean);
        }
        if (flag2) {
            MapBean bean = new MapBean();
            bean.setFlag(true);
            bean.setType(3);
            list.add(bean);
        }

        // With no app installed, a web map search opens using the URI-encoded city code and
        // company name. With exactly one, it launches directly. With two or three, a bottom picker
        // lists them.
        switch (list.size()) {
            case 0:
                Intent intent3 = new Intent();
                intent3.setAction(Intent.ACTION_VIEW);
                intent3.addCategory(Intent.CATEGORY_DEFAULT);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.setData(Uri.parse("https://uri.amap.com/search?city=" + Uri.encode(mCompanyCityCode)
                        + "&view=list&src=myApp&coordinate=gaode&callnative=0&keyword=" + Uri.encode(mCompanyAddress)));
                BaseApplication.getInstance().startActivity(intent3);
                break;
            case 1:
                int type = list.get(0).getType();
                switch (type) {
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
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {

                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                        MapAdapter adapter = new MapAdapter(R.layout.phone_item_layout, null);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(list);

                        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                        mCancelTv.setOnClickListener(view -> {
                            dialog.dismiss();
                        });

                        adapter.setOnItemClickListener((adapter1, v1, position) -> {

                            if (!CommonUtils.debounc(v1)) {
                                return;
                            }

                            // The row's MapBean type selects the helper to call: 1 for showAmap, 2
                            // for showBaidu, 3 for showTx.
                            int type1 = ((MapBean) adapter1.getData().get(position)).getType();
                            switch (type1) {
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
                break;


        }
    }

    /**
     * Route from the current position in lat,lon form to the shop coordinates, labelled with the
     * company name.
     */
    private void showTx() {
        //腾讯
        CommonUtils.toTenCent(CompanyShopActivity.this, "", "我的位置",
                lat + "," + lon, mCompanyAddress, mCompanyLat + "," + mCompanyLon);
    }

    /**
     * Only the destination is given, as "lat,lon|name", with coordinates declared as gcj02; the
     * origin label is the only origin detail passed.
     */
    private void showBaidu() {
        //百度
        CommonUtils.toBaiDuDirection(CompanyShopActivity.this, "我的位置",
                mCompanyLat + "," + mCompanyLon + "|" + mCompanyAddress, "",
                "", "", "", "0", "0", "1", "gcj02");
    }

    /**
     * Passes the current position and the shop coordinates as separate latitude and longitude
     * strings; empty lat and lon are sent as they are.
     */
    private void showAmap() {
        //高德地图
        CommonUtils.toGaoDeRoute(CompanyShopActivity.this, "com.autonavi.minimap", "",
                lat, lon, "", "", "" + mCompanyLat, "" + mCompanyLon, mCompanyAddress, "0", "");
    }

    /**
     * Whenever the screen resumes with both permissions and the location service on, updates are
     * stopped and the flag is cleared. Each path that needs a fresh position therefore calls
     * initLoc again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean permission1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean permission2 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        if (permission2 && permission1) {
            if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                flagInitLoc = false;
                BaseApplication.getInstance().mLocationManager.removeUpdates(this);
            }
        }
    }

    @Override
    protected void onStart() {
        // Banner autoplay and marquee flipping run only while the activity is visible, and onStop
        // pauses them.
        super.onStart();
        banner.start();
        marqueeView.startFlipping();
    }

    @Override
    protected void onStop() {
        super.onStop();
        banner.stop();
        marqueeView.stopFlipping();
    }

    /**
     * Hides all three tab indicators, then shows one: 0 selects products, 1 selects partners, and
     * any other value, such as 2 or 3, selects the introduction.
     */
    public void tabIndex(int index) {
        mIntroduceIv.setVisibility(View.INVISIBLE);
        mmCommercialIv.setVisibility(View.INVISIBLE);
        mProductIv.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                mProductIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                mmCommercialIv.setVisibility(View.VISIBLE);
                break;
            default:
                mIntroduceIv.setVisibility(View.VISIBLE);
                break;
        }
    }
}
