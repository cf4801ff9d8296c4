/*
 * Gson reads code, message and data by their field names and turns each element of the data array
 * into a DataDTO. Unlike BillCompanyBean, the response has no paging header.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding a company's partner companies.
 */
public class CommercialBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when the key is missing and empty for an empty array; Gson keeps the JSON order, so the
     * order of the cards built from this list follows the server's order.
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
     * One partner company. contact is Object because the callers cast it or print it as text.
     */
    public static class DataDTO implements Serializable {

        private String companyId;
        private String companyName;
        /**
         * A plain String, unlike contact below, so Gson expects text or null here.
         */
        private String shorterName;
        private String contactMobileNo;
        /**
         * Declared as Object so Gson accepts any JSON value here: a string arrives as String, a
         * number as Double and an object as a map, so a cast to String only holds when the server
         * sends text.
         */
        private Object contact;
        private String slogan;
        private String majorCategoriesCodeName;
        private String industry;
        /**
         * Stored as sent; nothing here builds an image URL from it.
         */
        private String logo;

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getShorterName() {
            return shorterName;
        }

        public void setShorterName(String shorterName) {
            this.shorterName = shorterName;
        }

        public String getContactMobileNo() {
            return contactMobileNo;
        }

        public void setContactMobileNo(String contactMobileNo) {
            this.contactMobileNo = contactMobileNo;
        }

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getMajorCategoriesCodeName() {
            return majorCategoriesCodeName;
        }

        public void setMajorCategoriesCodeName(String majorCategoriesCodeName) {
            this.majorCategoriesCodeName = majorCategoriesCodeName;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
