/*
 * Binds TikTokFragment's four annotated view fields to views found by id under the given root
 * view, and sets them back to null on unbind.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;

public class TikTokFragment_ViewBinding implements Unbinder {
  private TikTokFragment target;

  @UiThread
  public TikTokFragment_ViewBinding(TikTokFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout, and the message names the field
    // it was meant for.
    target.rvTiktok = Utils.findRequiredViewAsType(source, R.id.rv_tiktok, "field 'rvTiktok'", RecyclerView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TikTokFragment target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTiktok = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
  }
}
