/*
 * Serializable holder that pairs a boolean up_date flag with a url String. The constructor sets
 * both and the setters change them. url is stored as given, so it may be null.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

public class UpDatePhotoBean implements Serializable {
    private boolean up_date;
    private String url;

    public boolean isUp_date() {
        return up_date;
    }

    public void setUp_date(boolean up_date) {
        this.up_date = up_date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UpDatePhotoBean(boolean up_date,String url){
        this.up_date = up_date;
        this.url = url;
    }
}
