/*
 * Connects the activity's view fields to views in its layout by resource id, and later clears
 * them. Binding assigns every field once in the constructor; unbind sets each field back to null.
 * Every lookup is required, so an id absent from the layout, or a view of the wrong type, fails at
 * bind time. The error message names the field involved.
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

public class TransferCouponAlreadyGetActivity_ViewBinding implements Unbinder {
  private TransferCouponAlreadyGetActivity target;

  /**
   * Uses the window's decor view as the search root. The content view must already be set, or
   * every lookup fails.
   */
  public TransferCouponAlreadyGetActivity_ViewBinding(TransferCouponAlreadyGetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType checks and casts each view to the field's declared class, such as
   * SmartRefreshLayout, ImageView or TextView. findRequiredView assigns a plain View.
   */
  public TransferCouponAlreadyGetActivity_ViewBinding(TransferCouponAlreadyGetActivity target,
      View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    // Fields declared as plain View skip the type check, so any view kind with that id is
    // accepted.
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.spaceTv = Utils.findRequiredView(source, R.id.spaceTv, "field 'spaceTv'");
    target.noticeLayout = Utils.findRequiredView(source, R.id.noticeLayout, "field 'noticeLayout'");
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.offsetLayout = Utils.findRequiredView(source, R.id.offsetLayout, "field 'offsetLayout'");
    target.typeLayout = Utils.findRequiredView(source, R.id.typeLayout, "field 'typeLayout'");
    target.moneyOffLayout = Utils.findRequiredView(source, R.id.moneyOffLayout, "field 'moneyOffLayout'");
    target.discountLayout = Utils.findRequiredView(source, R.id.discountLayout, "field 'discountLayout'");
    target.discountMoneyTv = Utils.findRequiredViewAsType(source, R.id.discountMoneyTv, "field 'discountMoneyTv'", TextView.class);
    target.offsetMoneyTv = Utils.findRequiredViewAsType(source, R.id.offsetMoneyTv, "field 'offsetMoneyTv'", TextView.class);
    target.couponMoneyTv = Utils.findRequiredViewAsType(source, R.id.couponMoneyTv, "field 'couponMoneyTv'", TextView.class);
    target.receiveTime = Utils.findRequiredViewAsType(source, R.id.receiveTime, "field 'receiveTime'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.companyTv, "field 'companyTv'", TextView.class);
    target.noticeTv = Utils.findRequiredViewAsType(source, R.id.noticeTv, "field 'noticeTv'", TextView.class);
    target.mCheckTv = Utils.findRequiredViewAsType(source, R.id.mCheckTv, "field 'mCheckTv'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    target.mGetNiceNickTv = Utils.findRequiredViewAsType(source, R.id.mGetNiceNickTv, "field 'mGetNiceNickTv'", TextView.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
  }

  /**
   * Clears every field so the activity no longer holds the views. A second call finds target
   * already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    TransferCouponAlreadyGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes a repeated unbind fail instead of running
    // twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mBackIv = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.spaceTv = null;
    target.noticeLayout = null;
    target.statusLayout = null;
    target.offsetLayout = null;
    target.typeLayout = null;
    target.moneyOffLayout = null;
    target.discountLayout = null;
    target.discountMoneyTv = null;
    target.offsetMoneyTv = null;
    target.couponMoneyTv = null;
    target.receiveTime = null;
    target.statusTv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.companyTv = null;
    target.noticeTv = null;
    target.mCheckTv = null;
    target.layout = null;
    target.mGetNiceNickTv = null;
    target.mUserIconIv = null;
  }
}
