/*
 * Connects CouponDetailActivity's view fields to the views in its layout and disconnects them
 * again. The constructor looks up each id under the source view and stores the result in the
 * matching activity field. unbind sets every one of those fields back to null and may be called
 * once. Later calls throw.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  private CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view is of
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", MagicIndicator.class);
    // These two fields are plain View, so only presence is checked, not the type.
    target.filterLayout = Utils.findRequiredView(source, R.id.filterLayout, "field 'filterLayout'");
    target.filterLayout_ = Utils.findRequiredView(source, R.id.filterLayout_, "field 'filterLayout_'");
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.mEmptyTv, "field 'mEmptyTv'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", EditText.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.mSearchTv, "field 'mSearchTv'", TextView.class);
    target.mClearIv = Utils.findRequiredViewAsType(source, R.id.mClearIv, "field 'mClearIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.mRefreshLayout = null;
    target.mBackIv = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.filterLayout = null;
    target.filterLayout_ = null;
    target.mEmptyTv = null;
    target.view = null;
    target.recyclerView = null;
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.mClearIv = null;
  }
}
