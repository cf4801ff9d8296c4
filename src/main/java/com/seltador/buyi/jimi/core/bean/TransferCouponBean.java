/*
 * Holds a paged response: an integer code, a message, a HeaderDTO with total count and total page
 * numbers, and a list of DataDTO records with coupon, issuer, maker, member and transfer fields.
 * HeaderDTO binds its hyphenated keys through Gson's SerializedName, while under Gson's default
 * naming every other field is matched by its Java name, so renaming a field changes which key
 * fills it. Apart from the toString overrides, each method stores or returns a field as given,
 * with no checks. All three classes implement Serializable so the whole graph can go through Java
 * serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TransferCouponBean implements Serializable {

    private int code;
    private String message;
    private HeaderDTO header;
    /**
     * null until set; if Gson parses an empty JSON array it becomes an empty list instead, so
     * callers should handle both null and size zero.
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
     * HeaderDTO has no toString, so the header prints as class name and identity hash; the list
     * prints through List.toString, which calls DataDTO.toString per element, giving for two
     * entries data=[DataDTO{makerCompanyName='A'}, DataDTO{makerCompanyName='B'}].
     */
    @Override
    public String toString() {
        return "TransferCouponBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    /**
     * Both counts are primitive ints, so a missing or null key leaves 0; a header carrying
     * X-Total-Count 25 and X-Total-Page 3 fills xTotalCount with 25 and xTotalPage with 3.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * The keys contain hyphens, which no Java identifier can hold, so this annotation alone
         * binds them; the field may be renamed, but the string must match the key exactly.
         */
        @SerializedName("X-Total-Count")
        private int xTotalCount;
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
     * Fields and accessors are interleaved; showHead, isShow, totalNumber and issueNumber are
     * declared below the methods that read them, which Java allows for instance fields. The
     * toString override prints makerCompanyName alone, so a logged record shows no other field.
     */
    public static class DataDTO implements Serializable{

        private String couponName;
        private String createdDate;
        /**
         * A long, as is transferMillisecond, so a missing key leaves 0, and a JSON value with a
         * fractional part makes Gson reject the whole response rather than truncate it.
         */
        private long createdMillisecond;
        private String createdUserId;
        private String createdUserNickName;
        private String detailId;
        /**
         * discountType and divineVoucherType are Object, so Gson stores a JSON string as String, a
         * number as Double, an object as a Map and an array as a List; callers must check the
         * runtime type.
         */
        private Object discountType;
        private Object divineVoucherType;
        /**
         * enoughNum and faceValue are 32-bit floats, 0 when absent; a value such as 9.9 is held as
         * the nearest float, so extra digits can appear when it is printed unformatted.
         */
        private float enoughNum;
        private float faceValue;
        private String fromMemberId;
        private String id;
        private int index;
        /**
         * Primitive boolean, false when the key is missing, so absence reads like an explicit
         * false.
         */
        private boolean isTransfer;
        private Object issuerCompanyId;
        private String issuerShopId;
        private Object issuerTime;
        private Object issuerUserId;
        private String logo;
        private String makerCompanyId;
        private String makerCompanyName;
        private String memberId;
        /**
         * Gson turns a JSON number here into a Double, so 1500 arrives as 1500.0 and must be
         * converted for long arithmetic; unlike createdMillisecond it can also be null.
         */
        private Object reciveMillisecond;
        private Object reciveTime;
        private String shopId;
        private Object toMemberId;

        public Object getDiscountType() {
            return discountType;
        }

        /**
         * Accepts only a String, while the field and getter are Object; values of other types
         * reach the field through Gson, which writes fields directly.
         */
        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public Object getDivineVoucherType() {
            return divineVoucherType;
        }

        public void setDivineVoucherType(Object divineVoucherType) {
            this.divineVoucherType = divineVoucherType;
        }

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

        /**
         * Only makerCompanyName is printed; with a null name the output is
         * DataDTO{makerCompanyName='null'}.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "makerCompanyName='" + makerCompanyName + '\'' +
                    '}';
        }

        public String getIssuerShopId() {
            return issuerShopId;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        private boolean isShow;

        public void setIssuerShopId(String issuerShopId) {
            this.issuerShopId = issuerShopId;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }

        private int totalNumber;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * issueNumber and totalNumber are independent ints; nothing here keeps issued at or below
         * total, so a caller working out what remains, for example 100 minus 30 giving 70, must
         * guard against a negative result itself.
         */
        public int getIssueNumber() {
            return issueNumber;
        }

        public void setIssueNumber(int issueNumber) {
            this.issueNumber = issueNumber;
        }

        // 当前券已发行张数
        private int issueNumber;
        private String transferId;
        private long transferMillisecond;
        /**
         * Primitive int, 0 when absent; no method here maps its values to meanings.
         */
        private int transferState;
        private String transferTime;
        /**
         * useStartTime and useEndTime are text kept verbatim; nothing parses them or checks that
         * the start precedes the end.
         */
        private String useEndTime;
        private String useLimit;
        private String useStartTime;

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

        public String getFromMemberId() {
            return fromMemberId;
        }

        public void setFromMemberId(String fromMemberId) {
            this.fromMemberId = fromMemberId;
        }

        /**
         * Returns the float boxed as a Float under type Object, so callers must cast, for example
         * ((Number) getEnoughNum()).floatValue().
         */
        public Object getEnoughNum() {
            return enoughNum;
        }

        /**
         * Takes an int that Java widens to float, so setEnoughNum(50) stores 50.0f; a fractional
         * amount can't be passed through this setter.
         */
        public void setEnoughNum(int enoughNum) {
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

        /**
         * Returns 0 when the key was missing or null, the same as a stored 0.
         */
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

        public long getTransferMillisecond() {
            return transferMillisecond;
        }

        public void setTransferMillisecond(long transferMillisecond) {
            this.transferMillisecond = transferMillisecond;
        }

        public float getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(float faceValue) {
            this.faceValue = faceValue;
        }

        public Object getReciveMillisecond() {
            return reciveMillisecond;
        }

        public void setReciveMillisecond(Object reciveMillisecond) {
            this.reciveMillisecond = reciveMillisecond;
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
         * Object, possibly null; a JSON string here arrives as a String, so callers must check the
         * type before treating it as text.
         */
        public Object getReciveTime() {
            return reciveTime;
        }

        public void setReciveTime(Object reciveTime) {
            this.reciveTime = reciveTime;
        }
    }
}
