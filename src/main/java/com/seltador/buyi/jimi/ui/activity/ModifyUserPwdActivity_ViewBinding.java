/*
 * Binds the activity's view fields to layout views by id and clears them again. The one-argument
 * constructor searches from the window's decor view, and the two-argument one from any given root.
 * Every lookup is required, so a missing id or a wrong view type fails during binding, with the
 * quoted field name in the message.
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

public class ModifyUserPwdActivity_ViewBinding implements Unbinder {
  private ModifyUserPwdActivity target;

  public ModifyUserPwdActivity_ViewBinding(ModifyUserPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserPwdActivity_ViewBinding(ModifyUserPwdActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.mNewPwdEt, "field 'mNewPwdEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.mPhoneEt, "field 'mPhoneEt'", EditText.class);
    target.mYzmTv = Utils.findRequiredViewAsType(source, R.id.mYzmTv, "field 'mYzmTv'", TextView.class);
    target.mYzmEt = Utils.findRequiredViewAsType(source, R.id.mYzmEt, "field 'mYzmEt'", EditText.class);
    // mSaveBt is declared as a plain View, so it needs no typed lookup.
    target.mSaveBt = Utils.findRequiredView(source, R.id.mSaveBt, "field 'mSaveBt'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyUserPwdActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target drops this binder's reference to the activity, as well as the activity's
    // references to its views below.
    this.target = null;

    target.mNormalView = null;
    target.mNewPwdEt = null;
    target.mPhoneEt = null;
    target.mYzmTv = null;
    target.mYzmEt = null;
    target.mSaveBt = null;
    target.mBackIv = null;
    target.mTitleTv = null;
  }
}
