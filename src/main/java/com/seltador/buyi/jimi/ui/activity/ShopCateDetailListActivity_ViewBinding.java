/*
 * Fills the view fields of a ShopCateDetailListActivity from a view hierarchy and later clears
 * them. A constructor looks up each view by id under the source view and stores it on the
 * activity. Eight of the lookups check the view's type, and four views are kept as plain View with
 * no type check. unbind drops the activity reference, sets every field back to null, and may run
 * only once.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCateDetailListActivity_ViewBinding implements Unbinder {
  private ShopCateDetailListActivity target;

  /**
   * Uses the activity's whole window decor view as the search root, so the activity's layout must
   * already be set or the lookups fail.
   */
  public ShopCateDetailListActivity_ViewBinding(ShopCateDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCateDetailListActivity_ViewBinding(ShopCateDetailListActivity target, View source) {
    this.target = target;

    // The field mRefreshLayout is bound to the view with id mNormalView, which must be a
    // SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mStatusLayout, mErrorLayout, emptyLayout and netTv are found without a type check, so any
    // view type with those ids is accepted.
    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.titleIcon, "field 'titleIcon'", ImageView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mClearIv = Utils.findRequiredViewAsType(source, R.id.mClearIv, "field 'mClearIv'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    ShopCateDetailListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mStatusLayout = null;
    target.mBackIv = null;
    target.headIv = null;
    target.mErrorLayout = null;
    target.titleIcon = null;
    target.emptyLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.mClearIv = null;
    target.mSearchEt = null;

  }
}
