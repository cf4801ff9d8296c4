/*
 * Gson fills code, message and the nested data object by reflection, matching each JSON key to the
 * field of the same name. A key absent from the reply leaves its int at 0 and its object at null.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response holding the member's saving rank in a city.
 */
public class HomeRankBean implements Serializable {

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
     * The rank number and the city it is counted in.
     */
    public static class DataDTO implements Serializable {

        /**
         * An int field: a fractional value such as 3.5 makes Gson reject the whole reply instead
         * of rounding it.
         */
        private int rankNum;
        private String cityName;

        public int getRankNum() {
            return rankNum;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
