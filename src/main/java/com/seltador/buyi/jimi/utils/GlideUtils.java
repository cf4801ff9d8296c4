package com.seltador.buyi.jimi.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Image loading through Glide. Every load shows R.drawable.app_place_holder (or the given
 * placeholder) while loading and when the load fails.
 */
public class GlideUtils {

    /**
     * Corner radius in dp of loadCornerImage.
     */
    private static final int CORNER_DP = 4;

    public static void loadImage(String url, ImageView imageView) {
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.app_place_holder)
                        .error(R.drawable.app_place_holder))
                .into(imageView);
    }

    /**
     * Loads an image with the given placeholder, which also shows when the load fails.
     */
    public static void loadImagePlace(String url, ImageView imageView, int placeholder) {
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder))
                .into(imageView);
    }

    /**
     * SVG icons. No SVG decoder is registered with Glide, so the file goes through Glide's own
     * decoders as it is; one they cannot read leaves the placeholder.
     */
    public static void loadSvgImage(String url, ImageView imageView) {
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.app_place_holder)
                        .error(R.drawable.app_place_holder))
                .into(imageView);
    }

    public static void loadCircleImage(String url, ImageView imageView) {
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.app_place_holder)
                        .error(R.drawable.app_place_holder))
                .into(imageView);
    }

    /**
     * Center-cropped with 4dp round corners.
     */
    public static void loadCornerImage(String url, ImageView imageView) {
        loadCornerParamImage(url, imageView, CORNER_DP);
    }

    /**
     * Center-cropped with round corners of radius dp.
     */
    public static void loadCornerParamImage(String url, ImageView imageView, int radius) {
        loadCornerParamImage(url, imageView, radius, R.drawable.app_place_holder);
    }

    /**
     * Center-cropped with round corners of radius dp and the given placeholder.
     */
    public static void loadCornerParamImage(String url, ImageView imageView, int radius, int placeholder) {
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(1, CommonUtils.dp2px(radius))))
                        .placeholder(placeholder)
                        .error(placeholder))
                .into(imageView);
    }

    /**
     * Center-cropped with only the top corners rounded (radius dp), for the cover on top of a
     * card.
     */
    public static void loadTopCornersImage(String url, ImageView imageView, int radius) {
        Glide.with(BaseApplication.getInstance())
                .load(url)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCornersTransformation(CommonUtils.dp2px(radius), 0,
                                RoundedCornersTransformation.CornerType.TOP))
                        .placeholder(R.drawable.app_place_holder)
                        .error(R.drawable.app_place_holder))
                .into(imageView);
    }
}
