/*
 * Butter Knife binding for CompanyShopFragment. The constructor finds each view by id under the
 * given root and assigns it to the matching fragment field, and unbind sets those fields back to
 * null. The fields can be used only after construction, and unbind may run only once.
 */
package com.seltador.buyi.jimi.ui.fragment;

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

public class CompanyShopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private CompanyShopFragment target;

  /**
   * Every lookup is required: Butter Knife throws IllegalStateException, with the quoted field
   * description, when an id is absent from source, so the layout must contain all of these ids.
   */
  public CompanyShopFragment_ViewBinding(CompanyShopFragment target, View source) {
    this.target = target;

    // Fields bound without a class argument receive the plain View found for the id.
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    // The AsType variant also casts to the given class, here SmartRefreshLayout, and throws with
    // the field description when the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The id, not the field name, decides which view is found: field mRefreshTv receives the view
    // with id mRefreshBt.
    target.mRefreshTv = Utils.findRequiredView(source, R.id.mRefreshBt, "field 'mRefreshTv'");
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.mAddressLayout = Utils.findRequiredView(source, R.id.mAddressLayout, "field 'mAddressLayout'");
    target.mIntroduceLayout = Utils.findRequiredView(source, R.id.mIntroduceLayout, "field 'mIntroduceLayout'");
    target.mProductIv = Utils.findRequiredView(source, R.id.mProductIv, "field 'mProductIv'");
    target.mProductTv = Utils.findRequiredViewAsType(source, R.id.mProductTv, "field 'mProductTv'", TextView.class);
    target.mCommercialTv = Utils.findRequiredViewAsType(source, R.id.mCommercialTv, "field 'mCommercialTv'", TextView.class);
    target.mIntroduceTv = Utils.findRequiredViewAsType(source, R.id.mIntroduceTv, "field 'mIntroduceTv'", TextView.class);
    target.mIntroduceIv = Utils.findRequiredView(source, R.id.mIntroduceIv, "field 'mIntroduceIv'");
    // Ids and field names are matched exactly as written, including the doubled "mm" prefix.
    target.mmCommercialIv = Utils.findRequiredView(source, R.id.mmCommercialIv, "field 'mmCommercialIv'");
    target.mmCommercialLayout = Utils.findRequiredView(source, R.id.mmCommercialLayout, "field 'mmCommercialLayout'");
    target.mProductLayout = Utils.findRequiredView(source, R.id.mProductLayout, "field 'mProductLayout'");
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shopNameTv, "field 'shopNameTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.mCompanyNameTv, "field 'mCompanyNameTv'", TextView.class);
    // The shop icon must be a CircleImageView in the layout, or the cast check fails.
    target.shopIconIv = Utils.findRequiredViewAsType(source, R.id.shopIconIv, "field 'shopIconIv'", CircleImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'rightIv'", ImageView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.sloganTv = Utils.findRequiredViewAsType(source, R.id.sloganTv, "field 'sloganTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.shopAddressTv, "field 'shopAddressTv'", TextView.class);
    target.mCompanyLayout = Utils.findRequiredView(source, R.id.mCompanyLayout, "field 'mCompanyLayout'");
    target.phone_layout = Utils.findRequiredView(source, R.id.phone_layout, "field 'phone_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    // The banner view must be the Banner class from the youth banner library.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Only the star images start2 to start5 are bound here, each checked as an ImageView.
    target.start2 = Utils.findRequiredViewAsType(source, R.id.start2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.start3, "field 'start3'", ImageView.class);
    target.start4 = Utils.findRequiredViewAsType(source, R.id.start4, "field 'start4'", ImageView.class);
    target.start5 = Utils.findRequiredViewAsType(source, R.id.start5, "field 'start5'", ImageView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.scoreTv, "field 'scoreTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    // The scrolling notice must be a MarqueeView, while its container is bound as a plain View.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.marqueeViewLayout = Utils.findRequiredView(source, R.id.marqueeViewLayout, "field 'marqueeViewLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.moneyTagTv = Utils.findRequiredViewAsType(source, R.id.moneyTagTv, "field 'moneyTagTv'", TextView.class);
    // The recyclerView id must resolve to an androidx RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both status layouts are plain Views with separate ids, statusLayout and statusLayout1.
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.statusLayout1 = Utils.findRequiredView(source, R.id.statusLayout1, "field 'statusLayout1'");
    // mTitleTv and mBackIv are bound last, as a TextView and an ImageView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    CompanyShopFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to this view hierarchy, so the views
    // can be collected once they are destroyed.
    target.mErrorLayout = null;
    target.mRefreshLayout = null;
    target.mRefreshTv = null;
    target.appbar_layout = null;
    target.mAddressLayout = null;
    target.mIntroduceLayout = null;
    target.mProductIv = null;
    target.mProductTv = null;
    target.mCommercialTv = null;
    target.mIntroduceTv = null;
    target.mIntroduceIv = null;
    target.mmCommercialIv = null;
    target.mmCommercialLayout = null;
    target.mProductLayout = null;
    target.shopNameTv = null;
    target.mCompanyNameTv = null;
    target.shopIconIv = null;
    target.rightIv = null;
    target.typeTv = null;
    target.sloganTv = null;
    target.shopAddressTv = null;
    target.mCompanyLayout = null;
    target.phone_layout = null;
    target.share_layout = null;
    target.netTv = null;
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
    target.statusLayout = null;
    target.statusLayout1 = null;
    target.mTitleTv = null;
    target.mBackIv = null;
  }
}
