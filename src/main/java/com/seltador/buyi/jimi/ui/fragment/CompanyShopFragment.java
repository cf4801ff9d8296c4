package com.seltador.buyi.jimi.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseFragment;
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
import com.seltador.buyi.jimi.core.event.ViewPagerTabBean;
import com.seltador.buyi.jimi.di.component.DaggerCompanyShopFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.CompanyListPresenter;
import com.seltador.buyi.jimi.ui.activity.CompanyDetailActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyProductActivity;
import com.seltador.buyi.jimi.ui.activity.CompanyShopDetailActivity;
import com.seltador.buyi.jimi.ui.activity.ImageBrowseActivity;
import com.seltador.buyi.jimi.ui.activity.VipCardListActivity;
import com.seltador.buyi.jimi.ui.activity.WebActivity;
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
import com.sdk.base.framework.utils.app.AppUtils;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements the presenter's view contract plus the click, adapter item, pull-to-refresh and
 * Tencent location listener interfaces, so every callback for this page arrives on this one object
 * and works on the fields below.
 */
public class CompanyShopFragment extends BaseFragment<CompanyListPresenter> implements View.OnClickListener, CompanyListContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, TencentLocationListener {

    private boolean type;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.statusLayout1)
    View statusLayout1;
    @BindView(R.id.mAddressLayout)
    View mAddressLayout;

    @BindView(R.id.rightIv)
    ImageView rightIv;
    @BindView(R.id.netTv)
    View netTv;

    @BindView(R.id.shopAddressTv)
    TextView shopAddressTv;
    @BindView(R.id.shopNameTv)
    TextView shopNameTv;
    @BindView(R.id.sloganTv)
    TextView sloganTv;
    @BindView(R.id.typeTv)
    TextView typeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.phone_layout)
    View phone_layout;
    @BindView(R.id.share_layout)
    View share_layout;
    @BindView(R.id.scoreTv)
    TextView scoreTv;
    @BindView(R.id.start2)
    ImageView start2;
    @BindView(R.id.start3)
    ImageView start3;
    @BindView(R.id.start4)
    ImageView start4;
    @BindView(R.id.start5)
    ImageView start5;
    @BindView(R.id.shopIconIv)
    CircleImageView shopIconIv;

    /**
     * Sits inside bottomLayout, which showCalcMaxDeductibleInfo shows only for a positive
     * deductible amount.
     */
    @BindView(R.id.moneyTagTv)
    TextView moneyTagTv;
    @BindView(R.id.bottomLayout)
    View bottomLayout;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mCommercialTv)
    TextView mCommercialTv;

    @BindView(R.id.mIntroduceTv)
    TextView mIntroduceTv;

    @BindView(R.id.mProductTv)
    TextView mProductTv;

    @BindView(R.id.mProductLayout)
    View mProductLayout;
    @BindView(R.id.mProductIv)
    View mProductIv;

    @BindView(R.id.mTitleTv)
    TextView mTitleTv;

    @BindView(R.id.mCompanyLayout)
    View mCompanyLayout;

    @BindView(R.id.mmCommercialIv)
    View mmCommercialIv;
    @BindView(R.id.mmCommercialLayout)
    View mmCommercialLayout;

    @BindView(R.id.mIntroduceIv)
    View mIntroduceIv;
    @BindView(R.id.mIntroduceLayout)
    View mIntroduceLayout;

    @BindView(R.id.mBackIv)
    ImageView mBackIv;

    @BindView(R.id.mCompanyNameTv)
    TextView mCompanyNameTv;

    /**
     * Bound to the mRefreshBt id, so its clicks arrive in onClick under R.id.mRefreshBt, not under
     * the field's name.
     */
    @BindView(R.id.mRefreshBt)
    View mRefreshTv;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.marqueeViewLayout)
    View marqueeViewLayout;

    @BindView(R.id.statusLayout)
    View statusLayout;

    /**
     * Built once in initData as "Bearer " plus the stored token and sent with every presenter
     * request.
     */
    private String token;

    /**
     * contact and contactInfo come from the shop info and may each hold several numbers separated
     * by commas, which showDialog splits; the phone click turns null into "" before using them.
     */
    private String contact = "";
    private String contactInfo = "";
    /**
     * The shop and company ids are set from the arguments in onCreate and replaced by
     * receiveShopInfo; every request and every launched activity reads them.
     */
    private String mCompanyId = "";
    private String mShopId = "";
    /**
     * Used by mapNav's web search fallback. mCompanyAddress is filled from the shop info's company
     * name and also serves as the destination label for the map apps.
     */
    private String mCompanyCityCode = "";
    private String mCompanyAddress = "";
    /**
     * The user's position as text, written by onLocationChanged and showLocationIpInfo; both stay
     * "" until one of them writes a value.
     */
    private String lat = "";
    private String lon = "";
    /**
     * Shop coordinates as text from showShopDetailInfo, used as the route destination.
     */
    private String mCompanyLat = "";
    private String mCompanyLon = "";
    private boolean mIsErr;
    private CompanyShopDetailsAdapter adapter;
    /**
     * True while this fragment has location updates requested from the shared manager. It is
     * checked before calling initLoc so requests are not doubled, and cleared wherever
     * removeUpdates runs.
     */
    private boolean flagInitLoc;
    /**
     * Raw shop picture value from the server, a JSON array string when there are several images;
     * the banner click passes it on to the image browser.
     */
    private Object shopPicture = "";
    /**
     * The one list behind the adapter. Every loader clears it first, and each section callback
     * adds one item and re-sorts it.
     */
    List<CompanyShopDetailBean> listData = new ArrayList<CompanyShopDetailBean>();
    private LinearLayoutManager layoutManager;
    /**
     * Set when the user touches the list or when moveToPosition jumps past the visible items;
     * while it is true, the scroll listener moves the tab highlight to follow the first visible
     * item.
     */
    private boolean isRecyclerScroll = false;

    /**
     * Scrolls item n toward the top. If n is at or above the first visible item,
     * smoothScrollToPosition brings it in. If n is on screen, the list scrolls by that child's top
     * offset, and getChildAt takes an index relative to the first visible child (first 3, n 5
     * gives child 2). If n is below the screen, smoothScrollToPosition stops as soon as n becomes
     * visible, so mIndex and isRecyclerScroll are set and the scroll listener keeps the tab
     * highlight in step.
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();

        int lastItem = manager.findLastVisibleItemPosition();

        if (n <= firstItem) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
            mIndex = n;
            isRecyclerScroll = true;
        }
    }

    /**
     * Wires every click, scroll and app-bar listener. It uses adapter directly and layoutManager
     * inside the scroll callback, so initData must have built both before this runs.
     */
    @Override
    protected void setListener() {
        // Posts a sticky ViewPagerTabBean(0) so a subscriber that registers later still receives
        // the request to go to tab 0.
        mBackIv.setOnClickListener(view -> EventBus.getDefault().postSticky(new ViewPagerTabBean(0)));
        adapter.setOnItemChildClickListener(this);
        mRefreshTv.setOnClickListener(this);
        netTv.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mAddressLayout.setOnClickListener(this);
        mCompanyLayout.setOnClickListener(this);
        mProductLayout.setOnClickListener(this);
        mIntroduceLayout.setOnClickListener(this);
        mmCommercialLayout.setOnClickListener(this);
        phone_layout.setOnClickListener(this);
        share_layout.setOnClickListener(this);
        // messages and the marquee titles are filled in the same loop in
        // showShopDetailAnnouncementInfo, so position i is the same announcement in both. NEW_TASK
        // is needed because the activity is started from the application context.
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(BaseApplication.getInstance(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putString("title_key", messages.get(position).getTitle());
                bundle.putString("content_key", messages.get(position).getContent());
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
            }
        });
        // Opens the image browser only when there is a shop picture value, passing the raw string
        // and the tapped banner position; a banner built from the cover image alone opens nothing
        // while shopPicture is empty.
        banner.setOnBannerListener((data, position) -> {
            if (shopPicture != null && !TextUtils.isEmpty(shopPicture.toString())) {
                Intent bannerIntent = new Intent(BaseApplication.getInstance(), ImageBrowseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("image_json_key", shopPicture.toString());
                bundle.putInt("pos", position);
                bannerIntent.putExtras(bundle);
                startActivity(bannerIntent);
            }
        });
        // Any finger-down on the list marks the scroll as user-driven. Returning false leaves the
        // event unconsumed, so the RecyclerView still scrolls normally.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        // While the scroll is user-driven, a change of first visible item moves the tab highlight.
        // For example, scrolling from the products item (0) to the partners item (1) gives
        // firstPosition 1 against mIndex 0, so tabIndex(1) runs and mIndex becomes 1.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isRecyclerScroll) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    if (mIndex != firstPosition) {
                        tabIndex(firstPosition);
                    }
                    mIndex = firstPosition;
                }
            }
        });
        appbar_layout.addOnOffsetChangedListener(new AppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded: hidden title, white back icon, light status-bar text. Collapsed:
                // visible title, dark back icon, dark status-bar text. In between: hidden title
                // and white back icon but dark status-bar text.
                switch (state) {
                    case EXPANDED:
                        mTitleTv.setAlpha(0.0f);
                        ImmersionBar.with(CompanyShopFragment.this).statusBarDarkFont(false).init();
                        mBackIv.setImageResource(R.drawable.compnay_shop_white_back);
                        break;
                    case COLLAPSED:
                        mTitleTv.setAlpha(1.0f);
                        mBackIv.setImageResource(R.drawable.company_shop_back);
                        ImmersionBar.with(CompanyShopFragment.this).statusBarDarkFont(true).init();
                        break;
                    case INTERMEDIATE:
                        mTitleTv.setAlpha(0.0f);
                        mBackIv.setImageResource(R.drawable.compnay_shop_white_back);
                        ImmersionBar.with(CompanyShopFragment.this).statusBarDarkFont(true).init();
                        break;
                }
            }
        });
    }

    /**
     * The last first-visible position the scroll listener saw, or the target of a far jump from
     * moveToPosition; it keeps tabIndex from running on every scroll frame.
     */
    private int mIndex = 0;

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * Clears all three indicators and bold labels, then highlights one: 0 products, 1 partners,
     * any other value introduction. It is called with list positions, so position 3 (points rules)
     * also highlights introduction.
     */
    public void tabIndex(int index) {
        mIntroduceIv.setVisibility(View.INVISIBLE);
        mmCommercialIv.setVisibility(View.INVISIBLE);
        mProductIv.setVisibility(View.INVISIBLE);
        mIntroduceTv.getPaint().setFakeBoldText(false);
        mCommercialTv.getPaint().setFakeBoldText(false);
        mProductTv.getPaint().setFakeBoldText(false);
        switch (index) {
            case 0:
                mProductIv.setVisibility(View.VISIBLE);
                mProductTv.getPaint().setFakeBoldText(true);
                break;
            case 1:
                mmCommercialIv.setVisibility(View.VISIBLE);
                mCommercialTv.getPaint().setFakeBoldText(true);
                break;
            default:
                mIntroduceIv.setVisibility(View.VISIBLE);
                mIntroduceTv.getPaint().setFakeBoldText(true);
                break;
        }
    }

    /**
     * Announcements in the same order as the marquee titles, so the marquee click can look one up
     * by position.
     */
    List<AnnouncementListBean.DataDTO> messages = new ArrayList<>();

    /**
     * Gives the banner an empty list at first; showShopDetailInfo later supplies the images
     * through setDatas. Images are center-cropped through Glide, slides advance every 5000 ms, and
     * the fragment is registered as the banner's lifecycle owner.
     */
    private void initBanner() {
        //轮播数据集合
        List<BannerDataBean> dataList = new ArrayList<>();
        //设置数据
        banner.setAdapter(new BannerImageAdapter<BannerDataBean>(dataList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerDataBean data, int position, int size) {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(holder.itemView).load(data.getImageUrl()).into(holder.imageView);
            }
        }).setLoopTime(5000).addBannerLifecycleObserver(this);
    }

    /**
     * The argument keys must match the ones onCreate reads.
     */
    public static CompanyShopFragment newInstance(String mShopId, String mCompanyId) {
        Bundle args = new Bundle();
        CompanyShopFragment fragment = new CompanyShopFragment();
        args.putString("shop_id", mShopId);
        args.putString("company_id", mCompanyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids keep their "" defaults, and requests go out with empty ids
        // unless a ShopInfoEventBean supplies them.
        if (getArguments() != null) {
            mShopId = getArguments().getString("shop_id");
            mCompanyId = getArguments().getString("company_id");
        }
    }

    @Override
    protected void initComponent() {
        // Builds the Dagger component from the app and HTTP modules and injects this fragment,
        // which supplies the presenter setPresenter uses.
        DaggerCompanyShopFragmentComponent.builder().appModule(new AppModule(BaseApplication.getInstance())).httpModule(new HttpModule()).build().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_shop;
    }

    /**
     * Runs once the views are bound. The list and its adapter are built before initBanner and
     * setPresenter, because the section callbacks and the listeners write to them.
     */
    @Override
    protected void initData() {
        // Sizes both status-bar spacers to the status bar's height and the screen width. The casts
        // need each spacer's parent to be a LinearLayout.
        int statusBarHeight1 = BarUtils.getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = statusBarHeight1;
        statusLayout.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) statusLayout1.getLayoutParams();
        layoutParams1.width = ScreenUtils.getScreenWidth();
        layoutParams1.height = statusBarHeight1;
        statusLayout1.setLayoutParams(layoutParams1);
        GlideUtils.loadSvgImage("https://static.example/wxmini/fa-caret-right.svg", rightIv);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Starts location updates only when both location permissions are granted and location
        // services are on; setting flagInitLoc stops setPresenter from starting them a second
        // time.
        if (new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            flagInitLoc = true;
            initLoc();
        }
        // When no token is stored, this yields just "Bearer ".
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        layoutManager = new LinearLayoutManager(BaseApplication.getInstance());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given listData itself, so the section callbacks can change the list and
        // pass the same instance back with setNewData.
        adapter = new CompanyShopDetailsAdapter(listData, mShopId, getActivity());
        recyclerView.setAdapter(adapter);
        initBanner();
        // The wait dialog covers the six requests. showShopDetailInfo,
        // showCompanyIntegralRuleInfo, showLocationIpInfo or showErrorView closes it, whichever
        // runs first.
        WaitDialog.show("加载中...");
        setPresenter();
    }

    @Override
    public void showErrorView(String msg) {
        mIsErr = true;
        if (!TextUtils.isEmpty(msg)) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        WaitDialog.dismiss();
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
    public void onStatusUpdate(String code, int status, String message) {

    }

    @Override
    public void onClick(View view) {
        // When CommonUtils.debounc returns false for this view, the click is dropped.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            // Sharing needs the network, so it checks first and shows a toast instead of sharing
            // when offline.
            case R.id.share_layout:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                wxShare();
                break;
            // Opens the company detail page with both ids. NEW_TASK matches the
            // application-context starts used elsewhere on this page.
            case R.id.mCompanyLayout:
                Intent intent = new Intent(BaseApplication.getInstance(), CompanyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("company_id", mCompanyId);
                bundle.putString("shop_id", mShopId);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // Opens the system settings screen.
            case R.id.netTv:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            // The three tab clicks highlight their tab at once, collapse the app bar with
            // animation, then scroll to positions 0, 1 and 2. These positions match the sorted
            // sections only when products, partners and introduction are all present; without an
            // introduction, position 2 is the points rules item.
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
            case R.id.mIntroduceLayout:
                tabIndex(2);
                appbar_layout.setExpanded(false, true);
                moveToPosition(layoutManager, recyclerView, 2);
                break;
            // Opens the membership card list only when the network is available.
            case R.id.bottomLayout:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                } else {
                    Intent vipIntent = new Intent(BaseApplication.getInstance(), VipCardListActivity.class);
                    startActivity(vipIntent);
                }
                break;
            // Opens the same list as bottomLayout but without a network check.
            case R.id.vip_detail:
                startActivity(new Intent(BaseApplication.getInstance(), VipCardListActivity.class));
                break;
            // Works offline only as far as a toast. The reload itself goes through the sticky
            // events, and this fragment's receiveShopInfo does the clearing and the requests.
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                // Sticky posts let subscribers that register later still get the shop ids. This
                // fragment also subscribes to ShopInfoEventBean in receiveShopInfo, which reloads.
                EventBus.getDefault().postSticky(new ShopProductsEventBean(mCompanyId, mShopId));
                EventBus.getDefault().postSticky(new ShopInfoEventBean(mCompanyId, mShopId));
                break;
            // The dialer or chooser opens only when at least one of the two contact fields is
            // non-empty.
            case R.id.phone_layout:
                //拨打电话
                if (contact == null || (contact != null) && contact.isEmpty()) {
                    contact = "";
                }
                if (contactInfo == null || (contactInfo != null) && contactInfo.isEmpty()) {
                    contactInfo = "";
                }
                if (!(contact.isEmpty() && contactInfo.isEmpty())) {
                    showDialog(contact, contactInfo);
                }
                break;
            // Before navigating, this needs both location permissions, location services on and a
            // position fix, and each missing piece takes a different path.
            case R.id.mAddressLayout:
                // The combined permission state is saved under location_get_key for other readers
                // of the shared preferences.
                boolean flagP1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
                boolean flagP2 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
                if (flagP1 && flagP2) {
                    BaseApplication.mSp.edit().putBoolean("location_get_key", true).apply();
                } else {
                    BaseApplication.mSp.edit().putBoolean("location_get_key", false).apply();
                }
                // With both permissions granted, the saved denial flag is reset so a later denial
                // starts counting again.
                if (flagP1 && flagP2) {
                    BaseApplication.mSp.edit().putBoolean("location_dialog_show_key1", false).apply();
                    if (CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
                        // onResume stopped the updates: restart them and wait for a fix as
                        // after a grant, so mapNav has an origin.
                        if (!flagInitLoc) {
                            initLoc();
                        }
                        flagInitLoc = true;
                        // Waits two seconds so location updates can fill lat and lon before mapNav
                        // reads them; with no fix, mapNav uses whatever lat and lon already hold.
                        new Handler().postDelayed(this::mapNav, 2000);
                    } else {
                        gpsDialog();
                    }
                } else {
                    // Fine location granted, coarse not, and an earlier permanent denial recorded:
                    // this goes straight to the settings dialog without asking again.
                    if (!flagP1 && flagP2 && BaseApplication.mSp.getBoolean("location_dialog_show_key1", false)) {
                        dialogShow();
                        return;
                    }
                    // Asks for both location permissions through AndPermission. On a grant it
                    // follows the same steps as the already-granted case, with a wait dialog that
                    // mapNav closes.
                    AndPermission.with(this).runtime().permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).onGranted(permissions -> {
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
                    }).onDenied(permissions -> {
                        // location_dialog_show_key1 counts permanent denials. The first one only
                        // sets it to true; the next one, with the flag already true, shows the
                        // settings dialog. A denial that is not permanent resets it to false.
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
                break;
        }
    }


    /**
     * Explains how to enable location in the app's settings. The settings button opens this app's
     * details page with request code 12345, which onActivityResult handles.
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
                mCancelTv.setOnClickListener(view -> dialog.dismiss());
                TextView mSettingTv = v.findViewById(R.id.mSettingTv);
                mSettingTv.setOnClickListener(view -> {
                    if (!CommonUtils.debounc(view)) {
                        return;
                    }
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + AppUtils.getPackageName()));
                    startActivityForResult(intent, 12345);
                    dialog.dismiss();
                });
            }
        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
    }

    //合作企业
    @Override
    public void showCompanyCompanyCooperationInfo(CommercialBean clubDto) {
        // Builds the partners section (item type 2). It reverses the server list in place and
        // keeps the first three: [A,B,C,D,E] becomes E, D, C, each stored with clubCount 5.
        List<CompanyShopClubBean> clubJson = new ArrayList<>();
        //集合反转
        List<CommercialBean.DataDTO> datas = clubDto.getData();
        Collections.reverse(datas);

        for (int i = 0; i < (datas.size() > 3 ? 3 : datas.size()); i++) {
            CompanyShopClubBean clubBean = new CompanyShopClubBean();
            String contactMobileNo = clubDto.getData().get(i).getContactMobileNo();
            String contact = (String) clubDto.getData().get(i).getContact();
            String companyName = clubDto.getData().get(i).getCompanyName();
            String majorCategoriesCodeName = clubDto.getData().get(i).getMajorCategoriesCodeName();
            String industry = clubDto.getData().get(i).getIndustry();
            String logo = clubDto.getData().get(i).getLogo();
            clubBean.setContactMobileNo(contactMobileNo);
            clubBean.setCompanyName(companyName);
            clubBean.setContact(contact + "");
            // clubCount holds the full server count, not the number kept, so the adapter can show
            // the total.
            clubBean.setClubCount(clubDto.getData().size());
            clubBean.setShorterName(clubDto.getData().get(i).getShorterName());
            clubBean.setSlogan(clubDto.getData().get(i).getSlogan());
            clubBean.setCompanyId(clubDto.getData().get(i).getCompanyId());
            clubBean.setMajorCategoriesCodeName(majorCategoriesCodeName);
            clubBean.setIndustry(industry);
            clubBean.setLogo(logo);
            // Only the first partner item carries the section title.
            clubBean.setShowClubTitle(i > 0 ? false : true);
            clubJson.add(clubBean);
        }
        CompanyShopDetailBean detailBean = new CompanyShopDetailBean(2);
        detailBean.setClubJson(clubJson);
        listData.add(detailBean);
        // Sorts ascending by item type, so sections always read products (1), partners (2),
        // introduction (3), points rules (4) however the responses were ordered. The types are
        // small, so subtracting them cannot overflow.
        Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
            @Override
            public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                return o1.getItemType() - o2.getItemType();
            }
        });
        adapter.setNewData(listData);
    }

    //商品列表
    @Override
    public void showShopDetailProductInfo(ShopDetailProductBean bean) {
        // Builds the products section (item type 1): reverses the server list in place and keeps
        // at most the first four, so six products [P1..P6] give P6, P5, P4, P3.
        List<ShopDetailProductBean.DataDTO> datas = bean.getData();
        List<ShopDetailProductBean.DataDTO> temp = new ArrayList<>();
        //集合反转
        Collections.reverse(datas);
        //最多取4个
        for (int i = 0; i < (datas.size() > 4 ? 4 : datas.size()); i++) {
            // Each kept product is copied into a fresh DTO holding only name, cover image,
            // description and cover size; any other fields are left out of the section.
            ShopDetailProductBean.DataDTO dataDTO = new ShopDetailProductBean.DataDTO();
            String coverImg = datas.get(i).getCoverImg();
            String description = datas.get(i).getDescription();
            int coverWidth = datas.get(i).getCoverWidth();
            int coverHeight = datas.get(i).getCoverHeight();
            dataDTO.setProductName(datas.get(i).getProductName());
            dataDTO.setCoverImg(coverImg);
            dataDTO.setDescription(description);
            dataDTO.setCoverWidth(coverWidth);
            dataDTO.setCoverHeight(coverHeight);
            temp.add(dataDTO);
        }
        CompanyShopDetailBean detailBean = new CompanyShopDetailBean(1);
        detailBean.setProductJson(temp);
        listData.add(detailBean);
        Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
            @Override
            public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                return o1.getItemType() - o2.getItemType();
            }
        });
        adapter.setNewData(listData);
    }

    @Override
    public void showCalcMaxDeductibleInfo(CompanyCommonBean bean) {

        // Shows the bottom bar only for a 200 response whose data is a positive Integer or Double;
        // zero, negative, null, another type or another code leaves it hidden.
        if (bean.getCode() == 200) {
            if (bean.getData() != null) {
                //正整数
                bottomLayout.setVisibility(View.GONE);
                if ((bean.getData() instanceof Integer) && ((Integer) bean.getData()) > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    moneyTagTv.setText("最高可抵" + bean.getData() + "元");
                }
                // Whole-valued doubles drop their ".0": 12.0 becomes "12" and shows as 最高可抵12元,
                // while 12.5 is shown as it is.
                if ((bean.getData() instanceof Double) && ((Double) bean.getData()) > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    String sum = bean.getData() + "";
                    if (sum.endsWith(".0")) {
                        sum = sum.replace(".0", "");
                        moneyTagTv.setText("最高可抵" + sum + "元");
                    } else {
                        moneyTagTv.setText("最高可抵" + bean.getData() + "元");
                    }
                }
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showShopDetailAnnouncementInfo(AnnouncementListBean bean) {
        // A non-200 code, null data or an empty list hides the ticker. Otherwise messages and the
        // title list are rebuilt together so their positions line up.
        if (bean.getCode() == 200) {
            if (bean.getData() != null) {
                if (bean.getData().isEmpty()) {
                    marqueeViewLayout.setVisibility(View.GONE);
                } else {
                    messages.clear();
                    List<Object> infos = new ArrayList<>();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        infos.add(bean.getData().get(i).getTitle());
                        messages.add(bean.getData().get(i));
                    }
                    marqueeView.startWithList(infos);
                    marqueeViewLayout.setVisibility(View.VISIBLE);
                }
            } else {
                marqueeViewLayout.setVisibility(View.GONE);
            }
        } else {
            marqueeViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLocationIpInfo(LocationIpBean bean) {
        // Starts from fixed default coordinates and replaces them only when status is 0, result
        // and location are present and the city is non-empty. Either way, any lat and lon written
        // earlier by onLocationChanged are overwritten, and the wait dialog closes.
        lat = "46.594388";
        lon = "125.094029";
        WaitDialog.dismiss();
        if (bean.getStatus() == 0) {
            if (bean.getResult() != null) {
                if (bean.getResult().getLocation() != null) {
                    if (!bean.getResult().getAd_info().getCity().isEmpty()) {
                        //城市有效时，用定位结果的经纬度替换默认经纬度
                        lat = bean.getResult().getLocation().getLat() + "";
                        lon = bean.getResult().getLocation().getLng() + "";
                    }
                }
            }
        }
    }

    @Override
    public void showShopDetailInfo(ShopDetailBean shopDetailBean) {
        // Any response, even a failed one, closes the wait dialog and hides the error layout; a
        // failed one shows its message as a toast instead of filling the header.
        WaitDialog.dismiss();
        mErrorLayout.setVisibility(View.GONE);
        if (shopDetailBean.getCode() == 200 && shopDetailBean.getData() != null && shopDetailBean.getData().getShopInfo() != null) {
            mTitleTv.setText(shopDetailBean.getData().getShopInfo().getShopName());

            Object coverImg = shopDetailBean.getData().getShopInfo().getCoverImg();
            // Stored in the field so the banner click can pass the same value to the image
            // browser.
            shopPicture = shopDetailBean.getData().getShopInfo().getShopPicture();

            List<BannerDataBean> list = new ArrayList<>();
            // A value containing "[" is parsed as a JSON array. Each entry containing "http" is
            // used unchanged, and any other entry is prefixed with the base URL and
            // api/file/getFile/, so ["a.png","b.png"] gives two banner images served by the file
            // endpoint.
            if (shopPicture != null && (shopPicture + "").contains("[")) {
                try {
                    JSONArray mGrantedArray = new JSONArray(shopPicture + "");
                    for (int i = 0; i < mGrantedArray.length(); i++) {
                        BannerDataBean bannerDataBean = new BannerDataBean();
                        String jsonPng = mGrantedArray.get(i) + "";
                        if (jsonPng != null && !jsonPng.isEmpty()) {
                            if (jsonPng.contains("http")) {
                                bannerDataBean.setImageUrl(mGrantedArray.get(i) + "");
                            } else {
                                bannerDataBean.setImageUrl(HttpModule.getBaseUrl() + "api/file/getFile/" + jsonPng);
                            }
                        }
                        // Empty entries still add a bean with no URL, so the banner count matches
                        // the array length. On a JSONException the entries parsed so far stay in
                        // the list.
                        list.add(bannerDataBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no picture array, the banner falls back to the single cover image, and a
                // missing cover still adds one empty bean.
                BannerDataBean bannerDataBean = new BannerDataBean();
                if (coverImg != null && !(coverImg + "").isEmpty()) {
                    if ((coverImg + "").contains("http")) {
                        bannerDataBean.setImageUrl(coverImg + "");
                    } else {
                        bannerDataBean.setImageUrl(HttpModule.getBaseUrl() + "api/file/getFile/" + coverImg);
                    }
                }
                list.add(bannerDataBean);
            }
            banner.setDatas(list);
            shopAddressTv.setText(shopDetailBean.getData().getShopInfo().getAddress());
            // The credit score is printed with a 分 suffix; the same number picks the star icons
            // below.
            scoreTv.setText(shopDetailBean.getData().getCreditScore() + "分");
            timeTv.setText(shopDetailBean.getData().getShopInfo().getBusinessHours());

            // The shop coordinates are kept as text for the map calls, and the company name goes
            // into mCompanyAddress.
            mCompanyLat = shopDetailBean.getData().getShopInfo().getLatitude() + "";
            mCompanyLon = shopDetailBean.getData().getShopInfo().getLongitude() + "";
            mCompanyAddress = shopDetailBean.getData().getShopInfo().getCompanyName() + "";
            mCompanyCityCode = shopDetailBean.getData().getShopInfo().getCityCode() + "";

            // These may be null; the phone click turns null into "" before showing the dialer.
            contactInfo = shopDetailBean.getData().getShopInfo().getContactInfo();
            contact = shopDetailBean.getData().getShopInfo().getContact();
            mCompanyNameTv.setText(shopDetailBean.getData().getShopInfo().getCompanyName());
            shopNameTv.setText(shopDetailBean.getData().getShopInfo().getShopName());
            if (shopDetailBean.getData().getSlogan() != null && !shopDetailBean.getData().getSlogan().isEmpty()) {
                sloganTv.setText(shopDetailBean.getData().getSlogan());
                sloganTv.setVisibility(View.VISIBLE);
            } else {
                sloganTv.setVisibility(View.GONE);
            }
            if (shopDetailBean.getData().getShopTags() != null && !shopDetailBean.getData().getShopTags().isEmpty()) {
                typeTv.setText(shopDetailBean.getData().getShopTags());
                typeTv.setVisibility(View.VISIBLE);
            } else {
                typeTv.setVisibility(View.GONE);
            }
            // All four icons are made visible first because the branches below only hide icons,
            // and a reload must undo a lower score shown earlier.
            start2.setVisibility(View.VISIBLE);
            start3.setVisibility(View.VISIBLE);
            start4.setVisibility(View.VISIBLE);
            start5.setVisibility(View.VISIBLE);

            // Score thresholds set full, half or hidden icons on start2 to start5. For example,
            // 620 falls in the 600 branch: start2 and start3 full, start4 and start5 hidden. 820
            // gives three full and start5 half. Below 400 all four are hidden.
            if (shopDetailBean.getData().getCreditScore() >= 850) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.shop_white_start_icon);
                start5.setImageResource(R.drawable.shop_white_start_icon);
            } else if (shopDetailBean.getData().getCreditScore() >= 800) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.shop_white_start_icon);
                start5.setImageResource(R.drawable.half_icon);
            } else if (shopDetailBean.getData().getCreditScore() >= 700) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.shop_white_start_icon);
                start5.setVisibility(View.GONE);
            } else if (shopDetailBean.getData().getCreditScore() >= 650) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setImageResource(R.drawable.half_icon);
                start5.setVisibility(View.GONE);
            } else if (shopDetailBean.getData().getCreditScore() >= 600) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.shop_white_start_icon);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else if (shopDetailBean.getData().getCreditScore() >= 575) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setImageResource(R.drawable.half_icon);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else if (shopDetailBean.getData().getCreditScore() >= 500) {
                start2.setImageResource(R.drawable.shop_white_start_icon);
                start3.setVisibility(View.GONE);
                start4.setVisibility(View.GONE);
                start5.setVisibility(View.GONE);
            } else if (shopDetailBean.getData().getCreditScore() >= 400) {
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
            // A logo value containing "http" is loaded as it is; any other value is treated as a
            // file id on the server. A null logo shows the default icon.
            if (shopDetailBean.getData().getLogo() != null) {
                if (shopDetailBean.getData().getLogo().toString().contains("http")) {
                    String http = shopDetailBean.getData().getLogo() + "";
                    if (http != null && !http.isEmpty()) {
                        GlideUtils.loadImage(http, shopIconIv);
                    } else {
                        shopIconIv.setImageResource(R.drawable.default_user_icon);
                    }
                } else {
                    // Server file ids are requested resized to 200 pixels wide for the round icon.
                    String http = HttpModule.getBaseUrl() + "api/file/getFile/" + shopDetailBean.getData().getLogo() + "?&imgResize=true&width=200";
                    if (http != null && !http.isEmpty()) {
                        GlideUtils.loadImage(http, shopIconIv);
                    } else {
                        shopIconIv.setImageResource(R.drawable.default_user_icon);
                    }
                }
            } else {
                shopIconIv.setImageResource(R.drawable.default_user_icon);
            }
            // The introduction section (item type 3) is added only for a non-empty introduction,
            // so the list can lack it.
            if (shopDetailBean.getData().getShopInfo().getIntroduce() != null && !shopDetailBean.getData().getShopInfo().getIntroduce().isEmpty()) {
                CompanyShopDetailBean detailBean = new CompanyShopDetailBean(3);
                detailBean.setIntroduce(shopDetailBean.getData().getShopInfo().getIntroduce());
                listData.add(detailBean);
                Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
                    @Override
                    public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                        return o1.getItemType() - o2.getItemType();
                    }
                });
                adapter.setNewData(listData);
            }
        } else {
            ToastUtils.showShort(shopDetailBean.getMessage());
        }
    }


    @Override
    public void showCompanyIntegralRuleInfo(CompanyIntegralRuleBean bean) {
        // Closes the wait dialog and ends the pull-to-refresh. Null data returns without a points
        // rules section; otherwise the description is added as item type 4 and the list is
        // re-sorted.
        WaitDialog.dismiss();
        mRefreshLayout.finishRefresh();
        if (bean.getData() == null) {
            return;
        }
        String integralRuleDesc = bean.getData().getIntegralRuleDesc();
        CompanyShopDetailBean detailBean = new CompanyShopDetailBean(4);
        detailBean.setIntegralDesc(integralRuleDesc);
        listData.add(detailBean);
        Collections.sort(listData, new Comparator<CompanyShopDetailBean>() {
            @Override
            public int compare(CompanyShopDetailBean o1, CompanyShopDetailBean o2) {
                return o1.getItemType() - o2.getItemType();
            }
        });
        adapter.setNewData(listData);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the list and sends all requests again; finishRefresh(1000) ends the pull
        // indicator after one second, even if showCompanyIntegralRuleInfo has not run yet.
        listData.clear();
        setPresenter();
        refreshLayout.finishRefresh(1000);
    }

    private void setPresenter() {
        // Keeps location updates in line with the current permissions: it starts them if they are
        // now allowed and not running, and stops them and clears flagInitLoc if not.
        if (new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            if (!flagInitLoc) {
                initLoc();
                flagInitLoc = true;
            }
        } else {
            flagInitLoc = false;
            BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        }
        // Empties the adapter before any response arrives, so sections from the previous shop
        // never mix with the new ones.
        listData.clear();
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        // Sends the six requests. Each response reaches its own show* callback independently, and
        // the sort in those callbacks sets the section order.
        mPresenter.getShopDetailAnnouncementInfo(token, mShopId, mCompanyId);
        mPresenter.getCalcMaxDeductibleInfo(token, mCompanyId);
        mPresenter.getShopDetailInfo(token, mShopId);
        mPresenter.getShopDetailProductInfo(token, mShopId, "0", "4");
        mPresenter.getCompanyCompanyCooperationInfo(token, mShopId, mCompanyId);
        mPresenter.getCompanyIntegralRuleInfo(token, mCompanyId);
    }

    private void wxShare() {
        // Shares through WxShareUtils.shareWeb using a screenshot of the current activity and
        // empty strings for the two text arguments.
        WxShareUtils.shareWeb(BaseApplication.getInstance(), "YOUR_WX_APP_ID", "", "", CommonUtils.takeScreenShot(BaseApplication.activity));
    }

    /**
     * Merges both contact fields into one list of numbers, splitting on commas: "a,b" and "c" give
     * three entries and a chooser dialog, while "a" and "" give one entry, dialled at once.
     */
    private void showDialog(String mPhoneUrl, String mPhoneUrl1) {
        List<String> datas = new ArrayList<>();
        if (mPhoneUrl != null && !mPhoneUrl.isEmpty()) {
            if (mPhoneUrl.contains(",")) {
                String[] split = mPhoneUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    datas.add(split[i]);
                }
            } else {
                datas.add(mPhoneUrl);
            }
        }
        if (mPhoneUrl1 != null && !mPhoneUrl1.isEmpty()) {
            if (mPhoneUrl1.contains(",")) {
                String[] split = mPhoneUrl1.split(",");
                for (int i = 0; i < split.length; i++) {
                    datas.add(split[i]);
                }
            } else {
                datas.add(mPhoneUrl1);
            }
        }
        // ACTION_DIAL only opens the dialer with the number filled in. NEW_TASK is required
        // because the application context starts it.
        if (datas.size() == 1) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datas.get(0)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(intent);
        } else {
            CustomDialog.show(new OnBindView<CustomDialog>(R.layout.phone_dialog_layout) {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance()));
                    // The adapter starts empty and gets the numbers through setNewData.
                    CompanyShopPhoneAdapter adapter = new CompanyShopPhoneAdapter(R.layout.phone_item_layout, null);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(datas);
                    TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                    mCancelTv.setOnClickListener(view -> dialog.dismiss());
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (!CommonUtils.debounc(view)) {
                                return;
                            }
                            // The number dialled is read from the adapter's own data at the tapped
                            // position, then the chooser closes.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adapter.getData().get(position)));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.getInstance().startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                }
            }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks in the section list open the full partners page (type 1) or the full
        // products page (type 2) for the current shop and company.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mShopClubIv:
                Intent intent = new Intent(BaseApplication.getInstance(), CompanyShopDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                bundle.putString("company_id", mCompanyId);
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent);
                break;
            case R.id.mProductIv:
                Intent intent1 = new Intent(BaseApplication.getInstance(), CompanyProductActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("company_id", mCompanyId);
                bundle1.putString("shop_id", mShopId);
                bundle1.putInt("type", 2);
                intent1.putExtras(bundle1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(intent1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1234 returns from the location-services screen opened by gpsDialog, 12345 from
        // the app details screen opened by dialogShow. The result code is ignored, and the code
        // continues only if location services are now on.
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 1234 || requestCode == 12345) && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            // onResume runs after this and stops updates, so they are started once it has run.
            new Handler().post(() -> {
                if (!flagInitLoc) {
                    initLoc();
                }
                flagInitLoc = true;
            });
            // The wait dialog stays up through the two-second wait for a fix, and mapNav closes
            // it.
            WaitDialog.show("加载中...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapNav();
                }
            }, 2000);
        }
    }

    /**
     * Requests updates every 2000 ms with GPS, direction and indoor positioning allowed, delivered
     * to onLocationChanged. The manager belongs to the application, so each request must be paired
     * with removeUpdates, which runs in setPresenter, onResume and onDestroy.
     */
    private void initLoc() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowGPS(true);
        request.setAllowDirection(true);
        request.setIndoorLocationMode(true);
        request.setRequestLevel(4);
        request.setInterval(2 * 1000);
        BaseApplication.getInstance().mLocationManager.requestLocationUpdates(request, this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only a non-null location with ERROR_OK updates lat and lon; failed fixes keep the
        // previous values.
        if (tencentLocation != null && TencentLocation.ERROR_OK == i) {
            lat = "" + tencentLocation.getLatitude();
            lon = "" + tencentLocation.getLongitude();
        }
    }

    /**
     * Reuses the permission dialog layout with new texts. Its confirm button opens the
     * location-services settings with request code 1234, which onActivityResult handles.
     */
    public void gpsDialog() {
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
        }).setMaskColor(Color.parseColor("#66000000")).setAutoUnsafePlacePadding(true).setCancelable(true);
    }

    /**
     * Closes the wait dialog, then lists the installed map apps in a fixed order with types 1, 2
     * and 3, which pick showAmap, showBaidu or showTx.
     */
    final void mapNav() {
        WaitDialog.dismiss();
        boolean amapInstalled = CommonUtils.isInstalled(BaseApplication.getInstance(), "com.autonavi.minimap");
        boolean baiduMapInstalled = CommonUtils.isInstalled(BaseApplication.getInstance(), "com.baidu.BaiduMap");
        boolean tencentMapInstalled = CommonUtils.isInstalled(BaseApplication.getInstance(), "com.tencent.map");
        List<MapBean> mapBeans = new ArrayList<>();
        if (amapInstalled) {
            MapBean mapBean = new MapBean();
            mapBean.setFlag(true);
            mapBean.setType(1);
            mapBeans.add(mapBean);
        }
        if (baiduMapInstalled) {
            MapBean mapBean = new MapBean();
            mapBean.setFlag(true);
            mapBean.setType(2);
            mapBeans.add(mapBean);
        }
        if (tencentMapInstalled) {
            MapBean mapBean = new MapBean();
            mapBean.setFlag(true);
            mapBean.setType(3);
            mapBeans.add(mapBean);
        }

        // With no app installed, a web search opens in the browser; with one, that app opens
        // directly; with two or three, a bottom dialog lets the user choose.
        switch (mapBeans.size()) {
            case 0:
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The search is scoped to the shop's city code, with mCompanyAddress passed
                // through Uri.encode so spaces and non-ASCII text become valid query characters.
                String url = "https://uri.amap.com/search?city=" + mCompanyCityCode + "&view=list&src=myApp&coordinate=gaode&callnative=0&keyword=";
                mIntent.setData(Uri.parse(url + Uri.encode(mCompanyAddress)));
                BaseApplication.getInstance().startActivity(mIntent);
                break;
            case 1:
                int type = mapBeans.get(0).getType();
                switch (type) {
                    case 1:
                        //高德地图
                        showAmap();
                        break;
                    case 2:
                        //百度地图
                        showBaidu();
                        break;
                    case 3:
                        //腾讯地图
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
                        MapAdapter adapter = new MapAdapter(R.layout.phone_item_layout, null);
                        recyclerView.setAdapter(adapter);
                        adapter.setNewData(mapBeans);
                        TextView mCancelTv = v.findViewById(R.id.mCancelTv);
                        mCancelTv.setOnClickListener(view -> dialog.dismiss());
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                if (!CommonUtils.debounc(view)) {
                                    return;
                                }
                                // The tapped row's type selects the same launchers as the
                                // single-app case, then the dialog closes.
                                int type = ((MapBean) adapter.getData().get(position)).getType();
                                switch (type) {
                                    case 1:
                                        //高德地图
                                        showAmap();
                                        break;
                                    case 2:
                                        //百度地图
                                        showBaidu();
                                        break;
                                    case 3:
                                        //腾讯地图
                                        showTx();
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }).setMaskColor(Color.parseColor("#66000000")).setAlign(CustomDialog.ALIGN.BOTTOM).setAutoUnsafePlacePadding(true).setCancelable(true);
                break;
        }
    }

    /**
     * 调用腾讯地图界面进行路线规划
     */
    private void showTx() {
        // Origin is "lat,lon" labelled 我的位置, and the destination is the shop coordinates labelled
        // with mCompanyAddress. With no fix yet, lat and lon are empty and the origin is just ",".
        CommonUtils.toTenCent(BaseApplication.getInstance(), "", "我的位置", lat + "," + lon, mCompanyAddress, mCompanyLat + "," + mCompanyLon);
    }

    /**
     * 百度地图
     */
    private void showBaidu() {
        // This call takes each end as "lat,lon|label" and names gcj02 as the coordinate type.
        CommonUtils.toBaiDuDirection(BaseApplication.getInstance(), lat + "," + lon + "|我的位置", mCompanyLat + "," + mCompanyLon + "|" + mCompanyAddress, "", "", "", "", "0", "0", "1", "gcj02");
    }

    /**
     * 显示高德
     */
    private void showAmap() {
        // This call takes origin and destination latitude and longitude as separate arguments
        // instead of joined pairs.
        CommonUtils.toGaoDeRoute(BaseApplication.getInstance(), "com.autonavi.minimap", "", lat, lon, "", "", mCompanyLat + "", mCompanyLon + "", mCompanyAddress, "0", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever location is fully available, resuming stops updates and clears flagInitLoc; the
        // address tap, onActivityResult and setPresenter start them again.
        boolean flagP1 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean flagP2 = new RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (flagP1 && flagP2 && CommonUtils.isLocServiceEnable(BaseApplication.getInstance())) {
            flagInitLoc = false;
            BaseApplication.getInstance().mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The ticker flips only while the fragment is started and stops in onStop.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment as a location listener from the application-wide manager so it
        // gets no callbacks after being destroyed.
        BaseApplication.getInstance().mLocationManager.removeUpdates(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveShopInfo(ShopInfoEventBean event) {
        if (event != null) {
            mShopId = event.getShopId();
            mCompanyId = event.getCompanyId();
            if (adapter == null) {
                // Delivered on registration, before initData: initData loads these ids.
                EventBus.getDefault().removeStickyEvent(event);
                return;
            }
            appbar_layout.setExpanded(true);
            recyclerView.scrollToPosition(0);
            WaitDialog.show("加载中...");
            listData.clear();
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
            setPresenter();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

}
