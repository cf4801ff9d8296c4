/*
 * Carries one feed item as seven string fields with matching getters and setters. Nothing is
 * computed, so every value is exactly what was set, and each starts null.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * One video of the shop video feed: the shop, the video and its poster, title, text and icon.
 */
public class VideoBean implements Serializable {

    /**
     * The field names keep their underscores, and the accessors are named after them
     * (getCompany_id, getImage_url). Renaming a field here therefore changes the accessor names
     * that callers use.
     */
    private String company_id;
    private String shop_id;
    private String url;
    private String image_url;
    private String title;
    private String content;
    /**
     * icon is a separate string from image_url, and neither is checked or derived here.
     */
    private String icon;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
