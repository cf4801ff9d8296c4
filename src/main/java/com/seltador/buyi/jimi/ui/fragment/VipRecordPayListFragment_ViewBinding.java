/*
 * Binds the pay-record fragment's views: the empty-state text under emptyTv_ and the list under
 * mNormalView, both found in the root view and stored on the fragment. unbind nulls them and
 * clears target, so a second unbind throws.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class VipRecordPayListFragment_ViewBinding implements Unbinder {
  private VipRecordPayListFragment target;

  public VipRecordPayListFragment_ViewBinding(VipRecordPayListFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks either id, so the layout must keep both.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv_, "field 'emptyTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipRecordPayListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
    target.mRecyclerView = null;
  }
}
