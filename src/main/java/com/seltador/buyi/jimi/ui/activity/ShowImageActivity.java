package com.seltador.buyi.jimi.ui.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.utils.GlideUtils;

/**
 * Shows one image from the "img" extra at screen width. Tapping the image closes the screen.
 */
public class ShowImageActivity extends BaseNormalActivity {

  @BindView(R.id.ivHead)
  ImageView ivHead;

  @Override
  protected void initComponent() {

  }

  @Override
  protected void initView() {

  }

  @Override
  protected void setListener() {

  }

  @Override
  protected void initEventAndData() {

  }

  @Override
  protected void initData() {
    ivHead.setOnClickListener(view -> finish());

    String img_url = getIntent().getStringExtra("img");
    // With a missing or empty extra, nothing is loaded and the view keeps its layout size.
    if (img_url != null && !img_url.isEmpty()) {
      Glide.with(BaseApplication.getInstance())
              .load(img_url)
              .apply(new RequestOptions())
              .placeholder(R.drawable.app_place_holder)
              .into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object resource, Transition transition) {
                  // The resource may be any drawable; its intrinsic size is used for sizing.
                  Drawable drawable = (Drawable) resource;
                  int imgWidth = drawable.getIntrinsicWidth();
                  int imgHeight = drawable.getIntrinsicHeight();

                  int screenWidth = ScreenUtils.getScreenWidth();
                  // The height keeps the image's aspect ratio at screen width. A 1000x500 px image
                  // on a 2000 px wide screen gives a scale of 2 and a height of 1000 px.
                  float scaleHeight = screenWidth * 1.0F / imgWidth;

                  RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivHead.getLayoutParams();
                  layoutParams.width = ScreenUtils.getScreenWidth();
                  layoutParams.height = (int) (imgHeight * scaleHeight);
                  ivHead.setLayoutParams(layoutParams);

                  // This drawable is only used for sizing. The image is then loaded again into
                  // ivHead at the new size.
                  GlideUtils.loadImage(img_url, ivHead);
                }
              });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_show_image;
  }
}
