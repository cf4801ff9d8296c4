package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted on log out; the home list stops locating.
 */
public class ExitLoginBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
