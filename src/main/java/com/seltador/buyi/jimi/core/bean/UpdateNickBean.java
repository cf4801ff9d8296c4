/*
 * Holds a flag and a nickname as one value pair. The two-argument constructor sets both at once.
 * The no-argument one leaves flag false and nick null until the setters run.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event carrying a member card nickname that was changed.
 */
public class UpdateNickBean implements Serializable {

    private boolean flag;
    private String nick;

    public UpdateNickBean() {
    }

    public UpdateNickBean(boolean flag, String nick) {
        this.flag = flag;
        this.nick = nick;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
