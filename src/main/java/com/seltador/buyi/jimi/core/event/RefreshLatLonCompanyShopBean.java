package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event telling the company shop list that the location was refreshed.
 */
public class RefreshLatLonCompanyShopBean implements Serializable {

    private boolean flag;

    public RefreshLatLonCompanyShopBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
