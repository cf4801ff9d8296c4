package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event posted after a successful login so the login screen finishes.
 */
public class FinishLoginActivityBean implements Serializable {

    private boolean finish;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
