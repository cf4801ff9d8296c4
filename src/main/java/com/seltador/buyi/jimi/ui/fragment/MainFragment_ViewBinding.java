/*
 * Connects a MainFragment's view fields to the widgets of an inflated layout and later disconnects
 * them. The constructor looks up each id in the source view and writes the result straight into
 * the fragment's fields, so the fragment must be bound before those fields are read. unbind then
 * nulls the same fields and may run only once per binding.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding filled; unbind sets it to null so that a second unbind can
   * be detected.
   */
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is absent from source or the view is
    // not of the requested class, naming the field through the description string, so a layout
    // without one of these ids fails here rather than later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // findRequiredView only checks that the view exists and returns a plain View with no cast.
    target.mNormalView = Utils.findRequiredView(source, R.id.mNormalView, "field 'mNormalView'");
    target.mCityLayout = Utils.findRequiredView(source, R.id.mCityLayout, "field 'mCityLayout'");
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.cityTv, "field 'cityTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mFilterLayout = Utils.findRequiredView(source, R.id.mFilterLayout, "field 'mFilterLayout'");
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.cateRecyclerView = Utils.findRequiredViewAsType(source, R.id.cateRecyclerView, "field 'cateRecyclerView'", RecyclerView.class);
    // The field name and the layout id differ here, so renaming either one means editing this
    // line.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mTabLayout'", MagicIndicator.class);
    target.indexLayout = Utils.findRequiredView(source, R.id.indexLayout, "field 'indexLayout'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgView = Utils.findRequiredView(source, R.id.bgView, "field 'bgView'");
    target.mSearchLayout = Utils.findRequiredView(source, R.id.mSearchLayout, "field 'mSearchLayout'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sortIv, "field 'sortIv'", ImageView.class);
    target.filterIv = Utils.findRequiredViewAsType(source, R.id.filterIv, "field 'filterIv'", ImageView.class);
    target.filterSortLayout = Utils.findRequiredView(source, R.id.filterSortLayout, "field 'filterSortLayout'");
    target.filterLayout = Utils.findRequiredView(source, R.id.filterLayout, "field 'filterLayout'");
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call on the same binding throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to this view hierarchy; any field added
    // to the constructor needs a matching line here.
    target.mRefreshLayout = null;
    target.mNormalView = null;
    target.mCityLayout = null;
    target.cityTv = null;
    target.banner = null;
    target.mFilterLayout = null;
    target.appbar_layout = null;
    target.cateRecyclerView = null;
    target.mTabLayout = null;
    target.indexLayout = null;
    target.mViewPager = null;
    target.mRecyclerView = null;
    target.bgView = null;
    target.mSearchLayout = null;
    target.tv1 = null;
    target.tv2 = null;
    target.sortIv = null;
    target.filterIv = null;
    target.filterSortLayout = null;
    target.filterLayout = null;
    target.statusLayout = null;
  }
}
