package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Version handed to the update screen: whether the update is forced and the download URL.
 */
public class AppVersion implements Serializable {

    public boolean forceUpdate;
    public String url;
}
