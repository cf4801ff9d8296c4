package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted on tab switches of the main screen: true when the pay code tab is opened.
 */
public class NotifyEventBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
