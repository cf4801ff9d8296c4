/*
 * Binds the coupon-use detail screen's views into CouponUseDetailActivity's fields and later
 * clears them. The constructor looks up each view by id under a root view and assigns it to the
 * matching activity field. unbind then nulls those same fields and detaches the binding from its
 * activity. Lookups run once, in field order, so any id missing from the layout stops the
 * constructor before later fields are set.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind, and acts as the flag that makes a second unbind fail.
 */
public class CouponUseDetailActivity_ViewBinding implements Unbinder {
  private CouponUseDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public CouponUseDetailActivity_ViewBinding(CouponUseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a view other than the window decor.
   */
  public CouponUseDetailActivity_ViewBinding(CouponUseDetailActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View and throws IllegalStateException naming the field if
    // the id is absent; it is used for fields that need no widget type, such as mGiveTv,
    // statusLayout and the layout containers.
    target.mGiveTv = Utils.findRequiredView(source, R.id.mGiveTv, "field 'mGiveTv'");
    // findRequiredViewAsType also casts the found view to the given class, so a layout widget of
    // another type fails here instead of at first use.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.expandLayout = Utils.findRequiredView(source, R.id.expandLayout, "field 'expandLayout'");
    target.expandValueLayout = Utils.findRequiredView(source, R.id.expandValueLayout, "field 'expandValueLayout'");
    target.mLogoIv = Utils.findRequiredViewAsType(source, R.id.mLogoIv, "field 'mLogoIv'", ImageView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mTagTv = Utils.findRequiredViewAsType(source, R.id.mTagTv, "field 'mTagTv'", TextView.class);
    target.mCompanyTagTv1 = Utils.findRequiredViewAsType(source, R.id.mCompanyTagTv1, "field 'mCompanyTagTv1'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mLimitTv = Utils.findRequiredViewAsType(source, R.id.mLimitTv, "field 'mLimitTv'", TextView.class);
    target.mCodeIv = Utils.findRequiredViewAsType(source, R.id.mCodeIv, "field 'mCodeIv'", ImageView.class);
    target.mBarCodeIv = Utils.findRequiredViewAsType(source, R.id.mBarCodeIv, "field 'mBarCodeIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logoIv, "field 'logoIv'", ImageView.class);
    target.mExpandValueTv = Utils.findRequiredViewAsType(source, R.id.mExpandValueTv, "field 'mExpandValueTv'", TextView.class);
    target.mExpandRuleTv = Utils.findRequiredViewAsType(source, R.id.mExpandRuleTv, "field 'mExpandRuleTv'", TextView.class);
    target.limitLayout = Utils.findRequiredView(source, R.id.limitLayout, "field 'limitLayout'");
    target.mCompanyNameCouponTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameCouponTv, "field 'mCompanyNameCouponTv'", TextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDistanceTv, "field 'mDistanceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponUseDetailActivity target = this.target;
    // Guards against double unbinding; the local copy keeps the target reachable for the nulling
    // below after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the activity, even if a
    // later line fails.
    this.target = null;

    // Every field assigned in the constructor is reset here, so code that touches these views
    // after unbind sees null.
    target.mGiveTv = null;
    target.mRefreshLayout = null;
    target.mBackIv = null;
    target.statusLayout = null;
    target.expandLayout = null;
    target.expandValueLayout = null;
    target.mLogoIv = null;
    target.mCompanyNameTv = null;
    target.mTitleTv = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.mTagTv = null;
    target.mCompanyTagTv1 = null;
    target.mTimeTv = null;
    target.mLimitTv = null;
    target.mCodeIv = null;
    target.mBarCodeIv = null;
    target.rightTv = null;
    target.rightIv = null;
    target.logoIv = null;
    target.mExpandValueTv = null;
    target.mExpandRuleTv = null;
    target.limitLayout = null;
    target.mCompanyNameCouponTv = null;
    target.locationTv = null;
    target.mDistanceTv = null;
  }
}
