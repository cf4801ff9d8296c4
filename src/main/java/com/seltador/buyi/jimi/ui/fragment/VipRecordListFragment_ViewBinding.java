/*
 * Looks up the fragment's empty-state text view and list view inside the given root view and
 * stores them on its fields; unbind nulls those fields again.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class VipRecordListFragment_ViewBinding implements Unbinder {
  private VipRecordListFragment target;

  public VipRecordListFragment_ViewBinding(VipRecordListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is missing or has another view type.
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipRecordListFragment target = this.target;
    // target is cleared below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTv = null;
    target.mRecyclerView = null;
  }
}
