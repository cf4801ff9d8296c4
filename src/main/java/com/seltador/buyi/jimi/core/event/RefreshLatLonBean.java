package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event telling listeners that the location was refreshed.
 */
public class RefreshLatLonBean implements Serializable {

    private boolean flag;

    public RefreshLatLonBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
