package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * One banner image of a shop page.
 */
public class BannerDataBean implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
