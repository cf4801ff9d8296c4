/*
 * Gson maps a shop reply into code, message and data. Data carries the score, slogan, tag text and
 * logo plus a nested shop record with names, images, address, hours, coordinates and contacts.
 * Typed fields take the JSON key of their own name. The logo and both image fields are plain
 * Object, so their Java type follows the JSON value: a string stays a String and an array becomes
 * an ArrayList. Missing keys leave strings and objects null and numbers at 0, and every nested
 * type is Serializable, so the whole tree can go through Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response holding one shop's page: credit score, slogan, tags, logo and the shop itself.
 */
public class ShopDetailBean implements Serializable {

    private int code;
    private String message;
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
     * The shop page. logo is Object because callers print it as text; shopTags is one text.
     */
    public static class DataDTO implements Serializable {

        /**
         * An int: a reply giving a fraction such as 4.5 makes Gson fail the whole parse, and a
         * missing score reads as 0.
         */
        private int creditScore;
        private String slogan;
        private String shopTags;
        /**
         * Untyped, so toString gives the sent text for a JSON string but a Double's form such as
         * 7.0 for a number. It throws NullPointerException when the key is absent.
         */
        private Object logo;
        private ShopInfoDTO shopInfo;

        public int getCreditScore() {
            return creditScore;
        }

        public void setCreditScore(int creditScore) {
            this.creditScore = creditScore;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getShopTags() {
            return shopTags;
        }

        public void setShopTags(String shopTags) {
            this.shopTags = shopTags;
        }

        public Object getLogo() {
            return logo;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public ShopInfoDTO getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoDTO shopInfo) {
            this.shopInfo = shopInfo;
        }

        /**
         * The shop. coverImg and shopPicture are Object: shopPicture is a JSON array of images as text,
         * or absent, and both are read through toString.
         */
        public static class ShopInfoDTO implements Serializable {

            private String shopName;
            private String companyName;
            private Object coverImg;
            /**
             * A quoted array arrives as a String that still has to be parsed as JSON. A bare array
             * arrives as an ArrayList whose toString is not JSON. When absent the field is null,
             * so toString must not be called without a null check.
             */
            private Object shopPicture;
            private String address;
            private String businessHours;
            /**
             * Both coordinates are doubles that read as 0.0 when the reply omits them, which
             * cannot be told apart from a real position at 0, 0.
             */
            private double latitude;
            private double longitude;
            /**
             * Kept as a String, so a code sent as a bare number still arrives as its digits, 12345
             * becoming "12345".
             */
            private String cityCode;
            private String contact;
            private String contactInfo;
            private String introduce;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public Object getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(Object coverImg) {
                this.coverImg = coverImg;
            }

            public Object getShopPicture() {
                return shopPicture;
            }

            public void setShopPicture(Object shopPicture) {
                this.shopPicture = shopPicture;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBusinessHours() {
                return businessHours;
            }

            public void setBusinessHours(String businessHours) {
                this.businessHours = businessHours;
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

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getContact() {
                return contact;
            }

            public void setContact(String contact) {
                this.contact = contact;
            }

            public String getContactInfo() {
                return contactInfo;
            }

            public void setContactInfo(String contactInfo) {
                this.contactInfo = contactInfo;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
