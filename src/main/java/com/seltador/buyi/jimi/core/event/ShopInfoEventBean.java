package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event carrying the shop now shown in the video feed to the shop page.
 */
public class ShopInfoEventBean implements Serializable {

    private String companyId;
    private String shopId;

    public ShopInfoEventBean(String companyId, String shopId) {
        this.companyId = companyId;
        this.shopId = shopId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
