package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * One row of the map app chooser: type 1 Amap, 2 Baidu map, 3 Tencent map; flag marks it installed.
 */
public class MapBean implements Serializable {

    private boolean flag;
    private int type;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
