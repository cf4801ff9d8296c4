package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event posted on log out; the home and mine tabs drop the token.
 */
public class ExitLoginMainFragmentBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
