/*
 * Shows one company's detail page. It has a collapsing header with the company's name, slogan,
 * logo, credit score and member points, plus an announcement ticker, a weekly check-in header, a
 * bottom deduction bar and a sectioned list (introduction, showcase, partner companies, branches,
 * products, points rules). initData reads the company and shop ids from the Intent, then either
 * waits for the first Tencent location update or calls setPresenter straight away. setPresenter
 * fires every presenter request; the list-building callbacks each append one typed
 * CompanyDetailBean to the shared list, most sort it by item type, and all hand it to the adapter.
 * Branch and announcement requests need coordinates, which come either from the device position or
 * from an IP lookup reply. Tabs, ViewPager and list are kept in step through mIndex, mTabSelectPos
 * and isRecyclerScroll.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.CompanyDetailContract;
import com.seltador.buyi.jimi.core.bean.AnnouncementListBean;
import com.seltador.buyi.jimi.core.bean.ClubBean;
import com.seltador.buyi.jimi.core.bean.CommercialBean;
import com.seltador.buyi.jimi.core.bean.CommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyCommonBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailProductBean;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.core.bean.CompanyInfoBean;
import com.seltador.buyi.jimi.core.bean.CompanyIntegralRuleBean;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.core.bean.CompanyShopBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.ShopIdCompanyBean;
import com.seltador.buyi.jimi.core.bean.SignBean;
import com.seltador.buyi.jimi.core.event.MapBean;
import com.seltador.buyi.jimi.core.event.RefreshCompanyDetailLatLonBean;
import com.seltador.buyi.jimi.core.event.RefreshLatLonBean;
import com.seltador.buyi.jimi.core.event.RefreshLatLonBeanHome;
import com.seltador.buyi.jimi.core.event.RefreshLatLonCompanyShopBean;
import com.seltador.buyi.jimi.core.event.RefreshLatLonCompanyShopFragmentBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyDetailComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyDetailPresenter;
import com.seltador.buyi.jimi.ui.adapter.CompanyDetailAdapter;
import com.seltador.buyi.jimi.ui.adapter.CompanyDetailPagerAdapter;
import com.seltador.buyi.jimi.ui.adapter.MapAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.utils.WxShareUtils;
import com.google.android.material.appbar.AppBarLayout;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the MVP view for CompanyDetailPresenter (called through mPresenter). It is also its
 * own click listener, the pull-to-refresh listener, the list adapter's child-click listener and
 * the Tencent location listener that initLoc registers and onDestroy removes.
 */
public class CompanyDetailActivity extends BaseRootActivity<CompanyDetailPresenter> implements View.OnClickListener, CompanyDetailContract.View, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, TencentLocationListener {

    @BindView(R.id.mWxShareLayout)
    View mWxShareLayout;
    @BindView(R.id.mBaseRootLayout)
    View mBaseRootLayout;
    @BindView(R.id.bottomLayout)
    View bottomLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    /**
     * The layout's mNormalView is the SmartRefreshLayout around the list; pulling it, or tapping
     * mRefreshBt, runs onRefresh and reloads the page.
     */
    @BindView(R.id.mNormalView)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mTitleTv)
    TextView mTitleTv;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.moneyTagTv)
    TextView moneyTagTv;
    @BindView(R.id.vip_detail)
    View vip_detail;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.vipScoreTv)
    TextView vipScoreTv;
    @BindView(R.id.valueTv)
    TextView valueTv;
    @BindView(R.id.mCompanyContentTv)
    TextView mCompanyContentTv;
    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;
    @BindView(R.id.mLogoIv)
    ImageView mLogoIv;
    @BindView(R.id.mNavIv)
    ImageView mNavIv;
    @BindView(R.id.mPhoneIv)
    ImageView mPhoneIv;
    @BindView(R.id.mCompanyTypeTv)
    TextView mCompanyTypeTv;
    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.mBackIv)
    ImageView mBackIv;
    /**
     * The underscored views are the collapsed-toolbar copies of logo, name and slogan.
     * setappbarlayoutPercent shows them once the header is more than 40% collapsed, and
     * showCompanyData fills both sets with the same values.
     */
    @BindView(R.id.mLogoIv_)
    ImageView mLogoIv_;
    @BindView(R.id.mCompanyNameTv_)
    TextView mCompanyNameTv_;
    @BindView(R.id.mCompanyContentTv_)
    TextView mCompanyContentTv_;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.netTv)
    View netTv;
    @BindView(R.id.mNavLayout)
    View mNavLayout;

    /**
     * Filled from the launching Intent in initData; both ids go into nearly every presenter
     * request, and mCompanyId also goes into the sign-in body.
     */
    private String mCompanyId = "";
    private String mShopId = "";
    private CompanyDetailAdapter mAdapter;
    /**
     * Current user position, set by onLocationChanged or showLocationIpInfo. It is sent as strings
     * to the branch and announcement requests and used as the start point for the navigation apps.
     */
    private double mLon;
    private double mLat;
    /**
     * Destination data from showCompanyData used by navMap and its three helpers; mCompanyAddress
     * actually holds the company name, which becomes the destination label and web-search keyword.
     */
    private double mCompanyLon;
    private double mCompanyLat;
    private String mCompanyAddress = "";
    private String mCompanyCityCode = "";
    /**
     * Last tab index recorded by the title view's onSelected; it is re-applied to the indicator
     * when the app bar is fully scrolled away.
     */
    private int mTabSelectPos;
    /**
     * Set true by showErrorView and cleared when company or sign data arrives.
     */
    private boolean mIsErr = false;
    /**
     * Section rows shown by mAdapter. setPresenter clears the list, then each reply appends its
     * own row, so how rows end up ordered depends on the sort calls in the callbacks.
     */
    List<CompanyDetailBean> list = new ArrayList<>();
    /**
     * Announcements kept in the same order as the ticker strings; the marquee click handler
     * indexes into this list by position, so both must be rebuilt together.
     */
    List<AnnouncementListBean.DataDTO> messages = new ArrayList<>();

    /**
     * True while scrolling comes from the user's finger (set on ACTION_DOWN), so that onScrolled
     * moves the pager. A tab tap clears it after starting its own scroll so the pager is not
     * pushed back.
     */
    private boolean isRecyclerScroll;
    /**
     * Last first-visible list position seen by onScrolled. The app bar listener sets it to -1, so
     * the next user scroll always differs and re-syncs the pager.
     */
    private int mIndex = 0;
    private LinearLayoutManager manager;
    /**
     * True only when the app bar's offset equals minus its measured height, that is, when the bar
     * is fully scrolled off.
     */
    private boolean appBarLayoutExpend;
    /**
     * Becomes true after the first location update has triggered setPresenter; later updates then
     * only refresh mLat and mLon.
     */
    private boolean flag;
    /**
     * Records that initLoc has registered for updates, so the navigation button skips registering
     * again.
     */
    private boolean flagInitLoc;

    @Override
    protected void initComponent() {
        // Builds the Dagger component from the app and HTTP modules and injects this activity; the
        // presenter calls below depend on this having run.
        DaggerCompanyDetailComponent.builder().appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule()).build().inject(this);
    }

    @Override
    public void onClick(View view) {
        // Any click for which CommonUtils.debounc returns false is dropped before dispatch.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            // The membership-card list opens only with a network connection; otherwise a
            // network-error toast is shown and nothing starts.
            case R.id.bottomLayout:
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                startActivity(new Intent(BaseApplication.getInstance(), VipCardListActivity.class));
                break;
            case R.id.mNavLayout: {
                // Both location permissions are checked afresh on every tap, and whether both are
                // granted is cached in shared preferences under location_get_key.
                boolean coarseLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean fineLocationFlag = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocationFlag && coarseLocationFlag) {
                    BaseApplication.mSp.edit().putBoolean("location_get_key", true).apply();
                } else {
                    BaseApplication.mSp.edit().putBoolean("location_get_key", false).apply();
                }
                // With both permissions granted, the denial marker is reset. Location updates
                // start once, and if the location service is on, navMap runs after a delay; if the
                // service is off, gpsDialog is shown instead.
                if (fineLocationFlag && coarseLocationFlag) {
                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                    boolean locServiceEnabled = CommonUtils.isLocServiceEnable(BaseApplication.getInstance());
                    if (locServiceEnabled) {
                        if (!flagInitLoc) {
                            initLoc();
                            flagInitLoc = true;
                        }
                        // give the location request time to deliver a position before navigating
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                navMap();
                            }
                        }, 2000);
                    } else {
                        gpsDialog();
                    }
                } else if (!coarseLocationFlag && fineLocationFlag
                        && BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                    dialogShow();
                } else {
                    // In every other case both permissions are requested at runtime. On grant, the
                    // marker is reset, updates start, flagInitLoc is set and gpsDialog follows.
                    AndPermission.with(CompanyDetailActivity.this).runtime()
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onGranted(permissions -> {
                                BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                initLoc();
                                flagInitLoc = true;
                                gpsDialog();
                            })
                            .onDenied(permissions -> {
                                // A permanent denial sets location_dialog_show_key1, and the
                                // settings dialog appears only if the key was already set. So the
                                // first permanent denial shows nothing and the second one shows
                                // the dialog; any ordinary denial resets the key.
                                boolean hasAlwaysDeniedP = CommonUtils.hasAlwaysDeniedPermission(BaseApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                                if (hasAlwaysDeniedP) {
                                    if (BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                                        dialogShow();
                                    }
                                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", true).apply();
                                } else {
                                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                                }
                            }).start();
                }
                break;
            }
            case R.id.mRefreshBt:
                // autoRefresh plays the refresh animation and fires onRefresh, which runs
                // setPresenter again.
                mRefreshLayout.autoRefresh();
                break;
            case R.id.mWxShareLayout:
                wxShare();
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can repair the network connection.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case R.id.signTv: {
                if (!CommonUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                // The body is a one-field JSON object built by string concatenation; the
                // presenter's reply comes back in showSignInfo.
                RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                        "{\"companyId\": \"" + mCompanyId + "\"}");
                mPresenter.getSignInfo(token, body);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Lets the user leave this page with a swipe-back gesture.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initView() {
    }

    /**
     * Registers this activity for Tencent location updates every 2000 ms with GPS, direction and
     * indoor mode enabled and request level 4. Results arrive in onLocationChanged and stop in
     * onDestroy; callers set flagInitLoc after calling it.
     */
    private void initLoc() {
        TencentLocationRequest tencentLocationRequest = TencentLocationRequest.create();
        tencentLocationRequest.setAllowGPS(true);
        tencentLocationRequest.setAllowDirection(true);
        tencentLocationRequest.setIndoorLocationMode(true);
        tencentLocationRequest.setInterval(2 * 1000);
        tencentLocationRequest.setRequestLevel(4);
        BaseApplication.getInstance().mLocationManager.requestLocationUpdates(tencentLocationRequest, this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListener() {
        // mAdapter and signTv are created in initData, so they must already be assigned when these
        // listeners attach.
        mRefreshBt.setOnClickListener(this);
        netTv.setOnClickListener(this);
        mNavLayout.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemChildClickListener(this);
        bottomLayout.setOnClickListener(this);
        signTv.setOnClickListener(this);
        mWxShareLayout.setOnClickListener(this);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Opens WebActivity in type 5 with the title and content of the tapped
                // announcement, taken from messages at the same position as the ticker string.
                Intent intent = new Intent(CompanyDetailActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putString("title_key", messages.get(position).getTitle());
                bundle.putString("content_key", messages.get(position).getContent());
                intent.putExtras(bundle);
                start(intent);
            }
        });

        // Two offset listeners end up on the app bar: this one fades and swaps the toolbar, and
        // the next one updates the tab highlight.
        setappbarlayoutPercent();
        // Tab index i maps to list position i plus the header count. That lines up with the rows
        // only when all six sections are present in item-type order 2 to 7, matching these titles.
        initSectionIndicator(Arrays.asList("企业介绍", "企业风采", "合作企业", "分店", "企业产品", "积分规则"));

        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset equals minus the measured height only when the bar is fully off
                // screen, for example -600 for a 600-pixel bar. Then the remembered tab is
                // highlighted; otherwise no tab is (position -1) and mIndex is reset.
                if (-appBarLayout.getMeasuredHeight() == i) {
                    appBarLayoutExpend = true;
                    magicIndicator.onPageSelected(mTabSelectPos);
                } else {
                    appBarLayoutExpend = false;
                    mIndex = -1;
                    magicIndicator.onPageSelected(-1);
                }
            }
        });

        // Returns false so the RecyclerView still handles the touch itself; the listener only
        // marks the scroll as user-driven.
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                isRecyclerScroll = true;
            }
            return false;
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    int n = manager.findFirstVisibleItemPosition();
                    if (mIndex != n) {
                        // The pager page is the first visible position less the header count. For
                        // example, with the check-in header present and position 3 at the top,
                        // page 2 is selected.
                        viewPager.setCurrentItem(n - mAdapter.getHeaderLayoutCount());
                    }
                    // Recorded on every user scroll, so the pager changes only when a different
                    // row reaches the top.
                    mIndex = n;
                }
            }
        });
    }

    @Override
    protected void initData() {
        RxPermissions rxPermission = new RxPermissions(this);
        boolean coarseLocationFlag = rxPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fineLocationFlag = rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        boolean locServiceEnabled = CommonUtils.isLocServiceEnable(this);
        // Updates start only when the load below waits for the first fix: with fine and coarse
        // permission and the service on.
        if (coarseLocationFlag && locServiceEnabled && fineLocationFlag) {
            flagInitLoc = true;
            initLoc();
        }
        BaseApplication.getInstance().addActivity(this);

        // getStringExtra returns null when the launching Intent lacks the extra, and that value
        // then flows into every request.
        mCompanyId = getIntent().getStringExtra("company_id");
        mShopId = getIntent().getStringExtra("shop_id");

        // The adapter is bound to the shared list, so each setNewData(list) in the callbacks
        // re-renders the same backing rows.
        mAdapter = new CompanyDetailAdapter(list, this);
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        GlideUtils.loadSvgImage("https://static.example/wxmini/fa-caret-right.svg", rightIv);

        // The check-in header is inflated once with no parent and kept in inflate;
        // showCompanySignInfo later attaches it as an adapter header, and the sign fields below
        // are looked up inside it.
        inflate = LayoutInflater.from(this).inflate(R.layout.company_detail_sign, null);

        // The Bearer token is read only here, so every request made during this activity's life
        // uses this one value.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mSignTagTv = inflate.findViewById(R.id.mSignTagTv);
        signTv = inflate.findViewById(R.id.signTv);
        sign_iv1 = inflate.findViewById(R.id.sign_iv1);
        sign_iv2 = inflate.findViewById(R.id.sign_iv2);
        sign_iv3 = inflate.findViewById(R.id.sign_iv3);
        sign_iv4 = inflate.findViewById(R.id.sign_iv4);
        sign_iv5 = inflate.findViewById(R.id.sign_iv5);
        sign_iv6 = inflate.findViewById(R.id.sign_iv6);
        sign_iv7 = inflate.findViewById(R.id.sign_iv7);
        sign_tv1 = inflate.findViewById(R.id.sign_tv1);
        sign_tv2 = inflate.findViewById(R.id.sign_tv2);
        sign_tv3 = inflate.findViewById(R.id.sign_tv3);
        sign_tv4 = inflate.findViewById(R.id.sign_tv4);
        sign_tv5 = inflate.findViewById(R.id.sign_tv5);
        sign_tv6 = inflate.findViewById(R.id.sign_tv6);
        sign_tv7 = inflate.findViewById(R.id.sign_tv7);
        mSignLayout = inflate.findViewById(R.id.mSignLayout);
        sign_success_iv1 = inflate.findViewById(R.id.sign_success_iv1);
        sign_success_iv2 = inflate.findViewById(R.id.sign_success_iv2);
        sign_success_iv3 = inflate.findViewById(R.id.sign_success_iv3);
        sign_success_iv4 = inflate.findViewById(R.id.sign_success_iv4);
        sign_success_iv5 = inflate.findViewById(R.id.sign_success_iv5);
        sign_success_iv6 = inflate.findViewById(R.id.sign_success_iv6);
        sign_success_iv7 = inflate.findViewById(R.id.sign_success_iv7);
        sign_layout_1 = inflate.findViewById(R.id.sign_layout_1);
        sign_layout_2 = inflate.findViewById(R.id.sign_layout_2);
        sign_layout_3 = inflate.findViewById(R.id.sign_layout_3);
        sign_layout_4 = inflate.findViewById(R.id.sign_layout_4);
        sign_layout_5 = inflate.findViewById(R.id.sign_layout_5);
        sign_layout_6 = inflate.findViewById(R.id.sign_layout_6);
        sign_layout_7 = inflate.findViewById(R.id.sign_layout_7);

        // Dismissed by whichever of showCompanyData, showCompanySignInfo,
        // showCompanyIntegralRuleInfo, showLocationIpInfo or showErrorView runs first.
        WaitDialog.show("加载中...");

        // with location available, the first location update triggers loading instead
        if (!fineLocationFlag || !coarseLocationFlag || !CommonUtils.isLocServiceEnable(this)) {
            setPresenter();
        }
    }

    private void setappbarlayoutPercent() {
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapsed fraction of the header: an offset of -300 with a total scroll range of
                // 600 gives 0.5.
                float percent = Math.abs(verticalOffset * 1.0f) / appbar_layout.getTotalScrollRange();
                // Above 40% collapsed, the dark back icon and the compact logo, name and slogan
                // replace the large title.
                if (percent > 0.4) {
                    mBackIv.setImageResource(R.drawable.company_deatil_drak_black);
                    mLogoIv_.setVisibility(View.VISIBLE);
                    mCompanyNameTv_.setVisibility(View.VISIBLE);
                    mTitleTv.setVisibility(View.GONE);
                    mCompanyContentTv_.setVisibility(View.VISIBLE);
                    // Maps the collapsed fraction to an alpha that stays at or below zero until
                    // the header is two-thirds collapsed. For example, 0.8 gives 1 - 3 × 0.2 =
                    // 0.4, and a full collapse gives 1.
                    percent = 1 - percent;
                    percent = 1 - (percent * 3);
                    // Only a full collapse reaches 1 and turns the bar white; anything less keeps
                    // the red background under the partial alpha.
                    if (percent >= 1) {
                        mBaseRootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        mBaseRootLayout.setBackgroundColor(Color.parseColor("#d82f31"));
                    }
                    mBaseRootLayout.setAlpha(percent);
                } else {
                    // At or below 40% collapsed, the expanded look returns: full opacity, red bar,
                    // white back icon and the large title only.
                    mBaseRootLayout.setAlpha(1);
                    mBaseRootLayout.setBackgroundColor(Color.parseColor("#d82f31"));
                    mBackIv.setImageResource(R.drawable.white_back);
                    mLogoIv_.setVisibility(View.GONE);
                    mCompanyNameTv_.setVisibility(View.GONE);
                    mCompanyContentTv_.setVisibility(View.GONE);
                    mTitleTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Clears the section rows and fires every request for the page. The replies arrive
     * independently in the show callbacks, each adding its own section, so the order in which they
     * return does not matter for the rows that get sorted.
     */
    private void setPresenter() {
        list.clear();
        mPresenter.getCompanyInfo(token, mCompanyId);//企业信息 + 我的特权

        RxPermissions rxPermissions1 = new RxPermissions(this);
        boolean coarLocFlag = rxPermissions1.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean fineLocFlag = rxPermissions1.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);

        // showCompanySignInfo reads the membership flag this reply sets, so the sign info is
        // requested once it has arrived (showScanCompanyInfo).
        mPresenter.getScanCompanyInfo(token, mShopId);//用户是否是会员
        // With location available, updates start and the two coordinate-dependent requests go out
        // now with the current mLat and mLon. Otherwise the IP lookup reply in showLocationIpInfo
        // sends them.
        if (fineLocFlag && coarLocFlag && CommonUtils.isLocServiceEnable(this)) {
            initLoc();
            flagInitLoc = true;

            mPresenter.getAnnouncementInfo(token, mShopId, mCompanyId, mLon + "", mLat + "");//公告内容
            mPresenter.getCompanyShopInfo(token, mShopId, mCompanyId, mLon + "", mLat + "");//分店信息
        } else {
            mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=", "YOUR_TENCENT_MAP_KEY");
        }
        // These four requests need no coordinates, so they go out on every load whatever the
        // location state.
        mPresenter.getCompanyProductInfo(token, mShopId, mCompanyId);//企业产品信息
        mPresenter.getCompanyIntegralRuleInfo(token, mCompanyId);//企业积分规则
        mPresenter.getCompanyCompanyCooperationInfo(token, mShopId, mCompanyId);//商务合作企业
        mPresenter.getCalcMaxDeductibleInfo(token, mCompanyId);//最高抵扣

        GlideUtils.loadSvgImage("https://static.example/wxmini/fa-caret-right.svg", rightIv);
    }

    /**
     * Explains that distances need location and opens the system location-source settings with
     * request code 1234. onActivityResult checks that code and restarts location if the service is
     * now on.
     */
    public void gpsDialog() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                TextView contentTv = v.findViewById(R.id.contentTv);
                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                mSettingTv.setText("确定");
                TextView infoTv = v.findViewById(R.id.infoTv);
                infoTv.setText("开启位置服务");
                contentTv.setText("没有位置信息，小秘无法精准计算距离呢~");
                mCancelTv.setOnClickListener(view -> dialog.dismiss());
                mSettingTv.setOnClickListener(view -> {
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 1234);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);

    }

    /**
     * Set when the user returns from the location settings screen, so later location updates do
     * not trigger setPresenter; onRefresh clears it.
     */
    private boolean shopNavFlag;

    /**
     * Sends the user to this app's details page in system settings, with request code 12345, so a
     * permanently denied location permission can be granted by hand.
     */
    private void dialogShow() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                TextView contentTv = v.findViewById(R.id.contentTv);
                contentTv.setText("请在设置-应用-积分秘书-权限管理中开启定位权限，开通后您可以使用导航服务");
                mCancelTv.setOnClickListener(view -> dialog.dismiss());
                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                mSettingTv.setOnClickListener(view -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 12345);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
    }

    /**
     * Builds one MapBean per navigation app installed by package name (types 1, 2, 3). With none
     * installed, a web search for the company opens. With exactly one, for example only type 2,
     * showBaidu runs directly. With two or three, a bottom sheet lists them.
     */
    private void navMap() {
        boolean showGaoDe = CommonUtils.isInstalled(CompanyDetailActivity.this, "com.autonavi.minimap");
        boolean showBaiDu = CommonUtils.isInstalled(CompanyDetailActivity.this, "com.baidu.BaiduMap");
        boolean showTX = CommonUtils.isInstalled(CompanyDetailActivity.this, "com.tencent.map");

        List<MapBean> list = new ArrayList<>();
        if (showGaoDe) {
            MapBean mapBean = new MapBean();
            mapBean.setFlag(true);
            mapBean.setType(1);
            list.add(mapBean);
        }
        if (showBaiDu) {
            MapBean mapBean = new MapBean();
            mapBean.setFlag(true);
            mapBean.setType(2);
            list.add(mapBean);
        }
        if (showTX) {
            MapBean mapBean = new MapBean();
            mapBean.setFlag(true);
            mapBean.setType(3);
            list.add(mapBean);
        }

        switch (list.size()) {
            case 0:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // The intent is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK to launch an activity outside an activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The keyword is the URI-encoded company name, and the city code comes from
                // showCompanyData.
                Uri uri = Uri.parse("https://uri.amap.com/search?city=" + mCompanyCityCode + "&view=list&src=myApp&coordinate=gaode&callnative=0&keyword=" + Uri.encode(mCompanyAddress));
                intent.setData(uri);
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
                }
                break;
            default:
                CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                        // This local MapAdapter shadows the field mAdapter inside the dialog and
                        // lists only the installed apps collected above.
                        MapAdapter mAdapter = new MapAdapter(R.layout.phone_item_layout, null);
                        recyclerView.setAdapter(mAdapter);
                        mAdapter.setNewData(list);

                        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                        mCancelTv.setOnClickListener(view -> dialog.dismiss());
                        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Uses the tapped bean's type, not its position, so the dialog order
                            // does not have to match the 1, 2, 3 numbering.
                            MapBean bean = (MapBean) adapter.getData().get(position);
                            switch (bean.getType()) {
                                case 1:
                                    showAmap();
                                    break;
                                case 2:
                                    showBaidu();
                                    break;
                                case 3:
                                    showTx();
                                    break;
                            }
                            dialog.dismiss();
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM)
                        .setAutoUnsafePlacePadding(true).setCancelable(true);
                break;
        }
    }


    private void showTx() {
        // Routes from the user's position to the company position. Both are passed as "lat,lon"
        // strings, with the company name as the destination label.
        CommonUtils.toTenCent(CompanyDetailActivity.this, "", "我的位置", mLat + "," + mLon, mCompanyAddress, mCompanyLat + "," + mCompanyLon);
    }

    private void showBaidu() {
        // Start and end are "lat,lon|name" pairs, and gcj02 names the coordinate system of both
        // points.
        CommonUtils.toBaiDuDirection(CompanyDetailActivity.this, mLat + "," + mLon + "|" + "我的位置", mCompanyLat + "," + mCompanyLon + "|" + mCompanyAddress, "", "", "", "", "0", "0", "1", "gcj02");
    }

    private void showAmap() {
        // Latitude and longitude are passed as separate strings for start and end, with the
        // company name as the destination name.
        CommonUtils.toGaoDeRoute(CompanyDetailActivity.this, "com.autonavi.minimap", "", mLat + "", mLon + "", "", "", mCompanyLat + "", mCompanyLon + "", mCompanyAddress, "0", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the location listener registered by initLoc and takes this activity off the
        // application's list, where initData added it.
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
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

    @Override
    public void showErrorView(String flag) {
        // Any error ends loading. Only the Company_Detail_Error flag shows the full error layout
        // and hides the deduction bar; other failures keep the page as it is.
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        if (TextUtils.equals(flag, "Company_Detail_Error")) {
            mErrorLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void onNetChanged(int i) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // setPresenter reloads directly here. Clearing shopNavFlag does not make later location
        // updates reload again, because flag stays true after the first one.
        shopNavFlag = false;
        setPresenter();
    }

    @Override
    public void showCompanyCompanyCooperationData(CommercialBean bean) {
        // Non-200 or missing data adds no partner row, so that tab has nothing to scroll to.
        if (bean.getCode() != 200) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        List<ClubBean> listInfo = new ArrayList<>();
        List<CommercialBean.DataDTO> listData = bean.getData();
        // listData is reversed in place before the loop, and the loop bound is the smaller of its
        // size and 3. For five partners, three rows are built, each with clubCount 5, and only the
        // first carries the section title.
        Collections.reverse(listData);
        for (int i = 0; i < (listData.size() > 3 ? 3 : listData.size()); i++) {
            ClubBean clubBean = new ClubBean();
            String phoneNum = bean.getData().get(i).getContactMobileNo();
            String companyName = bean.getData().get(i).getCompanyName();
            String majorCategoriesCodeName = bean.getData().get(i).getMajorCategoriesCodeName();
            String industry = bean.getData().get(i).getIndustry();
            String logo = bean.getData().get(i).getLogo();

            clubBean.setContactMobileNo(phoneNum);
            clubBean.setContact(bean.getData().get(i).getContact() + "");
            clubBean.setCompanyName(companyName);
            clubBean.setClubCount(bean.getData().size());
            clubBean.setShorterName(bean.getData().get(i).getShorterName());
            clubBean.setSlogan(bean.getData().get(i).getSlogan());
            clubBean.setCompanyId(bean.getData().get(i).getCompanyId());
            clubBean.setMajorCategoriesCodeName(majorCategoriesCodeName);
            clubBean.setIndustry(industry);
            clubBean.setLogo(logo);
            clubBean.setShowClubTitle(i <= 0);
            listInfo.add(clubBean);
        }
        CompanyDetailBean companyDetailBean = new CompanyDetailBean(4);//合作企业
        companyDetailBean.setClubJson(listInfo);
        list.add(companyDetailBean);
        // Sorting by item type (2 introduction, 3 showcase, 4 partners, 5 branches, 6 products, 7
        // points rules) puts the rows in tab order whichever reply arrived first. The subtraction
        // cannot overflow for such small values.
        Collections.sort(list, new Comparator<CompanyDetailBean>() {
            @Override
            public int compare(CompanyDetailBean bean1, CompanyDetailBean bean2) {
                return bean1.getItemType() - bean2.getItemType();
            }
        });
        mAdapter.setNewData(list);
    }

    @Override
    public void showCompanyProductData(CompanyProductBean companyProductBean) {
        if (companyProductBean.getCode() != 200) {
            return;
        }
        if (companyProductBean.getData() == null) {
            return;
        }
        List<CompanyDetailProductBean> listInfo = new ArrayList<>();
        List<CompanyProductBean.DataDTO> listData = companyProductBean.getData();
        Collections.reverse(listData);
        // Takes at most four products; for example, six products give four cards. Cover width and
        // height are copied along with the image.
        for (int i = 0; i < (listData.size() > 4 ? 4 : listData.size()); i++) {
            CompanyDetailProductBean product = new CompanyDetailProductBean();
            String productCoverImg = companyProductBean.getData().get(i).getCoverImg();
            String productDescription = companyProductBean.getData().get(i).getDescription();
            int width = companyProductBean.getData().get(i).getCoverWidth();
            int height = companyProductBean.getData().get(i).getCoverHeight();
            product.setProductName(companyProductBean.getData().get(i).getProductName());
            product.setCompanyId(companyProductBean.getData().get(i).getCompanyId());
            product.setCoverImg(productCoverImg);
            product.setDescription(productDescription);
            product.setCoverWidth(width);
            product.setCoverHeight(height);
            listInfo.add(product);
        }
        CompanyDetailBean companyDetailBean = new CompanyDetailBean(6);//企业产品
        companyDetailBean.setProductJson(listInfo);
        list.add(companyDetailBean);
        Collections.sort(list, new Comparator<CompanyDetailBean>() {
            @Override
            public int compare(CompanyDetailBean bean1, CompanyDetailBean bean2) {
                return bean1.getItemType() - bean2.getItemType();
            }
        });
        mAdapter.setNewData(list);
    }

    @Override
    public void showCompanyData(CompanyInfoBean companyInfoBean) {
        // The error state is cleared and loading ends before the code check, so even a non-200
        // reply removes the wait dialog and the error layout.
        mIsErr = false;
        mErrorLayout.setVisibility(View.GONE);
        mRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
        if (companyInfoBean.getCode() != 200) {
            return;
        }
        if (companyInfoBean.getData() == null) {
            return;
        }
        CompanyDetailBean companyDetailBean = new CompanyDetailBean(2);//企业介绍
        if (companyInfoBean.getData().getCompanyAccountInfo() != null) {
            if (companyInfoBean.getData().getCompanyAccountInfo().getIntroduce() != null) {
                companyDetailBean.setIntroduce(companyInfoBean.getData().getCompanyAccountInfo().getIntroduce());
            }
            // Stores the company's coordinates, name and city code for navMap; they stay at their
            // defaults if account info is absent.
            mCompanyLat = companyInfoBean.getData().getCompanyAccountInfo().getLatitude();
            mCompanyAddress = companyInfoBean.getData().getCompanyAccountInfo().getCompanyName();
            mCompanyCityCode = companyInfoBean.getData().getCompanyAccountInfo().getCityCode();
            mCompanyLon = companyInfoBean.getData().getCompanyAccountInfo().getLongitude();

            mCompanyTypeTv.setText(companyInfoBean.getData().getCompanyAccountInfo().getMinorCategoriesName());
            mCompanyNameTv.setText(companyInfoBean.getData().getCompanyAccountInfo().getCompanyName());
            mCompanyNameTv_.setText(companyInfoBean.getData().getCompanyAccountInfo().getCompanyName());

            if (TextUtils.isEmpty(companyInfoBean.getData().getCompanyAccountInfo().getSlogan())) {
                mCompanyContentTv_.setVisibility(View.GONE);
                mCompanyContentTv.setVisibility(View.GONE);
            } else {
                mCompanyContentTv_.setText(companyInfoBean.getData().getCompanyAccountInfo().getSlogan());
                mCompanyContentTv.setText(companyInfoBean.getData().getCompanyAccountInfo().getSlogan());
                mCompanyContentTv_.setVisibility(View.VISIBLE);
                mCompanyContentTv.setVisibility(View.VISIBLE);
            }

            // The credit score arrives as an Object that is either an Integer or a Double. A whole
            // Double such as 85.0 prints as 85 by stripping ".0", 85.5 goes through double2String,
            // and zero or less shows 0.
            Object object = companyInfoBean.getData().getCompanyAccountInfo().getCreditScore();
            if (object instanceof Integer) {
                valueTv.setText(object + "");
            } else {
                Double value = (Double) object;
                if (value > 0) {
                    if ((object + "").endsWith(".0")) {
                        valueTv.setText((object + "").replace(".0", ""));
                    } else {
                        valueTv.setText(CommonUtils.double2String(value));
                    }
                } else {
                    valueTv.setText("0");
                }
            }
        }

        // Member points use the same Integer and Double formatting as the credit score.
        Object vipScore = companyInfoBean.getData().getIntegralAndCanDebitsMoney().getMemberCanUseIntegral();
        if (vipScore instanceof Integer) {
            vipScoreTv.setText(vipScore + "");
        } else {
            Double value = (Double) vipScore;
            if (value > 0) {
                if ((vipScore + "").endsWith(".0")) {
                    vipScoreTv.setText((vipScore + "").replace(".0", ""));
                } else {
                    vipScoreTv.setText(CommonUtils.double2String(value));
                }
            } else {
                vipScoreTv.setText("0");
            }
        }

        Object scoreFee = companyInfoBean.getData().getIntegralAndCanDebitsMoney().getMemberPany();
        if (scoreFee instanceof Integer) {
            scoreTv.setText("￥" + scoreFee);
        } else {
            Double value = (Double) scoreFee;
            if (value > 0) {
                if ((scoreFee + "").endsWith(".0")) {
                    scoreTv.setText((scoreFee + "").replace(".0", ""));
                } else {
                    scoreTv.setText(CommonUtils.double2String(value));
                }
            } else {
                scoreTv.setText("0");
            }
        }

        // Builds the logo URL from the HTTP module's base URL, the file endpoint and a 100-pixel
        // resize. With no account info it stays null, and the placeholder icon fills both logo
        // views.
        String logo = companyInfoBean.getData().getCompanyAccountInfo() == null ? null : HttpModule.getBaseUrl() + "api/file/getFile/" + companyInfoBean.getData().getCompanyAccountInfo().getLogo() + "?&imgResize=true&width=100";
        if (logo == null || logo.isEmpty()) {
            mLogoIv_.setImageResource(R.drawable.user_info_icon_loading);
            mLogoIv.setImageResource(R.drawable.user_info_icon_loading);
        } else {
            GlideUtils.loadCircleImage(logo, mLogoIv);
            GlideUtils.loadCircleImage(logo, mLogoIv_);
        }

        // After a successful reply the introduction row is always added, even with no account
        // info; the showcase row is added only when an ElegantDemeanor image is present.
        list.add(companyDetailBean);
        if (companyInfoBean.getData().getCompanyAccountInfo() != null) {
            if (companyInfoBean.getData().getCompanyAccountInfo().getElegantDemeanor() != null) {
                CompanyDetailBean companyDetailBean1 = new CompanyDetailBean(3);//企业风采
                companyDetailBean1.setVideo_logo("" + companyInfoBean.getData().getCompanyAccountInfo().getEnterpriseVideo());
                String logo1 = companyInfoBean.getData().getCompanyAccountInfo().getElegantDemeanor();
                companyDetailBean1.setImg_logo1("" + companyInfoBean.getData().getCompanyAccountInfo().getEnterpriseVideoPoster());
                companyDetailBean1.setImg_logo(logo1);
                list.add(companyDetailBean1);
            }
        }
        Collections.sort(list, new Comparator<CompanyDetailBean>() {
            @Override
            public int compare(CompanyDetailBean bean1, CompanyDetailBean bean2) {
                return bean1.getItemType() - bean2.getItemType();
            }
        });
        mAdapter.setNewData(list);
    }

    @Override
    public void showCompanyShopInfo(CompanyDetailShopBean companyDetailShopBean) {
        if (companyDetailShopBean.getCode() != 200) {
            return;
        }
        if (companyDetailShopBean.getData() == null) {
            return;
        }
        List<CompanyShopBean> shopBeans = new ArrayList<>();
        List<CompanyDetailShopBean.DataDTO> shopListData = companyDetailShopBean.getData();
        // Takes at most three branches in server order, and shopName falls back to the shorter
        // name when it is null. For example, with two branches the second is marked last; with
        // five, none of the three shown is.
        for (int i = 0; i < (shopListData.size() > 3 ? 3 : shopListData.size()); i++) {
            CompanyShopBean companyShopBean = new CompanyShopBean();
            String businessHours = companyDetailShopBean.getData().get(i).getBusinessHours();
            int distance = companyDetailShopBean.getData().get(i).getDistance();
            double lon = companyDetailShopBean.getData().get(i).getLongitude();
            double lat = companyDetailShopBean.getData().get(i).getLatitude();
            String shopName = companyDetailShopBean.getData().get(i).getShopName();
            String shortShpName = companyDetailShopBean.getData().get(i).getShorterName();

            companyShopBean.setAddress(companyDetailShopBean.getData().get(i).getAddress());
            companyShopBean.setLogo(companyDetailShopBean.getData().get(i).getCoverImg());
            companyShopBean.setContactInfo(companyDetailShopBean.getData().get(i).getContactInfo());
            companyShopBean.setContact(companyDetailShopBean.getData().get(i).getContact());
            companyShopBean.setDistance(distance);
            companyShopBean.setLatitude(lat);
            companyShopBean.setShortShpName(shortShpName);
            companyShopBean.setLon(lon);
            companyShopBean.setCompanyId(mCompanyId);
            companyShopBean.setShopId(companyDetailShopBean.getData().get(i).getShopId());
            companyShopBean.setShopName(shopName == null ? shortShpName : shopName);
            companyShopBean.setShopLine(companyDetailShopBean.getData().size());
            companyShopBean.setBusinessHours(businessHours);
            companyShopBean.setShopLast(i == (companyDetailShopBean.getData().size() - 1));
            companyShopBean.setShowShopTitle(i <= 0);
            shopBeans.add(companyShopBean);
        }
        // Besides the branch cards, the row keeps the ids and the current coordinates as strings
        // for the adapter.
        CompanyDetailBean companyDetailBean = new CompanyDetailBean(5);//分店
        companyDetailBean.setShopCompanyId(mCompanyId);
        companyDetailBean.setShopShopId(mShopId);
        companyDetailBean.setShopLat(mLat + "");
        companyDetailBean.setShopLon(mLon + "");
        companyDetailBean.setShopJson(shopBeans);
        list.add(companyDetailBean);
        Collections.sort(list, new Comparator<CompanyDetailBean>() {
            @Override
            public int compare(CompanyDetailBean bean1, CompanyDetailBean bean2) {
                return bean1.getItemType() - bean2.getItemType();
            }
        });
        mAdapter.setNewData(list);
    }

    /**
     * Views of the check-in header inflated in initData; sets 1 to 7 match entries 0 to 6 of the
     * week list.
     */
    View mSignLayout;
    TextView signTv;
    private String token;
    private View inflate;
    TextView mSignTagTv;
    ImageView sign_iv1;
    ImageView sign_iv2;
    ImageView sign_iv3;
    ImageView sign_iv4;
    ImageView sign_iv5;
    ImageView sign_iv6;
    ImageView sign_iv7;

    ImageView sign_success_iv1;
    ImageView sign_success_iv2;
    ImageView sign_success_iv3;
    ImageView sign_success_iv4;
    ImageView sign_success_iv5;
    ImageView sign_success_iv6;
    ImageView sign_success_iv7;

    TextView sign_tv1;
    TextView sign_tv2;
    TextView sign_tv3;
    TextView sign_tv4;
    TextView sign_tv5;
    TextView sign_tv6;
    TextView sign_tv7;

    View sign_layout_1;
    View sign_layout_2;
    View sign_layout_3;
    View sign_layout_4;
    View sign_layout_5;
    View sign_layout_6;
    View sign_layout_7;

    /**
     * A non-200 reply, null data or an empty week removes all adapter headers and hides the
     * layout. Otherwise the button shows today's state, the streak is rendered as HTML, and each
     * of the first seven entries shows either a done mark or its reward.
     */
    @Override
    public void showCompanySignInfo(SignBean signBean) {
        mIsErr = false;
        mRefreshLayout.finishRefresh();
        WaitDialog.dismiss();
        if (signBean.getCode() != 200) {
            mAdapter.removeAllHeaderView();
            mSignLayout.setVisibility(View.GONE);
            return;
        }
        if (signBean.getData() == null) {
            mAdapter.removeAllHeaderView();
            mSignLayout.setVisibility(View.GONE);
            return;
        }
        if (!signBean.getData().getWeekSignInfo().isEmpty()) {
            // The continuous-days count is inserted inside a font tag and rendered in colour
            // #cfad83 by Html.fromHtml.
            String signText = "已签到<font color='#cfad83'> " + signBean.getData().getContinueDays() + " </font>天";
            if (signBean.getData().isTodaySignState()) {
                signTv.setTextColor(getResources().getColor(R.color.color_company_sign_));
                signTv.setBackgroundResource(R.drawable.sign_bt_shape_);
                signTv.setText("今日已打卡");
            } else {
                signTv.setTextColor(getResources().getColor(R.color.white));
                signTv.setBackgroundResource(R.drawable.sign_bt_shape);
                signTv.setText("立即签到");
            }
            mSignTagTv.setText(Html.fromHtml(signText));

            for (int i = 0; i < signBean.getData().getWeekSignInfo().size(); i++) {
                // This local list shadows the section-row field of the same name; inside the loop
                // it means the week entries.
                List<SignBean.DataBean.WeekSignInfoBean> list = signBean.getData().getWeekSignInfo();
                switch (i) {
                    case 0:
                        if (list.get(i).isIsSign()) {
                            sign_layout_1.setVisibility(View.GONE);
                            sign_success_iv1.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_1.setVisibility(View.VISIBLE);
                            sign_success_iv1.setVisibility(View.GONE);
                            // A positive reward shows as "+n". Otherwise the text becomes 2 but is
                            // INVISIBLE, so it keeps its space in the row; the same pattern
                            // repeats for every day.
                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv1.setText("+" + list.get(i).getSignGetIngetral());
                                sign_tv1.setVisibility(View.VISIBLE);
                            } else {
                                sign_tv1.setText("2");
                                sign_tv1.setVisibility(View.INVISIBLE);
                            }
                            // The day icon is loaded only for days not yet signed, and signed days
                            // show the success mark instead.
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv1);
                        }
                        break;
                    case 1:
                        if (list.get(i).isIsSign()) {
                            sign_layout_2.setVisibility(View.GONE);
                            sign_success_iv2.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_2.setVisibility(View.VISIBLE);
                            sign_success_iv2.setVisibility(View.GONE);
                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv2.setVisibility(View.VISIBLE);
                                sign_tv2.setText("+" + list.get(i).getSignGetIngetral());
                            } else {
                                sign_tv2.setVisibility(View.INVISIBLE);
                                sign_tv2.setText("2");
                            }
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv2);
                        }
                        break;
                    case 2:
                        if (list.get(i).isIsSign()) {
                            sign_layout_3.setVisibility(View.GONE);
                            sign_success_iv3.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_3.setVisibility(View.VISIBLE);
                            sign_success_iv3.setVisibility(View.GONE);
                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv3.setVisibility(View.VISIBLE);
                                sign_tv3.setText("+" + list.get(i).getSignGetIngetral());
                            } else {
                                sign_tv3.setVisibility(View.INVISIBLE);
                                sign_tv3.setText("2");
                            }
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv3);
                        }
                        break;
                    case 3:
                        if (list.get(i).isIsSign()) {
                            sign_layout_4.setVisibility(View.GONE);
                            sign_success_iv4.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_4.setVisibility(View.VISIBLE);
                            sign_success_iv4.setVisibility(View.GONE);
                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv4.setVisibility(View.VISIBLE);
                                sign_tv4.setText("+" + list.get(i).getSignGetIngetral());
                            } else {
                                sign_tv4.setVisibility(View.INVISIBLE);
                                sign_tv4.setText("2");
                            }
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv4);
                        }
                        break;
                    case 4:
                        if (list.get(i).isIsSign()) {
                            sign_layout_5.setVisibility(View.GONE);
                            sign_success_iv5.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_5.setVisibility(View.VISIBLE);
                            sign_success_iv5.setVisibility(View.GONE);
                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv5.setVisibility(View.VISIBLE);
                                sign_tv5.setText("+" + list.get(i).getSignGetIngetral());
                            } else {
                                sign_tv5.setVisibility(View.INVISIBLE);
                                sign_tv5.setText("2");
                            }
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv5);
                        }
                        break;
                    case 5:
                        if (list.get(i).isIsSign()) {
                            sign_layout_6.setVisibility(View.GONE);
                            sign_success_iv6.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_6.setVisibility(View.VISIBLE);
                            sign_success_iv6.setVisibility(View.GONE);
                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv6.setVisibility(View.VISIBLE);
                                sign_tv6.setText("+" + list.get(i).getSignGetIngetral());
                            } else {
                                sign_tv6.setVisibility(View.INVISIBLE);
                                sign_tv6.setText("2");
                            }
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv6);
                        }
                        break;
                    case 6:
                        if (list.get(i).isIsSign()) {
                            sign_layout_7.setVisibility(View.GONE);
                            sign_success_iv7.setVisibility(View.VISIBLE);
                        } else {
                            sign_layout_7.setVisibility(View.VISIBLE);
                            sign_success_iv7.setVisibility(View.GONE);

                            if (list.get(i).getSignGetIngetral() > 0) {
                                sign_tv7.setVisibility(View.VISIBLE);
                                sign_tv7.setText("+" + list.get(i).getSignGetIngetral());
                            } else {
                                sign_tv7.setVisibility(View.INVISIBLE);
                                sign_tv7.setText("2");
                            }
                            GlideUtils.loadImage("https://static.example/wxmini/sign-icon.png", sign_iv7);
                        }
                        break;
                }
                // Members get the header when any day is signed or carries a reward. Adding it
                // only when absent keeps one copy and keeps a shown header in place on reload.
                if (isShopMember) {
                    if (list.get(i).isIsSign() || list.get(i).getSignGetIngetral() > 0) {
                        mSignLayout.setVisibility(View.VISIBLE);
                        if (mAdapter.getHeaderLayoutCount() == 0) mAdapter.addHeaderView(inflate);
                    }
                }
            }
        } else {
            mAdapter.removeAllHeaderView();
            mSignLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignInfo(CommonBean commonBean) {
        // On failure only the server message is toasted. On success the button takes the signed
        // style and shows that message, then sign info is fetched again so the streak and day
        // marks update.
        if (commonBean.getCode() != 200) {
            ToastUtils.showShort(commonBean.getMessage());
        } else {
            signTv.setBackgroundResource(R.drawable.sign_bt_shape_);
            signTv.setTextColor(getResources().getColor(R.color.color_company_sign_));
            signTv.setText(commonBean.getMessage());
            mPresenter.getCompanySignInfo(token, mShopId, mCompanyId);
        }
    }

    @Override
    public void showAnnouncementInfo(AnnouncementListBean announcementListBean) {
        // A non-200 reply or null data hides the ticker and leaves messages unchanged.
        if (announcementListBean.getCode() != 200) {
            marqueeView.setVisibility(View.GONE);
            return;
        }
        if (announcementListBean.getData() == null) {
            marqueeView.setVisibility(View.GONE);
            return;
        }
        if (!announcementListBean.getData().isEmpty()) {
            // messages is rebuilt in the same order as the ticker strings, so a click position
            // maps back to its announcement, and each string gets a prefix label.
            messages.clear();
            List<String> info = new ArrayList<>();
            for (int i = 0; i < announcementListBean.getData().size(); i++) {
                info.add("公告:" + announcementListBean.getData().get(i).getTitle());
                messages.add(announcementListBean.getData().get(i));
            }
            marqueeView.startWithList(info);
            marqueeView.setVisibility(View.VISIBLE);
        } else {
            marqueeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCalcMaxDeductibleInfo(CompanyCommonBean calMaxDeductibleBean) {
        if (calMaxDeductibleBean.getCode() != 200) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        if (calMaxDeductibleBean.getData() == null) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        // Hidden first, then shown only for a positive Integer or Double. For example, 12.0 shows
        // as 12 by stripping ".0", 12.5 goes through double2String, and any other type keeps the
        // bar hidden.
        bottomLayout.setVisibility(View.GONE);
        if (calMaxDeductibleBean.getData() instanceof Integer && (int) calMaxDeductibleBean.getData() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            moneyTagTv.setText("最高可抵" + calMaxDeductibleBean.getData() + "元");
        }
        if (calMaxDeductibleBean.getData() instanceof Double && (double) calMaxDeductibleBean.getData() > 0) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (("" + calMaxDeductibleBean.getData()).endsWith(".0")) {
                moneyTagTv.setText("最高可抵" + ("" + calMaxDeductibleBean.getData()).replace(".0", "") + "元");
            } else {
                moneyTagTv.setText("最高可抵" + CommonUtils.double2String((double) calMaxDeductibleBean.getData()) + "元");
            }
        }
    }

    @Override
    public void showLocationIpInfo(LocationIpBean locationIpBean) {
        // Fixed fallback coordinates are set first. They are replaced only when status is 0 and
        // the result has a location and a non-empty city; either way, both requests then use
        // whichever pair was set.
        mLat = Double.parseDouble("46.594388");
        mLon = Double.parseDouble("125.094029");
        WaitDialog.dismiss();
        if (locationIpBean.getStatus() == 0) {
            if (locationIpBean.getResult() != null) {
                if (locationIpBean.getResult().getLocation() != null) {
                    if (!locationIpBean.getResult().getAd_info().getCity().isEmpty()) {
                        mLat = locationIpBean.getResult().getLocation().getLat();
                        mLon = locationIpBean.getResult().getLocation().getLng();
                    }
                }
            }
        }
        mPresenter.getAnnouncementInfo(token, mShopId, mCompanyId, mLon + "", mLat + "");//公告内容
        mPresenter.getCompanyShopInfo(token, mShopId, mCompanyId, mLon + "", mLat + "");//分店信息
    }

    /**
     * Set by showScanCompanyInfo before the sign info is requested; showCompanySignInfo attaches
     * the header only for members.
     */
    private boolean isShopMember;

    @Override
    public void showScanCompanyInfo(ShopIdCompanyBean bean) {
        if (bean.getCode() != 200) {
            return;
        }
        if (bean.getData() == null) {
            return;
        }
        // Any non-null bind state counts as membership. On non-200 or null data no sign info is
        // requested, so the header stays as it was.
        isShopMember = bean.getData().getBindState() != null;
        mPresenter.getCompanySignInfo(token, mShopId, mCompanyId);//签到
    }

    @Override
    public void showCompanyIntegralRuleInfo(CompanyIntegralRuleBean companyIntegralRuleBean) {
        // Ends loading, then appends the points-rules row with its description when present. The
        // next callback that sorts places it last, as type 7.
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        if (companyIntegralRuleBean.getCode() != 200) {
            return;
        }
        if (companyIntegralRuleBean.getData() == null) {
            return;
        }
        CompanyDetailBean companyDetailBean = new CompanyDetailBean(7);//积分规则
        if (companyIntegralRuleBean.getData().getIntegralRuleDesc() != null) {
            companyDetailBean.setIntegralDesc(companyIntegralRuleBean.getData().getIntegralRuleDesc());
        }
        list.add(companyDetailBean);
        mAdapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // mShopIv opens the branch detail with both ids and the current coordinates as strings,
        // and mProductIv opens the company's product list; other child views do nothing.
        switch (view.getId()) {
            case R.id.mShopIv:
                Intent intent = new Intent(CompanyDetailActivity.this, CompanyShopDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                bundle.putString("lat_key", mLat + "");
                bundle.putString("lon_key", mLon + "");
                bundle.putString("company_id", mCompanyId);
                intent.putExtras(bundle);
                start(intent);
                break;
            case R.id.mProductIv:
                Intent intent2 = new Intent(CompanyDetailActivity.this, CompanyProductActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("company_id", mCompanyId);
                intent2.putExtras(bundle2);
                start(intent2);
                break;
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ticker flips only while the activity is visible; onStop stops it.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    /**
     * Targets at or above the first visible row use smoothScrollToPosition. A visible target is
     * scrolled by its child's top so it lands at the top; for example, with first 2, last 5 and n
     * 4, child 2's top is used. A target below the screen is brought into view and mIndex records
     * it.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRv, int n) {
        isRecyclerScroll = true;
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            mRv.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // getChildAt counts from the first visible child, so n - firstItem picks the on-screen
            // view for position n.
            int top = mRv.getChildAt(n - firstItem).getTop();
            mRv.smoothScrollBy(0, top);
        } else {
            mRv.smoothScrollToPosition(n);
            mIndex = n;
        }
    }

    private void wxShare() {
        // A screenshot of this activity becomes the image passed to the share call.
        Bitmap bitmap = CommonUtils.takeScreenShot(CompanyDetailActivity.this);
        WxShareUtils.shareWeb(CompanyDetailActivity.this, "YOUR_WX_APP_ID", "", "", bitmap);
    }

    private void initSectionIndicator(List<String> items) {
        CompanyDetailPagerAdapter pagerAdapter = new CompanyDetailPagerAdapter(items);
        // One ViewPager page per title drives the indicator through ViewPagerHelper, so a pager
        // change from onScrolled also moves the tab highlight.
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(BaseApplication.getInstance());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customLayout = LayoutInflater.from(context).inflate(R.layout.company_index_layout, null);
                final TextView titleText = customLayout.findViewById(R.id.title_text);
                final View title_img = customLayout.findViewById(R.id.title_img);
                title_img.setVisibility(View.GONE);
                titleText.setText(items.get(index));
                commonPagerTitleView.setContentView(customLayout);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int total) {
                        // The selected index is recorded so the app bar listener can restore it
                        // once the header is fully collapsed.
                        mTabSelectPos = index;
                        titleText.setAlpha(1);
                        titleText.setTextColor(Color.parseColor("#101010"));
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int total) {
                        // Unselected titles are dimmed to 0.4 alpha at normal weight; selected
                        // ones are opaque and bold, in the same colour.
                        titleText.setAlpha((float) 0.4);
                        titleText.setTextColor(Color.parseColor("#101010"));
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int total, float enterPercent, boolean left) {
                        title_img.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnter(int index, int total, float enterPercent, boolean left) {
                        title_img.setVisibility(View.VISIBLE);
                        titleText.setTextSize((float) 14);
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // collapse the header and scroll the list to the tapped section
                        appbar_layout.setExpanded(false, true);
                        magicIndicator.onPageSelected(index);
                        // The target list position skips the check-in header, the reverse of the
                        // subtraction in onScrolled.
                        moveToPosition(manager, mRecyclerView, index + mAdapter.getHeaderLayoutCount());
                        // Cleared right after the programmatic scroll starts, so its onScrolled
                        // calls do not move the pager back.
                        isRecyclerScroll = false;
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line; selection shows only through title alpha
                // and weight.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Null locations and error codes are ignored. Each valid update refreshes mLat and mLon,
        // but only the first, and only while shopNavFlag is clear, runs setPresenter, since flag
        // then stays true.
        if (location != null && error == TencentLocation.ERROR_OK) {
            mLat = location.getLatitude();
            mLon = location.getLongitude();
            if (!shopNavFlag) {
                if (!flag) {
                    setPresenter();
                }
                flag = true;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the location settings screen with the service now on starts updates and
        // sets shopNavFlag so updates do not reload the page. After 2 s it posts sticky refresh
        // events for other screens and gives the adapter the latest coordinates.
        if (requestCode == 1234) {
            boolean fineLocation = CommonUtils.isLocServiceEnable(BaseApplication.getInstance());
            if (fineLocation) {
                shopNavFlag = true;
                initLoc();
                flagInitLoc = true;
                WaitDialog.show("加载中...");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WaitDialog.dismiss();
                        // Sticky posts reach subscribers that register later as well as those
                        // registered now.
                        EventBus.getDefault().postSticky(new RefreshLatLonCompanyShopFragmentBean(true));
                        EventBus.getDefault().postSticky(new RefreshLatLonCompanyShopBean(true));
                        EventBus.getDefault().postSticky(new RefreshLatLonBeanHome(true));
                        EventBus.getDefault().postSticky(new RefreshLatLonBean(true));
                        mAdapter.setLatLon(mLat, mLon);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Sticky subscriber, so an event posted before this activity registered is still delivered.
     * With both permissions and the service on, updates restart and the adapter receives the
     * coordinates after 2 s.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveShopLatLon(RefreshCompanyDetailLatLonBean event) {
        if (event != null && event.isFlag()) {
            RxPermissions rxPermission = new RxPermissions(this);
            boolean coarseLocationFlag = rxPermission.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean fineLocationFlag = rxPermission.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean locServiceEnabled = CommonUtils.isLocServiceEnable(this);
            if (coarseLocationFlag && fineLocationFlag && locServiceEnabled) {
                initLoc();
                flagInitLoc = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setLatLon(mLat, mLon);
                    }
                }, 2000);
            }
            // Removing the sticky event after handling stops it being redelivered the next time a
            // subscriber registers.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }
}
