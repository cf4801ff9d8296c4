/*
 * Looks up each view that this list screen's fields need inside a root view, assigns it to the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as that root, so it must run after the activity's content view is set.
 * Each lookup throws if the id is absent; a typed lookup also throws if the view has another
 * class. unbind may run only once: it drops the target first, so a second call throws instead of
 * touching a released activity.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillCompanyListActivity_ViewBinding implements Unbinder {
  private BillCompanyListActivity target;

  @UiThread
  public BillCompanyListActivity_ViewBinding(BillCompanyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCompanyListActivity_ViewBinding(BillCompanyListActivity target, View source) {
    this.target = target;

    // The refresh layout field is filled from the view whose id is mNormalView, so in this layout
    // that id must belong to a SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", AppCompatEditText.class);
    target.mClearIv = Utils.findRequiredViewAsType(source, R.id.mClearIv, "field 'mClearIv'", ImageView.class);
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCompanyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStatusLayout = null;
    target.mBackIv = null;
    target.mErrorLayout = null;
    target.mSearchEt = null;
    target.mClearIv = null;
    target.mRefreshBt = null;
    target.netTv = null;
  }
}
