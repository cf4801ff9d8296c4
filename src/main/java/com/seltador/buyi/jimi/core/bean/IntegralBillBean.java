/*
 * Gson maps one reply into code, message, a header and a list of entries, building the list as an
 * ArrayList of DataDTO. An absent data key leaves the list null rather than empty. The header's
 * two paging fields are bound to hyphenated keys by @SerializedName. The totals and each entry's
 * points stay untyped, so their Java type depends on what the JSON holds. Every nested type is
 * Serializable, so a filled bean can go whole through Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding one page of the member's points bill. The header also carries the
 * month's totals.
 */
public class IntegralBillBean implements Serializable {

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
     * Paging header plus the totals of the period: points written off and points recharged. The
     * totals are Object because a whole number and a decimal are shown differently.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * The annotation binds this field to the key X-Total-Page; without it Gson would look for
         * xTotalPage and leave the value at 0. Renaming the Java field is harmless while the
         * annotation stays.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;
        @SerializedName("X-Total-Count")
        private int xTotalCount;
        /**
         * As an Object, this holds a Double when the JSON gives a number and a String when it
         * gives a string. A sent 120 therefore reads back as 120.0 through toString, and a missing
         * total is null.
         */
        private Object totalWriteOff;
        private Object totalRecharge;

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

        public Object getTotalWriteOff() {
            return totalWriteOff;
        }

        public void setTotalWriteOff(Object totalWriteOff) {
            this.totalWriteOff = totalWriteOff;
        }

        public Object getTotalRecharge() {
            return totalRecharge;
        }

        public void setTotalRecharge(Object totalRecharge) {
            this.totalRecharge = totalRecharge;
        }
    }

    /**
     * One bill entry: company, time in milliseconds, business mode text, points and type ("writeOff"
     * for spending, anything else for income).
     */
    public static class DataDTO implements Serializable {

        private String companyName;
        private String shorterName;
        /**
         * Epoch milliseconds are kept as long because the current time in milliseconds is far
         * beyond the int limit of about 2.1 billion.
         */
        private long createdMillisecond;
        private String bizMode;
        /**
         * Untyped like the header totals: a JSON number arrives as a Double, so 5 prints as 5.0,
         * while a quoted value stays the String it was sent as.
         */
        private Object integral;
        private String type;
        private String logo;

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

        public long getCreatedMillisecond() {
            return createdMillisecond;
        }

        public void setCreatedMillisecond(long createdMillisecond) {
            this.createdMillisecond = createdMillisecond;
        }

        public String getBizMode() {
            return bizMode;
        }

        public void setBizMode(String bizMode) {
            this.bizMode = bizMode;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
