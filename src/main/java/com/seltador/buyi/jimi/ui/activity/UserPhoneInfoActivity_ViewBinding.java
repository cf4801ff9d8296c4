/*
 * Assigns the eight annotated view fields of UserPhoneInfoActivity from a root view and clears
 * them on unbind. It attaches no listeners; the activity registers its own click handlers in
 * setListener.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class UserPhoneInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings were already released.
   */
  private UserPhoneInfoActivity target;

  public UserPhoneInfoActivity_ViewBinding(UserPhoneInfoActivity target) {
    // Searches the activity's window decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public UserPhoneInfoActivity_ViewBinding(UserPhoneInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong view type, so
    // layout edits must keep these ids and types.
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    target.mPhotoIv = Utils.findRequiredViewAsType(source, R.id.mPhotoIv, "field 'mPhotoIv'", ImageView.class);
    target.mPhoneBt = Utils.findRequiredViewAsType(source, R.id.mPhoneBt, "field 'mPhoneBt'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPhoneInfoActivity target = this.target;
    // Unbinding twice is rejected instead of silently repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mNormalView = null;
    target.statusLayout = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mPhoneTv = null;
    target.mBaseTitleBar = null;
    target.mPhotoIv = null;
    target.mPhoneBt = null;
  }
}
