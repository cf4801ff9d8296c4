package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event selecting a page of the video screen: 0 the video feed, 1 the shop page.
 */
public class ViewPagerTabBean implements Serializable {

    private int pos;

    public ViewPagerTabBean(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
