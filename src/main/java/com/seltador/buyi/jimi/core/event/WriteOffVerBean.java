/*
 * Serializable holder for one boolean, writeOff, with the same shape as WriteOffBean but declared
 * as a separate type.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

public class WriteOffVerBean implements Serializable {
    private boolean writeOff;

    public WriteOffVerBean(boolean writeOff){
        this.writeOff = writeOff;
    }

    public boolean isWriteOff() {
        return writeOff;
    }

    public void setWriteOff(boolean writeOff) {
        this.writeOff = writeOff;
    }
}
