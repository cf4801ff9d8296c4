/*
 * Binds the seven widgets of the change-phone layout to ModifyUserPhoneActivity's fields with
 * ButterKnife, and clears them again on unbind.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class ModifyUserPhoneActivity_ViewBinding implements Unbinder {
  private ModifyUserPhoneActivity target;

  public ModifyUserPhoneActivity_ViewBinding(ModifyUserPhoneActivity target) {
    // Searches from the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If an id is missing under source, or a typed view has another class, the lookup fails with the
   * quoted field description.
   */
  public ModifyUserPhoneActivity_ViewBinding(ModifyUserPhoneActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mBaseRootLayout = Utils.findRequiredView(source, R.id.mBaseRootLayout, "field 'mBaseRootLayout'");
    target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.mUserPhoneEt, "field 'mUserPhoneEt'", EditText.class);
    target.mYzmBt = Utils.findRequiredViewAsType(source, R.id.mYzmBt, "field 'mYzmBt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because this.target is cleared before the fields, a second unbind throws
    // IllegalStateException rather than running again.
    ModifyUserPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity no longer references any of these views.
    target.mNormalView = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.statusLayout = null;
    target.mBaseRootLayout = null;
    target.mUserPhoneEt = null;
    target.mYzmBt = null;
  }
}
