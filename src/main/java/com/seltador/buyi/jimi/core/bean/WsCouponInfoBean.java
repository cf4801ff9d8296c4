/*
 * Carries a set of identifier strings, one float amount and one nested CouponInfoDTO as a mutable,
 * serializable bean with no logic beyond getters and setters. Callers fill it through setters and
 * read it back through getters. Nothing is validated, so unset Strings stay null, numeric fields
 * read 0 and booleans read false. CouponInfoDTO is a static nested class, so it can be built on
 * its own and then attached with setCouponInfo.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

public class WsCouponInfoBean implements Serializable {

    private String outShopId;
    private String outOperatorId;
    private String outTradeNo;
    private String writeOffChannel;
    private String companyId;
    private String messageType;
    /**
     * Held as a float, which keeps about seven significant digits: setMoney(12345678.9f) reads
     * back as 12345679.0, and 0.1f is held only approximately, so sums of many amounts can drift.
     */
    private float money;
    private String paymentCode;
    /**
     * Null until setCouponInfo is called. The getter returns this same object, so changes made
     * through it show up in this bean.
     */
    private CouponInfoDTO couponInfo;
    private String companyName;
    private String shopId;
    private String operatorId;
    private String operatorName;
    private String deviceId;
    private String memberId;

    public String getOutShopId() {
        return outShopId;
    }

    public void setOutShopId(String outShopId) {
        this.outShopId = outShopId;
    }

    public String getOutOperatorId() {
        return outOperatorId;
    }

    public void setOutOperatorId(String outOperatorId) {
        this.outOperatorId = outOperatorId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getWriteOffChannel() {
        return writeOffChannel;
    }

    public void setWriteOffChannel(String writeOffChannel) {
        this.writeOffChannel = writeOffChannel;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public CouponInfoDTO getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoDTO couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Static, so an instance needs no enclosing WsCouponInfoBean. It implements Serializable
     * itself because default Java serialization of the outer bean would otherwise throw
     * NotSerializableException on a non-null couponInfo.
     */
    public static class CouponInfoDTO implements Serializable{

        /**
         * enoughNum, expandMoney and faceValue are floats that read 0.0 when never set, so a
         * reader cannot tell an unset value from an explicit zero.
         */
        private float enoughNum;
        private float expandMoney;//余额券
        private String discountType;
        /**
         * createdMillisecond and createdDate are set independently, and nothing here keeps the
         * long and the String in agreement.
         */
        private long createdMillisecond;
        private String couponName;
        /**
         * Reached through two accessor pairs, isWriteOff/setWriteOff and
         * isIsWriteOff/setIsWriteOff. Both work on this one field, so the last setter called wins,
         * whichever pair it belongs to.
         */
        private boolean isWriteOff;
        private String shopId;
        /**
         * totalNumber and issueNumber are plain ints with no bounds check. Negative values are
         * stored as given, and an unset one reads 0.
         */
        private int totalNumber;
        private String id;
        private boolean isShow;
        private String divineVoucherType;
        /**
         * isShow and showLimit read false until their setters run.
         */
        private boolean showLimit;
        private float faceValue;
        private String memberId;
        private String makerCompanyId;
        private String useLimit;
        private String createdDate;
        private String createdUserId;
        private String createdUserNickName;
        private String detailId;
        private int issueNumber;
        private String issuerCompanyId;
        private String issuerCompanyName;
        private String issuerShopId;
        private String issuerShorterName;
        /**
         * useEndTime and useStartTime are kept as raw strings with no parsing or ordering check,
         * so an end before the start is stored unchanged.
         */
        private String useEndTime;
        private String useStartTime;

        public float getExpandMoney() {
            return expandMoney;
        }

        public void setExpandMoney(float expandMoney) {
            this.expandMoney = expandMoney;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        /**
         * The field is a String but the declared return type is Object, so a caller needs a cast
         * or toString() to use it as text. Calling toString() on the null returned when it is
         * unset throws NullPointerException.
         */
        public Object getDiscountType() {
            return discountType;
        }

        public String getDivineVoucherType() {
            return divineVoucherType;
        }

        public void setDivineVoucherType(String divineVoucherType) {
            this.divineVoucherType = divineVoucherType;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public boolean isWriteOff() {
            return isWriteOff;
        }

        /**
         * Writes the same field as setIsWriteOff.
         */
        public void setWriteOff(boolean writeOff) {
            isWriteOff = writeOff;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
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

        public boolean isShowLimit() {
            return showLimit;
        }

        public void setShowLimit(boolean showLimit) {
            this.showLimit = showLimit;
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

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public float getEnoughNum() {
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

        public String getIssuerCompanyName() {
            return issuerCompanyName;
        }

        public void setIssuerCompanyName(String issuerCompanyName) {
            this.issuerCompanyName = issuerCompanyName;
        }

        public String getIssuerShorterName() {
            return issuerShorterName;
        }

        public void setIssuerShorterName(String issuerShorterName) {
            this.issuerShorterName = issuerShorterName;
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
         * Returns the same field as isWriteOff(), so the two always agree.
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

        public String getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(String useLimit) {
            this.useLimit = useLimit;
        }

        /**
         * Returns 0 if setCreatedMillisecond was never called.
         */
        public long getCreatedMillisecond() {
            return createdMillisecond;
        }

        public void setCreatedMillisecond(long createdMillisecond) {
            this.createdMillisecond = createdMillisecond;
        }
    }
}
