/*
 * Serializable holder for one boolean, returns, which the constructor sets; isReturns reads it and
 * setReturns replaces it.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

public class ReTransferCouponEventBean implements Serializable {
    private boolean returns;

    public ReTransferCouponEventBean(boolean returns){
        this.returns = returns;
    }

    public boolean isReturns() {
        return returns;
    }

    public void setReturns(boolean returns) {
        this.returns = returns;
    }
}
