package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event telling the home list that the location was refreshed.
 */
public class RefreshLatLonBeanHome implements Serializable {

    private boolean flag;

    public RefreshLatLonBeanHome(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
