/*
 * Binds the activity's layout views to its fields and clears them again. The constructor looks up
 * each id under a root view and casts it where the field has a narrower type than View; unbind
 * nulls the same fields and can run only once per binding.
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

public class TransferCouponDetailActivity_ViewBinding implements Unbinder {
  private TransferCouponDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole window.
   */
  public TransferCouponDetailActivity_ViewBinding(TransferCouponDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing view or a view of the wrong type makes the constructor
   * throw, and the quoted field name appears in the message. The activity's fields are set
   * directly here, so they must exist before setListener or initData use them.
   */
  public TransferCouponDetailActivity_ViewBinding(TransferCouponDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mReturnTime = Utils.findRequiredViewAsType(source, R.id.mReturnTime, "field 'mReturnTime'", TextView.class);
    // Fields declared as plain View skip the type check and take whatever view has the id.
    target.typeLayout = Utils.findRequiredView(source, R.id.typeLayout, "field 'typeLayout'");
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.couponMoneyTv, "field 'couponMoneyTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.noticeLayout, "field 'noticeLayout'");
    target.spaceTv = Utils.findRequiredView(source, R.id.spaceTv, "field 'spaceTv'");
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    // The field name differs from its id: mStatusLayout is filled from statusLayout.
    target.mStatusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'mStatusLayout'");
    target.offsetLayout = Utils.findRequiredView(source, R.id.offsetLayout, "field 'offsetLayout'");
    target.moneyOffLayout = Utils.findRequiredView(source, R.id.moneyOffLayout, "field 'moneyOffLayout'");
    target.discountLayout = Utils.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.discountMoneyTv = Utils.findRequiredViewAsType(source, R.id.discountMoneyTv, "field 'discountMoneyTv'", TextView.class);
    target.offsetMoneyTv = Utils.findRequiredViewAsType(source, R.id.offsetMoneyTv, "field 'offsetMoneyTv'", TextView.class);
    target.mReGivenTv = Utils.findRequiredViewAsType(source, R.id.mReGivenTv, "field 'mReGivenTv'", TextView.class);
    target.mShareTv = Utils.findRequiredViewAsType(source, R.id.mShareTv, "field 'mShareTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferCouponDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target before nulling the fields, so this binding no longer holds the
    // activity.
    this.target = null;

    // Once these are null, any later code that touches the activity's view fields gets a
    // NullPointerException, so unbind belongs at the end of the activity's life.
    target.mRefreshLayout = null;
    target.mBackIv = null;
    target.mReturnTime = null;
    target.typeLayout = null;
    target.couponMoneyTv = null;
    target.statusTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.companyTv = null;
    target.noticeTv = null;
    target.iv = null;
    target.noticeLayout = null;
    target.spaceTv = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.layout = null;
    target.mStatusLayout = null;
    target.offsetLayout = null;
    target.moneyOffLayout = null;
    target.discountLayout = null;
    target.discountMoneyTv = null;
    target.offsetMoneyTv = null;
    target.mReGivenTv = null;
    target.mShareTv = null;
  }
}
