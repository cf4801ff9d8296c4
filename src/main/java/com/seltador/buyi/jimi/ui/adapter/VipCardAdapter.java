/*
 * Binds each member card: its name, available points, coupon count, total deducted money and a
 * cover image. Points and money come as Objects and are formatted as either Integer or Double. The
 * cover loads asynchronously through Glide. The image view is tagged with the requested URL so
 * that a late result for a recycled row can be recognised and dropped.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.MemberCardBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.VipCardImage;

import java.util.List;

public class VipCardAdapter extends BaseQuickAdapter<MemberCardBean.DataDTO, BaseViewHolder> {
    public VipCardAdapter(int layoutResId, List<MemberCardBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MemberCardBean.DataDTO item) {
        if (item != null) {
            // The short name is preferred; the company name is used only when the short name is
            // null.
            helper.<TextView>getView(R.id.mTitleTv).setText(item.getShorterName() == null ? item.getConpanyName() : item.getShorterName());
            // This raw text is replaced just below by the formatted value.
            helper.<TextView>getView(R.id.mScoreTv).setText(item.getCompanyCanUseIntegral() + "");
            Object score = item.getCompanyCanUseIntegral();
            score = score == null ? 0 : score;
            // Integer values go through numFormat. Any other value is cast to Double and formatted
            // with doubleFormat.
            if (score instanceof Integer) {
                helper.<TextView>getView(R.id.mScoreTv).setText("" + CommonUtils.numFormat((Integer) score));
            } else {
                helper.<TextView>getView(R.id.mScoreTv).setText("" + CommonUtils.doubleFormat((Double) score));
            }
            // The coupon count is a String. A null count becomes "0", and the text is parsed as an
            // int before formatting.
            helper.<TextView>getView(R.id.mCouponTv).setText("" + CommonUtils.numFormat(Integer.parseInt(item.getCouponNum() == null ? "0" : item.getCouponNum())));
            Object money = item.getTotalDeductMoney();
            money = money == null ? 0 : money;
            if (money instanceof Integer) {
                helper.<TextView>getView(R.id.mMoneyTv).setText("" + CommonUtils.numFormat((Integer) money) + "");
            } else {
                helper.<TextView>getView(R.id.mMoneyTv).setText("" + CommonUtils.doubleFormat((Double) money) + "");
            }
            if (item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
                String strUrl = "";
                // A cover containing "http" is used as a full URL. Otherwise it is a file id
                // appended to the server's file endpoint.
                if (item.getCoverImg().contains("http")) {
                    strUrl = item.getCoverImg();
                } else {
                    strUrl = HttpModule.getBaseUrl() + "api/file/getFile/" + item.getCoverImg();
                }
                final String url = strUrl;
                helper.getView(R.id.mIv).setTag(R.id.mIv, url);
                // The bitmap goes into a custom SimpleTarget, not into the view, so Glide does not
                // cancel this load when the row is rebound. The tag check below handles that case.
                Glide.with(BaseApplication.getInstance())
                        .asBitmap()
                        .load(strUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // If the row has since been rebound to another cover, or to the
                                // default icon (whose tag is null), the bitmap belongs to an old
                                // item and is dropped.
                                if (!url.equals(helper.getView(R.id.mIv).getTag(R.id.mIv))) {
                                    return;
                                }
                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) helper.getView(R.id.mIv).getLayoutParams();
                                // The view is resized to 141 × 138 dp only once a bitmap arrives.
                                para.width = CommonUtils.dp2px(141);
                                para.height = CommonUtils.dp2px(138);
                                helper.getView(R.id.mIv).setLayoutParams(para);
                                ((VipCardImage) helper.getView(R.id.mIv)).setImageBitmap(resource);
                            }
                        });
            } else {
                // Clearing the tag makes any load still pending for this view's previous URL fail
                // the check in the callback.
                helper.getView(R.id.mIv).setTag(R.id.mIv, null);
                helper.<ImageView>getView(R.id.mIv).setImageResource(R.drawable.shop_defalut_icon);
            }
        }
    }
}
