package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event telling the company shop page that the location was refreshed.
 */
public class RefreshLatLonCompanyShopFragmentBean implements Serializable {

    private boolean flag;

    public RefreshLatLonCompanyShopFragmentBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
