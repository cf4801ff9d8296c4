package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event telling the video feed to play again (true) when its page shows.
 */
public class VideoStatusBean implements Serializable {

    private boolean flag;

    public VideoStatusBean(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
