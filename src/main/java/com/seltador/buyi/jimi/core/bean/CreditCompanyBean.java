/*
 * Models one paged listing response as Gson reads it: a top-level code and message, a HeaderDTO
 * with page and item totals, and a list of DataDTO entries, one per shop. Gson binds each JSON key
 * to the field of the same name, so the field names are the wire contract. Only the two header
 * counts are remapped with SerializedName, because their keys contain hyphens. Every nested class
 * implements Serializable too, which Java serialization needs for each object reachable from the
 * outer bean. The toString methods nest, so printing the outer bean prints the header and each
 * list entry through their own toString.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CreditCompanyBean implements Serializable {

    /**
     * Left at 0 when the JSON has no "code" key, because Gson builds the bean with its no-arg
     * constructor and only sets fields whose keys it finds.
     */
    private int code;
    private String message;
    private HeaderDTO header;
    /**
     * Stays null, not an empty list, when "data" is absent or JSON null, so callers must check it
     * before iterating.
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
     * Page totals for the listing; without the SerializedName annotations Gson would look for keys
     * "xTotalPage" and "xTotalCount" and leave both at 0.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * For example, {"X-Total-Page":3,"X-Total-Count":45} yields xTotalPage 3 and xTotalCount
         * 45.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;
        @SerializedName("X-Total-Count")
        private int xTotalCount;

        /**
         * Gson reads and writes the fields directly, so these accessor names have no effect on the
         * JSON mapping.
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

        @Override
        public String toString() {
            return "HeaderDTO{" +
                    "xTotalPage=" + xTotalPage +
                    ", xTotalCount=" + xTotalCount +
                    '}';
        }
    }

    /**
     * One shop entry; each field is filled from the JSON key of identical spelling, and absent
     * keys leave numbers at 0, booleans false and strings null.
     */
    public static class DataDTO implements Serializable {

        private String majorCategoriesCode;
        private int creditScore;
        private String address;
        private String coverImg;
        /**
         * Read as a Java int, so the JSON value must be a whole number in int range; a fractional
         * value such as 12.5 makes Gson throw, and the whole response fails to parse.
         */
        private int distance;
        private String companyName;
        private String minorCategoriesCode;
        /**
         * A missing coordinate leaves 0.0, which cannot be told apart from a real zero latitude;
         * the same holds for longitude.
         */
        private double latitude;
        private String businessHours;
        private String shopName;
        private String majorCategoriesCodeName;
        private int coverHeight;
        private String minorCategoriesCodeName;
        private String companyId;
        private int coverWidth;
        private String logo;
        private String mediumCategoriesCodeName;
        /**
         * The underscore and spelling here are the JSON key itself; renaming the field without
         * adding SerializedName would leave it null after parsing.
         */
        private String certifition_state;
        private String mediumCategoriesCode;
        private String shopId;
        private String state;
        private double longitude;
        /**
         * Kept as text: Gson also accepts a JSON number for a String field and stores its digits,
         * so 15 arrives as "15".
         */
        private String discountMoney;
        /**
         * False whenever the key is missing; its accessor is isAd rather than getAd, which does
         * not affect Gson.
         */
        private boolean ad;

        private String shopVideo;
        private String shopVideoPoster;
        private String industry;

        private String shorterName;

        public String getSlogan() {
            return slogan;
        }

        public boolean isAd() {
            return ad;
        }

        public void setAd(boolean ad) {
            this.ad = ad;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        /**
         * Declared among the methods, but Gson maps fields no matter where they sit in the class.
         */
        private String slogan;

        public String getShopVideo() {
            return shopVideo;
        }

        public void setShopVideo(String shopVideo) {
            this.shopVideo = shopVideo;
        }

        public String getShopVideoPoster() {
            return shopVideoPoster;
        }

        public void setShopVideoPoster(String shopVideoPoster) {
            this.shopVideoPoster = shopVideoPoster;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getShorterName() {
            return shorterName;
        }

        public void setShorterName(String shorterName) {
            this.shorterName = shorterName;
        }

        public String getMajorCategoriesCode() {
            return majorCategoriesCode;
        }

        public void setMajorCategoriesCode(String majorCategoriesCode) {
            this.majorCategoriesCode = majorCategoriesCode;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getCreditScore() {
            return creditScore;
        }

        public void setCreditScore(int creditScore) {
            this.creditScore = creditScore;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getMinorCategoriesCode() {
            return minorCategoriesCode;
        }

        public void setMinorCategoriesCode(String minorCategoriesCode) {
            this.minorCategoriesCode = minorCategoriesCode;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getMajorCategoriesCodeName() {
            return majorCategoriesCodeName;
        }

        public void setMajorCategoriesCodeName(String majorCategoriesCodeName) {
            this.majorCategoriesCodeName = majorCategoriesCodeName;
        }

        public int getCoverHeight() {
            return coverHeight;
        }

        public void setCoverHeight(int coverHeight) {
            this.coverHeight = coverHeight;
        }

        public String getMinorCategoriesCodeName() {
            return minorCategoriesCodeName;
        }

        public void setMinorCategoriesCodeName(String minorCategoriesCodeName) {
            this.minorCategoriesCodeName = minorCategoriesCodeName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public int getCoverWidth() {
            return coverWidth;
        }

        public void setCoverWidth(int coverWidth) {
            this.coverWidth = coverWidth;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMediumCategoriesCodeName() {
            return mediumCategoriesCodeName;
        }

        public void setMediumCategoriesCodeName(String mediumCategoriesCodeName) {
            this.mediumCategoriesCodeName = mediumCategoriesCodeName;
        }

        public String getCertifition_state() {
            return certifition_state;
        }

        public void setCertifition_state(String certifition_state) {
            this.certifition_state = certifition_state;
        }

        public String getMediumCategoriesCode() {
            return mediumCategoriesCode;
        }

        public void setMediumCategoriesCode(String mediumCategoriesCode) {
            this.mediumCategoriesCode = mediumCategoriesCode;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Prints only the fields from majorCategoriesCode through longitude. The fields ad,
         * discountMoney, shopVideo, shopVideoPoster, industry, shorterName and slogan do not
         * appear in this output.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "majorCategoriesCode='" + majorCategoriesCode + '\'' +
                    ", creditScore=" + creditScore +
                    ", address='" + address + '\'' +
                    ", coverImg='" + coverImg + '\'' +
                    ", distance=" + distance +
                    ", companyName='" + companyName + '\'' +
                    ", minorCategoriesCode='" + minorCategoriesCode + '\'' +
                    ", latitude=" + latitude +
                    ", businessHours='" + businessHours + '\'' +
                    ", shopName='" + shopName + '\'' +
                    ", majorCategoriesCodeName='" + majorCategoriesCodeName + '\'' +
                    ", coverHeight=" + coverHeight +
                    ", minorCategoriesCodeName='" + minorCategoriesCodeName + '\'' +
                    ", companyId='" + companyId + '\'' +
                    ", coverWidth=" + coverWidth +
                    ", logo='" + logo + '\'' +
                    ", mediumCategoriesCodeName='" + mediumCategoriesCodeName + '\'' +
                    ", certifition_state='" + certifition_state + '\'' +
                    ", mediumCategoriesCode='" + mediumCategoriesCode + '\'' +
                    ", shopId='" + shopId + '\'' +
                    ", state='" + state + '\'' +
                    ", longitude=" + longitude +
                    '}';
        }
    }

    /**
     * String concatenation calls HeaderDTO.toString and the list's toString, which in turn calls
     * DataDTO.toString for each element; a null header or list prints as "null".
     */
    @Override
    public String toString() {
        return "CreditCompanyBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }
}
