/*
 * Assigns the bind screen's views to the activity's fields by id, looking inside a root view, and
 * nulls those fields on unbind. When only the activity is given, the root is the window's decor
 * view, so the content view must already be set. Each lookup throws if its id is missing, and
 * typed lookups also throw on a mismatched class.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class BindWxActivity_ViewBinding implements Unbinder {
  private BindWxActivity target;

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWxActivity_ViewBinding(BindWxActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.mPhoneEt, "field 'mPhoneEt'", EditText.class);
    target.mYzmTv = Utils.findRequiredViewAsType(source, R.id.mYzmTv, "field 'mYzmTv'", TextView.class);
    target.mYzmEt = Utils.findRequiredViewAsType(source, R.id.mYzmEt, "field 'mYzmEt'", EditText.class);
    // The bind button and the status bar placeholder are taken as plain views, so any view type
    // may carry those ids.
    target.mBindBt = Utils.findRequiredView(source, R.id.mBindBt, "field 'mBindBt'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BindWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call throws instead of nulling the fields of
    // an activity that was already released.
    this.target = null;

    target.mNormalView = null;
    target.mPhoneEt = null;
    target.mYzmTv = null;
    target.mYzmEt = null;
    target.mBindBt = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.statusLayout = null;
  }
}
