/*
 * Butter Knife binding that fills the fragment's recycler view and empty-text fields from the
 * inflated layout, and clears them when unbind is called.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class CompanyShopProductListFragment_ViewBinding implements Unbinder {
  private CompanyShopProductListFragment target;

  public CompanyShopProductListFragment_ViewBinding(CompanyShopProductListFragment target,
      View source) {
    this.target = target;

    // Both views are required and type-checked; an absent id or a mismatched class throws
    // IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyShopProductListFragment target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyTv = null;
  }
}
