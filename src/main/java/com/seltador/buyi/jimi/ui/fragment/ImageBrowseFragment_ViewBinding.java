/*
 * Connects the image fragment's image, video and root views to views found by id, and clears them
 * again; unbind works once, and a second call throws.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.seltador.buyi.jimi.R;

public class ImageBrowseFragment_ViewBinding implements Unbinder {
  private ImageBrowseFragment target;

  @UiThread
  public ImageBrowseFragment_ViewBinding(ImageBrowseFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, naming the field in
    // the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", JzvdStd.class);
    target.mRootLayout = Utils.findRequiredView(source, R.id.mRootLayout, "field 'mRootLayout'");
  }

  @Override
  public void unbind() {
    ImageBrowseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.videoView = null;
    target.mRootLayout = null;
  }
}
