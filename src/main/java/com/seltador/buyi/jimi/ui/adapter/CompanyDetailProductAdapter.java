/*
 * Binds a product tile for a two-column grid, showing the name, the description and a cover image.
 * The cover's height is scaled from its stored height and width to the computed column width.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyDetailProductBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

public class CompanyDetailProductAdapter extends BaseQuickAdapter<CompanyDetailProductBean, BaseViewHolder> {
    public CompanyDetailProductAdapter(int layoutResId, @Nullable List<CompanyDetailProductBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailProductBean item) {
        if (item != null) {
            String title = item.getProductName() == null ? "" : item.getProductName();
            helper.setText(R.id.mCompanyTv, title);
            String content = item.getDescription() != null ? item.getDescription() : "";
            helper.setText(R.id.mContentTv, content);
            // The image height is set before loading starts, so the tile takes its final size
            // regardless of when the image arrives.
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) helper.getView(R.id.mCompanyIv).getLayoutParams();
            float coverHeight = item.getCoverHeight() * 1.0f;
            float coverWidth = item.getCoverWidth() * 1.0f;
            // two columns with 30dp of total spacing
            int itemWidth = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - CommonUtils.dp2px(30.0f)) / 2;
            // Example: on a 1080 px screen where 30dp is 90 px, itemWidth is 495. A cover stored
            // as 800 wide by 600 high then gets a height of 0.75 × 495, truncated to 371. A width
            // of zero or less gives a square tile.
            iconParams.height = coverWidth > 0 ? (int) ((coverHeight / coverWidth) * itemWidth) : itemWidth;
            helper.getView(R.id.mCompanyIv).setLayoutParams(iconParams);

            // With a null or empty cover, no load is started and the image view is left as it is.
            if (item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
                if (item.getCoverImg().contains("http")) {
                    GlideUtils.loadImage(item.getCoverImg(), helper.getView(R.id.mCompanyIv));
                } else {
                    // A relative key goes through the file endpoint and requests a width equal to
                    // itemWidth in pixels.
                    GlideUtils.loadImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getCoverImg() + "?&imgResize=true&width=" + itemWidth, helper.getView(R.id.mCompanyIv));
                }
            }
        }
    }
}
