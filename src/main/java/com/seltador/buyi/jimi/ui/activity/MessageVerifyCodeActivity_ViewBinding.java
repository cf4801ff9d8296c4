/*
 * Binds MessageVerifyCodeActivity's eight annotated fields to views found by id under a root view,
 * and clears them in unbind. Each lookup uses ButterKnife's required-view helpers, which throw an
 * exception naming the field if the id is missing or the view has the wrong type.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.widgets.PassWordLayout;

public class MessageVerifyCodeActivity_ViewBinding implements Unbinder {
  private MessageVerifyCodeActivity target;

  public MessageVerifyCodeActivity_ViewBinding(MessageVerifyCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set, or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MessageVerifyCodeActivity_ViewBinding(MessageVerifyCodeActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    target.mPhoneInfoTv = Utils.findRequiredViewAsType(source, R.id.mPhoneInfoTv, "field 'mPhoneInfoTv'", TextView.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.mCodeLayout, "field 'mCodeLayout'", PassWordLayout.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.mCodeTv, "field 'mCodeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageVerifyCodeActivity target = this.target;
    // Only the first call works: target is cleared before the fields, so a second call throws
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalView = null;
    target.statusLayout = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mBaseTitleBar = null;
    target.mPhoneInfoTv = null;
    target.mCodeLayout = null;
    target.mCodeTv = null;
  }
}
