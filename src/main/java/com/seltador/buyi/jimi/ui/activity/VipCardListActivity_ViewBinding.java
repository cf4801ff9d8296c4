/*
 * Connects the activity's annotated view fields to the views of a layout and disconnects them
 * again. The two-argument constructor looks up each id under the given root and stores the result
 * in the matching field, throwing with the field name in the message when a view is missing or,
 * for typed lookups, is of another class. The one-argument constructor uses the activity window's
 * decor view as that root. unbind clears the stored target first and then nulls every bound field,
 * so views are no longer referenced afterward and a second unbind throws.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VipCardListActivity_ViewBinding implements Unbinder {
  private VipCardListActivity target;

  public VipCardListActivity_ViewBinding(VipCardListActivity target) {
    // Requires the activity's window and content view to exist already, since lookups start from
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardListActivity_ViewBinding(VipCardListActivity target, View source) {
    this.target = target;

    // Layout ids and field names differ here (mNormalView for mRefreshLayout, mRefreshBt for
    // mRefreshTv), so renaming either side means updating these lookups.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Untyped lookups for fields declared as plain View, so no class check applies to them.
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", TextView.class);
    target.mUserDescTv = Utils.findRequiredViewAsType(source, R.id.mUserDescTv, "field 'mUserDescTv'", TextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.mScoreTv, "field 'mScoreTv'", TextView.class);
    target.mDeductionTv = Utils.findRequiredViewAsType(source, R.id.mDeductionTv, "field 'mDeductionTv'", TextView.class);
    target.mVipCardCountTv = Utils.findRequiredViewAsType(source, R.id.mVipCardCountTv, "field 'mVipCardCountTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", AppCompatEditText.class);
    target.mRefreshTv = Utils.findRequiredView(source, R.id.mRefreshBt, "field 'mRefreshTv'");
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mClearIv = Utils.findRequiredViewAsType(source, R.id.mClearIv, "field 'mClearIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipCardListActivity target = this.target;
    // The null check runs before any field is touched, so a second call fails without side
    // effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which is what makes a repeated unbind
    // detectable.
    this.target = null;

    target.mRefreshLayout = null;
    target.mErrorLayout = null;
    target.statusLayout = null;
    target.mRecyclerView = null;
    target.mBackIv = null;
    target.mUserIconIv = null;
    target.mUserNameTv = null;
    target.mUserDescTv = null;
    target.mScoreTv = null;
    target.mDeductionTv = null;
    target.mVipCardCountTv = null;
    target.mSearchEt = null;
    target.mRefreshTv = null;
    target.netTv = null;
    target.mClearIv = null;
  }
}
