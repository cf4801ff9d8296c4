/*
 * Binds the fragment's five view fields to views in an inflated layout and releases them again.
 * The constructor looks up each id in source and assigns the match to target; findRequiredView and
 * findRequiredViewAsType fail when a view is missing or of another type, so the layout must hold
 * all five ids. unbind nulls every field and the target reference.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponOverListFragment_ViewBinding implements Unbinder {
  private CouponOverListFragment target;

  public CouponOverListFragment_ViewBinding(CouponOverListFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
  }

  @Override
  public void unbind() {
    CouponOverListFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
  }
}
