package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event posted on log out; the main screen goes back to the home tab.
 */
public class ExitLoginMainBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
