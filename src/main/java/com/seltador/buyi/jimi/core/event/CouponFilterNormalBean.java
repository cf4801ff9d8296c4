package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event from the coupon screen's company filter: whether the filter applies, the company id
 * (empty for all) and the tab position it was sent from.
 */
public class CouponFilterNormalBean implements Serializable {

    private boolean show;
    private String companyId;
    private int position;

    public CouponFilterNormalBean(boolean show, String companyId, int position) {
        this.show = show;
        this.companyId = companyId;
        this.position = position;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
