/*
 * Binds one company row for a coupon filter list, showing the short name when it is non-null (even
 * if empty) and the full name otherwise. Logos containing "http" load directly, other non-empty
 * values load through the server's file endpoint resized to width 200, and missing logos show the
 * placeholder drawable. A null item leaves the row's views unchanged.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.MemberCompaniesBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

public class CouponFilterAdapter extends BaseQuickAdapter<MemberCompaniesBean.DataDTO, BaseViewHolder> {

    public CouponFilterAdapter(int layoutResId, List<MemberCompaniesBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCompaniesBean.DataDTO item) {
        if(item != null){
            // Only null falls back to the full company name; an empty short name is shown as it
            // is.
            String companyName = item.getShorterName() == null ? item.getCompanyName() : item.getShorterName();
            helper.setText(R.id.mCompanyTv,companyName);
            if(item.getLogo() != null && !item.getLogo().isEmpty()) {
                if(item.getLogo().contains("http")){
                    GlideUtils.loadCircleImage(item.getLogo(), helper.getView(R.id.mCompanyIv));
                }else{
                    String qrString = HttpModule.getBaseUrl() + "api/file/getFile/" + item.getLogo() + "?&imgResize=true&width=200";
                    GlideUtils.loadCircleImage(qrString, helper.getView(R.id.mCompanyIv));

                }
            }else{
                ((ImageView)helper.getView(R.id.mCompanyIv)).setImageResource(R.drawable.user_info_icon_loading);
            }
        }

    }
}
