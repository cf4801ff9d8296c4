/*
 * Models a paged list of member cards as Gson reads it: a code, a message, a HeaderDTO with
 * hyphen-keyed page totals and a list of DataDTO cards. Its nested classes are separate from the
 * same-named ones in the credit listing bean, so a change to one does not reach the other. Fields
 * typed Object hold whatever Gson makes of the JSON value: a string, a number (a Double under
 * default settings), a map for an object, or null.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MemberCardBean implements Serializable {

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
     * Has no toString, so printing it shows only the class name and hash code.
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

    public static class DataDTO implements Serializable {

        private String companyId;
        /**
         * Read as a long, so the JSON value must be a whole number in long range; a fractional
         * value makes the parse throw.
         */
        private long createdDate;
        private Object pointsDeduct;
        private String coverImg;
        private String membershipInterests;
        private Object totalDeductMoney;
        private String shorterName;
        private Object pointsDeductMoney;
        private String logo;
        private Object companyCanUseIntegral;
        private String id;
        /**
         * Gson reads the key "conpanyName" into this field; renaming the field changes which key
         * is read.
         */
        private String conpanyName;
        private String couponNum;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public Object getPointsDeduct() {
            return pointsDeduct;
        }

        public void setPointsDeduct(Object pointsDeduct) {
            this.pointsDeduct = pointsDeduct;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getMembershipInterests() {
            return membershipInterests;
        }

        public void setMembershipInterests(String membershipInterests) {
            this.membershipInterests = membershipInterests;
        }

        public Object getTotalDeductMoney() {
            return totalDeductMoney;
        }

        /**
         * Stores a boxed Double, while parsing stores whatever Gson produced, so the getter may
         * return either a Double or another type depending on how the value was set.
         */
        public void setTotalDeductMoney(double totalDeductMoney) {
            this.totalDeductMoney = totalDeductMoney;
        }

        public String getShorterName() {
            return shorterName;
        }

        public void setShorterName(String shorterName) {
            this.shorterName = shorterName;
        }

        public Object getPointsDeductMoney() {
            return pointsDeductMoney;
        }

        public void setPointsDeductMoney(Object pointsDeductMoney) {
            this.pointsDeductMoney = pointsDeductMoney;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Object getCompanyCanUseIntegral() {
            return companyCanUseIntegral;
        }

        /**
         * Boxes to Integer, whereas a parsed number arrives as a Double under default Gson
         * settings, so the getter can return an Integer after this setter but a Double after
         * parsing.
         */
        public void setCompanyCanUseIntegral(int companyCanUseIntegral) {
            this.companyCanUseIntegral = companyCanUseIntegral;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConpanyName() {
            return conpanyName;
        }

        public void setConpanyName(String conpanyName) {
            this.conpanyName = conpanyName;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }
    }
}
