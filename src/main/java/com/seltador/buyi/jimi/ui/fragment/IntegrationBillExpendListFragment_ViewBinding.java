/*
 * Binds the fragment's five view fields: the constructor looks up each id in the source view and
 * casts it to the field's type, and unbind clears them all and drops its reference to the
 * fragment.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class IntegrationBillExpendListFragment_ViewBinding implements Unbinder {
  private IntegrationBillExpendListFragment target;

  public IntegrationBillExpendListFragment_ViewBinding(IntegrationBillExpendListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, naming
    // the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.mMonthTv, "field 'mMonthTv'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mDateLayout'", RelativeLayout.class);
    target.mExpendTv = Utils.findRequiredViewAsType(source, R.id.mExpendTv, "field 'mExpendTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.mIncomeTv, "field 'mIncomeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegrationBillExpendListFragment target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mMonthTv = null;
    target.mDateLayout = null;
    target.mExpendTv = null;
    target.mIncomeTv = null;
  }
}
