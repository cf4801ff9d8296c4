/*
 * Binds the fragment's five view fields from its inflated layout and clears them again. The
 * constructor looks up each id in source and casts it to the field's type. unbind nulls the fields
 * and is allowed only once per binding.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class IntegrationBillListFragment_ViewBinding implements Unbinder {
  private IntegrationBillListFragment target;

  public IntegrationBillListFragment_ViewBinding(IntegrationBillListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field description if the
    // id is absent from source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.mMonthTv, "field 'mMonthTv'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mDateLayout'", RelativeLayout.class);
    target.mExpendTv = Utils.findRequiredViewAsType(source, R.id.mExpendTv, "field 'mExpendTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.mIncomeTv, "field 'mIncomeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegrationBillListFragment target = this.target;
    // target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mMonthTv = null;
    target.mDateLayout = null;
    target.mExpendTv = null;
    target.mIncomeTv = null;
  }
}
