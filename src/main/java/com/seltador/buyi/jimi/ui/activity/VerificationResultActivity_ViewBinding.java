/*
 * Looks up fourteen views of VerificationResultActivity by resource id and stores them in its
 * fields, then clears them all on unbind. Typed lookups check the view class, and the three layout
 * views are fetched as plain View. The error layout is not bound here; initView finds it
 * separately. A binding serves one activity instance, and unbind may run once.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VerificationResultActivity_ViewBinding implements Unbinder {
  private VerificationResultActivity target;

  @UiThread
  public VerificationResultActivity_ViewBinding(VerificationResultActivity target) {
    // The one-argument form starts the search from the window's decor view, so the content layout
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationResultActivity_ViewBinding(VerificationResultActivity target, View source) {
    this.target = target;

    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    // The view with id mNormalView is bound to the mRefreshView field and must be a
    // SmartRefreshLayout.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These three views are taken without a type check, matching their plain View fields in the
    // activity.
    target.wxLayout = Utils.findRequiredView(source, R.id.wxLayout, "field 'wxLayout'");
    target.aLiLayout = Utils.findRequiredView(source, R.id.aLiLayout, "field 'aLiLayout'");
    target.mStatusLayout = Utils.findRequiredView(source, R.id.mStatusLayout, "field 'mStatusLayout'");
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.tagTv, "field 'tagTv'", TextView.class);
    target.couponLayout = Utils.findRequiredView(source, R.id.couponLayout, "field 'couponLayout'");
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.mMoneyTv, "field 'mMoneyTv'", TextView.class);
    target.mOrderMoneyTv = Utils.findRequiredViewAsType(source, R.id.mOrderMoneyTv, "field 'mOrderMoneyTv'", TextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.mScoreTv, "field 'mScoreTv'", TextView.class);
    target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.mPayMoneyTv, "field 'mPayMoneyTv'", TextView.class);
    target.mGoBackTv = Utils.findRequiredViewAsType(source, R.id.mGoBackTv, "field 'mGoBackTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VerificationResultActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds these view references.
    target.mBackIv = null;
    target.mRefreshView = null;
    target.recyclerView = null;
    target.wxLayout = null;
    target.aLiLayout = null;
    target.mStatusLayout = null;
    target.mCompanyNameTv = null;
    target.tagTv = null;
    target.couponLayout = null;
    target.mMoneyTv = null;
    target.mOrderMoneyTv = null;
    target.mScoreTv = null;
    target.mPayMoneyTv = null;
    target.mGoBackTv = null;
  }
}
