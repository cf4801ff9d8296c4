/*
 * Models one page of pay records: a status code, a message, a paging header and this page's rows.
 * Each row adds a company name and the covered money to the points fields. The header totals cover
 * the whole list, while data holds only this page. Because the nested classes are static, Gson can
 * create them without an outer instance.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding one page of a member card's pay records.
 */
public class VipCardPayRecordBean implements Serializable {

    /**
     * Stays 0 when the response has no code key, because Gson leaves absent primitive fields at
     * Java's default.
     */
    private int code;
    private String message;
    private HeaderDTO header;
    /**
     * Null rather than empty when no data key comes back, so check it before iterating.
     */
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
     * One record: company, type name, ISO time, points and the money they covered (both Object, a
     * whole number and a decimal are shown differently).
     */
    public static class DataDTO implements Serializable {

        private String companyName;
        private String recordTypeName;
        private String createdDate;
        /**
         * With Gson's default handling, a JSON number arrives here as a Double (5 becomes 5.0) and
         * a quoted value as a String. Readers must test the type before formatting it.
         */
        private Object integral;
        /**
         * This has the same typing as integral: check for Double or String before showing the
         * money.
         */
        private Object deductMoney;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getRecordTypeName() {
            return recordTypeName;
        }

        public void setRecordTypeName(String recordTypeName) {
            this.recordTypeName = recordTypeName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public Object getDeductMoney() {
            return deductMoney;
        }

        public void setDeductMoney(Object deductMoney) {
            this.deductMoney = deductMoney;
        }
    }
}
