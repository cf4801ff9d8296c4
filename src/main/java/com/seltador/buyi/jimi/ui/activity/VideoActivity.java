/*
 * Shows a ViewPager2 whose adapter is built from intent extras, and keeps its page position and
 * video playback in step with other screens through sticky EventBus events. Selecting page 0,
 * going back from page 1, and restarting while a Jzvd player exists each post a sticky
 * VideoStatusBean(true). The subscribers apply incoming sticky tab, banner-scroll and shop-detail
 * events and then remove them so they are not delivered again. The activity publishes itself in
 * BaseApplication.activity from initData and clears that reference on destroy.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.bean.BannerScrollBean;
import com.seltador.buyi.jimi.core.bean.RefreshShopDetail;
import com.seltador.buyi.jimi.core.event.ShopInfoEventBean;
import com.seltador.buyi.jimi.core.event.VideoStatusBean;
import com.seltador.buyi.jimi.core.event.ViewPagerTabBean;
import com.seltador.buyi.jimi.ui.adapter.MainViewPagerAdapter;
import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseNormalActivity implements View.OnClickListener {
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_layout;
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void setListener() {
        // Swipe-back is switched off on every page change. Landing on page 0 also posts a sticky
        // video status, so a subscriber that registers later still receives the latest value.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    mSwipeBackHelper.setSwipeBackEnable(false);
                    EventBus.getDefault().postSticky(new VideoStatusBean(true));
                } else {
                    mSwipeBackHelper.setSwipeBackEnable(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The static reference is cleared in onDestroy only while it still points at this
        // instance.
        BaseApplication.activity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();   //必须写init方法，否则部分功能无效
        String companyId = getIntent().getStringExtra("shop_id");
        String shopId = getIntent().getStringExtra("company_id");
        String lat_key = getIntent().getStringExtra("lat_key");
        String tag_key = getIntent().getStringExtra("tag_key");
        String lon_key = getIntent().getStringExtra("lon_key");
        String filterTypekey = getIntent().getStringExtra("filterTypekey");
        String orderTypekey = getIntent().getStringExtra("orderTypekey");
        String cityCodekey = getIntent().getStringExtra("cityCodekey");
        String videoShopId = getIntent().getStringExtra("video_shop_id");
        // The extras are passed positionally in the order read above. A missing extra arrives as
        // null because getStringExtra returns null for an absent key.
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(this, shopId, companyId, lat_key, tag_key, lon_key, filterTypekey, orderTypekey,cityCodekey,videoShopId);
        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean needEventBus() {

        // The @Subscribe methods below receive events only while this activity is registered with
        // EventBus.
        return true;
    }

    @Override
    public boolean isSupportSwipeBack() {

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void onBackPressed() {
        // From page 1, back returns to page 0 instead of leaving, and re-posts the video status so
        // subscribers see playback as active again.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
            EventBus.getDefault().postSticky(new VideoStatusBean(true));
        } else {
            // When the Jzvd player handles the press itself, the activity stays open.
            if (Jzvd.backPress()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The status is re-sent only if a player is current, so a restart with no video posts
        // nothing.
        if (Jzvd.CURRENT_JZVD != null) {
            EventBus.getDefault().postSticky(new VideoStatusBean(true));
        }
    }

    /**
     * 接收选项卡内容
     *
     * @param tabBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveTabInfo(ViewPagerTabBean tabBean) {
        if (tabBean != null) {
            // Removing the sticky event after switching pages stops the same tab request from
            // being applied again on a later registration.
            viewPager.setCurrentItem(tabBean.getPos());
            EventBus.getDefault().removeStickyEvent(tabBean);
        }
    }

    /**
     * 接收Banner滑动状态
     *
     * @param bannerScrollBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveShopSwipeInfo(BannerScrollBean bannerScrollBean) {
        if (bannerScrollBean != null && bannerScrollBean.isSwipe() && viewPager.getCurrentItem() == 0) {
            mSwipeBackHelper.setSwipeBackEnable(false);
        } else {
            mSwipeBackHelper.setSwipeBackEnable(false);
        }
        EventBus.getDefault().removeStickyEvent(bannerScrollBean);
    }


    /**
     * 接收详情后退
     *
     * @param refreshShopDetail
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveShopDetailInfo(RefreshShopDetail refreshShopDetail) {
        if (refreshShopDetail != null) {
            // Relays the detail's company and shop ids as a sticky ShopInfoEventBean, then drops
            // the incoming sticky event so it is handled once.
            ShopInfoEventBean shopInfoEventBean = new ShopInfoEventBean(refreshShopDetail.getCompanyId(), refreshShopDetail.getShopId());
            EventBus.getDefault().postSticky(shopInfoEventBean);
            EventBus.getDefault().removeStickyEvent(refreshShopDetail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops a newer instance that already replaced the reference from being cleared
        // by an older one.
        if (BaseApplication.activity == this) {
            BaseApplication.activity = null;
        }
    }
}
