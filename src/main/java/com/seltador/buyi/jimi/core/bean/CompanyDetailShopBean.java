/*
 * Models the JSON reply that lists a company's shops, which Gson parses into a status code, a
 * message and a list of shop entries. Gson matches each JSON key to the field of the same name, so
 * renaming a field quietly leaves that value at its default after parsing. Both the outer class
 * and the nested DataDTO implement Serializable, which Java serialization needs for every object
 * it reaches, including the list elements.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding a company's shops with their distance from the member.
 */
public class CompanyDetailShopBean implements Serializable {

    /**
     * Gson leaves a primitive at its default when the key is missing, so an absent code reads as
     * 0.
     */
    private int code;
    private String message;
    /**
     * This is null when the reply has no data key and empty when it sends an empty array, so a
     * loop over it has to handle both cases.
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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One shop. distance is in metres; latitude and longitude are the shop's position.
     */
    public static class DataDTO implements Serializable {

        private String shopId;
        private String shopName;
        private String shorterName;
        private String address;
        private String businessHours;
        /**
         * Gson rejects a fractional value such as 12.5 for this int field instead of rounding it,
         * and the whole parse fails.
         */
        private int distance;
        /**
         * Both coordinates are 0.0 when absent, and that cannot be told apart from a real position
         * at latitude 0, longitude 0.
         */
        private double latitude;
        private double longitude;
        private String coverImg;
        private String contact;
        private String contactInfo;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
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

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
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

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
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
    }
}
