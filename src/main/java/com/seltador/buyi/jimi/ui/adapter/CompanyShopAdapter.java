/*
 * Binds shop rows: display name, hours, an optional industry tag, address, a credit score label
 * and badge, the distance in metres or kilometres, and a logo. The logo is loaded asynchronously
 * as a bitmap, and the icon view is tagged with the bound item so the callback can tell whether
 * the row still shows that item before it resizes the icon and sets the picture.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CreditCompanyBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CompanyShopAdapter extends BaseQuickAdapter<CreditCompanyBean.DataDTO, BaseViewHolder> {
    public CompanyShopAdapter(int layoutResId, List<CreditCompanyBean.DataDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CreditCompanyBean.DataDTO item) {
        if (item != null) {
            // A null or empty short name falls back to the full shop name.
            helper.setText(R.id.mCompanyNameTv, item.getShorterName() != null && !item.getShorterName().isEmpty() ? item.getShorterName() : item.getShopName());
            helper.setText(R.id.mTimeTv, item.getBusinessHours());
            String industry = null;
            if (item.getIndustry() == null) {
                industry = null;
            } else {
                industry = item.getIndustry();
            }
            // The tag is hidden only when the industry is null; an empty string keeps it visible
            // with no text.
            if (industry == null) {
                helper.getView(R.id.mCompanyTypeTv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.mCompanyTypeTv).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.mCompanyTypeTv, industry);
            helper.setText(R.id.mAddressTv, "地址：" + (item.getAddress() == null ? "" : item.getAddress()));
            // The score is appended as returned, with no formatting.
            helper.setText(R.id.mScoreTv, "信誉值：" + item.getCreditScore());
            // "0.#" keeps at most one decimal and drops a trailing zero: 1234 gives 1.2km and 2000
            // gives 2km, while 999 stays as 999m.
            DecimalFormat df = new DecimalFormat("0.#");
            if (item.getDistance() >= 1000) {
                helper.setText(R.id.mDistanceTv, df.format(item.getDistance() * 1.0 / 1000) + "km");
            } else {
                helper.setText(R.id.mDistanceTv, item.getDistance() + "m");
            }
            // Three badge bands: 850 and above, 750 to 849, and below 750; for example, 800 shows
            // credit_score1.
            if (item.getCreditScore() >= 850) {
                ((ImageView) helper.getView(R.id.createScoreIv)).setImageResource(R.drawable.credit_score2);
            } else if (item.getCreditScore() >= 750) {
                ((ImageView) helper.getView(R.id.createScoreIv)).setImageResource(R.drawable.credit_score1);
            } else {
                ((ImageView) helper.getView(R.id.createScoreIv)).setImageResource(R.drawable.credit_score3);
            }

            // The row's current item is kept on the icon so a logo that arrives after the row was
            // rebound is ignored.
            helper.getView(R.id.mIconIv).setTag(R.id.mIconIv, item);
            // A null or empty logo shows the launcher icon and starts no load.
            if (item.getLogo() != null && !item.getLogo().isEmpty()) {
                String url = "";
                if (item.getLogo().contains("http")) {
                    url = item.getLogo();
                } else {
                    // A file id is fetched through the file endpoint and resized by the server to
                    // a width of 200.
                    url = HttpModule.getBaseUrl() + "api/file/getFile/" + item.getLogo() + "?&imgResize=true&width=200";
                }
                // The request is made with the application context, so it follows the
                // application's lifecycle rather than any screen's.
                Glide.with(BaseApplication.getInstance()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // If the row was rebound while the load ran, the tag holds a different
                        // item and this bitmap is dropped.
                        if (helper.getView(R.id.mIconIv).getTag(R.id.mIconIv) != item) {
                            return;
                        }
                        // The fixed 71 by 65 dp size is applied only once a bitmap is delivered.
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.mIconIv).getLayoutParams();
                        lp.width = CommonUtils.dp2px(71);
                        lp.height = CommonUtils.dp2px(65);
                        helper.getView(R.id.mIconIv).setLayoutParams(lp);
                        ((ImageView) helper.getView(R.id.mIconIv)).setImageBitmap(resource);
                    }
                });

            } else {
                ((ImageView) helper.getView(R.id.mIconIv)).setImageResource(R.mipmap.ic_launcher);
            }
        }
    }
}
