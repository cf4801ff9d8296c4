/*
 * Fills the view fields of a RegisterActivity from a view hierarchy and later clears them. A
 * constructor looks up each view by id under the source view and stores it on the activity. unbind
 * drops the reference to the activity, sets each of those fields back to null, and may run only
 * once per binding.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the activity's whole window decor view as the search root, so the activity's content must
   * already be set when this runs or the lookups below fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", RelativeLayout.class);
    // mBaseTitleBar is stored as a plain View with no type check, unlike the other fields.
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    target.mYzmEt = Utils.findRequiredViewAsType(source, R.id.mYzmEt, "field 'mYzmEt'", EditText.class);
    target.checkIv = Utils.findRequiredViewAsType(source, R.id.checkIv, "field 'checkIv'", ImageView.class);
    target.mYzmTv = Utils.findRequiredViewAsType(source, R.id.mYzmTv, "field 'mYzmTv'", TextView.class);
    target.mRegisterBt = Utils.findRequiredViewAsType(source, R.id.mRegisterBt, "field 'mRegisterBt'", Button.class);
    target.mUserAccountEt = Utils.findRequiredViewAsType(source, R.id.mUserAccountEt, "field 'mUserAccountEt'", EditText.class);
    target.mAgreeTv = Utils.findRequiredViewAsType(source, R.id.mAgreeTv, "field 'mAgreeTv'", TextView.class);
    target.mAgreeTv1 = Utils.findRequiredViewAsType(source, R.id.mAgreeTv1, "field 'mAgreeTv1'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);

  }


  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalView = null;
    target.mBaseTitleBar = null;
    target.mYzmEt = null;
    target.checkIv = null;
    target.mYzmTv = null;
    target.mRegisterBt = null;
    target.mUserAccountEt = null;
    target.mAgreeTv = null;
    target.mAgreeTv1 = null;
    target.mBackIv = null;

  }
}
