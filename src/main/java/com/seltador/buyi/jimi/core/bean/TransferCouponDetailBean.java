/*
 * Holds the reply for one transferred coupon: an int status code, a message, an untyped header and
 * one DataDTO. The DataDTO carries the coupon, its issuer, and the details of who sent and who
 * received it. Both classes only store fields behind paired getters and setters and contain no
 * logic, so any filling, checking or conversion happens in the code that creates or reads them.
 * Both implement Serializable, so the bean and its DataDTO can be written out together.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes it, and copies serialized earlier then fail to read back
 * with InvalidClassException.
 */
public class TransferCouponDetailBean implements Serializable {

    /**
     * Primitive int, so a bean whose code is never set reads as 0 rather than null, and callers
     * cannot tell a missing code from an explicit 0.
     */
    private int code;
    private String message;
    /**
     * Typed as Object, so any value can be stored and the getter returns it as stored. Readers
     * must check its runtime type before casting. Java serialization of this bean throws
     * NotSerializableException if the stored value is not itself Serializable.
     */
    private Object header;
    /**
     * Null until set. getData() does no null check, so callers must handle a missing body before
     * they read any coupon field.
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

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer instance. It must stay Serializable, because
     * serializing the outer bean also writes this object through the data field.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String detailId;
        private String makerCompanyId;
        private String makerCompanyName;
        private String shopId;
        private String memberId;
        /**
         * The Object-typed fields here are issuerUserId, issuerTime, enoughNum, pushNewMoney,
         * faceValue, kickbacksMoney, issuerCompanyId, reciveTime, reciveMillisecond and
         * toMemberId. They accept any value and each getter returns it as stored, so readers need
         * an instanceof check before casting. Each value held must also be Serializable for the
         * outer bean to serialize.
         */
        private Object issuerUserId;
        private Object issuerTime;
        private Object enoughNum;
        private Object pushNewMoney;
        private String couponName;
        private Object faceValue;
        /**
         * totalNumber and issueNumber are primitive ints that default to 0 when unset, so an unset
         * count and a real 0 look the same.
         */
        private int totalNumber;
        private int issueNumber;
        private Object kickbacksMoney;
        /**
         * Start and end of use are kept as raw strings. Nothing in this class parses or compares
         * them, so any date check is left to callers.
         */
        private String useStartTime;
        private String useEndTime;
        private String useLimit;
        private String discountType;
        private String divineVoucherType;
        private String bagName;
        private String issuerShopId;
        private Object issuerCompanyId;
        private String createdDate;
        private String createdUserId;
        /**
         * Primitive long that defaults to 0 when unset. It is stored independently of the
         * createdDate string, so setting one does not update the other.
         */
        private long createdMillisecond;
        private String createdUserNickName;
        private String transferId;
        /**
         * Accessed through isIsTransfer() and setIsTransfer(). With the doubled prefix,
         * bean-introspection tools report a property named isTransfer. Defaults to false.
         */
        private boolean isTransfer;
        /**
         * Primitive int with no range check and no constants in this class. An unset value and an
         * explicit 0 cannot be told apart.
         */
        private int transferState;
        private String transferTime;
        /**
         * Like createdMillisecond, this defaults to 0 and is independent of the transferTime
         * string.
         */
        private long transferMillisecond;
        private String fromMemberId;
        private String fromMemberAvatar;
        private String fromMemberName;
        /**
         * The receive time and its millisecond form are Object, unlike the long
         * transferMillisecond, so readers must handle the sent and received moments differently.
         */
        private Object reciveTime;
        private Object reciveMillisecond;
        /**
         * toMemberId is Object while fromMemberId is String, so sender and receiver ids cannot be
         * compared directly without a type check or conversion.
         */
        private Object toMemberId;
        private String toMemberAvatar;
        private String toMemberName;

        public String getBagName() {
            return bagName;
        }

        public void setBagName(String bagName) {
            this.bagName = bagName;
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

        public String getToMemberAvatar() {
            return toMemberAvatar;
        }

        public void setToMemberAvatar(String toMemberAvatar) {
            this.toMemberAvatar = toMemberAvatar;
        }

        public String getToMemberName() {
            return toMemberName;
        }

        public void setToMemberName(String toMemberName) {
            this.toMemberName = toMemberName;
        }

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
        }

        public String getFromMemberAvatar() {
            return fromMemberAvatar;
        }

        public void setFromMemberAvatar(String fromMemberAvatar) {
            this.fromMemberAvatar = fromMemberAvatar;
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

        public String getFromMemberId() {
            return fromMemberId;
        }

        public void setFromMemberId(String fromMemberId) {
            this.fromMemberId = fromMemberId;
        }

        public Object getEnoughNum() {
            return enoughNum;
        }

        public void setEnoughNum(Object enoughNum) {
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

        public String getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(String transferTime) {
            this.transferTime = transferTime;
        }

        public boolean isIsTransfer() {
            return isTransfer;
        }

        public void setIsTransfer(boolean isTransfer) {
            this.isTransfer = isTransfer;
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

        public Object getToMemberId() {
            return toMemberId;
        }

        public void setToMemberId(Object toMemberId) {
            this.toMemberId = toMemberId;
        }

        public int getTransferState() {
            return transferState;
        }

        public void setTransferState(int transferState) {
            this.transferState = transferState;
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

        public String getTransferId() {
            return transferId;
        }

        public void setTransferId(String transferId) {
            this.transferId = transferId;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getFromMemberName() {
            return fromMemberName;
        }

        public void setFromMemberName(String fromMemberName) {
            this.fromMemberName = fromMemberName;
        }

        public long getTransferMillisecond() {
            return transferMillisecond;
        }

        public void setTransferMillisecond(long transferMillisecond) {
            this.transferMillisecond = transferMillisecond;
        }

        public Object getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(Object faceValue) {
            this.faceValue = faceValue;
        }

        public Object getReciveMillisecond() {
            return reciveMillisecond;
        }

        public void setReciveMillisecond(Object reciveMillisecond) {
            this.reciveMillisecond = reciveMillisecond;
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

        public Object getReciveTime() {
            return reciveTime;
        }

        public void setReciveTime(Object reciveTime) {
            this.reciveTime = reciveTime;
        }
    }
}
