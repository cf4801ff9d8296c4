package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event asking the coupon list tabs to reload; info is a message to toast, or "".
 */
public class CouponFragmentRefresh implements Serializable {

    private boolean refresh;
    private String info;

    public CouponFragmentRefresh(boolean refresh, String info) {
        this.refresh = refresh;
        this.info = info;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
