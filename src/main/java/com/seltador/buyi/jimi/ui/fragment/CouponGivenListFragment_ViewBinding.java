/*
 * Binds the fragment's five annotated view fields to views found by id under the given root view,
 * failing with the field name in the message when a required view is missing or has the wrong
 * type. unbind sets all five fields to null and throws if it is called twice.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponGivenListFragment_ViewBinding implements Unbinder {
  private CouponGivenListFragment target;

  public CouponGivenListFragment_ViewBinding(CouponGivenListFragment target, View source) {
    // The fragment is kept so that unbind can clear the same fragment's fields later.
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
  }

  @Override
  public void unbind() {
    CouponGivenListFragment target = this.target;
    // target is set to null by the first unbind, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
  }
}
