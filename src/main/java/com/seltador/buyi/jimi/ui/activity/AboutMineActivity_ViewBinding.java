/*
 * Binds AboutMineActivity's ButterKnife fields to views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. findRequiredView throws when an id is missing, so each bound id must exist under
 * that root.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class AboutMineActivity_ViewBinding implements Unbinder {
  private AboutMineActivity target;

  public AboutMineActivity_ViewBinding(AboutMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMineActivity_ViewBinding(AboutMineActivity target, View source) {
    this.target = target;

    target.mScoreLayout = Utils.findRequiredView(source, R.id.mScoreLayout, "field 'mScoreLayout'");
    target.mVersionLayout = Utils.findRequiredView(source, R.id.mVersionLayout, "field 'mVersionLayout'");
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mBackIv = Utils.findRequiredView(source, R.id.mBackIv, "field 'mBackIv'");
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    // The TextView fields use the typed lookup, which also checks the view's class before
    // assigning it.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.mUpdateLayout = Utils.findRequiredView(source, R.id.mUpdateLayout, "field 'mUpdateLayout'");
    target.mVersionNameTv = Utils.findRequiredViewAsType(source, R.id.mVersionNameTv, "field 'mVersionNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutMineActivity target = this.target;
    // unbind may succeed only once; target is cleared first, so a second call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreLayout = null;
    target.mVersionLayout = null;
    target.statusLayout = null;
    target.mBackIv = null;
    target.mBaseTitleBar = null;
    target.mTitleTv = null;
    target.versionTv = null;
    target.mUpdateLayout = null;
    target.mVersionNameTv = null;
  }
}
