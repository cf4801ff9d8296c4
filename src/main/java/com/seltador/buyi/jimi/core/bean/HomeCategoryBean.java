/*
 * Models the JSON reply listing the home page categories, which Gson parses into a status code, a
 * message and a list of category entries. Gson keeps the order of the JSON array in the list.
 * Nothing here sorts it by sortNum, so any reordering is left to the caller. Each entry is a plain
 * Serializable bean with a getter and setter per field.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding the home page shop categories.
 */
public class HomeCategoryBean implements Serializable {

    private int code;
    private String message;
    /**
     * This is null when the data key is absent, and an empty array gives an empty list.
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
     * One category. url is not sent: the home page builds it from iconName.
     */
    public static class DataDTO implements Serializable {

        private String id;
        private String tagName;
        private String iconName;
        /**
         * Gson leaves a field with no JSON key at its default, so this stays null after parsing
         * until setUrl is called.
         */
        private String url;
        /**
         * A whole-number key that reads 0 when absent, so a missing value ties with a real 0.
         */
        private int sortNum;
        /**
         * Stored as sent, and only its getter reads it here.
         */
        private int version;
        private String lastModifiedUserId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getLastModifiedUserId() {
            return lastModifiedUserId;
        }

        public void setLastModifiedUserId(String lastModifiedUserId) {
            this.lastModifiedUserId = lastModifiedUserId;
        }
    }
}
