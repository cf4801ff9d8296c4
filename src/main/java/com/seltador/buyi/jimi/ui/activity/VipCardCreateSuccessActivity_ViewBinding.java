/*
 * Assigns the activity's four view fields by looking up each id under the given root view, which
 * defaults to the window's decor view. Only mCompanyNameTv is checked against a specific type,
 * TextView; the other three are taken as plain View. unbind nulls all four fields.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class VipCardCreateSuccessActivity_ViewBinding implements Unbinder {
  private VipCardCreateSuccessActivity target;

  public VipCardCreateSuccessActivity_ViewBinding(VipCardCreateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCardCreateSuccessActivity_ViewBinding(VipCardCreateSuccessActivity target,
      View source) {
    this.target = target;

    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
    target.mBackIv = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv'");
    target.backRl = Utils.findRequiredView(source, R.id.backRl, "field 'backRl'");
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VipCardCreateSuccessActivity target = this.target;
    // The first unbind clears target, so any later call fails here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusLayout = null;
    target.mBackIv = null;
    target.backRl = null;
    target.mCompanyNameTv = null;
  }
}
