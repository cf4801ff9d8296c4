/*
 * Binds one shop entry per row: its display name, business hours, address, a distance label in
 * metres or kilometres, and a cover image. The cover is loaded asynchronously as a bitmap through
 * a custom Glide target. That target is stored in the row view's tag, so the next bind of the same
 * recycled row can cancel it first. Phone and address taps are forwarded as child clicks to
 * whatever listener the owner registers.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyDetailShopBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.widgets.CustomRoundParamsImageView;

import java.text.DecimalFormat;
import java.util.List;

public class CompanyShopDetailAdapter extends BaseQuickAdapter<CompanyDetailShopBean.DataDTO, BaseViewHolder> {


    public CompanyShopDetailAdapter(int layoutResId, List<CompanyDetailShopBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailShopBean.DataDTO item) {

        if(item != null){
            // The short name is used only when it is non-null and non-empty; otherwise the full
            // shop name is shown.
            helper.setText(R.id.mCompanyNameTv,(item.getShorterName() != null && !item.getShorterName().isEmpty()) ? item.getShorterName() : item.getShopName());
            helper.setText(R.id.mCompanyTimeTagTv,"营业时间 " + item.getBusinessHours());
            helper.setText(R.id.mAddressTv,item.getAddress() == null ? "" : item.getAddress());
            DecimalFormat df = new DecimalFormat("0.#");
            // Distances of 1000 or more are shown in kilometres with at most one decimal: 1530
            // becomes 1.53 and prints as "1.5km", and 2000 prints as "2km". Smaller values print
            // as metres, e.g. "850m".
            if(item.getDistance() >= 1000){
                helper.setText(R.id.mDistanceTv,df.format(item.getDistance() * 1.0 / 1000.0) + "km");
            }else{
                helper.setText(R.id.mDistanceTv,item.getDistance() + "m");
            }
            // Cancel the load started for whatever item this recycled row showed before, so a late
            // bitmap from that item cannot land in this row.
            Object oldTarget = helper.itemView.getTag(R.id.iv1);
            if(oldTarget instanceof SimpleTarget){
                Glide.with(BaseApplication.getInstance()).clear((SimpleTarget<?>) oldTarget);
                helper.itemView.setTag(R.id.iv1, null);
            }
            String imgUrl = "";
            if(item.getCoverImg() != null && !item.getCoverImg().isEmpty()){
                // Values containing "http" are used as full URLs; anything else is treated as a
                // file key on the API server and requested resized to width 200.
                if(item.getCoverImg().contains("http")){
                    imgUrl = item.getCoverImg();
                }else{
                    imgUrl = HttpModule.getBaseUrl() + "api/file/getFile/" + item.getCoverImg() + "?&imgResize=true&width=200";
                }

                SimpleTarget<Bitmap> target = Glide.with(BaseApplication.getInstance()).asBitmap()
                        .load(imgUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {

                                // Requires iv1 to sit in a RelativeLayout; the image is forced to
                                // a 40dp square once the bitmap arrives.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.iv1).getLayoutParams();
                                params.width = CommonUtils.dp2px(40F);
                                params.height = CommonUtils.dp2px(40F);
                                helper.getView(R.id.iv1).setLayoutParams(params);

                                ((CustomRoundParamsImageView)helper.getView(R.id.iv1)).setImageBitmap(resource);
                            }
                        });
                // Remembered so that the next bind of this row can clear it.
                helper.itemView.setTag(R.id.iv1, target);

            }else{
                ((ImageView)helper.getView(R.id.iv1)).setImageResource(R.drawable.shop_defalut_icon);
            }
            helper.addOnClickListener(R.id.mPhoneIv);
            helper.addOnClickListener(R.id.mAddressLayout);
        }
    }
}
