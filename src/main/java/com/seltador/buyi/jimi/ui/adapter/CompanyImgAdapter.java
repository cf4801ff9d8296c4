/*
 * Binds gallery thumbnails for images and videos, loading each through Glide into a custom target
 * that resizes the view to 95dp high while keeping the bitmap's aspect ratio. Type-2 entries take
 * their path from img and show a play icon. The view's tag holds the target of the current load,
 * so a result from an earlier bind of a recycled view is dropped.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyImgBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideRoundTransform;

import java.util.List;

/**
 * 列表适配器
 */
public class CompanyImgAdapter extends BaseQuickAdapter<CompanyImgBean, BaseViewHolder> {

    public CompanyImgAdapter(int layoutResId, List<CompanyImgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyImgBean item) {
        if (item != null) {
            String path = item.getUrl();
            // Type 2 takes its thumbnail from img instead of url.
            if (item.getType() == 2) {
                path = item.getImg();
            }
            // The literal text "null" counts as a missing path, just like null.
            if (path != null && !TextUtils.equals(path, "null")) {
                String url = "";
                if (path.contains("http")) {
                    url = path;
                } else {
                    url = HttpModule.getBaseUrl() + "api/file/getFile/" + path;
                }
                RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.app_place_holder).transform(new GlideRoundTransform(BaseApplication.getInstance(), 10));
                SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The view was rebound to another item after this load began, so this
                        // result is ignored.
                        if (helper.getView(R.id.iv).getTag() != this) {
                            return;
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.iv).getLayoutParams();
                        float mWidth = resource.getWidth() * 1.0f;
                        float mHeight = resource.getHeight() * 1.0f;
                        // The width keeps the bitmap's ratio at a fixed height. If 95dp is 285px,
                        // a 400x200 bitmap gives 400 × 285 / 200 = 570px wide.
                        layoutParams.width = (int) (mWidth * (CommonUtils.dp2px(95) / mHeight));
                        layoutParams.height = CommonUtils.dp2px(95);
                        helper.getView(R.id.iv).setLayoutParams(layoutParams);
                        ((ImageView) helper.getView(R.id.iv)).setImageBitmap(resource);
                    }
                };
                helper.getView(R.id.iv).setTag(target);
                Glide.with(mContext).asBitmap().load(url).apply(options).into(target);
            } else {
                // Clearing the tag makes any still-pending target discard its result, so the
                // 150x95dp placeholder stays.
                helper.getView(R.id.iv).setTag(null);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.iv).getLayoutParams();
                layoutParams.width = CommonUtils.dp2px(150);
                layoutParams.height = CommonUtils.dp2px(95);
                helper.getView(R.id.iv).setLayoutParams(layoutParams);
                ((ImageView) helper.getView(R.id.iv)).setImageResource(R.drawable.app_place_holder);
            }
            // The play icon marks video entries and is hidden for every other type.
            if (item.getType() == 2) {
                helper.getView(R.id.play_iv).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.play_iv).setVisibility(View.GONE);
            }
        }
    }
}
