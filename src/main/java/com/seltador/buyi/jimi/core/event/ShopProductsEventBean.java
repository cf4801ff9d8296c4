/*
 * Pairs a company id with a shop id so both travel as one object. The constructor sets them
 * together, and the setters can change either later; nothing checks them for null or empty.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event carrying the shop whose product list is to be loaded.
 */
public class ShopProductsEventBean implements Serializable {

    private String companyId;
    private String shopId;

    public ShopProductsEventBean(String companyId, String shopId) {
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
