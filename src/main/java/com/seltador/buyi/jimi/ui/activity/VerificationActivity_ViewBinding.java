/*
 * Assigns thirteen view fields of VerificationActivity from a root view and nulls them all in
 * unbind. Each lookup is required, so every id must exist in the layout with a matching type or
 * construction throws. No click listeners are attached here, so any click handling has to be set
 * up elsewhere.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class VerificationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how repeated unbinding is detected.
   */
  private VerificationActivity target;

  public VerificationActivity_ViewBinding(VerificationActivity target) {
    // Uses the activity's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    // The field name and the id differ: refreshView is bound to R.id.mNormalView, and that view
    // must be a SmartRefreshLayout, so renaming the id means changing this lookup.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'refreshView'", SmartRefreshLayout.class);
    target.mRefreshIv = Utils.findRequiredViewAsType(source, R.id.mRefreshIv, "field 'mRefreshIv'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.mNumTv, "field 'mNumTv'", TextView.class);
    target.mQCodeTagIv = Utils.findRequiredViewAsType(source, R.id.mQCodeTagIv, "field 'mQCodeTagIv'", ImageView.class);
    // The view with id mSwitch must be a SwitchButton from the suke widget library or the typed
    // lookup fails.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", SwitchButton.class);
    target.mQCodeIv = Utils.findRequiredViewAsType(source, R.id.mQCodeIv, "field 'mQCodeIv'", ImageView.class);
    target.mNumberCodeIv = Utils.findRequiredViewAsType(source, R.id.mNumberCodeIv, "field 'mNumberCodeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // Throws if bindings were cleared before, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's hold on its views after unbinding.
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.statusLayout = null;
    target.netTv = null;
    target.refreshView = null;
    target.mRefreshIv = null;
    target.iv = null;
    target.mBackIv = null;
    target.mNumTv = null;
    target.mQCodeTagIv = null;
    target.mSwitch = null;
    target.mQCodeIv = null;
    target.mNumberCodeIv = null;
  }
}
