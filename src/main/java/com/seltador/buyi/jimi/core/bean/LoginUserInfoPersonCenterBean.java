package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event posted after login; the mine tab reads the new token.
 */
public class LoginUserInfoPersonCenterBean implements Serializable {

    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
