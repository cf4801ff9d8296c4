/*
 * Binds ModifyUserIconActivity's eight annotated fields, including the album and photo buttons and
 * the icon image, to views found by id under a root view, and sets them back to null in unbind.
 * The required-view helpers throw an exception naming the field when an id is absent or the view
 * has the wrong type.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class ModifyUserIconActivity_ViewBinding implements Unbinder {
  private ModifyUserIconActivity target;

  public ModifyUserIconActivity_ViewBinding(ModifyUserIconActivity target) {
    // The decor view is the root here, so this constructor needs the activity's layout to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyUserIconActivity_ViewBinding(ModifyUserIconActivity target, View source) {
    this.target = target;

    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mNormalView'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mAlbumBt = Utils.findRequiredViewAsType(source, R.id.mAlbumBt, "field 'mAlbumBt'", Button.class);
    target.mPhotoBt = Utils.findRequiredViewAsType(source, R.id.mPhotoBt, "field 'mPhotoBt'", Button.class);
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
  }

  @Override
  public void unbind() {
    ModifyUserIconActivity target = this.target;
    // Clearing target first makes unbind single-use: a repeated call throws IllegalStateException
    // rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNormalView = null;
    target.statusLayout = null;
    target.mAlbumBt = null;
    target.mPhotoBt = null;
    target.mUserIconIv = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mBaseTitleBar = null;
  }
}
