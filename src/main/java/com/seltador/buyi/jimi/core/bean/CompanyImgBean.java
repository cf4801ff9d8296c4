package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * One media item of a company: type 1 an image (url), type 2 a video (url) with its poster (img).
 */
public class CompanyImgBean implements Serializable {

    private String url;
    private int type;
    private String img;

    public CompanyImgBean(String url, int type, String img) {
        this.url = url;
        this.type = type;
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
