/*
 * Models the JSON reply for one coupon's use details, which Gson parses into a status code, a
 * message and a data object. The data object holds three nested parts: the coupon itself, the
 * issuing company and the maker company. Each part is a static nested class, so it can be created
 * on its own without an enclosing instance. Each part also implements Serializable, so the whole
 * reply can go through Java serialization. Field names match JSON keys, so renaming one quietly
 * leaves it at its default.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response holding one coupon with the company that issued it and the company where it is
 * used.
 */
public class CouponUseDetailBean implements Serializable {

    private int code;
    private String message;
    /**
     * This is null when the reply has no data key, and the three parts inside it may each be null
     * as well.
     */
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
     * The coupon, its issuer and its maker company.
     */
    public static class DataDTO implements Serializable {

        /**
         * Any of these three is null when its JSON object is missing, so reading a field through
         * one needs a null check first. The maker company sits beside the issuer rather than
         * inside it, so the two are held separately.
         */
        private CouponInfoDTO couponInfo;
        private IssuerCompanyInfoDTO issuerCompanyInfo;
        private MakerCompanyInfoDTO makerCompanyInfo;

        public CouponInfoDTO getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoDTO couponInfo) {
            this.couponInfo = couponInfo;
        }

        public IssuerCompanyInfoDTO getIssuerCompanyInfo() {
            return issuerCompanyInfo;
        }

        public void setIssuerCompanyInfo(IssuerCompanyInfoDTO issuerCompanyInfo) {
            this.issuerCompanyInfo = issuerCompanyInfo;
        }

        public MakerCompanyInfoDTO getMakerCompanyInfo() {
            return makerCompanyInfo;
        }

        public void setMakerCompanyInfo(MakerCompanyInfoDTO makerCompanyInfo) {
            this.makerCompanyInfo = makerCompanyInfo;
        }

        /**
         * The coupon: limits, value, type and validity. Times are "yyyy-MM-dd HH:mm:ss" strings. The
         * expand fields apply to an EXPAND voucher of discount type FULL.
         */
        public static class CouponInfoDTO implements Serializable {

            private String detailId;
            private String couponName;
            private String useLimit;
            /**
             * A float holds about seven significant digits, so a value such as 10.1 is stored as
             * the nearest float, which is close to 10.1 but not exact.
             */
            private float faceValue;
            /**
             * Kept as a plain string, so any value the server sends is stored as it is, and
             * nothing here checks it against a fixed set.
             */
            private String discountType;
            private String divineVoucherType;
            /**
             * This is a double while faceValue and the expand amounts are floats, so comparing it
             * with any of them widens the float to double first.
             */
            private double enoughNum;
            /**
             * The only boxed number in this class. It is null when the key is absent or null in
             * the JSON, while the float fields beside it fall back to 0, and unboxing a null here
             * throws NullPointerException.
             */
            private Float expandMoney;
            /**
             * A primitive float, so an absent key reads as 0 and cannot be told apart from a real
             * 0.
             */
            private float maxExpandMoney;
            /**
             * Both ratios are primitive floats and read as 0 when their keys are missing.
             */
            private float newExpandRatio;
            private float notNewExpandRatio;
            /**
             * Start and end stay strings. Comparing them with String.compareTo orders them
             * correctly only because the fixed-width format puts the year first and pads every
             * part.
             */
            private String useStartTime;
            private String useEndTime;

            public String getDetailId() {
                return detailId;
            }

            public void setDetailId(String detailId) {
                this.detailId = detailId;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getUseLimit() {
                return useLimit;
            }

            public void setUseLimit(String useLimit) {
                this.useLimit = useLimit;
            }

            public float getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(float faceValue) {
                this.faceValue = faceValue;
            }

            public String getDiscountType() {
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

            public double getEnoughNum() {
                return enoughNum;
            }

            public void setEnoughNum(double enoughNum) {
                this.enoughNum = enoughNum;
            }

            public Float getExpandMoney() {
                return expandMoney;
            }

            public void setExpandMoney(Float expandMoney) {
                this.expandMoney = expandMoney;
            }

            public float getMaxExpandMoney() {
                return maxExpandMoney;
            }

            public void setMaxExpandMoney(float maxExpandMoney) {
                this.maxExpandMoney = maxExpandMoney;
            }

            public float getNewExpandRatio() {
                return newExpandRatio;
            }

            public void setNewExpandRatio(float newExpandRatio) {
                this.newExpandRatio = newExpandRatio;
            }

            public float getNotNewExpandRatio() {
                return notNewExpandRatio;
            }

            public void setNotNewExpandRatio(float notNewExpandRatio) {
                this.notNewExpandRatio = notNewExpandRatio;
            }

            public String getUseStartTime() {
                return useStartTime;
            }

            public void setUseStartTime(String useStartTime) {
                this.useStartTime = useStartTime;
            }

            public String getUseEndTime() {
                return useEndTime;
            }

            public void setUseEndTime(String useEndTime) {
                this.useEndTime = useEndTime;
            }
        }

        /**
         * The company that issued the coupon.
         */
        public static class IssuerCompanyInfoDTO implements Serializable {

            private String logo;
            /**
             * The short name and full name are separate keys, and either may be null when the
             * reply omits it.
             */
            private String shorterName;
            private String companyName;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getShorterName() {
                return shorterName;
            }

            public void setShorterName(String shorterName) {
                this.shorterName = shorterName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }
        }

        /**
         * The company where the coupon is used: its id, name, address, position and video.
         */
        public static class MakerCompanyInfoDTO implements Serializable {

            private String id;
            private String shorterName;
            private String address;
            /**
             * Both coordinates are 0.0 when absent, and that cannot be told apart from a real
             * position at latitude 0, longitude 0.
             */
            private double latitude;
            private double longitude;
            /**
             * The video and its poster are separate keys, so one can be present without the other,
             * and each is null when its key is absent.
             */
            private String enterpriseVideo;
            private String enterpriseVideoPoster;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShorterName() {
                return shorterName;
            }

            public void setShorterName(String shorterName) {
                this.shorterName = shorterName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public String getEnterpriseVideo() {
                return enterpriseVideo;
            }

            public void setEnterpriseVideo(String enterpriseVideo) {
                this.enterpriseVideo = enterpriseVideo;
            }

            public String getEnterpriseVideoPoster() {
                return enterpriseVideoPoster;
            }

            public void setEnterpriseVideoPoster(String enterpriseVideoPoster) {
                this.enterpriseVideoPoster = enterpriseVideoPoster;
            }
        }
    }
}
