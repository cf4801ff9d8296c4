/*
 * Binds ImageBrowseActivity's pager and title views by id and clears them again on unbind. Either
 * lookup throws if its id is missing or its widget is not the expected type.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    // Searches from the window decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // A repeated unbind throws, and the target is detached before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.titleTv = null;
  }
}
