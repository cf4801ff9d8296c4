/*
 * Binds ShowImageActivity's ivHead field to the ImageView with id ivHead, found in the window's
 * decor view or in a given root view. unbind nulls the field again, and a second call throws
 * IllegalStateException.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  public ShowImageActivity_ViewBinding(ShowImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowImageActivity_ViewBinding(ShowImageActivity target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not an ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
