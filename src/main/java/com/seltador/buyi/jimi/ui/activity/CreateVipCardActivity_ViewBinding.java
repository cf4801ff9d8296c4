/*
 * Binds the views of the membership-card creation screen into CreateVipCardActivity's fields and
 * clears them on unbind. Each lookup by id throws if the layout lacks that id, and typed lookups
 * also fail when the widget class does not match the field.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreateVipCardActivity_ViewBinding implements Unbinder {
  private CreateVipCardActivity target;

  public CreateVipCardActivity_ViewBinding(CreateVipCardActivity target) {
    // Searches from the window decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CreateVipCardActivity_ViewBinding(CreateVipCardActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.titleImg = Utils.findRequiredView(source, R.id.titleImg, "field 'titleImg'");
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
    target.mVipCardDescTv = Utils.findRequiredViewAsType(source, R.id.mVipCardDescTv, "field 'mVipCardDescTv'", TextView.class);
    // The toggle label and arrow are found by the short ids tv and iv, so the layout must use
    // exactly those ids for the expand control.
    target.dropDownTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'dropDownTv'", TextView.class);
    target.dropDownIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'dropDownIv'", ImageView.class);
    target.downLayout = Utils.findRequiredView(source, R.id.downLayout, "field 'downLayout'");
    target.mCreateBt = Utils.findRequiredView(source, R.id.mCreateBt, "field 'mCreateBt'");
  }

  @Override
  public void unbind() {
    CreateVipCardActivity target = this.target;
    // A second unbind throws. Nulling the target before clearing the fields detaches this binding
    // from the activity even if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mBackIv = null;
    target.statusLayout = null;
    target.titleImg = null;
    target.mNameTv = null;
    target.mVipCardDescTv = null;
    target.dropDownTv = null;
    target.dropDownIv = null;
    target.downLayout = null;
    target.mCreateBt = null;
  }
}
