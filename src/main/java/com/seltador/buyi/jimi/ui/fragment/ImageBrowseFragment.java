/*
 * Shows one image or video described by a CompanyImgBean held in the fragment's arguments, and
 * closes the hosting activity when the root view is tapped. Type 2 plays a video from the server's
 * file path and can load a poster image; any other type loads a single image. Bitmaps are fetched
 * with Glide, and their view height is set so that the picture fills the screen width at its own
 * aspect ratio. Paths containing "http" are used as they are; others get the base URL and the file
 * path prefix.
 */
package com.seltador.buyi.jimi.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.fragment.BaseFragment;
import com.seltador.buyi.jimi.core.bean.CompanyImgBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;

public class ImageBrowseFragment extends BaseFragment {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.videoView)
    JzvdStd videoView;
    @BindView(R.id.mRootLayout)
    View mRootLayout;

    /**
     * The bean travels as a Serializable argument and is read back in initData under the same key.
     */
    public static ImageBrowseFragment newInstance(CompanyImgBean url) {
        ImageBrowseFragment fragment = new ImageBrowseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_url_key", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void setListener() {
        // A tap anywhere on the root closes the whole activity; the null check covers a fragment
        // that is no longer attached.
        mRootLayout.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            CompanyImgBean imgBean = (CompanyImgBean) getArguments().getSerializable("image_url_key");
            if (imgBean.getType() ==2){
                videoView.setVisibility(View.VISIBLE);
                // The video address is always built from the base URL and the file path, without
                // the "http" check used for images.
                videoView.setUp(HttpModule.getBaseUrl() + "api/file/getFile/" + imgBean.getUrl(), "");
                videoView.startVideo();
                videoView.fullscreenButton.setVisibility(View.GONE);
                if (imgBean.getImg() != null && !imgBean.getImg().isEmpty()) {

                    String url ="";
                    // Any occurrence of "http" in the path makes it count as a full address.
                    if (imgBean.getImg().contains("http")) {
                        url = imgBean.getImg();
                    } else {
                        url = HttpModule.getBaseUrl() + "api/file/getFile/" + imgBean.getImg();
                    }
                    Glide.with(BaseApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            // Height is the bitmap's height-to-width ratio times the screen width:
                            // a bitmap 1000 wide and 500 high on a 1080-pixel-wide screen gives
                            // 0.5 × 1080 = 540.
                            params.height = (int) ((((resource.getHeight() * 1.0f) / (resource.getWidth() * 1.0f))) * CommonUtils.getScreenWidth(BaseApplication.getInstance()));
                            // These layout params, read from imageView, are applied to the video's
                            // poster view.
                            videoView.posterImageView.setLayoutParams(params);
                            videoView.posterImageView.setImageBitmap(resource);
                        }
                    });
                }
            }else {
                videoView.setVisibility(View.GONE);
                if (imgBean.getUrl() != null && !imgBean.getUrl().isEmpty()) {
                    String url ="";
                    if (imgBean.getUrl().contains("http")) {
                        url = imgBean.getUrl();
                    } else {
                        url = HttpModule.getBaseUrl() + "api/file/getFile/" + imgBean.getUrl();
                    }
                    Glide.with(BaseApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Without layout params, the bitmap is not shown.
                            if (imageView.getLayoutParams() != null) {

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                // Same aspect-ratio sizing as the poster, so the image spans the
                                // screen width.
                                params.height = (int) ((((resource.getHeight() * 1.0f) / (resource.getWidth() * 1.0f))) * CommonUtils.getScreenWidth(BaseApplication.getInstance()));
                                imageView.setLayoutParams(params);
                                imageView.setImageBitmap(resource);

                            }
                        }
                    });
                }
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initComponent() {

    }
}
