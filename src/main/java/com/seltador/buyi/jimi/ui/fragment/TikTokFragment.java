/*
 * Shows shop videos in a vertical RecyclerView that snaps one page at a time, fetching them page
 * by page from the presenter and playing the video of the page in view. initData reads the query
 * arguments, sets up the adapter and pager layout manager, and asks for page 0.
 * showCreditCompanyData turns each reply into VideoBean items through addData and either replaces
 * or appends them. loadMore asks for the next page while page, mAllPage, mLoading and mIsErr allow
 * it. Page changes post a sticky RefreshShopDetail and start the visible player, while detaching,
 * pausing and sticky VideoStatusBean events stop or resume the shared Jzvd player.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseRootFragment;
import com.seltador.buyi.jimi.contract.VideoContract;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.core.bean.RefreshShopDetail;
import com.seltador.buyi.jimi.core.bean.VideoBean;
import com.seltador.buyi.jimi.core.event.VideoStatusBean;
import com.seltador.buyi.jimi.core.event.ViewPagerTabBean;
import com.seltador.buyi.jimi.di.component.DaggerTikTokFragmentComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.VideoListPresenter;
import com.seltador.buyi.jimi.ui.adapter.TikTokRecyclerViewAdapter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.JzvdStdTikTok;
import com.seltador.buyi.jimi.widgets.OnViewPagerListener;
import com.seltador.buyi.jimi.widgets.ViewPagerLayoutManager;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokFragment extends BaseRootFragment<VideoListPresenter> implements VideoContract.View, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_tiktok)
    RecyclerView rvTiktok;
    @BindView(R.id.mErrorLayout)
    View mErrorLayout;
    @BindView(R.id.mRefreshBt)
    Button mRefreshBt;
    @BindView(R.id.netTv)
    View netTv;
    private TikTokRecyclerViewAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;
    /**
     * Zero-based index of the last page requested; loadMore raises it by one, and a value of 0
     * makes showCreditCompanyData replace the list instead of appending.
     */
    private int page = 0;
    private int size = 5;
    private String lat;
    private String lon;
    private String tag;
    private String token;
    private String filterType;
    private String orderType;
    /**
     * Total page count from the last successful reply's header; loadMore stops once page reaches
     * mAllPage - 1.
     */
    private int mAllPage;
    private String cityCode;
    /**
     * Set by showErrorView and cleared by the next reply; while it is set, loadMore reports
     * failure instead of sending a request.
     */
    private boolean mIsErr;
    /**
     * True from a loadMore request until its reply or error, so a second load-more trigger only
     * completes the spinner instead of asking for the same page twice.
     */
    private boolean mLoading;
    /**
     * Becomes true once an item with videoShopId is found, which stops the search in
     * showCreditCompanyData on later pages.
     */
    private boolean mShopMatched;
    private String videoShopId;
    /**
     * Adapter position treated as the current video; onPageSelected skips restarting it, and
     * onPageRelease stops playback only when this position is released.
     */
    private int videoPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok;
    }

    private void autoPlayVideo(int position) {
        // Uses the player inside the RecyclerView's first attached child; does nothing when the
        // list has no child yet or that child holds no videoplayer view.
        if (rvTiktok != null && rvTiktok.getChildAt(0) != null) {
            final JzvdStdTikTok jzvdStd = rvTiktok.getChildAt(0).findViewById(R.id.videoplayer);

            if (jzvdStd != null) {
                jzvdStd.startVideoAfterPreloading();
            }
        }
    }

    /**
     * 初始化@Component
     */
    @Override
    protected void initComponent() {
        // This injection fills mPresenter, which every request in this class goes through.
        DaggerTikTokFragmentComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build().inject(this);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListener() {
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // The adapter calls mLoadMoreListener when rvTiktok scrolls near the end of its items.
        mAdapter.setOnLoadMoreListener(mLoadMoreListener, rvTiktok);
        netTv.setOnClickListener(this);
        mRefreshBt.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            lat = getArguments().getString("lat_key");
            lon = getArguments().getString("lon_key");
            tag = getArguments().getString("tag_key");
            filterType = getArguments().getString("filterTypekey");
            orderType = getArguments().getString("orderTypekey");
            cityCode = getArguments().getString("cityCodekey");
            videoShopId = getArguments().getString("video_shop_id");
        }
        // Built once here and reused by every request this fragment sends.
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        mAdapter = new TikTokRecyclerViewAdapter(R.layout.item_tiktok, null, BaseApplication.getInstance());

        mViewPagerLayoutManager = new ViewPagerLayoutManager(BaseApplication.getInstance(), OrientationHelper.VERTICAL);
        rvTiktok.setLayoutManager(mViewPagerLayoutManager);
        rvTiktok.setAdapter(mAdapter);
        // Starts from an empty list; items arrive only through showCreditCompanyData.
        mAdapter.setNewData(null);
        // Dismissed by showCreditCompanyData, addData or showErrorView, whichever runs first.
        WaitDialog.show("加载中...");
        mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //自动播放第一条
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Stops playback only when the page leaving is the one recorded in videoPos, so
                // releasing a neighbour that never played leaves the running video alone.
                if (videoPos == position) {
                    Jzvd.releaseAllVideos();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Runs on every selection, including a reselect of the current page, and posts the
                // item's shop and company ids as sticky, so a subscriber that registers later
                // still gets the latest one.
                RefreshShopDetail refreshShopDetail = new RefreshShopDetail(mAdapter.getData().get(position).getShop_id(), mAdapter.getData().get(position).getCompany_id());
                EventBus.getDefault().postSticky(refreshShopDetail);
                // Avoids restarting a video that is already the current one.
                if (videoPos == position) {
                    return;
                }
                //切换到新页面时自动播放
                autoPlayVideo(position);
                videoPos = position;
            }
        });

        rvTiktok.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                // When the detached page holds the URL of the player now running, playback is
                // released unless that player is full screen, so scrolling a playing video away
                // stops it while full-screen playback goes on.
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the running player; resuming happens in receiveVideoStatusInfo when a flagged
        // VideoStatusBean arrives.
        if (Jzvd.CURRENT_JZVD != null)
            Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.shopIconLayout:
                // Tapping the shop icon posts a sticky ViewPagerTabBean carrying 1 for whichever
                // subscriber switches tabs.
                EventBus.getDefault().postSticky(new ViewPagerTabBean(1));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRefreshBt:
                if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {

                    ToastUtils.showShort("网络连接异常,请检查网络");
                    return;
                }
                WaitDialog.show("加载中...");
                // Retry asks again for the current value of page, not for page 0.
                mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                break;
            case R.id.netTv:
                // Opens the system settings screen so the user can turn the network on.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean needEventBus() {
        // Answers true because the sticky subscriber below has to receive VideoStatusBean events.
        return true;
    }


    /**
     * The argument keys written here must match the ones initData reads.
     */
    public static TikTokFragment newInstance(String companyId, String shopId, String lat, String tag, String lon, String filterType, String orderType, String cityCode, String videoShopId) {

        Bundle args = new Bundle();
        args.putString("lat_key", lat);
        args.putString("tag_key", tag);
        args.putString("lon_key", lon);
        args.putString("company_id", companyId);
        args.putString("shop_id", shopId);
        args.putString("filterTypekey", filterType);
        args.putString("orderTypekey", orderType);
        args.putString("cityCodekey", cityCode);
        args.putString("video_shop_id", videoShopId);
        TikTokFragment fragment = new TikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveVideoStatusInfo(VideoStatusBean videoStatusBean) {
        // A true flag resumes the current player. The event is removed afterwards so it is handled
        // once and not delivered again on the next registration.
        if (videoStatusBean != null) {
            if (videoStatusBean.isFlag()) {
                if (Jzvd.CURRENT_JZVD != null)
                    Jzvd.goOnPlayOnResume();
            }

            EventBus.getDefault().removeStickyEvent(videoStatusBean);
        }
    }

    //显示商家视频
    @Override
    public void showCreditCompanyData(CreditCompanyBean bean) {
        // Any reply clears both flags, so loadMore may run again even when the reply carried no
        // data.
        mIsErr = false;
        mLoading = false;
        WaitDialog.dismiss();
        // Only code 200 with data changes the list; any other reply adds nothing and leaves page
        // as it was.
        if (bean.getCode() == 200 && bean.getData() != null) {
            mAllPage = bean.getHeader().getXTotalPage();
            if (page == 0) {
                List<VideoBean> dataDTOS = addData(bean);
                // When every entry on a page lacked a video, addData returns nothing and the next
                // page is requested right away; with mAllPage 3 and an empty page 0, page 1 is
                // fetched, and the chain ends at the last page.
                if (dataDTOS.isEmpty()) {
                    loadMore();
                } else {
                    mAdapter.setNewData(dataDTOS);
                }
            } else {
                List<VideoBean> dataDTOS = addData(bean);
                if (dataDTOS.isEmpty()) {
                    loadMore();
                } else {
                    mAdapter.addData(dataDTOS);
                }
            }
        }
        // Runs after each page until a match is found. The first item whose shop id matches
        // videoShopId becomes videoPos and is scrolled to. Index 0 is already showing and needs no scroll.
        if (!mShopMatched && !mAdapter.getData().isEmpty())
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (TextUtils.equals(mAdapter.getData().get(i).getShop_id(), videoShopId)) {
                    mShopMatched = true;
                    videoPos = i;
                    if (i > 0)
                        rvTiktok.scrollToPosition(i);
                    break;
                }
            }
    }

    /**
     * Builds one VideoBean per reply entry that has a shop video. A video, poster or cover value
     * containing "http" is used as it is; any other value is treated as a file id and appended to
     * the base URL plus "api/file/getFile/", so "abc" becomes that prefix followed by "abc".
     */
    private List<VideoBean> addData(CreditCompanyBean bean) {
        WaitDialog.dismiss();
        List<VideoBean> dataDTOS = new ArrayList<>();
        String shopVideo = "";
        String shopVideoPoster = "";
        String shorterName;
        String slogan;
        String companyId;
        String coverImg;
        String shopId;
        List<CreditCompanyBean.DataDTO> data = bean.getData();
        for (int i = 0; i < data.size(); i++) {
            // Entries without a video are skipped; a null poster or cover is kept as null rather
            // than turned into a URL.
            if (data.get(i).getShopVideo() == null) continue;
            VideoBean videoBean = new VideoBean();
            shopVideo = data.get(i).getShopVideo();
            shopVideoPoster = data.get(i).getShopVideoPoster();
            shorterName = data.get(i).getShorterName();
            slogan = data.get(i).getSlogan();
            companyId = data.get(i).getCompanyId();
            coverImg = data.get(i).getCoverImg();
            shopId = data.get(i).getShopId();
            videoBean.setCompany_id(companyId);
            videoBean.setShop_id(shopId);
            // The test is containment, so a value with "http" anywhere in it counts as a full URL.
            if (shopVideo.contains("http")) {
                videoBean.setUrl(shopVideo);
                if (shopVideoPoster != null)
                    videoBean.setImage_url(shopVideoPoster);
            } else {
                videoBean.setUrl(HttpModule.getBaseUrl() + "api/file/getFile/" + shopVideo);
                if (shopVideoPoster != null)
                    videoBean.setImage_url(HttpModule.getBaseUrl() + "api/file/getFile/" + shopVideoPoster);
            }
            // A null or empty slogan becomes empty content.
            if (slogan == null || (slogan != null && slogan.isEmpty())) {
                videoBean.setContent("");
            } else {
                videoBean.setContent(slogan);
            }
            videoBean.setTitle(shorterName);
            // A null cover stays null instead of becoming a URL that ends in "null".
            if (coverImg == null || coverImg.contains("http")) {
                videoBean.setIcon(coverImg);
            } else {
                videoBean.setIcon(HttpModule.getBaseUrl() + "api/file/getFile/" + coverImg);
            }

            dataDTOS.add(videoBean);
        }
        return dataDTOS;
    }

    private BaseQuickAdapter.RequestLoadMoreListener mLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            loadMore();
        }
    };

    /**
     * Checks run in order: no network or an earlier error makes loading fail, a request in flight
     * only completes the spinner, and otherwise the next page is requested if one remains. With
     * mAllPage 3, pages 0, 1 and 2 are fetched; at page 2 the test 2 < 2 fails and loading ends. A
     * value of 0 or 1 ends it at once.
     */
    private void loadMore() {
        if (!CommonUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            mAdapter.loadMoreFail();
            return;
        }
        if (mIsErr) {
            mAdapter.loadMoreFail();
            return;
        }
        if (mLoading) {
            mAdapter.loadMoreComplete();
            return;
        }
        if (page >= 0) {
            if (page < (mAllPage - 1)) {
                page = page + 1;
                mLoading = true;
                mPresenter.getCreditCompanyInfo(token, "", page + "", size + "", cityCode, lat, lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""), orderType, filterType, tag);
                // The spinner completes as soon as the request is sent, and mLoading keeps further
                // triggers from sending a duplicate before the reply arrives.
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showErrorView(String msg) {
        super.showErrorView(msg);
        // Blocks loadMore until a later reply clears the flag; the retry button sends that
        // request.
        mIsErr = true;
        mLoading = false;
        WaitDialog.dismiss();
    }
}
