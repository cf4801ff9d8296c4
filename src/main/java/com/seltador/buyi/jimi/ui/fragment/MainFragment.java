/*
 * Drives the home tab. It gathers a location, then asks MainPresenter for ad slots, member rank,
 * category tabs and a paged merchant list, and renders each reply through the show… callbacks.
 * Location comes from device fixes, an IP lookup reply, a city picked by the user, or fixed
 * default codes, and the shared fields areaCode, cityCode, lat and lon are read by every merchant
 * list request, together with page, orderType, filterType and tag. Many loads wait a fixed 2 to 5
 * seconds after starting location updates, so a fix can fill those fields before the requests read
 * them. Page 0 replaces the merchant list and later pages append to it, with list ads merged in at
 * set positions. Sort and filter popups, category tab clicks, pull-to-refresh and sticky EventBus
 * events for login, logout and retry all lead back to reloads through setRequestData or
 * setPresenter.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.CityBeanDao;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.MainContract;
import com.seltador.buyi.jimi.core.bean.AppAdBean;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.ExitLoginMainFragmentBean;
import com.seltador.buyi.jimi.core.bean.ExpandNotifyBean;
import com.seltador.buyi.jimi.core.bean.HomeCategoryBean;
import com.seltador.buyi.jimi.core.bean.HomeNetErrorBean;
import com.seltador.buyi.jimi.core.bean.HomeRankBean;
import com.seltador.buyi.jimi.core.bean.LocationIpBean;
import com.seltador.buyi.jimi.core.bean.LoginUserInfoBean;
import com.seltador.buyi.jimi.core.bean.MemberNoReadCouponBean;
import com.seltador.buyi.jimi.core.db.CityBean;
import com.seltador.buyi.jimi.core.event.ExitLoginBean;
import com.seltador.buyi.jimi.core.event.RankEventBean;
import com.seltador.buyi.jimi.di.component.DaggerMainFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.MainPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyShopActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyShopListActivity;
import com.seltador.buyi.jimi.ui.activity.CouponDetailActivity;
import com.seltador.buyi.jimi.ui.activity.MainActivity;
import com.seltador.buyi.jimi.ui.activity.ShopCateDetailListActivity;
import com.seltador.buyi.jimi.ui.activity.VideoActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
import com.seltador.buyi.jimi.ui.adapter.CateAdapter;
import com.seltador.buyi.jimi.ui.adapter.CouponNotifyAdapter;
import com.seltador.buyi.jimi.ui.adapter.CreditCompanyAdapter;
import com.seltador.buyi.jimi.ui.adapter.HomeCategoryPagerAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.DownloadUtil;
import com.seltador.buyi.jimi.utils.FileUtil;
import com.seltador.buyi.jimi.widgets.DownloadStatusListener;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.thin.downloadmanager.DownloadRequest;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for MainPresenter: requests go out through mPresenter, and results come
 * back through the show… callbacks, while location fixes arrive through onLocationChanged. The
 * same instance receives view clicks, item clicks from both adapters, pull-to-refresh and location
 * updates, so each callback branches on the source it is given.
 */
public class MainFragment extends BaseRootFragment<MainPresenter> implements MainContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, TencentLocationListener {
    @BindView(R.id.cateRecyclerView)
    RecyclerView cateRecyclerView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Two-column merchant list. Its data is either creditCompanyBeanList or
     * creditCompanyBeanTempList, depending on whether list ads were merged in.
     */
    private CreditCompanyAdapter mAdapter;

    /**
     * Feeds the unread-coupon dialog. It is attached to the dialog's RecyclerView when the dialog
     * binds, and it receives its data right after the dialog is shown.
     */
    private CouponNotifyAdapter couponNotifyAdapter;

    /**
     * Five-column category grid under the banner. The same category reply also builds the pager
     * tabs in initMagicIndicator.
     */
    private CateAdapter cateAdapter;

    /**
     * All loaded merchant pages with ad entries inserted among them. This list is shown whenever
     * list ads exist in appAdData.
     */
    private List<CreditCompanyBean.DataDTO> creditCompanyBeanList;
    /**
     * The same merchant pages without ads. Ad positions are computed from its indices, and it is
     * shown when no list ads are available.
     */
    private List<CreditCompanyBean.DataDTO> creditCompanyBeanTempList;

    /**
     * Holds the permission dialog whose confirm or settings button was pressed, so that
     * onActivityResult can dismiss it once the user returns.
     */
    private CustomDialog customDialog;

    /**
     * Zero-based index of the last requested merchant page. Each full reload resets it to 0, and
     * the load-more listener advances it.
     */
    int page;

    /**
     * Authorization value made of "Bearer " plus the stored token. Every presenter call that needs
     * the member passes it.
     */
    String token;

    /**
     * Set by showErrorView and cleared by showCreditCompanyData. While it is set, load-more fails
     * at once instead of asking for the next page.
     */
    private boolean mIsErr;

    /**
     * Refresh mode read by setRequestData. With 0, ads, list and categories reload through
     * setPresenter. With 1, which a tab click sets, only rank and list reload for the chosen tag.
     * A city pick sets it back to 0.
     */
    private int type;

    @BindView(R.id.mSearchLayout)
    View mSearchLayout;

    @BindView(R.id.mNormalView)
    View mNormalView;

    @BindView(R.id.tv1)
    TextView tv1;

    @BindView(R.id.tv2)
    TextView tv2;

    @BindView(R.id.sortIv)
    ImageView sortIv;

    @BindView(R.id.filterIv)
    ImageView filterIv;

    /**
     * Entry shown as the located city in the city picker. IP lookups and every device fix replace
     * it, each time with a city-level code ending in "00".
     */
    private LocatedCity locatedCity;
    @BindView(R.id.mFilterLayout)
    View mFilterLayout;
    @BindView(R.id.filterLayout)
    View filterLayout;
    /**
     * Member filter popup, kept so that opening the sort popup can dismiss it first.
     */
    PopupWindow filterShow;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.filterSortLayout)
    View filterSortLayout;
    /**
     * Sort popup, kept so that opening the filter popup can dismiss it first.
     */
    PopupWindow filterSortShow;

    @BindView(R.id.magic_indicator)
    MagicIndicator mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.indexLayout)
    View indexLayout;

    @BindView(R.id.bgView)
    View bgView;

    @BindView(R.id.statusLayout)
    View statusLayout;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Ad data from the last showQueryAppAdInfo reply. showCreditCompanyData reads its list ads, so
     * ads merge into a page only if this reply arrived before that page.
     */
    private AppAdBean.DataDTO appAdData;

    /**
     * Image URLs of the list ads already inserted since the last page-0 load. This keeps an ad
     * from being inserted again when later pages append.
     */
    private List<String> saveAdPos = new ArrayList<>();

    private int countPage;

    /**
     * Code of the city last chosen in the picker. When it is set and differs from the IP result,
     * showLocationIpInfo keeps it instead.
     */
    private String currentCityCode = "";

    /**
     * Category id of the selected tab, sent as the tag filter. The leading tab has an empty id, so
     * selecting it sends an empty tag.
     */
    String tag = "";

    /**
     * Latitude as a string. It stays empty until a device fix or an IP reply fills it, and
     * requests made before then send the empty value.
     */
    String lat = "";

    /**
     * Longitude as a string, filled at the same moments as lat.
     */
    String lon = "";

    @BindView(R.id.mCityLayout)
    View mCityLayout;

    @BindView(R.id.cityTv)
    TextView cityTv;

    /**
     * Page size sent with every merchant list request.
     */
    int size = 10;


    /**
     * Member id read from preferences when the unread-coupon reply arrives. The coupon and expand
     * dialogs pass it to the coupon detail screen.
     */
    private String memberId = "";

    /**
     * Code sent to the rank request. It may be a full district code, while each assignment of
     * cityCode in this class gives a value ending in "00".
     */
    private String areaCode = "";

    String cityCode = "";

    /**
     * Sort key sent with list requests. The sort popup sets it to comprehensive, distance or
     * credit_score, and reopening the popup marks the current value.
     */
    String orderType = "comprehensive";
    /**
     * Filter sent with list requests. The member toggle in the filter popup switches it between
     * the member:false and member:true forms.
     */
    String filterType = "{member:false}";

    /**
     * Total page count from the header of the last list reply. Load-more stops once page reaches
     * mAllPage - 1.
     */
    private int mAllPage;

    /**
     * Whether the member-only filter is on. It decides the check mark shown when the filter popup
     * opens.
     */
    private boolean filter;

    /**
     * Passed to show() as the offHeight argument for the filter popup.
     */
    public final static int defaultBotom = -10;

    /**
     * True once location updates have been requested. Branches use it to avoid a second initLoc
     * and to choose how long to wait for a fix.
     */
    boolean flagInitLoc;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Builds the Dagger component with the application and HTTP modules and injects this fragment.
     */
    @Override
    protected void initComponent() {
        DaggerMainFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }


    /**
     * Runs the first load. It sizes the status bar spacer, prepares the banner and both lists, and
     * for a logged-in user either starts location updates or goes through permissionRequest. It
     * then shows the loading dialog and calls setRequestData, so the first network requests leave
     * from here.
     */
    @Override
    protected void initData() {
        DownloadUtil.init(BaseApplication.getInstance());
        creditCompanyBeanList = new ArrayList<>();
        creditCompanyBeanTempList = new ArrayList<>();
        // Gives the top spacer the full screen width and exactly the status bar height, so the
        // content below starts under the status bar.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) statusLayout.getLayoutParams();
        linearParams.width = ScreenUtils.getScreenWidth();
        linearParams.height = statusBarHeight;
        statusLayout.setLayoutParams(linearParams);
        initBanner();

        // Guests skip this step; their location comes from the IP lookup in loadAfterLocation.
        if (CommonUtils.isLogin()) {
            boolean accessCoarseLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean fineLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            // Updates start only with both permissions and the location service on. Starting them
            // here lets a fix arrive during the delay loadAfterLocation waits out before it
            // requests the list.
            if (fineLocation && accessCoarseLocation && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                flagInitLoc = true;
                initLoc();
            } else {
                permissionRequest();
            }
        }
        // Read after the location branch. An empty stored token leaves just the "Bearer " prefix.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        // The adapters start with no data; presenter replies fill them through setNewData.
        couponNotifyAdapter = new CouponNotifyAdapter(R.layout.coupon_notify_item, null);
        mAdapter = new CreditCompanyAdapter(R.layout.shop_cate_detail_item, null);
        cateAdapter = new CateAdapter(R.layout.cate_item, null);
        // A staggered two-column grid lets merchant cards and ad cards keep their own heights.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        cateRecyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getInstance(), 5));
        mRecyclerView.setAdapter(mAdapter);
        cateRecyclerView.setAdapter(cateAdapter);
        mAdapter.closeLoadAnimation();
        // Load-more is tied to the merchant list. The listener decides when the next page is
        // requested.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecyclerView);
        WaitDialog.show("加载中...");
        setRequestData();
    }

    /**
     * Sets up the top banner with an empty list, which showQueryAppAdInfo later replaces with the
     * home banner ads. Each image loads through Glide from the server's file endpoint joined with
     * the ad's image path, and the banner advances every 5000 ms. The outline gives it corners
     * with a 20 px radius, and clipToOutline makes the images follow those corners.
     */
    private void initBanner() {
        List<AppAdBean.DataDTO.HOMEBANNERDTO> list = new ArrayList<>();
        banner.setAdapter(new BannerImageAdapter<AppAdBean.DataDTO.HOMEBANNERDTO>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, AppAdBean.DataDTO.HOMEBANNERDTO data, int position, int size) {
                RequestOptions options = new RequestOptions();
                Glide.with(holder.itemView)
                        .load(HttpModule.getBaseUrl() + "api/file/getFile/" + data.getImgUrl())
                        .apply(options)
                        .into(holder.imageView);
            }

        }).setLoopTime(5000).addBannerLifecycleObserver(this);

        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0f);
            }
        });
        banner.setClipToOutline(true);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(this);
        mCityLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        filterSortLayout.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mSearchLayout.setOnClickListener(this);
        mFilterLayout.setOnClickListener(this);
        cateAdapter.setOnItemClickListener(this);
        // Shows the index strip and its background once the app bar has scrolled at least 185 dp
        // up. At rest, with offset 0, both stay hidden.
        appbar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    indexLayout.setVisibility(View.GONE);
                    bgView.setVisibility(View.GONE);
                } else {
                    // The offset is zero or negative while the bar collapses. Dropping the minus
                    // sign gives its size: -600 becomes 600, which is then compared against
                    // dp2px(185).
                    int intValue = Integer.parseInt(("" + i).replace("-", ""));
                    if (intValue >= CommonUtils.dp2px(185)) {
                        indexLayout.setVisibility(View.VISIBLE);
                        bgView.setVisibility(View.VISIBLE);
                    } else {
                        indexLayout.setVisibility(View.GONE);
                        bgView.setVisibility(View.GONE);
                    }
                }
            }
        });
        banner.addBannerLifecycleObserver(this);
        // Any non-null banner item opens the same web page, type 7, for a logged-in user. A guest
        // gets the login dialog instead.
        banner.setOnBannerListener((d, p) -> {
            if (d != null) {
                if (!CommonUtils.isLogin()) {
                    CommonUtils.loginDialog();
                } else {
                    Intent intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 7);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests the member rank and the first merchant page once a location source is settled. A
     * logged-in user with both permissions and the location service on gets a fixed wait for a
     * device fix. Otherwise the fragment asks the IP lookup or reuses the codes it already has,
     * and then stops location updates. A guest always goes through the IP lookup, and its reply in
     * showLocationIpInfo sends both requests.
     */
    private void loadAfterLocation() {
        if (CommonUtils.isLogin()) {
            boolean accessCoarseLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean fineLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            if (fineLocation && accessCoarseLocation && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                // Updates are already running, so it waits 2 s. If areaCode is still empty, it
                // waits 3 s more (500 * 6 ms), up to 5 s in all, and then uses the fixed default
                // codes.
                if (flagInitLoc) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (areaCode.isEmpty()) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (TextUtils.isEmpty(areaCode)) {
                                            // Default codes used when no location has filled
                                            // areaCode by the time the wait ends.
                                            areaCode = "230602";
                                            cityCode = "230600";
                                        }
                                        mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                                        mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                                    }
                                }, 500 * 6);
                            } else {
                                if (TextUtils.isEmpty(areaCode)) {
                                    areaCode = "230602";
                                    cityCode = "230600";
                                }
                                mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                                mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                            }
                        }
                    }, 1000 * 2);
                } else {
                    // Updates start now, and a single 2 s wait gives the first fix time to arrive
                    // before the requests go out.
                    initLoc();
                    flagInitLoc = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(areaCode)) {
                                areaCode = "230602";
                                cityCode = "230600";
                            }
                            mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                        }
                    }, 1000 * 2);
                }
            } else {
                // No usable device location. Clearing the flag means a later grant starts updates
                // again through initLoc.
                flagInitLoc = false;
                String trim = cityTv.getText().toString();
                // An empty city label means no location has been resolved yet, so the IP lookup
                // fills codes and coordinates. Otherwise the current values are reused.
                if (trim == null || TextUtils.isEmpty(trim)) {
                    mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=YOUR_TENCENT_MAP_KEY");
                } else {
                    mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                    mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                }
                BaseApplication.getInstance().mLocationManager.removeUpdates(this);
            }
        } else {
            mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=YOUR_TENCENT_MAP_KEY");
        }
    }

    /**
     * Asks at most once per calendar day to turn on the device location service. Two preferences
     * track the day: the time of the last prompt and a shown flag, both written after the prompt
     * branch runs. If the service is off and no prompt is flagged, a dialog offers the location
     * settings screen. That screen starts with request code 1234, so onActivityResult can resume
     * the load. If the service is already on, updates start and the data loads.
     */
    public void gpsRequest() {
        // When the current time does not count as today, the else branch clears both preferences
        // instead.
        if (CommonUtils.isToday(new Date(System.currentTimeMillis()))) {
            long time = BaseApplication.mSp.getLong("gps_dialog_show_time_key", 0);
            boolean today = CommonUtils.isToday(new Date(time));
            // A positive stored time on today's date with the flag set means the prompt was
            // already handled today, so only the loading dialog and a full reload follow.
            if (time > 0 && today && BaseApplication.mSp.getBoolean("gps_dialog_show_key", false)) {
                WaitDialog.show("加载中...");
                setPresenter();
            } else {
                if (!CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                    boolean gpsDailogShow = BaseApplication.mSp.getBoolean("gps_dialog_show_key", false);
                    if (!gpsDailogShow) {
                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                TextView cancelTv = v.findViewById(R.id.mCancelTv);
                                TextView mContentTv = v.findViewById(R.id.contentTv);
                                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                                mSettingTv.setText("确定");
                                TextView infoTv = v.findViewById(R.id.infoTv);
                                infoTv.setText("开启位置服务");
                                mContentTv.setText("没有位置信息，小秘无法精准计算距离呢~");
                                cancelTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                mSettingTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Kept so that onActivityResult can dismiss this dialog
                                        // after the user comes back from settings.
                                        customDialog = dialog;
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivityForResult(intent, 1234);
                                    }
                                });
                            }
                        }).setMaskColor(Color.parseColor("#40000000"))
                                .setAutoUnsafePlacePadding(true)
                                .setCancelable(false);
                    }
                } else {
                    initLoc();
                    flagInitLoc = true;
                    WaitDialog.show("加载中...");
                    setPresenter();
                }
                // Written after either branch, so the next call on the same day goes straight to
                // loading.
                BaseApplication.mSp.edit().putLong("gps_dialog_show_time_key", System.currentTimeMillis()).apply();
                BaseApplication.mSp.edit().putBoolean("gps_dialog_show_key", true).apply();
            }
        } else {
            BaseApplication.mSp.edit().putBoolean("gps_dialog_show_key", false).apply();
            BaseApplication.mSp.edit().putLong("gps_dialog_show_time_key", 0).apply();
        }
    }

    /**
     * Handles a logged-in user who lacks a location permission or has the location service off. It
     * shows the loading dialog first. Then it either follows the outcome recorded today or shows a
     * dialog whose confirm button asks for both location permissions together.
     */
    private void permissionRequest() {
        WaitDialog.show("加载中...");
        if (CommonUtils.isToday(new Date(System.currentTimeMillis()))) {
            long time = BaseApplication.mSp.getLong("location_dialog_time_key", 0);
            boolean today = CommonUtils.isToday(new Date(time));
            // Taken when a prompt time from today is stored and the shown flag is set. With both
            // permissions granted, it loads the first list page after 2 s, or hands over to
            // gpsRequest when the service is off. With a permission missing, nothing more is
            // requested here.
            if (time > 0 && today && BaseApplication.mSp.getBoolean("location_dialog_show_key", false)) {
                boolean accessCoarseLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean fineLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocation && accessCoarseLocation) {
                    if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                            }
                        }, 1000 * 2);
                    } else {
                        gpsRequest();
                    }
                }
            } else {
                boolean locationDailogShow = BaseApplication.mSp.getBoolean("location_dialog_show_key", false);
                // With the flag set and no prompt time from today, it returns without another
                // dialog or request.
                if (locationDailogShow) {
                    return;
                } else {
                    // The flag is set before the dialog appears, so a second call does not stack
                    // another dialog on top.
                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key", true).apply();
                    CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView cancelTv = v.findViewById(R.id.mCancelTv);
                            TextView mContentTv = v.findViewById(R.id.contentTv);
                            TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                            mContentTv.setText("没有位置信息，小秘无法精准计算距离呢~");
                            cancelTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            mSettingTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog = dialog;
                                    // requestEachCombined reports a single Permission for both
                                    // location permissions, and it counts as granted only when
                                    // both are granted.
                                    new RxPermissions(MainFragment.this).requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                            .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                                                @Override
                                                public void accept(Permission permission) throws Exception {
                                                    if (permission.granted) {
                                                        dialog.dismiss();
                                                        // Permission alone is not enough. With the location
                                                        // service off, gpsRequest prompts for it next.
                                                        if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                                                            WaitDialog.show("加载中...");
                                                            initLoc();
                                                            flagInitLoc = true;
                                                            setPresenter();
                                                        } else {
                                                            gpsRequest();
                                                        }
                                                    } else {
                                                        // Denied but still askable. The flag is cleared and
                                                        // today's time stored, then the rank and first page
                                                        // load with whatever codes and coordinates are
                                                        // already set.
                                                        if (permission.shouldShowRequestPermissionRationale) {
                                                            BaseApplication.mSp.edit().putBoolean("location_dialog_show_key", false).apply();
                                                            BaseApplication.mSp.edit().putLong("location_dialog_time_key", System.currentTimeMillis()).apply();
                                                            WaitDialog.show("加载中...");
                                                            mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                                                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                                                        } else {
                                                            BaseApplication.mSp.edit().putBoolean("location_dialog_show_key", false).apply();
                                                            BaseApplication.mSp.edit().putLong("location_dialog_time_key", System.currentTimeMillis()).apply();
                                                            dialog.dismiss();
                                                            gpsRequest();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            });
                        }
                    }).setMaskColor(Color.parseColor("#40000000"))
                            .setAutoUnsafePlacePadding(true)
                            .setCancelable(false);
                }
            }
        }
    }

    /**
     * Starts periodic location updates to this fragment through the application's shared location
     * manager. GPS and direction are allowed, indoor mode is on, the request level is 4 and the
     * interval is 2000 ms. Each fix arrives in onLocationChanged. An exception while requesting is
     * caught and ignored.
     */
    @SuppressLint("MissingPermission")
    final void initLoc() {
        try {
            TencentLocationRequest request = TencentLocationRequest.create();
            request.setAllowGPS(true);
            request.setAllowDirection(true);
            request.setIndoorLocationMode(true);
            request.setRequestLevel(4);
            request.setInterval(2000);
            BaseApplication.getInstance().mLocationManager.requestLocationUpdates(request, this);
        } catch (Exception e) {
        }
    }

    /**
     * Starts a full reload: ad slots first, then the location-dependent rank and list requests,
     * then the categories. Several callers set page to 0 beforehand, so that the list reply
     * replaces the list rather than appending to it.
     */
    private void setPresenter() {
        mPresenter.getQueryAppAdInfo(token, "MEMBER_APP");
        loadAfterLocation();
        mPresenter.getHomeCategoryData();
    }

    /**
     * Fills the category grid and builds the pager tabs from one reply. Each item's icon URL is
     * built from its icon name. categoryList is the same list object as bean.getData(), so the
     * entry inserted at index 0 goes into that same list. That entry has an empty id and sort
     * number 0; it becomes the first tab, and clicking it sends an empty tag.
     */
    @Override
    public void showHomeCategoryData(HomeCategoryBean bean) {
        if (bean.getCode() == 200 && bean.getData() != null) {
            List<HomeCategoryBean.DataDTO> categoryList = bean.getData();
            for (int i = 0; i < bean.getData().size(); i++) {
                categoryList.get(i).setUrl("https://cdn.example/wxmini/industry-" + bean.getData().get(i).getIconName() + ".svg");
            }
            cateAdapter.setNewData(bean.getData());

            HomeCategoryBean.DataDTO homeCategoryBean = new HomeCategoryBean.DataDTO();
            homeCategoryBean.setId("");
            homeCategoryBean.setSortNum(0);
            homeCategoryBean.setVersion(-1);
            homeCategoryBean.setLastModifiedUserId("-1");
            homeCategoryBean.setTagName("全部");
            categoryList.add(0, homeCategoryBean);

            initMagicIndicator(categoryList);
        }

    }


    /**
     * Handles a merchant page reply. It clears the error state, closes the loading, refresh and
     * load-more indicators, and records the total page count. Page 0 replaces both lists, while
     * later pages append to them. List ads from appAdData are then merged into
     * creditCompanyBeanList, which is shown when ads exist; otherwise the ad-free list is shown.
     */
    @Override
    public void showCreditCompanyData(CreditCompanyBean bean) {
        mIsErr = false;
        mNormalView.setVisibility(View.VISIBLE);
        // The host is cast to MainActivity to hide its error page once data arrives.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).goneError();
        }
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();

        // The total page count from the header is taken before the status check, and load-more
        // uses it as its upper bound.
        mAllPage = bean.getHeader().getXTotalPage();
        countPage = bean.getHeader().getXTotalPage();
        if (bean.getCode() == 200 && bean.getData() != null) {
            // Page 0 also clears saveAdPos, so ads can be inserted again into the fresh list.
            if (page == 0) {
                saveAdPos.clear();
                creditCompanyBeanList.clear();
                creditCompanyBeanTempList.clear();
                creditCompanyBeanList.addAll(bean.getData());
                creditCompanyBeanTempList.addAll(bean.getData());
            } else {
                creditCompanyBeanList.addAll(bean.getData());
                creditCompanyBeanTempList.addAll(bean.getData());
            }

            if (appAdData != null) {
                List<AppAdBean.DataDTO.HOMELEFTBOTTOMDTO> dataDTOList = appAdData.getHOME_LEFT_BOTTOM();
                if (dataDTOList != null && !dataDTOList.isEmpty()) {
                    // Exactly three merchants: the first ad goes at index 3, right after them.
                    if (creditCompanyBeanList.size() == 3) {
                        CreditCompanyBean.DataDTO dataDTO = new CreditCompanyBean.DataDTO();
                        dataDTO.setCoverWidth(dataDTOList.get(0).getCoverWidth());
                        dataDTO.setAd(true);
                        dataDTO.setCompanyId(dataDTOList.get(0).getId());
                        dataDTO.setCoverHeight(dataDTOList.get(0).getCoverHeight());
                        dataDTO.setCoverImg(dataDTOList.get(0).getImgUrl());
                        creditCompanyBeanList.add(3, dataDTO);
                    } else {
                        // Otherwise ad j is inserted once the ad-free list has more than 3(j+1)
                        // items: i steps through 3, 6, 9 and so on, i / 3 must equal j + 1, and
                        // the ad goes in at index i + j. With two ads and ten merchants, ad 0
                        // lands at index 3 and ad 1 at 6 + 1 = 7, the +1 accounting for the
                        // earlier ad. At i = 9 the quotient is 3, above the two ads, so nothing
                        // more is inserted.
                        for (int i = 3; i < creditCompanyBeanTempList.size(); i += 3) {
                            for (int j = 0; j < dataDTOList.size(); j++) {
                                int page = i / 3;
                                if (page <= dataDTOList.size()) {
                                    if (i < 3 * dataDTOList.size() * (j + 1) && page == (j + 1)) {
                                        // Keyed by image URL. Once an ad is placed, later pages
                                        // that rerun this loop skip it, and two ads with the same
                                        // image URL appear only once.
                                        if (!saveAdPos.contains(dataDTOList.get(j).getImgUrl())) {
                                            saveAdPos.add(dataDTOList.get(j).getImgUrl());
                                            CreditCompanyBean.DataDTO dataDTO = new CreditCompanyBean.DataDTO();
                                            dataDTO.setCoverWidth(dataDTOList.get(j).getCoverWidth());
                                            dataDTO.setAd(true);
                                            dataDTO.setCompanyId(dataDTOList.get(j).getId());
                                            dataDTO.setCoverHeight(dataDTOList.get(j).getCoverHeight());
                                            dataDTO.setCoverImg(dataDTOList.get(j).getImgUrl());
                                            creditCompanyBeanList.add(i + j, dataDTO);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.setNewData(creditCompanyBeanList);
                } else {
                    mAdapter.setNewData(creditCompanyBeanTempList);
                }
            } else {
                mAdapter.setNewData(creditCompanyBeanTempList);
            }
        }
    }

    @Override
    public void showAppAdDetailInfo(Object bean) {

    }

    /**
     * Posts the rank number and the city name as a sticky RankEventBean, so subscribers that
     * register later still receive the latest value.
     */
    @Override
    public void showMemberRankInfo(HomeRankBean bean) {
        if (bean.getCode() == 200 && bean.getData() != null) {
            HomeRankBean.DataDTO data = bean.getData();
            EventBus.getDefault().postSticky(new RankEventBean(data.getRankNum() + "", data.getCityName()));
        }
    }

    /**
     * 根据ip接口获取当前城市地理位置信息
     *
     * @param bean
     */
    @Override
    public void showLocationIpInfo(LocationIpBean bean) {
        // Defaults are applied first, so a failed or partial reply still leaves fixed codes,
        // coordinates and a city label. A usable reply then overwrites them.
        areaCode = "230602";
        cityCode = "2306" + "00";
        lat = 46.594388 + "";
        lon = 125.094029 + "";
        locatedCity = new LocatedCity("大庆市", "黑龙江省", "230600");
        cityTv.setText("大庆市");
        WaitDialog.dismiss();
        if (bean.getStatus() == 0) {
            // A reply is used only when it has a location and a non-empty city. The local areaCode
            // is the city-level code for locatedCity, while this.areaCode keeps the full adcode.
            // The city code keeps the first four digits and appends "00", so adcode 123456 gives
            // 123400.
            if (bean.getResult() != null && bean.getResult().getLocation() != null && !bean.getResult().getAd_info().getCity().isEmpty()) {
                String province = bean.getResult().getAd_info().getProvince();
                String areaCode = (bean.getResult().getAd_info().getAdcode() + "").substring(0, 4) + "00";
                String cityName = bean.getResult().getAd_info().getCity();
                locatedCity = new LocatedCity(cityName, province, areaCode);
                lat = bean.getResult().getLocation().getLat() + "";
                lon = bean.getResult().getLocation().getLng() + "";
                this.areaCode = bean.getResult().getAd_info().getAdcode() + "";
                String cityCode = (bean.getResult().getAd_info().getAdcode() + "").substring(0, 4) + "00";
                this.cityCode = cityCode;
                cityTv.setText(cityName);
                // A city picked earlier wins over the IP result. Its code becomes areaCode, and
                // its first four digits plus "00" become cityCode.
                if (!TextUtils.isEmpty(currentCityCode) && !TextUtils.equals(currentCityCode, this.areaCode)) {
                    this.areaCode = currentCityCode;
                    this.cityCode = currentCityCode.substring(0, 4) + "00";
                }
            }
        } else {
            // A non-zero status falls back to the defaults, this time with the city-level code
            // used as areaCode too.
            String areaCode = "2306" + "00";
            locatedCity = new LocatedCity("大庆市", "黑龙江省", areaCode);
            lat = 46.594388 + "";
            lon = 125.094029 + "";
            this.areaCode = "230600";
            this.cityCode = "2306" + "00";
            cityTv.setText("大庆市");
        }
        // These calls read the fields, since the locals above are out of scope here. Both requests
        // go out in every case.
        mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
        mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
    }

    /**
     * Shows the unread-coupon dialog when the reply lists coupons. Only when it has none does it
     * ask for the expand-reward notice, so one refresh shows at most one of the two dialogs from
     * this chain.
     */
    @Override
    public void showQueryMemberNoReadCouponInfo(MemberNoReadCouponBean bean) {
        memberId = BaseApplication.mSp.getString("MEMBER_ID_key", "");
        if (bean.getCode() == 200 && bean.getData() != null && !bean.getData().isEmpty()) {
            //优惠券信息
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.coupon_notify_dialog) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    RecyclerView couponRecyclerView = v.findViewById(R.id.couponRecyclerView);
                    couponRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    couponRecyclerView.setAdapter(couponNotifyAdapter);

                    TextView couponTv = v.findViewById(R.id.couponTv);
                    couponTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View dialogRootView) {
                            Intent intent = new Intent(BaseApplication.getInstance(), CouponDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("MEMBER_ID_key", memberId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    ImageView closeIv = v.findViewById(R.id.closeIv);
                    closeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000"))
                    .setAutoUnsafePlacePadding(true)
                    .setCancelable(false);
            // Data is set after show(). The dialog's list uses this same adapter, so it displays
            // these coupons.
            couponNotifyAdapter.setNewData(bean.getData());
        } else {
            mPresenter.getQueryMemberNoReadExpandInfo(token, memberId);
        }
    }

    /**
     * Shows the expand-reward dialog only when the reply asks for the tip. Its button opens the
     * coupon detail screen with the member id stored in the coupon step.
     */
    @Override
    public void showQueryMemberNoReadExpandInfo(ExpandNotifyBean bean) {
        if (bean.getCode() == 200 && bean.getData() != null && bean.getData().isShowExpandTip()) {
            //拓展奖励信息
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.expand_notify_dialog) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView couponTv = v.findViewById(R.id.couponTv);
                    couponTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View dialogRootView) {
                            Intent intent = new Intent(BaseApplication.getInstance(), CouponDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("MEMBER_ID_key", memberId);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });

                    ImageView closeIv = v.findViewById(R.id.closeIv);
                    closeIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000"))
                    .setAutoUnsafePlacePadding(true)
                    .setCancelable(false);
        }
    }

    /**
     * Stores the ad data for later list merges, feeds the banner, and picks the next splash ad in
     * rotation. The stored SPLASH_AD_INDEX advances by one per call and wraps around. With three
     * splash ads, a stored 0 picks index 1, and a stored 2 resets to -1 and picks index 0. The
     * chosen ad's index, id and type are saved, and its image is downloaded unless the download
     * folder already has an entry named after the ad's id.
     */
    @Override
    public void showQueryAppAdInfo(AppAdBean bean) {
        appAdData = bean.getData();
        banner.setDatas(appAdData.getHOME_BANNER());

        List<AppAdBean.DataDTO.SPLASHDTO> dataDTOList = bean.getData().getSPLASH();
        if (dataDTOList == null || dataDTOList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataDTOList.size(); i++) {
            // Read on each pass. If the stored value points past the last index, for example after
            // the list got shorter, no pass matches and nothing changes.
            int adPos = BaseApplication.mSp.getInt("SPLASH_AD_INDEX", -1);
            if (adPos == dataDTOList.size() - 1) {
                adPos = -1;
            }
            if (i == adPos + 1) {
                String url = dataDTOList.get(adPos + 1).getImgUrl();
                String type = dataDTOList.get(adPos + 1).getType();
                BaseApplication.mSp.edit().putInt("SPLASH_AD_INDEX", adPos + 1).apply();
                BaseApplication.mSp.edit().putString("SPLASH_AD_ID", dataDTOList.get(adPos + 1).getId()).apply();
                BaseApplication.mSp.edit().putString("SPLASH_AD_INDEX_TYPE", type).apply();
                File appDir = new File(FileUtil.getSDCardAppRootDir(BaseApplication.getInstance(), "download") + "/" + dataDTOList.get(adPos + 1).getId());
                if (!appDir.exists()) {
                    downLoad(HttpModule.getBaseUrl() + "api/file/getFile/" + url, dataDTOList.get(adPos + 1).getImgUrl());
                }
                break;
            }
        }
    }

    /**
     * Starts the download through DownloadUtil. When it completes and the file exists, the file's
     * absolute path is saved as SPLASH_AD_INDEX_URL; no other outcome is handled here.
     */
    public void downLoad(String url, String fileName) {
        DownloadUtil.startDownload(url, fileName, new DownloadStatusListener() {
            @Override
            public void onDownloadComplete(DownloadRequest id) {
                Uri resultUri = id.getDestinationURI();
                File file = new File(resultUri.getPath());
                if (file.exists()) {
                    BaseApplication.mSp.edit().putString("SPLASH_AD_INDEX_URL", file.getAbsolutePath()).apply();
                }
            }
        });
    }

    /**
     * Drops clicks that CommonUtils.debounc rejects, then dispatches on the view id.
     */
    @Override
    public void onClick(View v) {
        if (!CommonUtils.debounc(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mCityLayout:
                showCity();
                break;
            // Highlights the filter header, resets the sort header and closes the sort popup, so
            // only one popup is open at a time.
            case R.id.filterLayout:
                tv2.setTextColor(Color.parseColor("#F30B05"));
                tv1.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                sortIv.setImageResource(R.drawable.home_drop_icon);
                filterIv.setImageResource(R.drawable.filter_up);
                if (filterSortShow != null) {
                    filterSortShow.dismiss();
                }
                filterShow = show(getActivity(), mFilterLayout, View.inflate(BaseApplication.getInstance(), R.layout.filter_layout_member, null), defaultBotom, CommonUtils.getScreenWidth(BaseApplication.getInstance()), 2);
                break;
            case R.id.filterSortLayout:
                // Mirror of the filter case: highlights the sort header, resets the filter header
                // and closes the filter popup before opening the sort one.
                tv1.setTextColor(Color.parseColor("#F30B05"));
                tv2.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                sortIv.setImageResource(R.drawable.filter_up);
                filterIv.setImageResource(R.drawable.home_drop_icon);
                if (filterShow != null) {
                    filterShow.dismiss();
                }
                filterSortShow = show(getActivity(), mFilterLayout, View.inflate(BaseApplication.getInstance(), R.layout.filter_layout_sort, null), ScreenUtils.getScreenHeight() - CommonUtils.dp2px(268), CommonUtils.getScreenWidth(BaseApplication.getInstance()), 1);
                break;
            case R.id.mSearchLayout:
                // Opens the merchant search list with the current city code and coordinates.
                Intent intent = new Intent(BaseApplication.getInstance(), CompanyShopListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("code_id_key", cityCode);
                bundle.putString("lat_key", lat);
                bundle.putString("lon_key", lon);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // These ids only check login. A guest gets the login dialog; a logged-in user gets
            // nothing further here.
            case R.id.tag2:
            case R.id.mostScroeLayout:
            case R.id.scroreLayout:
            case R.id.mRankTv:
            case R.id.mUserIconIv:
            case R.id.mUserNameTv:
            case R.id.mTotalWriteTV:
                boolean isLogin = CommonUtils.isLogin();
                if (!isLogin) {
                    CommonUtils.loginDialog();
                    return;
                }
                break;
        }
    }

    /**
     * After the base class handles the error, this restores the normal view and closes all loading
     * indicators. Load-more is marked failed, and mIsErr blocks further pages until a list reply
     * succeeds.
     */
    @Override
    public void showErrorView(String method) {
        super.showErrorView(method);
        showNormalView();
        mIsErr = true;
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        mAdapter.loadMoreFail();
        // A failed merchant list posts a sticky type-1 error for the host screen and hides the
        // content. receiveRefresh ignores type 1, so this post does not start a retry by itself.
        if (TextUtils.equals(method, "CreditCompany")) {
            HomeNetErrorBean homeNetErrorBean = new HomeNetErrorBean();
            homeNetErrorBean.setFlag(true);
            homeNetErrorBean.setType(1);
            EventBus.getDefault().postSticky(homeNetErrorBean);
            mNormalView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a full-width popup under the given anchor and shows it. layoutFlag 1 wires up the
     * sort options; any other value wires up the member filter. A sort choice sets orderType,
     * updates the header and reloads from page 0 at once. The member toggle only changes
     * filterType, and the query button triggers the reload.
     */
    public PopupWindow show(Activity context, View view, View contentView, int offHeight, int width, int layoutFlag) {
        // A View can have only one parent, so any existing parent of the content is emptied before
        // the popup takes it.
        if (contentView != null && contentView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) (contentView.getParent());
            viewGroup.removeAllViews();
        }
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int appScreenHeight = ScreenUtils.getAppScreenHeight();
        int navBarHeight;
        // navBarHeight holds the notch height on notched screens and the app screen height
        // otherwise, and it is the base for the popup height.
        if (CommonUtils.isNotch()) {
            navBarHeight = CommonUtils.getNotchHeight(BaseApplication.getInstance());
        } else {
            navBarHeight = appScreenHeight;
        }
        // The two status bar terms cancel, leaving navBarHeight minus the three header heights
        // minus 45 dp. With 2000 px, headers of 120, 130 and 110 px, and 45 dp = 135 px, the popup
        // is 1505 px tall.
        int popupHeight = navBarHeight
                - mSearchLayout.getMeasuredHeight() - mTabLayout.getMeasuredHeight() - mFilterLayout.getMeasuredHeight()
                - statusBarHeight - (CommonUtils.dp2px(45) - statusBarHeight);
        int popupWidth = ScreenUtils.getScreenWidth();
        PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, true);
        if (layoutFlag == 1) {
            TextView sortCheckTv = contentView.findViewById(R.id.sortCheckTv);
            View sortLay = contentView.findViewById(R.id.sortLayout);
            View popCloseTv = contentView.findViewById(R.id.pop_close_Tv);
            View distanceLayout = contentView.findViewById(R.id.distanceLayout);
            View valueLayout = contentView.findViewById(R.id.valueLayout);
            TextView distanceCheckTv = contentView.findViewById(R.id.distanceCheckTv);
            TextView valueCheckTv = contentView.findViewById(R.id.valueCheckTv);
            ImageView valueIcon = contentView.findViewById(R.id.value_icon);
            ImageView distanceIcon = contentView.findViewById(R.id.distance_icon);
            ImageView sortIcon = contentView.findViewById(R.id.sort_icon);

            //重置视图
            resetSortColors(sortCheckTv, distanceCheckTv, valueCheckTv, valueIcon, distanceIcon, sortIcon);

            // Marks the option that matches the current orderType, so reopening the popup shows
            // the active sort.
            switch (orderType) {
                case "distance":
                    distanceIcon.setVisibility(View.VISIBLE);
                    distanceCheckTv.setTextColor(getResources().getColor(R.color.filter_select_text_color));
                    break;
                case "credit_score":
                    valueIcon.setVisibility(View.VISIBLE);
                    valueCheckTv.setTextColor(getResources().getColor(R.color.filter_select_text_color));
                    break;
                case "comprehensive":
                    sortIcon.setVisibility(View.VISIBLE);
                    sortCheckTv.setTextColor(getResources().getColor(R.color.filter_select_text_color));
                    break;
            }

            //关闭
            popCloseTv.setOnClickListener(v -> {
                tv1.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                sortIv.setImageResource(R.drawable.home_drop_icon);
                popupWindow.dismiss();
            });

            // Each sort option clears the marks, marks itself, restores the header style, closes
            // the popup and reloads from page 0 through setPresenter.
            sortLay.setOnClickListener(v -> {
                orderType = "comprehensive";
                tv1.setText(sortCheckTv.getText().toString());
                resetSortColors(sortCheckTv, distanceCheckTv, valueCheckTv, valueIcon, distanceIcon, sortIcon);
                sortIcon.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                sortIv.setImageResource(R.drawable.home_drop_icon);
                popupWindow.dismiss();
                WaitDialog.show("加载中...");
                page = 0;
                setPresenter();
            });

            distanceLayout.setOnClickListener(v -> {
                orderType = "distance";
                tv1.setText(distanceCheckTv.getText().toString());
                resetSortColors(sortCheckTv, distanceCheckTv, valueCheckTv, valueIcon, distanceIcon, sortIcon);
                distanceIcon.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                sortIv.setImageResource(R.drawable.home_drop_icon);
                popupWindow.dismiss();
                WaitDialog.show("加载中...");
                page = 0;
                setPresenter();
            });

            valueLayout.setOnClickListener(v -> {
                resetSortColors(sortCheckTv, distanceCheckTv, valueCheckTv, valueIcon, distanceIcon, sortIcon);
                orderType = "credit_score";
                tv1.setText(valueCheckTv.getText().toString());
                valueIcon.setVisibility(View.VISIBLE);
                tv1.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                sortIv.setImageResource(R.drawable.home_drop_icon);
                popupWindow.dismiss();
                WaitDialog.show("加载中...");
                page = 0;
                setPresenter();
            });
        } else {
            TextView queryTv = contentView.findViewById(R.id.queryTv);
            View memberLayout = contentView.findViewById(R.id.memberLayout);
            TextView memberCheckTv = contentView.findViewById(R.id.memberCheckTv);
            TextView popCloseTv = contentView.findViewById(R.id.pop_close_Tv);
            ImageView icon = contentView.findViewById(R.id.icon);
            // The member row reflects the stored filter state each time the popup opens.
            if (filter) {
                icon.setVisibility(View.VISIBLE);
                memberCheckTv.setTextColor(getResources().getColor(R.color.filter_select_text_color));
            } else {
                icon.setVisibility(View.INVISIBLE);
                memberCheckTv.setTextColor(getResources().getColor(R.color.home_drop_text_color));
            }

            // Toggling only flips filter, filterType and the check mark; no request is sent until
            // the query button is pressed.
            memberLayout.setOnClickListener(v -> {
                filter = !filter;
                if (filter) {
                    filterType = "{member:true}";
                    icon.setVisibility(View.VISIBLE);
                    memberCheckTv.setTextColor(getResources().getColor(R.color.filter_select_text_color));
                } else {
                    filterType = "{member:false}";
                    icon.setVisibility(View.INVISIBLE);
                    memberCheckTv.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                }
            });
            // Closing restores the filter header style and keeps whatever toggle state was set.
            popCloseTv.setOnClickListener(v -> {
                tv2.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                filterIv.setImageResource(R.drawable.home_drop_icon);
                popupWindow.dismiss();
            });

            // Applies the filter: restores the header style, closes the popup and reloads from
            // page 0.
            queryTv.setOnClickListener(v -> {
                tv2.setTextColor(getResources().getColor(R.color.home_drop_text_color));
                filterIv.setImageResource(R.drawable.home_drop_icon);
                page = 0;
                popupWindow.dismiss();
                WaitDialog.show("加载中...");
                setPresenter();
            });
        }

        // The second background replaces the first. The half-transparent black dims what lies
        // under the popup, and with a background set and outside touch enabled, a tap outside
        // dismisses the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ColorDrawable dw = new ColorDrawable(0x7F000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        // The popup hangs from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(view);
        popupWindow.update();
        return popupWindow;
    }

    /**
     * Hides all three sort marks and returns each label to the neutral color; callers then mark
     * the chosen option.
     */
    private void resetSortColors(TextView sortCheckTv, TextView distanceCheckTv, TextView valueCheckTv, ImageView valueIcon, ImageView distanceIcon, ImageView sortIcon) {
        sortIcon.setVisibility(View.INVISIBLE);
        distanceIcon.setVisibility(View.INVISIBLE);
        valueIcon.setVisibility(View.INVISIBLE);
        sortCheckTv.setTextColor(getResources().getColor(R.color.register_text_color));
        distanceCheckTv.setTextColor(getResources().getColor(R.color.register_text_color));
        valueCheckTv.setTextColor(getResources().getColor(R.color.register_text_color));
    }


    /**
     * Pull-to-refresh runs the same path as the first load, including the unread-coupon check.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setRequestData();
    }


    /**
     * Reloads the screen according to type, always asking for unread coupons first. Type 0 resets
     * page and runs setPresenter. Type 1 leaves ads and categories alone and reloads only the rank
     * and the first list page for the selected tag. It uses the same location rules as
     * loadAfterLocation, but with a single 2 s wait. Any other type sends only the coupon request.
     */
    private void setRequestData() {
        mPresenter.getQueryMemberNoReadCouponInfo(token, BaseApplication.mSp.getString("MEMBER_ID_key", ""));

        if (type == 0) {
            page = 0;
            setPresenter();
        } else if (type == 1) {
            page = 0;
            boolean accessCoarseLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            boolean fineLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            WaitDialog.show("加载中...");
            // Location is ready. After starting updates if they were not running, it waits 2 s for
            // a fix, and falls back to the fixed codes if areaCode is still empty.
            if (fineLocation && accessCoarseLocation && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                if (flagInitLoc) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(areaCode)) {
                                areaCode = "230602";
                                cityCode = "230600";
                            }
                            mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                        }
                    }, 1000 * 2);
                } else {
                    initLoc();
                    flagInitLoc = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(areaCode)) {
                                areaCode = "230602";
                                cityCode = "230600";
                            }
                            mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                        }
                    }, 1000 * 2);
                }
            } else {
                // Same handling as loadAfterLocation: the IP lookup runs when no city is shown
                // yet, the current values are reused otherwise, and updates stop.
                flagInitLoc = false;
                String trim = cityTv.getText().toString();
                if (trim == null || TextUtils.isEmpty(trim)) {
                    mPresenter.getLocationIpInfo("https://apis.map.qq.com/ws/location/v1/ip?key=YOUR_TENCENT_MAP_KEY");
                } else {
                    mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                    mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                }
                BaseApplication.getInstance().mLocationManager.removeUpdates(this);
            }
        }
    }


    /**
     * Binds the pager to the category list and builds a tab strip whose titles come from the same
     * list, so a tab index and its page index match. Clicking a title sets tag to that category's
     * id, switches setRequestData to type 1, reloads, and moves the pager to that page.
     */
    private void initMagicIndicator(List<HomeCategoryBean.DataDTO> categoryList) {
        HomeCategoryPagerAdapter categoryPagerAdapter = new HomeCategoryPagerAdapter(categoryList);
        mViewPager.setAdapter(categoryPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(BaseApplication.getInstance());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // load custom layout
                View customLayout = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView titleImg = customLayout.findViewById(R.id.title_img);
                final TextView titleText = customLayout.findViewById(R.id.title_text);

                titleText.setText(categoryList.get(index).getTagName());

                commonPagerTitleView.setContentView(customLayout);

                // Selection turns the title red, 16 sp and bold; deselection returns it to grey,
                // 14 sp and normal weight.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#F30B05"));
                        titleText.setTextSize(16);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#888888"));
                        titleText.setTextSize(14);
                        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // The icon scales linearly from 1.3 at leavePercent 0 to 0.8 at 1, so
                        // halfway gives 1.05. It is hidden while the tab is being left.
                        titleImg.setScaleX(1.3f + (leavePercent * (0.8f - 1.3f)));
                        titleImg.setScaleY(1.3f + (leavePercent * (0.8f - 1.3f)));
                        titleImg.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // The entering icon scales from 0.8 at enterPercent 0 to 1.3 at 1 and
                        // becomes visible.
                        titleImg.setScaleX(0.8f + (enterPercent * (1.3f - 0.8f)));
                        titleImg.setScaleY(0.8f + (enterPercent * (1.3f - 0.8f)));
                        titleImg.setVisibility(View.VISIBLE);

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tag = categoryList.get(index).getId();
                        type = 1;
                        WaitDialog.show("加载中...");
                        setRequestData();
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; the title styling alone marks the selection.
                return null;
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }


    /**
     * Serves both the category grid and the merchant list and tells them apart by adapter type.
     * Without a network it only shows a toast. A merchant list ad opens its web content. A
     * merchant without a video opens the shop page, and one with a video opens the video screen
     * with the current tag, sort, filter and city.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean networkAvailable = CommonUtils.isNetworkAvailable(BaseApplication.getInstance());
        if (!networkAvailable) {
            ToastUtils.showShort("网络连接异常,请检查网络");
            return;
        }
        Bundle bundle = new Bundle();
        if (adapter instanceof CateAdapter) {
            // The first grid cell opens the scanner. It needs a login and the camera permission
            // and starts through this tab's activity (MainActivity) with request code 1.
            if (position == 0) {
                boolean logined = CommonUtils.isLogin();
                if (!logined) {
                    CommonUtils.loginDialog();
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                new RxPermissions(getActivity())
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(new io.reactivex.functions.Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) {
                                if (permission.granted) {
                                    //相机
                                    Activity activity = getActivity();
                                    ScanUtil.startScan(activity, 1, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0, 0).create());
                                } else {
                                    // A denial that can no longer be asked again shows a dialog
                                    // leading to this app's system settings page. An ordinary
                                    // denial does nothing more.
                                    if (!permission.shouldShowRequestPermissionRationale) {
                                        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.permission_dialog) {
                                            @Override
                                            public void onBind(CustomDialog dialog, View v) {
                                                TextView cancelTv = v.findViewById(R.id.mCancelTv);
                                                TextView mContentTv = v.findViewById(R.id.contentTv);
                                                cancelTv.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                mContentTv.setText("没有相机权限,无法使用相机功能");
                                                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                                                mSettingTv.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        customDialog = dialog;

                                                        // 跳转系统设置权限设置页面
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        intent.setData(Uri.parse("package:" + BaseApplication.getInstance().getPackageName()));
                                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }).setMaskColor(Color.parseColor("#66000000"))
                                                .setAutoUnsafePlacePadding(true)
                                                .setCancelable(false);
                                    }
                                }
                            }
                        });
            } else {
                // Other grid cells open that category's merchant list. Position indexes
                // cateAdapter's own data to get the icon name and category id, sent along with the
                // coordinates and city code.
                Intent intent = new Intent(getActivity(), ShopCateDetailListActivity.class);
                bundle.putString("lat_key", lat);
                bundle.putString("lon_key", lon);
                bundle.putString("ICON_NAME", cateAdapter.getData().get(position).getIconName());
                bundle.putString("type", cateAdapter.getData().get(position).getId());
                bundle.putString("cityCodekey", cityCode);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else {
            // Ad entries carry the ad id in companyId, which loadAdContent uses to build the page
            // URL.
            if (mAdapter.getData().get(position).isAd()) {
                loadAdContent(mAdapter.getData().get(position).getCompanyId());
            } else if (mAdapter.getData().get(position).getShopVideo() == null || mAdapter.getData().get(position).getShopVideo().isEmpty()) {
                Intent intent = new Intent(getActivity(), CompanyShopActivity.class);
                bundle.putString("company_id", mAdapter.getData().get(position).getCompanyId());
                bundle.putString("shop_id", mAdapter.getData().get(position).getShopId());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                bundle.putString("lat_key", lat);
                bundle.putString("tag_key", tag);
                bundle.putString("lon_key", lon);
                bundle.putString("video_shop_id", mAdapter.getData().get(position).getShopId() + "");
                bundle.putString("company_id", mAdapter.getData().get(position).getCompanyId());
                bundle.putString("shop_id", mAdapter.getData().get(position).getShopId());
                bundle.putString("filterTypekey", filterType);
                bundle.putString("orderTypekey", orderType);
                bundle.putString("cityCodekey", cityCode);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Opens the web screen in type 4 with a URL that asks the server for the content of the given
     * ad id.
     */
    private void loadAdContent(String id) {
        Intent intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putString("url", HttpModule.getBaseUrl() + "api/queryContentByAdvertId?advertId=" + id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the city picker with fixed hot cities, the located city, and up to two recent picks
     * from the local city table as shortcuts. It does nothing while locatedCity is null, that is,
     * before any IP reply or device fix. A pick updates the area and city codes, resets to type 0
     * and page 0, reloads rank, list and categories, and records the pick in the history.
     */
    public void showCity() {
        List<HotCity> hotCities = new ArrayList<>();

        HotCity hotCity = new HotCity("南京市", "江苏", "320100");
        hotCities.add(hotCity);
        hotCity = new HotCity("北京市", "北京", "110100");
        hotCities.add(hotCity);
        hotCity = new HotCity("西安市", "陕西", "610100");
        hotCities.add(hotCity);
        hotCity = new HotCity("重庆市", "重庆", "500100");
        hotCities.add(hotCity);
        hotCity = new HotCity("上海市", "上海", "310100");
        hotCities.add(hotCity);
        hotCity = new HotCity("大庆市", "黑龙江", "230600");
        hotCities.add(hotCity);


        List<HotCity> locatedCities1 = new ArrayList<>();
        if (locatedCity != null) {
            locatedCities1.add(new HotCity(locatedCity.getName(), locatedCity.getProvince(), locatedCity.getCode()));

            // History rows come back newest first, by descending id.
            List<CityBean> cityBeanList = BaseApplication.getInstance().getDaoSession().getCityBeanDao().queryBuilder().orderDesc(CityBeanDao.Properties.Id).distinct().list();
            // Removes later rows whose city name matches an earlier row, keeping the newest one.
            // With names A, B, A, C the list becomes A, B, C, and the first two, A and B, are
            // offered.
            for (int i = 0; i < cityBeanList.size() - 1; i++) {
                for (int j = cityBeanList.size() - 1; j > i; j--) {
                    if (cityBeanList.get(j).getCityname().equals(cityBeanList.get(i).getCityname()))
                        cityBeanList.remove(j);
                }
            }

            for (int i = 0; i < (cityBeanList.size() > 2 ? 2 : cityBeanList.size()); i++) {
                locatedCities1.add(new HotCity(cityBeanList.get(i).getCityname(), "", cityBeanList.get(i).getCode()));
            }
            CityPicker.from(getActivity())
                    .enableAnimation(true)
                    .setLocatedCity(locatedCity)
                    .setSearchCity(locatedCities1)
                    .setHotCities(hotCities)
                    .setCurrentCities(cityTv.getText().toString())
                    .setOnPickListener(new OnPickListener() {
                        @Override
                        public void onPick(int position, City data) {
                            // The picked code becomes areaCode, then is cut to its first four
                            // digits plus "00" for cityCode, so 123456 gives area 123456 and city
                            // 123400. With a non-null name, the code is also kept as
                            // currentCityCode for later IP replies.
                            areaCode = data.getCode();
                            cityCode = data.getCode();
                            if (data != null && data.getName() != null) {
                                cityTv.setText(data.getName());
                                currentCityCode = data.getCode();
                            }
                            {
                                areaCode = cityCode;
                                cityCode = cityCode.substring(0, 4) + "00";
                            }
                            // A pick returns the refresh mode to type 0, so the next refresh
                            // reloads ads and categories too.
                            type = 0;
                            page = 0;
                            mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                            mPresenter.getHomeCategoryData();
                            searchData(data);
                        }

                        @Override
                        public void onLocate() {
                        }

                        @Override
                        public void onCancel() {
                        }

                    })
                    .show();
        }
    }

    /**
     * Records a picked city in the local history unless it is the located city. History rows are
     * read newest first. With no history, the pick is simply inserted. Otherwise, when beanList
     * contains an equal CityBean, the first row with the same name is deleted before the pick is
     * inserted, so that city moves to the newest id.
     */
    private void searchData(City data) {
        List<CityBean> beanList = BaseApplication.getInstance().getDaoSession().getCityBeanDao().queryBuilder().orderDesc(CityBeanDao.Properties.Id).distinct().list();
        List<String> cityList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            cityList.add(beanList.get(i).getCityname());
        }
        if (TextUtils.equals(locatedCity.getName(), data.getName())) {
            return;
        }
        if (cityList.isEmpty() && !TextUtils.equals(locatedCity.getName(), data.getName())) {
            CityBean bean = new CityBean();
            bean.setCode(data.getCode());
            bean.setCityname(data.getName());
            if (beanList.contains(bean)) {
                for (int j = 0; j < beanList.size(); j++) {
                    if (TextUtils.equals(beanList.get(j).getCityname(), bean.getCityname())) {
                        BaseApplication.getInstance().getDaoSession().getCityBeanDao().deleteByKey(beanList.get(j).getId());
                        break;
                    }
                }
                BaseApplication.getInstance().getDaoSession().getCityBeanDao().insert(bean);
            } else {
                BaseApplication.getInstance().getDaoSession().getCityBeanDao().insert(bean);
            }
        } else {
            CityBean bean = new CityBean();
            for (int i = 0; i < cityList.size(); i++) {
                if (!TextUtils.equals(locatedCity.getName(), data.getName())) {
                    bean.setCode(data.getCode());
                    bean.setCityname(data.getName());
                    break;
                }
            }
            if (beanList.contains(bean)) {
                for (int j = 0; j < beanList.size(); j++) {
                    if (TextUtils.equals(beanList.get(j).getCityname(), bean.getCityname())) {
                        BaseApplication.getInstance().getDaoSession().getCityBeanDao().deleteByKey(beanList.get(j).getId());
                        break;
                    }
                }
            }
            BaseApplication.getInstance().getDaoSession().getCityBeanDao().insert(bean);
        }

        Collections.sort(beanList, new Comparator<CityBean>() {
            @Override
            public int compare(CityBean o1, CityBean o2) {
                return (int) (o1.getId() - o2.getId());
            }
        });
    }

    /**
     * Each successful fix, with error 0, updates the coordinates and locatedCity. The city label
     * and codes are filled from the fix only while cityCode or the label is empty, so a picked
     * city or an IP result is not overwritten.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        if (tencentLocation != null && error == 0) {
            lat = tencentLocation.getLatitude() + "";
            lon = tencentLocation.getLongitude() + "";
            if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(cityTv.getText().toString())) {
                cityTv.setText(tencentLocation.getCity());
                // The city code keeps the fix's first four digits plus "00", while the area code
                // keeps the full code.
                cityCode = (tencentLocation.getCityCode() + "").substring(0, 4) + "00";
                areaCode = tencentLocation.getCityCode() + "";
            }
            String province = tencentLocation.getProvince();
            String areaCode = (tencentLocation.getCityCode() + "").substring(0, 4) + "00";
            String cityName = tencentLocation.getCity();
            locatedCity = new LocatedCity(cityName, province, areaCode);
        }

    }

    /**
     * Releases the banner and stops location updates to this fragment, so fixes stop arriving once
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            //close banner
            banner.destroy();
        }
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
    }

    /**
     * Sticky logout event. It stops location updates when the event is flagged, and always removes
     * the sticky copy so the event is handled once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveExitLoginInfo(ExitLoginBean bean) {
        if (bean != null) {
            if (bean.isFlag()) {
                BaseApplication.getInstance().mLocationManager.removeUpdates(this);
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }


    /**
     * Resumes after the location settings screen that gpsRequest opened with request code 1234.
     * customDialog was stored by that dialog's button. If both permissions are granted and the
     * service is now on, it starts updates if none were running, closes the dialog, and after 2 s
     * requests the current list page. Otherwise nothing happens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1234:
                boolean accessCoarseLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean fineLocation = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocation && accessCoarseLocation && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                    if (!flagInitLoc) {
                        initLoc();
                    }
                    flagInitLoc = true;
                    WaitDialog.show("加载中...");
                    customDialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                        }
                    }, 1000 * 2);
                }
                break;
        }

    }


    /**
     * The retry (a HomeNetErrorBean not of type 1) triggers a full refresh before the sticky copy
     * is removed; type 1 is this tab's own error report, which only shows the error page.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveRefresh(HomeNetErrorBean bean) {
        if (bean != null && bean.getType() != 1) {
            WaitDialog.show("加载中...");
            setRequestData();
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }

    /**
     * On login it rebuilds the token from preferences, fills in the default codes if none are set,
     * and reloads the rank. The sticky event is removed only when it is flagged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveUserInfo(LoginUserInfoBean bean) {
        if (bean != null) {
            if (bean.isFlag()) {
                WaitDialog.show("加载中...");
                token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = "230602";
                    cityCode = "230600";
                }
                mPresenter.getMemberRankInfo(token, areaCode, cityCode, lat, lon);
                EventBus.getDefault().removeStickyEvent(bean);
            }
        }
    }

    /**
     * Logout cuts the token down to the bare prefix for later requests. The sticky copy is always
     * removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveExitLoginInfo(ExitLoginMainFragmentBean bean) {
        if (bean != null) {
            if (bean.isFlag()) {
                this.token = "Bearer ";
            }
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }


    /**
     * Pages are zero-based. With mAllPage = 3, pages 0, 1 and 2 load and the next request ends
     * loading. The loading state closes when the response arrives in showCreditCompanyData, which
     * appends it, or fails in showErrorView.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Without a network, or while an error stands, load-more is marked failed without
            // sending a request.
            boolean networkAvailable = CommonUtils.isNetworkAvailable(BaseApplication.getInstance());
            if (!networkAvailable) {
                mAdapter.loadMoreFail();
            } else {
                if (mIsErr) {
                    mAdapter.loadMoreFail();
                } else {
                    // A negative page ends loading. Otherwise the next page is requested only
                    // while page is below the last index.
                    if (page >= 0) {
                        if (page < mAllPage - 1) {
                            page++;
                            mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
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

    /**
     * Banner autoplay stops while the fragment is stopped and resumes in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }

    /**
     * Returns true; the sticky subscribers above depend on this fragment taking part in EventBus
     * delivery.
     */
    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Location status changes are ignored; only the fixes delivered to onLocationChanged are used.
     */
    @Override
    public void onStatusUpdate(String url, int status, String message) {

    }
}
