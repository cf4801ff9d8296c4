/*
 * Models one page of a company's product list as Gson parses it: a status code, a message, a
 * paging header and the product entries. Gson fills fields by JSON key, so each field name here is
 * part of the wire format. Only the header fields carry @SerializedName, because their keys are
 * not valid Java names. The header gives totals for the whole list, while data holds only the
 * entries of this page, each with the same six fields as CompanyDetailProductBean.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding one page of a company's products.
 */
public class CompanyProductBean implements Serializable {

    private int code;
    private String message;
    private HeaderDTO header;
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
     * Paging header: total pages and total entries of the list.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * The JSON key contains hyphens, so it cannot be a Java field name and the annotation maps
         * it instead. Gson reads and writes the field directly, so getter names such as
         * getXTotalPage play no part in parsing.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;
        /**
         * Mapped the same way as the page total, and it stays 0 when the header lacks this key.
         */
        @SerializedName("X-Total-Count")
        private int xTotalCount;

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
     * One product: name, company, cover image (a file id or a full URL) with its size in pixels,
     * and the description.
     */
    public static class DataDTO implements Serializable {

        private String productName;
        private String companyId;
        private String coverImg;
        private String description;
        /**
         * With coverWidth 800 and coverHeight 600 the ratio is 4:3. When either key is missing,
         * that side reads as 0.
         */
        private int coverWidth;
        private int coverHeight;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCoverWidth() {
            return coverWidth;
        }

        public void setCoverWidth(int coverWidth) {
            this.coverWidth = coverWidth;
        }

        public int getCoverHeight() {
            return coverHeight;
        }

        public void setCoverHeight(int coverHeight) {
            this.coverHeight = coverHeight;
        }
    }
}
