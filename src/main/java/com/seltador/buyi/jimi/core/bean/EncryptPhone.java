package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Request body asking the server to encrypt the member's phone number for the web page.
 */
public class EncryptPhone implements Serializable {

    private String type;
    private String mobileNo;

    public EncryptPhone(String type, String mobileNo) {
        this.type = type;
        this.mobileNo = mobileNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
