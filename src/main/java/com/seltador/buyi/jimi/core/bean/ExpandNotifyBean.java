package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response telling whether the member has an unread expanded coupon to be told about.
 */
public class ExpandNotifyBean implements Serializable {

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
     * Whether to show the expanded coupon tip.
     */
    public static class DataDTO implements Serializable {

        private boolean showExpandTip;

        public boolean isShowExpandTip() {
            return showExpandTip;
        }

        public void setShowExpandTip(boolean showExpandTip) {
            this.showExpandTip = showExpandTip;
        }
    }
}
