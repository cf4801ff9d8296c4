package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event about the home list's network state: type 1 shows the error layout, type 0 asks
 * for a reload.
 */
public class HomeNetErrorBean implements Serializable {

    private boolean flag;
    private int type;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
