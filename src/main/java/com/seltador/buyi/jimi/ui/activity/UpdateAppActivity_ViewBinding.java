/*
 * Connects UpdateAppActivity's four view fields and its onClick handler to the views found under a
 * root view. The constructor looks up each required view by id and assigns the fields. It then
 * attaches debouncing click listeners to the cancel and ok views that forward to target.onClick.
 * unbind clears the fields and listeners and makes the binding unusable afterwards.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.widgets.HorizontalProgressView;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private UpdateAppActivity target;

  /**
   * The cancel and ok views are kept so unbind can remove their listeners.
   */
  private View view7f0904f0;

  private View view7f0904fa;

  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the
    // description string names the field in that error.
    target.mHpv = Utils.findRequiredViewAsType(source, R.id.hpv_progress, "field 'mHpv'", HorizontalProgressView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'mTvContent'", TextView.class);
    target.mLayOption = Utils.findRequiredView(source, R.id.lay_option, "field 'mLayOption'");
    target.mLayProgress = Utils.findRequiredView(source, R.id.lay_progress, "field 'mLayProgress'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view7f0904f0 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // repeated permission requests and finish calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view7f0904fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHpv = null;
    target.mTvContent = null;
    target.mLayOption = null;
    target.mLayProgress = null;

    // Removing the listeners drops the views' references to the activity.
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
    view7f0904fa.setOnClickListener(null);
    view7f0904fa = null;
  }
}
