/*
 * Wires the widgets of the modify-user-info layout into a ModifyUserInfoActivity's fields with
 * ButterKnife, and releases them again. Construction looks up each view id under a root view and
 * assigns the view to the matching field, casting where a concrete type is needed. Unbind clears
 * every one of those fields and can succeed only once per binding.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltador.buyi.jimi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field description if the id is absent under source; a typed
   * lookup also fails when the view is not of the given class.
   */
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target, View source) {
    this.target = target;

    // The refresh field is found under the mNormalView id, and that view must be a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mNormalView, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.statusLayout = Utils.findRequiredView(source, R.id.statusLayout, "field 'statusLayout'");
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBackIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTitleTv, "field 'mTitleTv'", TextView.class);
    target.mErrorLayout = Utils.findRequiredView(source, R.id.mErrorLayout, "field 'mErrorLayout'");
    target.mRefreshBt = Utils.findRequiredViewAsType(source, R.id.mRefreshBt, "field 'mRefreshBt'", Button.class);
    target.netTv = Utils.findRequiredView(source, R.id.netTv, "field 'netTv'");
    target.userNameLayout = Utils.findRequiredView(source, R.id.userNameLayout, "field 'userNameLayout'");
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mUserNameTv, "field 'mUserNameTv'", EditText.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mUserSexTv = Utils.findRequiredViewAsType(source, R.id.mUserSexTv, "field 'mUserSexTv'", TextView.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.mAreaTv, "field 'mAreaTv'", TextView.class);
    target.mUserDateTv = Utils.findRequiredViewAsType(source, R.id.mUserDateTv, "field 'mUserDateTv'", TextView.class);
    target.mUserIconLayout = Utils.findRequiredView(source, R.id.mUserIconLayout, "field 'mUserIconLayout'");
    target.mUserIconIv = Utils.findRequiredViewAsType(source, R.id.mUserIconIv, "field 'mUserIconIv'", ImageView.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.mSexLayout, "field 'mSexLayout'", RelativeLayout.class);
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.mBirthdayLayout, "field 'mBirthdayLayout'", RelativeLayout.class);
    target.mAreaLayout = Utils.findRequiredViewAsType(source, R.id.mAreaLayout, "field 'mAreaLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target before anything else makes a second unbind throw
    // instead of clearing again, and it drops this binding's reference to the activity.
    ModifyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds any of the bound views.
    target.refreshLayout = null;
    target.statusLayout = null;
    target.mBackIv = null;
    target.mTitleTv = null;
    target.mErrorLayout = null;
    target.mRefreshBt = null;
    target.netTv = null;
    target.userNameLayout = null;
    target.mUserNameTv = null;
    target.mPhoneTv = null;
    target.mUserSexTv = null;
    target.mAreaTv = null;
    target.mUserDateTv = null;
    target.mUserIconLayout = null;
    target.mUserIconIv = null;
    target.mSexLayout = null;
    target.mBirthdayLayout = null;
    target.mAreaLayout = null;
  }
}
