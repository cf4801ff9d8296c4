/*
 * Binds one company per list row with a display name, an industry line and a logo. The logo is
 * loaded as is when it already holds an http link. Otherwise it is treated as a file key and
 * fetched from the configured base address.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.BillCompanyBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

public class BillCompanyAdapter extends BaseQuickAdapter<BillCompanyBean.DataDTO, BaseViewHolder> {
    public BillCompanyAdapter(int layoutResId, @Nullable List<BillCompanyBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillCompanyBean.DataDTO item) {
        if (item != null) {
            // Uses the short name whenever it is not null, so an empty short name shows as empty
            // text rather than falling back to the company name.
            String name = item.getShorterName() == null ? item.getCompanyName() : "" + item.getShorterName();
            helper.setText(R.id.mCompanyNameTv, name);
            // A null industry shows the placeholder 无.
            String content = item.getIndustry() == null ? "无" : item.getIndustry();
            helper.setText(R.id.mContentTv, content);
            // A null or empty logo shows the launcher icon instead. A key without http goes
            // through the file endpoint with a resize width of 100, using the same corner and
            // placeholder arguments as a full link.
            if (item.getLogo() != null && !item.getLogo().isEmpty()) {
                if (item.getLogo().contains("http")) {
                    GlideUtils.loadCornerParamImage(item.getLogo(), helper.getView(R.id.mIconIv), 5, R.drawable.company_item_icon_shape);
                } else {
                    GlideUtils.loadCornerParamImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getLogo() + "?&imgResize=true&width=100", helper.getView(R.id.mIconIv), 5, R.drawable.company_item_icon_shape);
                }
            } else {
                ((ImageView) helper.getView(R.id.mIconIv)).setImageResource(R.mipmap.ic_launcher);
            }
        }
    }
}
