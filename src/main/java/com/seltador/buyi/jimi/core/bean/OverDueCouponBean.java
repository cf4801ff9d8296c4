/*
 * Holds one parsed Gson response with the same envelope as NormalCouponBean: code, message, a
 * HeaderDTO with the "X-Total-Page" and "X-Total-Count" totals, and a list of DataDTO coupon
 * entries. Its nested classes are separate types from NormalCouponBean's, so a list of one can't
 * be passed where the other is expected, and SectionBean wraps only the NormalCouponBean entry.
 * This DataDTO has a different set of fields and some different types: pushNewMoney is a float,
 * issuerCompanyId is a String, and index and showHead are extra. Gson fills fields by reflection
 * from matching JSON keys and does not call the setters.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OverDueCouponBean  implements Serializable {

    /**
     * Left at 0 when the key is missing, since it is primitive.
     */
    private int code;
    private String message;
    private HeaderDTO header;
    /**
     * Null when the JSON has no "data" array; otherwise an ArrayList built by Gson.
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
     * Returns the live list, so edits by the caller show up in this bean.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }


    /**
     * The header prints as HeaderDTO's class name and hash, since that class has no toString, and
     * each entry prints only its maker company name.
     */
    @Override
    public String toString() {
        return "OverDueCouponBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    public static class HeaderDTO implements Serializable {

        /**
         * Hyphenated keys can't be field names, so the annotation maps them; for example,
         * "X-Total-Count": 42 gives xTotalCount 42.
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
     * One coupon entry. Missing keys leave numbers at 0, booleans false and references null.
     */
    public static class DataDTO implements Serializable {
        private String issuerShopId;
        private int totalNumber;
        private String couponName;
        private int issueNumber;
        private String detailId;
        private String useEndTime;
        private String discountType;
        private String logo;
        private String id;
        private String shopId;
        private float enoughNum;
        private float faceValue;
        private String useStartTime;
        private boolean isWriteOff;
        private String createdDate;
        /**
         * Unlike the Object field in NormalCouponBean.DataDTO, this is a float: a JSON number like
         * 5 becomes 5.0f, and a JSON object under this key makes parsing throw.
         */
        private float pushNewMoney;
        private String makerCompanyName;
        private float kickbacksMoney;
        private String memberId;
        private String createdUserId;
        /**
         * Object-typed, so depending on the JSON, Gson yields a String, a Double for numbers (3
         * becomes 3.0), a Map, a List or null.
         */
        private Object issuerTime;
        private Object issuerUserId;
        private String useLimit;
        private String divineVoucherType;
        /**
         * Filled from an "index" key if present; otherwise it stays 0 until setIndex is called.
         */
        private int index;
        private boolean isShow;
        private long createdMillisecond;
        private String createdUserNickName;

        public String getIssuerCompanyId() {
            return issuerCompanyId;
        }

        public void setIssuerCompanyId(String issuerCompanyId) {
            this.issuerCompanyId = issuerCompanyId;
        }

        public String getIssuerCompanyName() {
            return issuerCompanyName;
        }

        public void setIssuerCompanyName(String issuerCompanyName) {
            this.issuerCompanyName = issuerCompanyName;
        }

        /**
         * Declared after its accessors. Because it is a String here, Gson turns a JSON number in
         * "issuerCompanyId" into text, so 12 becomes "12".
         */
        private String issuerCompanyId;
        private String issuerCompanyName;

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

        private String makerCompanyId;

        public Object getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getDivineVoucherType() {
            return divineVoucherType;
        }

        public void setDivineVoucherType(String divineVoucherType) {
            this.divineVoucherType = divineVoucherType;
        }

        /**
         * Returns the showHead flag declared below, which stays false unless a "showHead" key or
         * setShowHead sets it.
         */
        public boolean isShowHead() {
            return showHead;
        }

        public void setShowHead(boolean showHead) {
            this.showHead = showHead;
        }

        private boolean showHead;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
        }

        /**
         * Boxes the float into a Float, so the result is never null; it is 0.0 when the key was
         * missing.
         */
        public Object getPushNewMoney() {
            return pushNewMoney;
        }

        public void setPushNewMoney(float pushNewMoney) {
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
         * Returns the float boxed as a Float typed as Number, so floatValue() or doubleValue() can
         * read it without a cast.
         */
        public Number getEnoughNum() {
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

        public String getUseStartTime() {
            return useStartTime;
        }

        public void setUseStartTime(String useStartTime) {
            this.useStartTime = useStartTime;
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

        public float getFaceValue() {
            return faceValue;
        }

        /**
         * Takes an int and widens it into the float field, so setFaceValue(5) stores 5.0f. Parsed
         * values like 9.5 still arrive intact because Gson writes the field directly.
         */
        public void setFaceValue(int faceValue) {
            this.faceValue = faceValue;
        }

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

        /**
         * Object-typed like issuerTime, so its runtime type follows the JSON value.
         */
        private Object writeOffTime;

        /**
         * Prints only makerCompanyName, so the other fields don't appear when this entry is
         * logged.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    ", makerCompanyName='" + makerCompanyName + '\'' +
                    '}';
        }
    }
}
