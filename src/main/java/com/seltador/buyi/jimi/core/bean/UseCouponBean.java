/*
 * Models a paged list reply of coupons: a status code and message, a HeaderDTO with page and item
 * totals, and a list of DataDTO coupon entries. Gson's SerializedName annotation maps the two
 * hyphenated header keys onto Java fields. Under Gson, all other fields bind by their own names.
 * The classes only hold data, and DataDTO also carries showHead, index and isShow, which callers
 * can set after parsing. Every class is Serializable, so the whole reply can be written out
 * together.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 使用优惠券
 */
public class UseCouponBean implements Serializable {

    /**
     * Primitive int, so it stays 0 when the reply has no code key.
     */
    private int code;
    private String message;
    private HeaderDTO header;
    /**
     * Null when the reply has no data key, while an empty JSON array gives an empty list, so
     * callers should check for both.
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
     * Static and Serializable, so a parser can build it without an outer instance and it is
     * written out along with the outer bean.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * The keys contain hyphens, which Java identifiers cannot, so this annotation is what lets
         * Gson fill the field. Without it the field stays 0.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;
        @SerializedName("X-Total-Count")
        private int xTotalCount;

        /**
         * Named getXTotalPage, so bean introspection reports a property called XTotalPage, which
         * differs from the field name xTotalPage.
         */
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
     * One coupon entry: fields parsed from the reply, plus showHead, index and isShow, which bind
     * only if the reply carries matching keys.
     */
    public static class DataDTO implements Serializable {
        private String id;
        private String detailId;
        private String shopId;
        private String makerCompanyName;
        private String memberId;
        private String makerCompanyId;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        /**
         * Field declarations are spread among the accessors. Java allows this, and issuerTime is
         * declared at the very end of the class.
         */
        private String logo;

        private Object issuerUserId;
        /**
         * enoughNum, pushNewMoney and faceValue are floats that default to 0 when the key is
         * absent. Float storage can round decimal amounts; for example, 0.1f is not exactly one
         * tenth.
         */
        private float enoughNum;
        private float pushNewMoney;
        private String couponName;
        private float faceValue;
        /**
         * Object-typed. Under Gson, a JSON number here arrives as a Double, a string as a String
         * and an object as a map, so readers check the type before casting.
         */
        private Object kickbacksMoney;
        private String useStartTime;
        private String useEndTime;

        private String useLimit;
        private String writeOffTime;
        private String issuerShopId;
        private String issuerCompanyId;
        private String createdDate;
        private String createdUserId;
        private long createdMillisecond;
        private String createdUserNickName;
        private String discountType;

        private String issuerCompanyName;
        /**
         * Reached through isIsWriteOff() and setIsWriteOff(). Under Gson it binds from the key
         * isWriteOff.
         */
        private boolean isWriteOff;
        private int totalNumber;
        private int issueNumber;
        /**
         * showHead, index and isShow stay false, 0 and false unless the reply has matching keys or
         * callers set them.
         */
        private boolean showHead;
        private int index;
        /**
         * The accessors are isShow() and setShow(), so bean tools report a property named show,
         * while Gson uses the field name isShow.
         */
        private boolean isShow;
        private String divineVoucherType;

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


        public boolean isShowHead() {
            return showHead;
        }

        public void setShowHead(boolean showHead) {
            this.showHead = showHead;
        }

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



        public float getPushNewMoney() {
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
         * Returns Object although the field is a float, so each call boxes the value into a Float
         * and callers must cast. setEnoughNum still takes a float.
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

        public float getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(float faceValue) {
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

        public String getWriteOffTime() {
            return writeOffTime;
        }

        public void setWriteOffTime(String writeOffTime) {
            this.writeOffTime = writeOffTime;
        }
        /**
         * Object with no type hint, so it holds whatever the issuerTime key contains. Its getter
         * and setter appear earlier in the class.
         */
        private Object issuerTime;

    }
}
