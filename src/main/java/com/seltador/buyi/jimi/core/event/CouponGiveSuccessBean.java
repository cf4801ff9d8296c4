package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted after a coupon was given away, so the given tab shows and reloads.
 */
public class CouponGiveSuccessBean implements Serializable {

    private boolean success;

    public CouponGiveSuccessBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
