package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response listing the member's unread coupons. The sample shows header as null.
 */
public class MemberNoReadCouponBean implements Serializable {


    /**
     * code : 0
     * message : 请求成功
     * header : null
     */

    private int code;
    private String message;
    private Object header;
    /**
     * This is null, not an empty list, when "data" is missing, so size() or iteration needs a null
     * check first. DataDTO does not implement Serializable, unlike this class.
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

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Each element of data prints through DataDTO.toString.
        return "MemberNoReadCouponBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    /**
     * Amounts here are float, while MemberCouponBean uses double for the same names.
     */
    public static class DataDTO {

        private String id;
        private String detailId;
        private String couponName;
        /**
         * float keeps about 7 significant digits. For example, 1234567.89 is stored as 1234567.875
         * and prints as 1234567.9.
         */
        private float enoughNum;
        private float faceValue;
        private String discountType;
        private String useLimit;
        private String logo;
        private String useEndTime;
        private String makerCompanyId;
        private String makerCompanyName;
        private String memberId;
        private String useStartTime;
        private String issuerCompanyId;
        private String issuerShopId;
        /**
         * Object-typed, so Gson stores whatever JSON type arrives, including null.
         */
        private Object couponVideo;
        private Object couponVideoPoster;
        private String shopId;
        private String createdUserId;
        private String createdUserNickName;
        private String bagName;
        /**
         * These fields default to 0.0f when absent, so a missing amount and a zero amount look the
         * same.
         */
        private float pushNewMoney;
        private float kickbacksMoney;
        private String issuerCompanyName;
        private String divineVoucherType;
        private String discountTypeName;

        @Override
        public String toString() {
            // Every field except divineVoucherType is listed. In the fields wrapped in quotes, a
            // null prints as 'null' with quotes, while the unquoted ones print a bare null.
            return "DataDTO{" +
                    "issuerShopId='" + issuerShopId + '\'' +
                    ", enoughNum=" + enoughNum +
                    ", pushNewMoney=" + pushNewMoney +
                    ", couponName=" + couponName +
                    ", createdUserId='" + createdUserId + '\'' +
                    ", useStartTime='" + useStartTime + '\'' +
                    ", issuerCompanyId='" + issuerCompanyId + '\'' +
                    ", detailId='" + detailId + '\'' +
                    ", bagName='" + bagName + '\'' +
                    ", makerCompanyId='" + makerCompanyId + '\'' +
                    ", createdUserNickName='" + createdUserNickName + '\'' +
                    ", discountTypeName=" + discountTypeName +
                    ", useEndTime='" + useEndTime + '\'' +
                    ", couponVideoPoster=" + couponVideoPoster +
                    ", faceValue=" + faceValue +
                    ", kickbacksMoney=" + kickbacksMoney +
                    ", discountType=" + discountType +
                    ", useLimit='" + useLimit + '\'' +
                    ", id='" + id + '\'' +
                    ", shopId=" + shopId +
                    ", makerCompanyName='" + makerCompanyName + '\'' +
                    ", couponVideo=" + couponVideo +
                    ", memberId='" + memberId + '\'' +
                    ", logo='" + logo + '\'' +
                    ", issuerCompanyName='" + issuerCompanyName + '\'' +
                    '}';
        }

        public String getDivineVoucherType() {
            return divineVoucherType;
        }

        public void setDivineVoucherType(String divineVoucherType) {
            this.divineVoucherType = divineVoucherType;
        }

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
        }

        public float getEnoughNum() {
            return enoughNum;
        }

        public void setEnoughNum(float enoughNum) {
            this.enoughNum = enoughNum;
        }

        /**
         * The float is autoboxed, so the returned Object is a Float. Casting it to Double throws
         * ClassCastException, but reading it through Number works. getKickbacksMoney behaves the
         * same way.
         */
        public Object getPushNewMoney() {
            return pushNewMoney;
        }

        public void setPushNewMoney(float pushNewMoney) {
            this.pushNewMoney = pushNewMoney;
        }

        /**
         * Declared to return Object, but the value is always a String or null, since the field is
         * a String. The same holds for getDiscountTypeName, getDiscountType and getShopId.
         */
        public Object getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        public String getUseStartTime() {
            return useStartTime;
        }

        public void setUseStartTime(String useStartTime) {
            this.useStartTime = useStartTime;
        }

        public String getIssuerCompanyId() {
            return issuerCompanyId;
        }

        public void setIssuerCompanyId(String issuerCompanyId) {
            this.issuerCompanyId = issuerCompanyId;
        }

        public String getDetailId() {
            return detailId;
        }

        public void setDetailId(String detailId) {
            this.detailId = detailId;
        }

        public String getBagName() {
            return bagName;
        }

        public void setBagName(String bagName) {
            this.bagName = bagName;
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

        public Object getDiscountTypeName() {
            return discountTypeName;
        }

        public void setDiscountTypeName(String discountTypeName) {
            this.discountTypeName = discountTypeName;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }

        public Object getCouponVideoPoster() {
            return couponVideoPoster;
        }

        public void setCouponVideoPoster(Object couponVideoPoster) {
            this.couponVideoPoster = couponVideoPoster;
        }

        public float getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(float faceValue) {
            this.faceValue = faceValue;
        }

        public Object getKickbacksMoney() {
            return kickbacksMoney;
        }

        public void setKickbacksMoney(float kickbacksMoney) {
            this.kickbacksMoney = kickbacksMoney;
        }

        public Object getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(String useLimit) {
            this.useLimit = useLimit;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getShopId() {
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

        public Object getCouponVideo() {
            return couponVideo;
        }

        public void setCouponVideo(Object couponVideo) {
            this.couponVideo = couponVideo;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIssuerCompanyName() {
            return issuerCompanyName;
        }

        public void setIssuerCompanyName(String issuerCompanyName) {
            this.issuerCompanyName = issuerCompanyName;
        }
    }
}
