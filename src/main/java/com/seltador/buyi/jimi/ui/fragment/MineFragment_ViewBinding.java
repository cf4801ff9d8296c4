/*
 * Connects a MineFragment's view fields to the widgets of an inflated layout and later disconnects
 * them. The constructor resolves every id against the source view and assigns the fragment's
 * fields in place. Typed lookups cast to the listed widget class, and untyped ones leave a plain
 * View. unbind clears exactly the same fields and may be called only once. The fragment's fields
 * stay empty until this constructor has run.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is recognised.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // A missing id, or a view of a different class than the one named, makes the lookup throw an
    // IllegalStateException whose message carries the field description, so every id listed here
    // must exist in the layout this fragment inflates.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // This is an untyped lookup: the view is stored without a cast, so the matching field must
    // accept a View.
    target.mNormalView = Utils.findRequiredView(source, R.id.mNormalView, "field 'mNormalView'");
    target.mWxMsgLayout = Utils.findRequiredView(source, R.id.mWxMsgLayout, "field 'mWxMsgLayout'");
    target.mClearCacheLayout = Utils.findRequiredViewAsType(source, R.id.mClearCacheLayout, "field 'mClearCacheLayout'", RelativeLayout.class);
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cacheTv, "field 'cacheTv'", TextView.class);
    target.mAgreeLayout = Utils.findRequiredView(source, R.id.mAgreeLayout, "field 'mAgreeLayout'");
    target.mExitLayout = Utils.findRequiredView(source, R.id.mExitLayout, "field 'mExitLayout'");
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.makeMoneyIv = Utils.findRequiredView(source, R.id.makeMoneyIv, "field 'makeMoneyIv'");
    target.mProtocolLayout = Utils.findRequiredViewAsType(source, R.id.mProtocolLayout, "field 'mProtocolLayout'", RelativeLayout.class);
    target.mHelpLayout = Utils.findRequiredViewAsType(source, R.id.mHelpLayout, "field 'mHelpLayout'", RelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.aboutLayout, "field 'aboutLayout'", RelativeLayout.class);
    // WxLayout and PhoneLayout use capitalised names for both field and id; PhoneLayout and
    // mPhoneLayout below are separate ids and separate fields.
    target.WxLayout = Utils.findRequiredViewAsType(source, R.id.WxLayout, "field 'WxLayout'", RelativeLayout.class);
    target.PhoneLayout = Utils.findRequiredView(source, R.id.PhoneLayout, "field 'PhoneLayout'");
    target.mVipCountTv = Utils.findRequiredViewAsType(source, R.id.mVipCountTv, "field 'mVipCountTv'", AppCompatTextView.class);
    target.mCouponCountTv = Utils.findRequiredViewAsType(source, R.id.mCouponCountTv, "field 'mCouponCountTv'", AppCompatTextView.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.mScoreTv, "field 'mScoreTv'", TextView.class);
    target.mMostScoreTv = Utils.findRequiredViewAsType(source, R.id.mMostScoreTv, "field 'mMostScoreTv'", TextView.class);
    target.mTotalWriteTV = Utils.findRequiredViewAsType(source, R.id.mTotalWriteTV, "field 'mTotalWriteTV'", TextView.class);
    target.mSaveMoneyTv = Utils.findRequiredViewAsType(source, R.id.mSaveMoneyTv, "field 'mSaveMoneyTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.mRankTv, "field 'mRankTv'", TextView.class);
    target.pwdLayout = Utils.findRequiredView(source, R.id.pwdLayout, "field 'pwdLayout'");
    // The field is mExitLoginTv but the id is exitLoginTv, so renaming the id in the layout means
    // changing this line.
    target.mExitLoginTv = Utils.findRequiredView(source, R.id.exitLoginTv, "field 'mExitLoginTv'");
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mUserIcon'", ImageView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.mNickTv, "field 'mNickTv'", TextView.class);
    target.mVipCardLayout = Utils.findRequiredView(source, R.id.mVipCardLayout, "field 'mVipCardLayout'");
    target.mCouponLayout = Utils.findRequiredView(source, R.id.mCouponLayout, "field 'mCouponLayout'");
    target.mUpdateUserInfoIv = Utils.findRequiredView(source, R.id.mUpdateUserInfoIv, "field 'mUpdateUserInfoIv'");
    target.mPhoneLayout = Utils.findRequiredView(source, R.id.mPhoneLayout, "field 'mPhoneLayout'");
    target.nickTagTv = Utils.findRequiredView(source, R.id.nickTagTv, "field 'nickTagTv'");
    // The cast to SwitchButton fails at bind time if the layout declares a different widget under
    // mSwitch.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", SwitchButton.class);
    target.mBillLayout = Utils.findRequiredView(source, R.id.mBillLayout, "field 'mBillLayout'");
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second call rather than clearing fields that are already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive this view hierarchy without holding its
    // widgets. Each field set in the constructor is cleared here, and any new binding must add its
    // own line.
    target.mRefreshLayout = null;
    target.mNormalView = null;
    target.mWxMsgLayout = null;
    target.mClearCacheLayout = null;
    target.cacheTv = null;
    target.mAgreeLayout = null;
    target.mExitLayout = null;
    target.statusLayout = null;
    target.makeMoneyIv = null;
    target.mProtocolLayout = null;
    target.mHelpLayout = null;
    target.aboutLayout = null;
    target.WxLayout = null;
    target.PhoneLayout = null;
    target.mVipCountTv = null;
    target.mCouponCountTv = null;
    target.mScoreTv = null;
    target.mMostScoreTv = null;
    target.mTotalWriteTV = null;
    target.mSaveMoneyTv = null;
    target.mRankTv = null;
    target.pwdLayout = null;
    target.mExitLoginTv = null;
    target.mUserIcon = null;
    target.mPhoneTv = null;
    target.mNickTv = null;
    target.mVipCardLayout = null;
    target.mCouponLayout = null;
    target.mUpdateUserInfoIv = null;
    target.mPhoneLayout = null;
    target.nickTagTv = null;
    target.mSwitch = null;
    target.mBillLayout = null;
  }
}
