/*
 * Binds each VideoBean to a full-screen video row. It sets the shop title, the content text and a
 * circular icon. The player gets a URL from the app's HttpProxyCacheServer, so playback goes
 * through the local caching proxy. Before that, the proxy is asked about the next item's URL. The
 * content text decides whether the content view or the tag view is shown, and taps on the shop
 * icon layout are reported as child clicks.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.danikula.videocache.HttpProxyCacheServer;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.core.bean.VideoBean;
import com.seltador.buyi.jimi.utils.CustomMedia.JZMediaIjk;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.seltador.buyi.jimi.widgets.JzvdStdTikTok;

import java.util.List;

public class TikTokRecyclerViewAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {
    private Context context;

    public TikTokRecyclerViewAdapter(int layoutResId, List<VideoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VideoBean item) {
        JZDataSource jzDataSource = new JZDataSource("");
        // Jzvd.SAVE_PROGRESS and Jzvd.WIFI_TIP_DIALOG_SHOWED are static fields, so these settings
        // apply to every Jzvd player in the app, not just this row.
        Jzvd.SAVE_PROGRESS = false;
        final JzvdStdTikTok jzvdStd = helper.getView(R.id.videoplayer);

        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;

        HttpProxyCacheServer proxy = BaseApplication.getProxy(context);

        // The +1 bound keeps getItem inside the list; on the last row no next item is looked up.
        if (helper.getLayoutPosition() + 1 < getItemCount()) {
            VideoBean bean = getItem(helper.getLayoutPosition() + 1);
            if (bean != null && bean.getUrl() != null) {
                proxy.isCached(bean.getUrl());
            }
        }
        String proxyUrl = proxy.getProxyUrl(item.getUrl());

        helper.setText(R.id.shopNameTv, item.getTitle());
        helper.setText(R.id.shopContentTv, item.getContent());
        GlideUtils.loadCircleImage(item.getIcon(), helper.<ImageView>getView(R.id.shopIconIv));

        ((JzvdStdTikTok) (helper.getView(R.id.videoplayer))).setUp(
                proxyUrl, ""
                , 0, JZMediaIjk.class);
        // An empty content string swaps the content text view for the tag view. Both visibilities
        // are set on each branch because the view may be recycled.
        if (item.getContent().isEmpty()) {
            helper.getView(R.id.tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.shopContentTv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tag).setVisibility(View.GONE);
            helper.getView(R.id.shopContentTv).setVisibility(View.VISIBLE);
        }
        // Registered on each bind so that taps on shopIconLayout reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.shopIconLayout);
    }
}
