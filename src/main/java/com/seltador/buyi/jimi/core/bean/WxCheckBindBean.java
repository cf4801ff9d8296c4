/*
 * Wraps a single yes/no answer in the code, message and data envelope. Check that data is non-null
 * before calling isWechatBind(), because Gson leaves data null when its key is missing.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response telling whether the member has WeChat bound.
 */
public class WxCheckBindBean implements Serializable {

    private int code;
    private String message;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Whether WeChat is bound.
     */
    public static class DataDTO implements Serializable {

        /**
         * Defaults to false when the key is absent, so a missing answer reads as not bound.
         */
        private boolean wechatBind;

        public boolean isWechatBind() {
            return wechatBind;
        }

        public void setWechatBind(boolean wechatBind) {
            this.wechatBind = wechatBind;
        }
    }
}
