/*
 * Gson fills status, message and a nested result from one reply, and result splits into the
 * coordinates and the area. Field names are matched to JSON keys exactly as written, which is why
 * the area field keeps the underscore name ad_info and its accessors are getAd_info and
 * setAd_info. Missing keys leave status and the numbers at 0 and the objects at null. A reader
 * therefore has to check result and its parts before reaching into them.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response of the IP location lookup (Tencent location service shape): status 0 is
 * success, and result holds the position and the administrative area.
 */
public class LocationIpBean implements Serializable {

    /**
     * An omitted status also reads as 0, the value the class comment names as success. Status
     * alone therefore cannot tell a success from a reply without the key.
     */
    private int status;
    private String message;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The located position and area.
     */
    public static class ResultBean implements Serializable {

        private LocationBean location;
        private AdInfoBean ad_info;

        public LocationBean getLocation() {
            return location;
        }

        public void setLocation(LocationBean location) {
            this.location = location;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public void setAd_info(AdInfoBean ad_info) {
            this.ad_info = ad_info;
        }

        /**
         * Latitude and longitude.
         */
        public static class LocationBean implements Serializable {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }

        /**
         * Province, city and the six-digit area code.
         */
        public static class AdInfoBean implements Serializable {

            private String province;
            private String city;
            private int adcode;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getAdcode() {
                return adcode;
            }

            public void setAdcode(int adcode) {
                this.adcode = adcode;
            }
        }
    }
}
