package com.seltador.buyi.jimi.wxapi;

import android.content.Context;

/**
 * Tab title for a CommonNavigator: the library's centred single-line title, drawn in the selected
 * colour while its page is selected and in the normal colour otherwise.
 */
public class SimplePagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView {

    public SimplePagerTitleView(Context context) {
        super(context);
    }

    /**
     * Also used as the text colour until the navigator first selects or deselects this title.
     */
    @Override
    public void setNormalColor(int normalColor) {
        super.setNormalColor(normalColor);
        setTextColor(normalColor);
    }
}
