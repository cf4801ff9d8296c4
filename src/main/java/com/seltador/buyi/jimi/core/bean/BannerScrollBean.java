package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event telling the video screen whether a banner is being swiped, so swipe-back stays off.
 */
public class BannerScrollBean implements Serializable {

    private boolean swipe;

    public BannerScrollBean() {
    }

    public BannerScrollBean(boolean swipe) {
        this.swipe = swipe;
    }

    public boolean isSwipe() {
        return swipe;
    }

    public void setSwipe(boolean swipe) {
        this.swipe = swipe;
    }
}
