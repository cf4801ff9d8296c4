package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event asking coupon counts to be reloaded after a coupon or card changed.
 */
public class CouponCountBean implements Serializable {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
