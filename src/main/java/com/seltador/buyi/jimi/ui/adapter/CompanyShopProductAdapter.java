package com.seltador.buyi.jimi.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.ShopDetailProductBean;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;

import java.util.List;

public class CompanyShopProductAdapter extends BaseQuickAdapter<ShopDetailProductBean.DataDTO, BaseViewHolder> {


    public CompanyShopProductAdapter(int layoutResId, List<ShopDetailProductBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailProductBean.DataDTO item) {

        if(item != null){

            helper.setText(R.id.mCompanyTv,item.getProductName() == null ? "" : item.getProductName());
            helper.setText(R.id.mContentTv,item.getDescription() != null ? item.getDescription() : "");


            // Scale the cover height to the column width of the two-column grid
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getView(R.id.mCompanyIv).getLayoutParams();
            // This is the screen width less 28dp of horizontal padding, halved for the two-column
            // grid.
            int width = CommonUtils.getScreenWidth(BaseApplication.getInstance()) - CommonUtils.dp2px(28F);
            int hL = (width / 2);
            // The height keeps the cover's aspect ratio at the column width. For example, a
            // 300x400 cover in a 500px column gives 666px. A cover width of 0 or less falls back
            // to a square cover at the column width.
            int lH = item.getCoverWidth() > 0 ? (int)(item.getCoverHeight() * 1F / (item.getCoverWidth() * 1F) * hL) : hL;
            params.height = lH;

            helper.getView(R.id.mCompanyIv).setLayoutParams(params);

            // A value containing "http" is a full URL. Anything else is a file key resized to
            // 105dp in pixels.
            if(item.getCoverImg() != null && !item.getCoverImg().isEmpty()){

                if(item.getCoverImg().contains("http")){
                    GlideUtils.loadTopCornersImage(item.getCoverImg(),helper.getView(R.id.mCompanyIv),4);
                }
                else{
                    String img = HttpModule.getBaseUrl() + "api/file/getFile/"+item.getCoverImg() + "?&imgResize=true&width=" + CommonUtils.dip2px(BaseApplication.getInstance(),105F);
                    GlideUtils.loadTopCornersImage(img,helper.getView(R.id.mCompanyIv),4);
                }
            } else{
                ((ImageView)helper.getView(R.id.mCompanyIv)).setImageResource(R.mipmap.ic_launcher_round);
            }
        }
    }
}
