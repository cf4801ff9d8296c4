/*
 * Same shape as the announcement response: Gson sets code, message and header by field name and
 * reads the two hyphenated paging keys through @SerializedName, while data is left untyped.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson response of the older paged company list: code, message, a paging header and the
 * entries as sent.
 */
public class CompanyBean implements Serializable {

    private int code;
    private String message;
    private HeaderDTO header;
    /**
     * Object, so the caller decides how to read it: a JSON array arrives as a List of maps with
     * every number inside as Double, never as typed entries.
     */
    private Object data;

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

    public HeaderDTO getHeader() {
        return header;
    }

    public void setHeader(HeaderDTO header) {
        this.header = header;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * Paging header: total pages and total entries of the list.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * A Java field name cannot contain the hyphen, hence the annotation; without it Gson would
         * look for a key named xTotalPage and leave the count at 0.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;
        @SerializedName("X-Total-Count")
        private int xTotalCount;

        public int getXTotalPage() {
            return xTotalPage;
        }

        public void setXTotalPage(int xTotalPage) {
            this.xTotalPage = xTotalPage;
        }

        public int getXTotalCount() {
            return xTotalCount;
        }

        public void setXTotalCount(int xTotalCount) {
            this.xTotalCount = xTotalCount;
        }
    }
}
