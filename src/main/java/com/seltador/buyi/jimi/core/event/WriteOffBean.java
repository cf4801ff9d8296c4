/*
 * Serializable holder for one boolean, writeOff, which the constructor sets and isWriteOff and
 * setWriteOff read or replace.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

public class WriteOffBean implements Serializable {
    private boolean writeOff;

    public WriteOffBean(boolean writeOff){
        this.writeOff = writeOff;
    }

    public boolean isWriteOff() {
        return writeOff;
    }

    public void setWriteOff(boolean writeOff) {
        this.writeOff = writeOff;
    }
}
