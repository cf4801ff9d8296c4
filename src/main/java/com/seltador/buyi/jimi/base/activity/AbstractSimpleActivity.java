/*
 * Base activity that sets up swipe-back, optional EventBus registration, the layout, ButterKnife
 * binding, an immersive status bar and RxPermissions in onCreate. It then calls the subclass hooks
 * in a fixed order: initComponent, initView, initEventAndData, initData, setListener. onDestroy
 * undoes the EventBus registration and the view binding. The back key is routed through the
 * swipe-back helper unless the fragment back stack holds more than one entry.
 */
package com.seltador.buyi.jimi.base.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.seltador.buyi.jimi.R;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractSimpleActivity extends AppCompatActivity implements BGASwipeBackHelper.Delegate {

    public Unbinder unbinder;
    public AbstractSimpleActivity mSimpleActivity;
    public RxPermissions rxPermissions;
    private int netMobile;
    protected BGASwipeBackHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and before any hook runs, so mSwipeBackHelper is already
        // non-null when onBackPressed or the swipe delegate callbacks use it.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        // needEventBus is checked again in onDestroy, so a subclass must return the same value
        // both times for register and unregister to pair up.
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
        setContentView(getLayoutId());
        // Binding must come after setContentView, because ButterKnife looks up views in the layout
        // inflated there.
        unbinder = ButterKnife.bind(this);
        mSimpleActivity = this;
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.user_info_line_color1)
                .init();
        rxPermissions = new RxPermissions(this);
        // The hooks run after the layout is set and bound. Subclasses such as BaseRootActivity
        // rely on this to find views in initEventAndData.
        initComponent();
        initView();
        initEventAndData();
        initData();
        initPop();
        setListener();
    }

    private void initPop() {

    }

    protected abstract void initEventAndData();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    protected abstract int getLayoutId();

    protected abstract void initComponent();

    /**
     * Defaults to false, so subscribers must override this to receive EventBus events.
     */
    public boolean needEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (null != unbinder) {
            unbinder.unbind();
            // Cleared after unbinding, so a later onDestroy skips the unbind.
            unbinder = null;
        }
    }

    public void start(Intent intent) {
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
            // With two or more back stack entries, the default handling pops a fragment. With zero
            // or one entry, the helper runs its backward step and the activity finishes.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                super.onBackPressed();
            } else {
                mSwipeBackHelper.backward();
                finish(true);
            }
    }

    /**
     * The flag is ignored, and the call is always a plain finish().
     */
    public void finish(boolean back) {
        finish();
    }

    /**
     * Returns a new two-element array of enter and exit animation resources on each call.
     */
    protected int[] getStartAnimRes() {
        return new int[]{R.anim.fade_in, R.anim.fade_out};
    }

    protected int[] getFinishAnimRes() {
        return new int[]{R.anim.fade_in, R.anim.fade_out};
    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 开启滑动返回
        mSwipeBackHelper.setSwipeBackEnable(true);
        // 设置是否仿微信滑动返回
        mSwipeBackHelper.setIsWeChatStyle(true);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper.setIsNeedShowShadow(true);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(true);
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper.setSwipeBackThreshold(0.3f);
        // False lets a swipe begin anywhere on the screen instead of only at the left edge.
        mSwipeBackHelper.setIsOnlyTrackingLeftEdge(false);
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper.setIsNavigationBarOverlap(false);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // 是否支持滑动返回
        return true;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        // 正在滑动返回的时候调用
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        // 变为非滑动返回状态的时候调用
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Called once a swipe passes the 0.3 threshold set above, and hands the exit over to the
        // helper.
        mSwipeBackHelper.swipeBackward();
    }
}
