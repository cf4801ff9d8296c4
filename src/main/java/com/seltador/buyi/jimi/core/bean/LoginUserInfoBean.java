package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event posted after login; the home tab reads the new token.
 */
public class LoginUserInfoBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
