/*
 * Holds a shop id and its company id, both set by the only constructor. There is no no-argument
 * constructor, so each instance starts with both ids given at once, and the setters can change
 * either later.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event from the video feed when another shop's video shows.
 */
public class RefreshShopDetail implements Serializable {

    private String shopId;
    private String companyId;

    public RefreshShopDetail(String shopId, String companyId) {
        this.shopId = shopId;
        this.companyId = companyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
