/*
 * Binds store cards in a list where some entries are ads. An ad entry hides the name, amount and
 * address and shows only the ad view. A store entry fills in its name, address, formatted discount
 * amount and distance. Both kinds then get a cover image, sized to half the usable screen width
 * with its height set by the cover's aspect ratio, and loaded with rounded corners.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CreditCompanyAdapter extends BaseQuickAdapter<CreditCompanyBean.DataDTO, BaseViewHolder> {
    public CreditCompanyAdapter(int layoutResId, @Nullable List<CreditCompanyBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditCompanyBean.DataDTO item) {
        if (item == null) return;
        if (item.isAd()) {
            helper.getView(R.id.mCompanyTv).setVisibility(View.GONE);
            helper.getView(R.id.moneyLayout1).setVisibility(View.GONE);
            helper.getView(R.id.contentLayout).setVisibility(View.GONE);
            helper.getView(R.id.adIv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.mCompanyTv).setVisibility(View.VISIBLE);
            helper.getView(R.id.moneyLayout1).setVisibility(View.VISIBLE);
            helper.getView(R.id.contentLayout).setVisibility(View.VISIBLE);
            helper.getView(R.id.adIv).setVisibility(View.GONE);
            // The short name is preferred, and a null or empty one falls back to the shop name.
            helper.setText(R.id.mCompanyTv, (item.getShorterName() == null || item.getShorterName().isEmpty()) ? item.getShopName() : item.getShorterName());
            String address = "";
            if (item.getAddress() != null) {
                address = item.getAddress();
            }
            helper.setText(R.id.mContentTv, address);
            TextView moneyTv = helper.getView(R.id.moneyTv);
            moneyTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // A null or empty discount becomes "0". A value ending in ".0" has it stripped, so
            // "12.0" becomes "12" and takes the whole-number branch below.
            String discount = item.getDiscountMoney() == null ? "0" : item.getDiscountMoney();
            discount = discount == null || discount.isEmpty() ? "0" : discount;
            if (discount.endsWith(".0")) {
                discount = discount.replace(".0", "");
            }
            helper.getView(R.id.moneyLayout1).setVisibility(View.VISIBLE);
            // A decimal amount has its commas stripped, goes through double2String, has its commas
            // stripped again and is formatted by doubleFormat. A whole amount has its commas
            // stripped, is parsed as an int and is formatted by numFormat.
            if (discount.contains(".")) {
                helper.setText(R.id.moneyTv,
                        CommonUtils.doubleFormat(
                                Double.parseDouble(
                                        CommonUtils.double2String(
                                                Double.parseDouble(discount.replace(",", "")))
                                                .replace(",", ""))));
            } else {
                helper.setText(R.id.moneyTv, CommonUtils.numFormat(Integer.parseInt((TextUtils.equals("0", discount) ? "0" : discount).replace(",", ""))));
            }
            // Distances are in metres: 999 shows as "999m", and 1500 shows as "1.5km" because the
            // "0.#" pattern keeps at most one decimal.
            DecimalFormat df = new DecimalFormat("0.#");
            helper.setText(R.id.mDistanceTv,
                    item.getDistance() >= 1000 ? df.format(item.getDistance() * 1.0 / 1000) + "km" : "" + item.getDistance() + "m");
        }
        RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) helper.getView(R.id.mCompanyIv).getLayoutParams();
        float h = item.getCoverHeight() * 1.0f;
        float w = item.getCoverWidth() * 1.0f;
        // The image width is the screen width minus 30dp, halved. On a 1080px screen at density 3
        // that is (1080 - 90) / 2 = 495px, and an 800 by 600 cover gets a height of 495 × 0.75 ≈
        // 371px. A zero or negative cover width gives a square box.
        int widthPix = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - CommonUtils.dp2px(30)) / 2;
        int heightPix = w > 0 ? (int) (h / w * widthPix) : widthPix;
        llParams.height = heightPix;
        helper.getView(R.id.mCompanyIv).setLayoutParams(llParams);
        if (item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
            String imgUrl;
            // A value containing "http" is used as is. Any other value becomes a file-endpoint URL
            // that asks for the image resized to the computed pixel width.
            if (item.getCoverImg().contains("http")) {
                imgUrl = item.getCoverImg();
            } else {
                imgUrl = HttpModule.getBaseUrl() + "api/file/getFile/" + item.getCoverImg() + "?&imgResize=true&width=" + widthPix;
            }
            RequestOptions mOptions;
            // Store cards round only the top corners, by 8dp, and ad cards round all four. The
            // placeholder drawable shows while loading and also when there is no cover.
            if (!item.isAd()) {
                mOptions = new RequestOptions();
                mOptions = mOptions.bitmapTransform(new RoundedCornersTransformation(CommonUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP));
            } else {
                mOptions = new RequestOptions();
                mOptions = mOptions.bitmapTransform(new RoundedCornersTransformation(CommonUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.ALL));
            }
            Glide.with(BaseApplication.getInstance())
                    .load(imgUrl)
                    .apply(mOptions)
                    .placeholder(R.drawable.credit_iv_default_shape)
                    .into((ImageView) helper.getView(R.id.mCompanyIv));
        } else {
            ((ImageView) helper.getView(R.id.mCompanyIv)).setImageResource(R.drawable.credit_iv_default_shape);
        }
    }
}
