/*
 * Binds the fragment's five view fields. The constructor looks each view up by id under the given
 * root and assigns it, and unbind sets every field back to null, once.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class IntegrationBillAllListFragment_ViewBinding implements Unbinder {
  private IntegrationBillAllListFragment target;

  @UiThread
  public IntegrationBillAllListFragment_ViewBinding(IntegrationBillAllListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.mMonthTv, "field 'mMonthTv'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mDateLayout'", RelativeLayout.class);
    target.mExpendTv = Utils.findRequiredViewAsType(source, R.id.mExpendTv, "field 'mExpendTv'", TextView.class);
    target.mIncomeTv = Utils.findRequiredViewAsType(source, R.id.mIncomeTv, "field 'mIncomeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrationBillAllListFragment target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mMonthTv = null;
    target.mDateLayout = null;
    target.mExpendTv = null;
    target.mIncomeTv = null;
  }
}
