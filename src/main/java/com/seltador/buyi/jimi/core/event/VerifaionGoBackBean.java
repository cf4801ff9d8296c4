package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted when the coupon pay code screen or its result closes.
 */
public class VerifaionGoBackBean implements Serializable {

    private boolean flag;

    public VerifaionGoBackBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
