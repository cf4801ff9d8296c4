package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event from a points bill tab when its load ended; error tells whether it failed.
 */
public class IntegrationFinishEventBean implements Serializable {

    private boolean flag;
    private boolean error;

    public IntegrationFinishEventBean(boolean flag, boolean error) {
        this.flag = flag;
        this.error = error;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
