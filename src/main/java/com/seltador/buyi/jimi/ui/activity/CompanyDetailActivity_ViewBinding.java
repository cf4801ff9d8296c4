/*
 * Binds the views of a company detail layout to fields of CompanyDetailActivity through
 * ButterKnife's lookup helpers, and clears those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view, so it can run only after the content view
 * has been set. The two-argument constructor searches any root it is given. Each lookup requires
 * its view to exist, and each typed lookup also requires the view to have the stated class, so a
 * layout change that drops or retypes one of these ids fails when the binding is built rather than
 * later in the activity.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets it to null so that a second call can be
   * detected.
   */
  private CompanyDetailActivity target;

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Uses the window's decor view as the search root, which covers the whole window, including
    // the content layout the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target, View source) {
    this.target = target;

    // The string argument only names the field in the exception message raised when the id is
    // absent or has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Untyped lookups like this one leave the field as a plain View, so the layout may use any
    // view class for these ids.
    target.mNavLayout = Utils.findRequiredView(source, R.id.mNavLayout, "field 'mNavLayout'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The field is filled from the view with id mNormalView, not from an id that matches the
    // field's name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mBaseRootLayout = Utils.findRequiredView(source, R.id.mBaseRootLayout, "field 'mBaseRootLayout'");
    target.mWxShareLayout = Utils.findRequiredView(source, R.id.mWxShareLayout, "field 'mWxShareLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.vip_detail = Utils.findRequiredView(source, R.id.vip_detail, "field 'vip_detail'");
    target.mCompanyTypeTv = Utils.findRequiredViewAsType(source, R.id.mCompanyTypeTv, "field 'mCompanyTypeTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
    target.mCompanyContentTv = Utils.findRequiredViewAsType(source, R.id.mCompanyContentTv, "field 'mCompanyContentTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.valueTv, "field 'valueTv'", TextView.class);
    target.vipScoreTv = Utils.findRequiredViewAsType(source, R.id.vipScoreTv, "field 'vipScoreTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.mPhoneIv = Utils.findRequiredViewAsType(source, R.id.mPhoneIv, "field 'mPhoneIv'", ImageView.class);
    target.mNavIv = Utils.findRequiredViewAsType(source, R.id.mNavIv, "field 'mNavIv'", ImageView.class);
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.mLogoIv, "field 'mLogoIv'", ImageView.class);
    target.mCompanyNameTv_ = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv_, "field 'mCompanyNameTv_'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mCompanyContentTv_ = Utils.findRequiredViewAsType(source, R.id.mCompanyContentTv_, "field 'mCompanyContentTv_'", TextView.class);
    target.mLogoIv_ = Utils.findRequiredViewAsType(source, R.id.mLogoIv_, "field 'mLogoIv_'", ImageView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.moneyTagTv = Utils.findRequiredViewAsType(source, R.id.moneyTagTv, "field 'moneyTagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws instead of silently doing nothing.
    CompanyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference stops this binding object from holding on to the activity.
    this.target = null;

    // Nulling every bound field releases the activity's references to the views. Activity code
    // that runs after unbind sees null in these fields.
    target.viewPager = null;
    target.mNavLayout = null;
    target.coordinatorLayout = null;
    target.mRefreshLayout = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.mBaseRootLayout = null;
    target.mWxShareLayout = null;
    target.mBackIv = null;
    target.rightIv = null;
    target.appbar_layout = null;
    target.magicIndicator = null;
    target.mRecyclerView = null;
    target.vip_detail = null;
    target.mCompanyTypeTv = null;
    target.mCompanyNameTv = null;
    target.mCompanyContentTv = null;
    target.valueTv = null;
    target.vipScoreTv = null;
    target.scoreTv = null;
    target.mPhoneIv = null;
    target.mNavIv = null;
    target.mLogoIv = null;
    target.mCompanyNameTv_ = null;
    target.mTitleTv = null;
    target.mCompanyContentTv_ = null;
    target.mLogoIv_ = null;
    target.marqueeView = null;
    target.bottomLayout = null;
    target.moneyTagTv = null;
  }
}
