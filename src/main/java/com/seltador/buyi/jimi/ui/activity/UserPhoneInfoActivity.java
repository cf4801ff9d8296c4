/*
 * Shows the phone number bound to the account, read from the "user_phone_info" intent extra, and
 * links to the screen for changing it. initData sizes a status bar spacer and fills the title and
 * number text. setListener makes the change button open ModifyUserPhoneActivity with the same
 * number under "member_phone_key", and makes the back icon close the screen.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;

public class UserPhoneInfoActivity extends BaseNormalActivity {
  public @BindView(R.id.mBackIv)
  ImageView mBackIv;
  public @BindView(R.id.mTitleTv)
  TextView mTitleTv;
  public @BindView(R.id.mPhoneTv)TextView mPhoneTv;
  public  @BindView(R.id.mBaseTitleBar)
  View mBaseTitleBar;
  @BindView(R.id.mPhotoIv)
  ImageView mPhotoIv;
  @BindView(R.id.mPhoneBt)
  TextView mPhoneBt;
  public @BindView(R.id.mNormalView)LinearLayout mNormalView;
  @BindView(R.id.statusLayout)View statusLayout;
  /**
   * Null when the extra is missing; string concatenation then shows the text "null" after the
   * label.
   */
  private String mPhoneString;

  @Override
  protected void initComponent() {

  }

  @Override
  protected void initEventAndData() {

  }

  @Override
  public void showErrorView(String errorMsg) {
    super.showErrorView(errorMsg);
    // The normal content stays visible even after the base error view is shown.
    mNormalView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initData() {
    showNormalView();
    // The spacer takes the status bar's height and the screen's width so the title bar sits below
    // the status bar. The cast assumes statusLayout's parent is a LinearLayout; otherwise it
    // throws ClassCastException.
    int statusHeight = BarUtils.getStatusBarHeight();
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
    params.width = ScreenUtils.getScreenWidth();
    params.height = statusHeight;
    statusLayout.setLayoutParams(params);

    mPhoneString=getIntent().getStringExtra("user_phone_info");
    mBaseTitleBar.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    mTitleTv.setText("手机号");
    mPhoneTv.setText("当前绑定手机号："+mPhoneString);
  }

  @Override
  public void showReLoadView() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_show_user_phone_layout;
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void setListener() {
    mPhoneBt.setOnClickListener(view -> {
      // The current number is handed to the change screen so it can show or compare it.
      Intent intent = new Intent(this, ModifyUserPhoneActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("member_phone_key", mPhoneString);
      intent.putExtras(bundle);
      start(intent);
    });
    mBackIv.setOnClickListener(view -> finish(true));
  }
}
