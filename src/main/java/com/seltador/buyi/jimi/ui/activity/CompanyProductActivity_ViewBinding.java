/*
 * Binds the nine views used by CompanyProductActivity from its layout to the activity's fields and
 * nulls them again on unbind. Lookups go through ButterKnife's required-view helpers, so a missing
 * id, or a view that is not of the stated class, throws when the binding is built.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyProductActivity_ViewBinding implements Unbinder {
  private CompanyProductActivity target;

  public CompanyProductActivity_ViewBinding(CompanyProductActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyProductActivity_ViewBinding(CompanyProductActivity target, View source) {
    this.target = target;

    // The refresh layout field is filled from the id mNormalView, the same id
    // CompanyProductActivity names in its BindView annotation.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyProductActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBackIv = null;
    target.mBaseTitleBar = null;
    target.mTitleTv = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.emptyTv = null;
  }
}
