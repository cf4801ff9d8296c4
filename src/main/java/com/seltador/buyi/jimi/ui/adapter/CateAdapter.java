/*
 * Binds home category tiles, each with an SVG icon and a title from the category. The entry tagged
 * 全部 is not shown with its own data: it is drawn as a fixed scan icon labelled 扫一扫.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.bean.HomeCategoryBean;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

public class CateAdapter extends BaseQuickAdapter<HomeCategoryBean.DataDTO, BaseViewHolder> {
    public CateAdapter(int layoutResId, @Nullable List<HomeCategoryBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategoryBean.DataDTO item) {
        // A null item only resets the icon to the default shape, so the title keeps whatever text
        // the recycled row last held.
        if (item != null) {
            // The tag name is compared as exact text, and TextUtils.equals tolerates a null tag.
            if (TextUtils.equals(item.getTagName(), "全部")) {
                GlideUtils.loadSvgImage("https://static.example/wxmini/industry-scan-icon.svg", helper.getView(R.id.mIv));
                ((TextView) helper.getView(R.id.mTitleTv)).setText("扫一扫");
            } else {
                GlideUtils.loadSvgImage(item.getUrl(), helper.getView(R.id.mIv));
                ((TextView) helper.getView(R.id.mTitleTv)).setText(item.getTagName());
            }
        } else {
            ((ImageView) helper.getView(R.id.mIv)).setImageResource(R.drawable.credit_iv_default_shape);
        }
    }
}
