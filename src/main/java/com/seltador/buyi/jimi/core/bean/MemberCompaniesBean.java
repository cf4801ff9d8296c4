/*
 * Gson fills code, message, a paging header and a list of companies from one reply, creating the
 * list as an ArrayList of DataDTO. The header binds its two counts to the hyphenated keys
 * X-Total-Page and X-Total-Count, and these counts are the only paging figures the reply carries.
 * An absent data key leaves the list null instead of empty.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding one page of the companies the member holds coupons at.
 */
public class MemberCompaniesBean implements Serializable {

    private int code;
    private String message;
    private HeaderDTO header;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Paging header: total pages and total entries of the list.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * Without this annotation Gson would look for the key xTotalPage and the value would stay
         * 0; the same holds for the count below.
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

    /**
     * One company.
     */
    public static class DataDTO implements Serializable {

        /**
         * The company's identifier as a string. Gson keeps a quoted JSON value as is and turns a
         * bare JSON number here into its text.
         */
        private String id;
        private String companyName;
        private String shorterName;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getShorterName() {
            return shorterName;
        }

        public void setShorterName(String shorterName) {
            this.shorterName = shorterName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
