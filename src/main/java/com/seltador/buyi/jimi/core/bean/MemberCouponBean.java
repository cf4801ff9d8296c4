/*
 * Holds a paged member-coupon list response as Gson maps it: a result code and message, a
 * HeaderDTO with item and page totals, and a list of DataDTO coupon rows. Gson matches JSON keys
 * to field names, except for the two header fields, whose hyphenated keys are bound through
 * @SerializedName. All three types are mutable holders with no logic or checks, so an absent key
 * leaves the Java default of 0, 0.0, false or null. Each type implements Serializable so the whole
 * nested object can be written with Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MemberCouponBean implements Serializable {

    /**
     * code : 0
     * message : 请求成功
     * header : {"X-Total-Count":40,"X-Total-Page":20}
     */

    private int code;
    /**
     * code is a primitive int, so a response without a code key reads as 0 and cannot be told
     * apart from one that sent 0.
     */
    private String message;
    /**
     * Null when the response has no header key or sends null for it, so check it before reading
     * the paging totals.
     */
    private HeaderDTO header;
    /**
     * Null when the data key is missing or null, but an empty list when the JSON array is empty,
     * so code that iterates it must handle both cases.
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
     * Both totals are primitive ints, so a header object without these keys reads as 0 items and 0
     * pages rather than failing the parse.
     */
    public static class HeaderDTO implements Serializable{
        /**
         * X-Total-Count : 40
         * X-Total-Page : 20
         */

        @SerializedName("X-Total-Count")
        private int xTotalCount;
        /**
         * Needed because a hyphenated key cannot be a Java field name. Without the annotation Gson
         * would look for a key spelled xTotalPage, and the field would stay 0.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;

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
     * One coupon row. Fields typed Object take whatever JSON value Gson finds: null, a String, a
     * Double for any number, or a map for a nested object. Code that reads them must check the
     * runtime type before casting.
     */
    public static class DataDTO implements Serializable{

        private String id;
        private Object issuerCompanyId;
        private String issuerShopId;
        private String detailId;
        private String couponName;
        /**
         * Both amounts are double, so JSON such as 100 or 99.5 parses into them. Sums of these
         * values can carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double enoughNum;
        private double faceValue;
        /**
         * These counts are ints, so a fractional JSON number here, such as 3.5, makes Gson reject
         * the whole response instead of truncating it.
         */
        private int countNum;
        private int issueNumber;
        private int totalNumber;
        private String useStartTime;
        /**
         * Unlike useStartTime, this field is typed Object, so the end time may arrive as null, a
         * string or a number without failing the parse.
         */
        private Object useEndTime;
        private String useLimit;
        private String logo;
        private String makerCompanyId;
        private String makerCompanyName;
        private String memberId;
        private String shopId;
        private String createdUserId;
        private String createdUserNickName;
        private String createdDate;
        /**
         * A long rather than an int, so values above 2147483647, the int maximum, still fit.
         */
        private long createdMillisecond;
        private Object kickbacksMoney;
        private Object issuerUserId;
        /**
         * Gson maps this field to the JSON key isWriteOff by its field name. The doubled Is prefix
         * on the accessors does not affect that mapping.
         */
        private boolean isWriteOff;
        private Object issuerTime;
        private Object writeOffTime;
        private Object pushNewMoney;

        public String getId() {
            return id;
        }

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
        }

        /**
         * Returns whatever Gson stored: null, or a Double when the JSON carries a number.
         */
        public Object getPushNewMoney() {
            return pushNewMoney;
        }

        public void setPushNewMoney(Object pushNewMoney) {
            this.pushNewMoney = pushNewMoney;
        }

        public void setId(String id) {
            this.id = id;
        }


        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }


        public int getIssueNumber() {
            return issueNumber;
        }

        public void setIssueNumber(int issueNumber) {
            this.issueNumber = issueNumber;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public Object getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(Object useEndTime) {
            this.useEndTime = useEndTime;
        }

        public Object getIssuerUserId() {
            return issuerUserId;
        }

        public void setIssuerUserId(Object issuerUserId) {
            this.issuerUserId = issuerUserId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }


        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getMakerCompanyName() {
            return makerCompanyName;
        }

        public void setMakerCompanyName(String makerCompanyName) {
            this.makerCompanyName = makerCompanyName;
        }


        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public double getEnoughNum() {
            return enoughNum;
        }

        public void setEnoughNum(double enoughNum) {
            this.enoughNum = enoughNum;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }


        public Object getIssuerTime() {
            return issuerTime;
        }

        public void setIssuerTime(Object issuerTime) {
            this.issuerTime = issuerTime;
        }

        public int getCountNum() {
            return countNum;
        }

        public void setCountNum(int countNum) {
            this.countNum = countNum;
        }


        public String getUseStartTime() {
            return useStartTime;
        }

        public void setUseStartTime(String useStartTime) {
            this.useStartTime = useStartTime;
        }

        public Object getIssuerCompanyId() {
            return issuerCompanyId;
        }

        public void setIssuerCompanyId(Object issuerCompanyId) {
            this.issuerCompanyId = issuerCompanyId;
        }

        public String getMakerCompanyId() {
            return makerCompanyId;
        }

        public void setMakerCompanyId(String makerCompanyId) {
            this.makerCompanyId = makerCompanyId;
        }

        public String getCreatedUserNickName() {
            return createdUserNickName;
        }

        public void setCreatedUserNickName(String createdUserNickName) {
            this.createdUserNickName = createdUserNickName;
        }


        public boolean isIsWriteOff() {
            return isWriteOff;
        }

        public void setIsWriteOff(boolean isWriteOff) {
            this.isWriteOff = isWriteOff;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public double getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(double faceValue) {
            this.faceValue = faceValue;
        }

        public Object getKickbacksMoney() {
            return kickbacksMoney;
        }

        public void setKickbacksMoney(Object kickbacksMoney) {
            this.kickbacksMoney = kickbacksMoney;
        }

        public String getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(String useLimit) {
            this.useLimit = useLimit;
        }

        public long getCreatedMillisecond() {
            return createdMillisecond;
        }

        public void setCreatedMillisecond(long createdMillisecond) {
            this.createdMillisecond = createdMillisecond;
        }



        /**
         * Typed Object like issuerTime, so a write-off time may be a String or another JSON value.
         * Nothing here ties it to isWriteOff, because each setter changes only its own field.
         */
        public Object getWriteOffTime() {
            return writeOffTime;
        }

        public void setWriteOffTime(Object writeOffTime) {
            this.writeOffTime = writeOffTime;
        }
    }
}
