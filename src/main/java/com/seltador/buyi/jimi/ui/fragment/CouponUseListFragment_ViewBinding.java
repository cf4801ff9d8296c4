/*
 * Connects the coupon fragment's view fields to views found by id in a root view, and clears them
 * again. The constructor fills all five fields at once; unbind sets them back to null and works
 * only once per binding.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponUseListFragment_ViewBinding implements Unbinder {
  private CouponUseListFragment target;

  @UiThread
  public CouponUseListFragment_ViewBinding(CouponUseListFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes the lookup throw, with the quoted field name
    // in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
  }

  @Override
  public void unbind() {
    CouponUseListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
  }
}
