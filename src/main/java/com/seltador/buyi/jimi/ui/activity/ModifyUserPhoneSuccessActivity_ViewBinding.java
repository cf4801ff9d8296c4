/*
 * Binds the seven views of the phone-change success layout to ModifyUserPhoneSuccessActivity's
 * fields with ButterKnife, and clears them on unbind.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class ModifyUserPhoneSuccessActivity_ViewBinding implements Unbinder {
  private ModifyUserPhoneSuccessActivity target;

  public ModifyUserPhoneSuccessActivity_ViewBinding(ModifyUserPhoneSuccessActivity target) {
    // Uses the decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup fails with the quoted description when the id is missing under source or, for typed
   * lookups, when the view has another class.
   */
  public ModifyUserPhoneSuccessActivity_ViewBinding(ModifyUserPhoneSuccessActivity target,
      View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mCompleteBt = Utils.findRequiredViewAsType(source, R.id.mCompleteBt, "field 'mCompleteBt'", TextView.class);
    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind throw IllegalStateException.
    ModifyUserPhoneSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the bound views.
    target.mNormalView = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mBaseTitleBar = null;
    target.mPhoneTv = null;
    target.mCompleteBt = null;
    target.mStatusLayout = null;
  }
}
