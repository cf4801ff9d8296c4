/*
 * Connects the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. findRequiredView and findRequiredViewAsType throw if an id is missing or,
 * for the typed form, if the view has a different class. So a layout must contain every listed id
 * with the expected type, or binding fails while the screen is being set up. Note that
 * mRefreshLayout is bound to the mNormalView id.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyShopListActivity_ViewBinding implements Unbinder {
  private CompanyShopListActivity target;

  public CompanyShopListActivity_ViewBinding(CompanyShopListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyShopListActivity_ViewBinding(CompanyShopListActivity target, View source) {
    this.target = target;

    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshTv = Utils.findRequiredView(source, R.id.mRefreshTv, "field 'mRefreshTv'");
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", AppCompatEditText.class);
    target.mClearIv = Utils.findRequiredViewAsType(source, R.id.mClearIv, "field 'mClearIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyShopListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorLayout = null;
    target.mRefreshTv = null;
    target.netTv = null;
    target.mBackIv = null;
    target.mSearchEt = null;
    target.mClearIv = null;
  }
}
