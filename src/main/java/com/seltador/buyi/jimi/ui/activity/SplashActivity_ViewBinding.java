/*
 * Looks up the four views that SplashActivity declares with @BindView in the given root view,
 * casts each to its field type and stores it on the activity. The one-argument constructor uses
 * the window's decor view as that root. unbind clears all four fields and may run only once, since
 * a second call throws IllegalStateException.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.widgets.AdVideoView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has the wrong type.
    target.mAdIv = Utils.findRequiredViewAsType(source, R.id.mAdIv, "field 'mAdIv'", ImageView.class);
    target.skipLayout = Utils.findRequiredView(source, R.id.skipLayout, "field 'skipLayout'");
    target.video = Utils.findRequiredViewAsType(source, R.id.mAdVideo, "field 'video'", AdVideoView.class);
    target.adCountTv = Utils.findRequiredViewAsType(source, R.id.adCountTv, "field 'adCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdIv = null;
    target.skipLayout = null;
    target.video = null;
    target.adCountTv = null;
  }
}
