/*
 * Holds one parsed Gson response for a list of coupons: a numeric code and message, a HeaderDTO
 * with paging totals read from the keys "X-Total-Page" and "X-Total-Count", and a list of DataDTO
 * entries, one per coupon. Gson fills each field by reflection from the JSON key of the same name
 * and does not call the setters while parsing. Renaming a field without adding @SerializedName
 * therefore leaves it at its default instead of failing. SectionBean wraps a DataDTO so an entry
 * can sit in a sectioned list beside header rows. All three classes implement Serializable, so a
 * whole response can go through Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NormalCouponBean implements Serializable {

    /**
     * Primitive, so a response without a "code" key leaves it at 0 rather than null.
     */
    private int code;
    private String message;
    /**
     * Stays null when the JSON has no "header" object, so check getHeader() for null before
     * reading page totals.
     */
    private HeaderDTO header;
    /**
     * Gson builds this as an ArrayList of DataDTO from a JSON array. An absent key or JSON null
     * leaves it null, and an empty array gives an empty list.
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

    /**
     * Returns the field itself, not a copy, so a caller that sorts or removes entries changes this
     * bean's list too.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * HeaderDTO has no toString of its own, so header prints as its class name and hash code,
     * while data prints each entry through DataDTO.toString.
     */
    @Override
    public String toString() {
        return "NormalCouponBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    public static class HeaderDTO implements Serializable {

        /**
         * A Java field name can't hold hyphens, so the annotation maps the key. For example,
         * {"X-Total-Page": 3, "X-Total-Count": 42} gives xTotalPage 3 and xTotalCount 42.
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
     * One coupon entry. Each field is filled from the JSON key with its own name, and a missing
     * key leaves numbers at 0, booleans false and references null.
     */
    public static class DataDTO implements Serializable {

        private boolean check;
        private String issuerShopId;
        private int totalNumber;
        private String couponName;
        private int issueNumber;
        private String detailId;
        private String useEndTime;
        private String makerCompanyName;
        private String logo;
        private String id;
        private String shopId;
        /**
         * JSON numbers such as 20 or 9.9 land here as floats. Gson also accepts a numeric string
         * such as "9.9", but non-numeric text makes it throw a JsonSyntaxException.
         */
        private float enoughNum;
        private float faceValue;
        private int countNum;
        private String useStartTime;
        /**
         * Gson reads this from the key "isWriteOff" because it goes by the field name, and the
         * accessors are named isIsWriteOff and setIsWriteOff to match.
         */
        private boolean isWriteOff;
        private String createdDate;
        private float kickbacksMoney;
        private String useLimit;
        private String makerCompanyId;
        private String issuerCompanyName;
        private String discountType;

        /**
         * Returns bagName, which is declared just below; Java allows a field to be declared after
         * the methods that use it.
         */
        public String getBagName() {
            return bagName;
        }

        public void setBagName(String bagName) {
            this.bagName = bagName;
        }

        private String bagName;
        private String divineVoucherType;
        /**
         * Read from the key "isShow"; its accessors are isShow() and setShow(boolean).
         */
        private boolean isShow;
        /**
         * A long, so millisecond counts above 2,147,483,647, such as 1,000,000,000,000, fit
         * without overflow.
         */
        private long createdMillisecond;

        public String getDivineVoucherType() {
            return divineVoucherType;
        }

        public void setDivineVoucherType(String divineVoucherType) {
            this.divineVoucherType = divineVoucherType;
        }

        /**
         * The stored value is always a String or null but is returned as Object, so callers cast
         * or call toString before comparing it.
         */
        public Object getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        /**
         * Builds a debug string from most fields. bagName, discountType and divineVoucherType are
         * left out, so they never show up in this output.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "issuerShopId='" + issuerShopId + '\'' +
                    ", pushNewMoney=" + pushNewMoney +
                    ", totalNumber=" + totalNumber +
                    ", couponName='" + couponName + '\'' +
                    ", issueNumber=" + issueNumber +
                    ", detailId='" + detailId + '\'' +
                    ", useEndTime='" + useEndTime + '\'' +
                    ", issuerUserId=" + issuerUserId +
                    ", logo='" + logo + '\'' +
                    ", id='" + id + '\'' +
                    ", shopId='" + shopId + '\'' +
                    ", makerCompanyName='" + makerCompanyName + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", enoughNum=" + enoughNum +
                    ", createdUserId='" + createdUserId + '\'' +
                    ", issuerTime=" + issuerTime +
                    ", countNum=" + countNum +
                    ", useStartTime='" + useStartTime + '\'' +
                    ", issuerCompanyId=" + issuerCompanyId +
                    ", makerCompanyId='" + makerCompanyId + '\'' +
                    ", createdUserNickName='" + createdUserNickName + '\'' +
                    ", isWriteOff=" + isWriteOff +
                    ", createdDate='" + createdDate + '\'' +
                    ", faceValue=" + faceValue +
                    ", kickbacksMoney=" + kickbacksMoney +
                    ", useLimit='" + useLimit + '\'' +
                    ", createdMillisecond=" + createdMillisecond +
                    ", writeOffTime=" + writeOffTime +
                    ", issuerCompanyName='" + issuerCompanyName + '\'' +
                    ", isShow=" + isShow +
                    ", check=" + check +
                    '}';
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        /**
         * These Object-typed fields take whatever JSON type arrives. Gson gives a String for text,
         * a Double for any number (5 becomes 5.0), a List or Map for arrays and objects, and null
         * for JSON null.
         */
        private Object pushNewMoney;
        private String memberId;
        private String createdUserId;
        private Object issuerTime;
        private Object issuerUserId;
        private Object issuerCompanyId;
        private Object writeOffTime;
        private String createdUserNickName;

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
        }

        public Object getPushNewMoney() {
            return pushNewMoney;
        }

        public void setPushNewMoney(Object pushNewMoney) {
            this.pushNewMoney = pushNewMoney;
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

        public String getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(String useEndTime) {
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        /**
         * Returns the float field boxed as a Float, so 20f comes back as Float 20.0 and callers
         * must cast before doing arithmetic.
         */
        public Object getEnoughNum() {
            return enoughNum;
        }

        public void setEnoughNum(float enoughNum) {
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

        /**
         * False when the key was absent, since the field is primitive.
         */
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

        public float getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(float faceValue) {
            this.faceValue = faceValue;
        }

        /**
         * Like getEnoughNum, this boxes the float to a Float, so it is never null: a missing key
         * yields 0.0.
         */
        public Object getKickbacksMoney() {
            return kickbacksMoney;
        }

        public void setKickbacksMoney(float kickbacksMoney) {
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

        public Object getWriteOffTime() {
            return writeOffTime;
        }

        public void setWriteOffTime(Object writeOffTime) {
            this.writeOffTime = writeOffTime;
        }

        public String getIssuerCompanyName() {
            return issuerCompanyName;
        }

        public void setIssuerCompanyName(String issuerCompanyName) {
            this.issuerCompanyName = issuerCompanyName;
        }
    }
}
