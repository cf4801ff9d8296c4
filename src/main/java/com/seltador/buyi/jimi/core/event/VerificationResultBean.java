package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted when a write-off result screen closes: the pay code screen finishes and
 * the main screen goes back to the home tab.
 */
public class VerificationResultBean implements Serializable {

    private boolean success;

    public VerificationResultBean(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
