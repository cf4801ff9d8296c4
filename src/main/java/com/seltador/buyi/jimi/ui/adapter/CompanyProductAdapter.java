/*
 * Binds product tiles in a list: the name and description text, a cover image view whose height
 * follows the cover's aspect ratio within a half-screen column, and a cover picture loaded either
 * from a full URL or from the file endpoint under the base URL, with a default drawable when the
 * item has no cover.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.CompanyProductBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

public class CompanyProductAdapter extends BaseQuickAdapter<CompanyProductBean.DataDTO, BaseViewHolder> {
    public CompanyProductAdapter(int layoutResId, List<CompanyProductBean.DataDTO> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CompanyProductBean.DataDTO item) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item != null) {
            // Null name or description is shown as empty text, so a recycled row does not keep the
            // previous item's text.
            helper.setText(R.id.mCompanyTv, item.getProductName() == null ? "" : item.getProductName());
            helper.setText(R.id.mContentTv, item.getDescription() == null ? "" : item.getDescription());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) helper.getView(R.id.mCompanyIv).getLayoutParams();
            float coverHeight = item.getCoverHeight() * 1.0f;
            float coverWidth = item.getCoverWidth() * 1.0f;
            // Column width for two tiles per row after a total 30dp margin: on a 1080px screen
            // where dp2px(30) is 90px, (1080 - 90) / 2 = 495px.
            int width = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - CommonUtils.dp2px(30)) / 2;
            // The height keeps the cover's aspect ratio. A cover 600 wide and 800 high in a 495px
            // column gives 800 / 600 * 495 = 660px. Without a cover size the tile is square.
            lp.height = coverWidth > 0 && coverHeight > 0 ? (int) (coverHeight / coverWidth * width) : width;
            // The params are reassigned before the image load so the view takes the new height
            // before the picture arrives.
            helper.getView(R.id.mCompanyIv).setLayoutParams(lp);
            // A null or empty cover shows the default drawable, which also replaces a picture left
            // from a recycled row.
            if (item.getCoverImg() != null && !item.getCoverImg().isEmpty()) {
                // Any value containing "http" is loaded as is; anything else is treated as a file
                // id and asked from the server resized to the column width.
                if (item.getCoverImg().contains("http")) {
                    GlideUtils.loadImage(item.getCoverImg(), helper.getView(R.id.mCompanyIv));
                } else {
                    GlideUtils.loadImage(HttpModule.getBaseUrl() + "api/file/getFile/" + item.getCoverImg() + "?&imgResize=true&width=" + width, helper.getView(R.id.mCompanyIv));
                }
            } else {
                ((ImageView) helper.getView(R.id.mCompanyIv)).setImageResource(R.drawable.credit_iv_default_shape);
            }
        }
    }
}
