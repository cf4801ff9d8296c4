/*
 * Serializable holder with the same shape as UpDatePhotoBean, a boolean up_date and a url String,
 * but declared as a separate type. The constructor sets both fields and the setters can replace
 * them.
 */
package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

public class UpDatePhotoBeanHome implements Serializable {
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

    public UpDatePhotoBeanHome(boolean up_date, String url){
        this.up_date = up_date;
        this.url = url;
    }
}
