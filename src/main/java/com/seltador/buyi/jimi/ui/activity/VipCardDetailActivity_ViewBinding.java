/*
 * Connects VipCardDetailActivity's view fields to its layout and later disconnects them. The
 * constructor looks up each id in a source view, by default the window's decor view, and assigns
 * the matching field. unbind sets every one of those fields to null and drops the activity, after
 * which the binding cannot be used again. Layout ids and field names differ in places, such as
 * mRefreshBt for mRefreshTv, mTitleTv for mCompanyNameTv, and tv and iv for the drop-down views.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.widgets.NoScrollViewPager;
import com.seltador.buyi.jimi.widgets.VipCardImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

@SuppressWarnings("all")
public class VipCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks it to reject a second call.
     */
    private VipCardDetailActivity target;

    @UiThread
    public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target) {
        // Uses the decor view as the root, so the activity's content view must already be set and
        // this must run on the UI thread.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public VipCardDetailActivity_ViewBinding(VipCardDetailActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when an id is absent, so
        // every id here must exist in the inflated layout.
        target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
        target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
        target.mRefreshTv = Utils.findRequiredView(source, R.id.mRefreshBt, "field 'mRefreshTv'");
        target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
        // The AsType variants also cast the view and fail when it has another class, e.g.
        // mTabLayout must really be a MagicIndicator.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
        target.mIv = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'mIv'", VipCardImage.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MagicIndicator.class);
        target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
        target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
        target.mUserDescTv = Utils.findRequiredViewAsType(source, R.id.mUserDescTv, "field 'mUserDescTv'", TextView.class);
        target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mCompanyNameTv'", TextView.class);
        target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.mScoreTv, "field 'mScoreTv'", TextView.class);
        target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.mCouponTv, "field 'mCouponTv'", TextView.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
        target.mVipCardDescTv = Utils.findRequiredViewAsType(source, R.id.mVipCardDescTv, "field 'mVipCardDescTv'", TextView.class);
        target.downLayout = Utils.findRequiredViewAsType(source, R.id.downLayout, "field 'downLayout'", LinearLayout.class);
        target.dropDownTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'dropDownTv'", TextView.class);
        target.dropDownIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'dropDownIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipCardDetailActivity target = this.target;
        // A second unbind throws here instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any code in the activity that runs later, such as a pending image
        // callback, cannot rely on these fields.
        target.mErrorLayout = null;
        target.statusLayout = null;
        target.mRefreshTv = null;
        target.netTv = null;
        target.mRefreshLayout = null;
        target.mBackIv = null;
        target.mIv = null;
        target.mViewPager = null;
        target.mTabLayout = null;
        target.mUserIconIv = null;
        target.mUserNameTv = null;
        target.mUserDescTv = null;
        target.mCompanyNameTv = null;
        target.mScoreTv = null;
        target.mCouponTv = null;
        target.mMoneyTv = null;
        target.mVipCardDescTv = null;
        target.downLayout = null;
        target.dropDownTv = null;
        target.dropDownIv = null;
    }
}
