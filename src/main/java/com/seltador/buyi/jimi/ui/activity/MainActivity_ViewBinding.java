/*
 * Fills MainActivity's annotated view fields by looking up each id in a root view, and clears them
 * again in unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws an exception naming the field if the id is missing or, for typed fields, has the
 * wrong class. unbind clears the stored target and nulls every field, and a second call throws
 * IllegalStateException.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as a sign that binding was
   * already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Typed lookups check the view against the field's class; plain View fields use
    // findRequiredView with no check.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_group, "field 'frameLayout'", FrameLayout.class);
    target.netTipLayout = Utils.findRequiredView(source, R.id.netTipLayout, "field 'netTipLayout'");
    target.mMineLayout = Utils.findRequiredView(source, R.id.mMineLayout, "field 'mMineLayout'");
    target.mHomeLayout = Utils.findRequiredView(source, R.id.mHomeLayout, "field 'mHomeLayout'");
    target.mVerLayout = Utils.findRequiredView(source, R.id.mVerLayout, "field 'mVerLayout'");
    target.mMoneyLayout = Utils.findRequiredView(source, R.id.mMoneyLayout, "field 'mMoneyLayout'");
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.mHomeIv, "field 'mHomeIv'", ImageView.class);
    target.mMoneyIv = Utils.findRequiredViewAsType(source, R.id.mMoneyIv, "field 'mMoneyIv'", ImageView.class);
    target.mCodeIv = Utils.findRequiredViewAsType(source, R.id.mCodeIv, "field 'mCodeIv'", ImageView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
    target.mMineIv = Utils.findRequiredViewAsType(source, R.id.mMineIv, "field 'mMineIv'", ImageView.class);
    target.mMineTv = Utils.findRequiredViewAsType(source, R.id.mMineTv, "field 'mMineTv'", TextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.mCodeTv, "field 'mCodeTv'", TextView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.mHomeTv, "field 'mHomeTv'", TextView.class);
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.makeMoneyIv = Utils.findRequiredView(source, R.id.makeMoneyIv, "field 'makeMoneyIv'");
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The null check makes a repeated unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views even if the activity object
    // itself stays reachable.
    target.frameLayout = null;
    target.netTipLayout = null;
    target.mMineLayout = null;
    target.mHomeLayout = null;
    target.mVerLayout = null;
    target.mMoneyLayout = null;
    target.mHomeIv = null;
    target.mMoneyIv = null;
    target.mCodeIv = null;
    target.mMoneyTv = null;
    target.mMineIv = null;
    target.mMineTv = null;
    target.mCodeTv = null;
    target.mHomeTv = null;
    target.mRefreshBt = null;
    target.makeMoneyIv = null;
    target.netTv = null;
    target.mErrorLayout = null;
  }
}
