/*
 * Binds the coupon result activity's annotated fields to views: the constructor looks up each id
 * in a source view and stores the result in the matching field, and unbind clears them all again.
 * Lookups go through ButterKnife's Utils, which throw when a required view is missing. The AsType
 * variants also cast to the field's declared class. mErrorView and isShow are not handled here;
 * the activity sets mErrorView itself in initView.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VerificationCouponUseResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private VerificationCouponUseResultActivity target;

  public VerificationCouponUseResultActivity_ViewBinding(
      VerificationCouponUseResultActivity target) {
    // The default source is the window's decor view, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the layout is inflated, since each lookup requires its view to exist under
   * source.
   */
  public VerificationCouponUseResultActivity_ViewBinding(
      VerificationCouponUseResultActivity target, View source) {
    this.target = target;

    // Each AsType lookup casts the found view to the given class, so a layout view of another type
    // fails here.
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshView'", SmartRefreshLayout.class);
    // Fields declared as plain View use findRequiredView, with no cast.
    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
    target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.mOrderMoneyTv, "field 'mOrderMoneyTv'", TextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.mScoreTv, "field 'mScoreTv'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.mPayMoneyTv, "field 'mPayMoneyTv'", TextView.class);
    target.mGoBackTv = Utils.findRequiredViewAsType(source, R.id.mGoBackTv, "field 'mGoBackTv'", TextView.class);
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.couponMoneyTv, "field 'couponMoneyTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.noticeLayout, "field 'noticeLayout'");
    // The field named layout is bound to id layoutt.
    target.layout = Utils.findRequiredView(source, R.id.layoutt, "field 'layout'");
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.wxLayout = Utils.findRequiredView(source, R.id.wxLayout, "field 'wxLayout'");
    target.aLiLayout = Utils.findRequiredView(source, R.id.aLiLayout, "field 'aLiLayout'");
    target.typeLayout = Utils.findRequiredView(source, R.id.typeLayout, "field 'typeLayout'");
    target.offsetLayout = Utils.findRequiredView(source, R.id.offsetLayout, "field 'offsetLayout'");
    target.discountLayout = Utils.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.moneyOffLayout = Utils.findRequiredView(source, R.id.moneyOffLayout, "field 'moneyOffLayout'");
    target.discountMoneyTv = Utils.findRequiredViewAsType(source, R.id.discountMoneyTv, "field 'discountMoneyTv'", TextView.class);
    target.offsetMoneyTv = Utils.findRequiredViewAsType(source, R.id.offsetMoneyTv, "field 'offsetMoneyTv'", TextView.class);
    target.tag0 = Utils.findRequiredViewAsType(source, R.id.tag0, "field 'tag0'", TextView.class);
    target.tag00 = Utils.findRequiredViewAsType(source, R.id.tag00, "field 'tag00'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationCouponUseResultActivity target = this.target;
    // A second call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbinding.
    target.mBackIv = null;
    target.mRefreshView = null;
    target.mStatusLayout = null;
    target.mCompanyNameTv = null;
    target.tagTv = null;
    target.mMoneyTv = null;
    target.mOrderMoneyTv = null;
    target.mScoreTv = null;
    target.mPayMoneyTv = null;
    target.mGoBackTv = null;
    target.couponMoneyTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.companyTv = null;
    target.noticeTv = null;
    target.noticeLayout = null;
    target.layout = null;
    target.iv_down = null;
    target.wxLayout = null;
    target.aLiLayout = null;
    target.typeLayout = null;
    target.offsetLayout = null;
    target.discountLayout = null;
    target.moneyOffLayout = null;
    target.discountMoneyTv = null;
    target.offsetMoneyTv = null;
    target.tag0 = null;
    target.tag00 = null;
    target.tag = null;
  }
}
