package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event asking the company page to locate again before it navigates to a shop.
 */
public class RefreshCompanyDetailLatLonBean implements Serializable {

    private boolean flag;

    public RefreshCompanyDetailLatLonBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
