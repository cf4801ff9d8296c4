/*
 * Connects WebAdActivity's view fields to the views in a root view, and later clears them. The
 * constructor looks up each id once and casts the view where the field needs a concrete type.
 * unbind drops the target and sets every bound field to null, and it may run only once.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.widgets.WebProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class WebAdActivity_ViewBinding implements Unbinder {
  private WebAdActivity target;

  public WebAdActivity_ViewBinding(WebAdActivity target) {
    // Searches the activity's whole decor view, so this works only after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WebAdActivity_ViewBinding(WebAdActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type. The quoted
    // description names the field in that error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mBaseTitleBar = Utils.findRequiredView(source, R.id.mBaseTitleBar, "field 'mBaseTitleBar'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", WebProgressBar.class);
    // The field name differs from its id: mRefreshLayout is bound from mNormalView.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // initView stores the same view in mErrorView, which unbind does not clear.
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
  }

  @Override
  public void unbind() {
    WebAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second call fail at the check above.
    this.target = null;

    target.mWebView = null;
    target.statusLayout = null;
    target.mBackIv = null;
    target.mBaseTitleBar = null;
    target.mTitleTv = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
  }
}
