/*
 * Serializable holder for one boolean, colse, which the constructor sets and its getter and setter
 * read or replace.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

public class CloseSocketConnectBean implements Serializable {
    private boolean colse;

    public CloseSocketConnectBean(boolean colse){
        this.colse = colse;
    }

    public boolean isColse() {
        return colse;
    }

    public void setColse(boolean colse) {
        this.colse = colse;
    }
}
