/*
 * Gson maps the JSON keys code, message and data onto the fields of the same names, and turns each
 * element of the data array into a DataDTO.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding a shop's or company's announcements, each a title and its content.
 */
public class AnnouncementListBean implements Serializable {

    private int code;
    private String message;
    /**
     * Null when the response has no data key, and empty for an empty JSON array, so callers should
     * test both before reading entries.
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
     * One announcement: its title and its HTML content.
     */
    public static class DataDTO implements Serializable {

        private String title;
        /**
         * Stored as sent; nothing here strips or renders the markup.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
