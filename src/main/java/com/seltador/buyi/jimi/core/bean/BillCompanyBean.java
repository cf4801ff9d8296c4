/*
 * Gson fills one page of companies in a single pass: the header's two counts through
 * @SerializedName, since their keys hold hyphens, and every other field by its own name. The
 * header describes the whole list while data holds only the entries of the page requested.
 */
package com.seltador.buyi.jimi.core.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding one page of the companies a member has points bills with.
 */
public class BillCompanyBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when the response has no header key.
     */
    private HeaderDTO header;
    /**
     * Null when the key is absent; Gson keeps the JSON array order, so entries appear in the order
     * the server sent them.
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
     * Paging header: total pages and total entries of the list.
     */
    public static class HeaderDTO implements Serializable {

        /**
         * Both counts stay 0 when the header keys are missing, which reads the same as an empty
         * list.
         */
        @SerializedName("X-Total-Page")
        private int xTotalPage;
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
     * One company. shorterName is Object because callers test it for null and print it as text.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String companyName;
        /**
         * A JSON string arrives here as a String and a JSON null as null, so a null check tells a
         * missing short name apart, and printing it yields the text itself.
         */
        private Object shorterName;
        private String industry;
        private String logo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public Object getShorterName() {
            return shorterName;
        }

        public void setShorterName(Object shorterName) {
            this.shorterName = shorterName;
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
