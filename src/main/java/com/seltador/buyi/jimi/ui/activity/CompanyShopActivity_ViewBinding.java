/*
 * Finds the views of CompanyShopActivity's layout by resource id and writes them into the
 * activity's fields, then sets all of those fields back to null in unbind. All binding happens in
 * the constructor, so the views are in place once it returns. Each lookup is required, so a
 * missing id or a view of the wrong class stops binding with an exception whose message names the
 * field. The activity is kept in target only so that unbind can clear it and refuse to run a
 * second time.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompanyShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; it becomes null once unbind has run, which is how unbind
   * tells a repeat call apart.
   */
  private CompanyShopActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set,
   * otherwise the required lookups throw.
   */
  public CompanyShopActivity_ViewBinding(CompanyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can be passed as source, as long as every id below is found inside it; lookups
   * run in field order and stop at the first failure, leaving the fields assigned before it set.
   */
  public CompanyShopActivity_ViewBinding(CompanyShopActivity target, View source) {
    this.target = target;

    // findRequiredView only checks that the view exists and returns it as a plain View, while the
    // AsType lookups also check and cast it to the given class.
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Field and id names differ here: the view with id mRefreshBt fills mRefreshTv, and the error
    // message for a missing view would name the field, not the id.
    target.mRefreshTv = Utils.findRequiredView(source, R.id.mRefreshBt, "field 'mRefreshTv'");
    target.mAddressLayout = Utils.findRequiredView(source, R.id.mAddressLayout, "field 'mAddressLayout'");
    target.mProductTv = Utils.findRequiredViewAsType(source, R.id.mProductTv, "field 'mProductTv'", TextView.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.mIntroduceTv, "field 'mIntroduceTv'", TextView.class);
    target.mCommercialTv = Utils.findRequiredViewAsType(source, R.id.mCommercialTv, "field 'mCommercialTv'", TextView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.statusLayout1 = Utils.findRequiredView(source, R.id.statusLayout1, "field 'statusLayout1'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    // The layout must declare a CircleImageView, or a subclass of it, for this id, or the typed
    // lookup throws.
    target.shopIconIv = Utils.findRequiredViewAsType(source, R.id.shopIconIv, "field 'shopIconIv'", CircleImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.sloganTv, "field 'sloganTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shopAddressTv, "field 'shopAddressTv'", TextView.class);
    target.mCompanyLayout = Utils.findRequiredView(source, R.id.mCompanyLayout, "field 'mCompanyLayout'");
    target.phone_layout = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.mIntroduceLayout = Utils.findRequiredView(source, R.id.mIntroduceLayout, "field 'mIntroduceLayout'");
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.mProductIv = Utils.findRequiredView(source, R.id.mProductIv, "field 'mProductIv'");
    target.mIntroduceIv = Utils.findRequiredView(source, R.id.mIntroduceIv, "field 'mIntroduceIv'");
    target.mmCommercialIv = Utils.findRequiredView(source, R.id.mmCommercialIv, "field 'mmCommercialIv'");
    target.mmCommercialLayout = Utils.findRequiredView(source, R.id.mmCommercialLayout, "field 'mmCommercialLayout'");
    target.mProductLayout = Utils.findRequiredView(source, R.id.mProductLayout, "field 'mProductLayout'");
    // start2 to start5 are four ImageViews bound one after another, each required and each checked
    // as ImageView.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // The MarqueeView and its container marqueeViewLayout are bound separately, and the container
    // is only checked for presence.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.marqueeViewLayout = Utils.findRequiredView(source, R.id.marqueeViewLayout, "field 'marqueeViewLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.moneyTagTv = Utils.findRequiredViewAsType(source, R.id.moneyTagTv, "field 'moneyTagTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Copies target to a local and nulls the field before clearing, so a second call finds null and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CompanyShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference bound in the constructor, in the same order; activity code that
    // uses these fields after this point will find null.
    target.mErrorLayout = null;
    target.mRefreshLayout = null;
    target.mRefreshTv = null;
    target.mAddressLayout = null;
    target.mProductTv = null;
    target.mIntroduceTv = null;
    target.mCommercialTv = null;
    target.appbar_layout = null;
    target.shopNameTv = null;
    target.mCompanyNameTv = null;
    target.statusLayout = null;
    target.statusLayout1 = null;
    target.mTitleTv = null;
    target.mBackIv = null;
    target.shopIconIv = null;
    target.typeTv = null;
    target.sloganTv = null;
    target.shopAddressTv = null;
    target.mCompanyLayout = null;
    target.phone_layout = null;
    target.share_layout = null;
    target.netTv = null;
    target.mIntroduceLayout = null;
    target.rightIv = null;
    target.mProductIv = null;
    target.mIntroduceIv = null;
    target.mmCommercialIv = null;
    target.mmCommercialLayout = null;
    target.mProductLayout = null;
    target.banner = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.scoreTv = null;
    target.timeTv = null;
    target.marqueeView = null;
    target.marqueeViewLayout = null;
    target.bottomLayout = null;
    target.moneyTagTv = null;
    target.recyclerView = null;
  }
}
