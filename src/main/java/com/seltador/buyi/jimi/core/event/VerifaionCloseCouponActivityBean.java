package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted after a coupon write-off so the coupon detail screen closes.
 */
public class VerifaionCloseCouponActivityBean implements Serializable {

    private boolean flag;

    public VerifaionCloseCouponActivityBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
