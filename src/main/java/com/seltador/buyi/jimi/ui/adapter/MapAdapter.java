/*
 * Binds each MapBean row to one label, writing the name of the map app chosen by the bean's
 * numeric type into the row's mPhoneTv text view.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.core.event.MapBean;

import java.util.List;

public class MapAdapter extends BaseQuickAdapter<MapBean, BaseViewHolder> {
    public MapAdapter(int layoutResId, List<MapBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapBean item) {
        if (item != null) {
            // Only types 1, 2 and 3 set a label. Any other type, or a null item, leaves whatever
            // text the recycled view already had.
            switch (item.getType()) {
                case 1: //高德
                    helper.<TextView>getView(R.id.mPhoneTv).setText("高德地图");
                    break;
                case 2: //百度
                    helper.<TextView>getView(R.id.mPhoneTv).setText("百度地图");
                    break;
                case 3://腾讯
                    helper.<TextView>getView(R.id.mPhoneTv).setText("腾讯地图");
                    break;
            }
        }
    }
}
