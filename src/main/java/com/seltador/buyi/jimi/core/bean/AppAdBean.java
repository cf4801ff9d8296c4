/*
 * Gson builds the whole tree from one response: data becomes a DataDTO, and each of its three
 * arrays becomes a list of the matching nested type, so one call returns the ads for every place
 * at once.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response holding the app's ads by place: home banner, home list slots and splash.
 */
public class AppAdBean implements Serializable {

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
     * Ads keyed by place. The field names are the JSON keys HOME_BANNER, HOME_LEFT_BOTTOM and SPLASH.
     */
    public static class DataDTO implements Serializable {

        private List<HOMEBANNERDTO> HOME_BANNER;
        private List<HOMELEFTBOTTOMDTO> HOME_LEFT_BOTTOM;
        /**
         * Any of the three lists is null when the server leaves out its key, and empty when it
         * sends an empty array.
         */
        private List<SPLASHDTO> SPLASH;

        public List<HOMEBANNERDTO> getHOME_BANNER() {
            return HOME_BANNER;
        }

        public void setHOME_BANNER(List<HOMEBANNERDTO> HOME_BANNER) {
            this.HOME_BANNER = HOME_BANNER;
        }

        public List<HOMELEFTBOTTOMDTO> getHOME_LEFT_BOTTOM() {
            return HOME_LEFT_BOTTOM;
        }

        public void setHOME_LEFT_BOTTOM(List<HOMELEFTBOTTOMDTO> HOME_LEFT_BOTTOM) {
            this.HOME_LEFT_BOTTOM = HOME_LEFT_BOTTOM;
        }

        public List<SPLASHDTO> getSPLASH() {
            return SPLASH;
        }

        public void setSPLASH(List<SPLASHDTO> SPLASH) {
            this.SPLASH = SPLASH;
        }

        /**
         * One home banner image (a file id or a full URL).
         */
        public static class HOMEBANNERDTO implements Serializable {

            /**
             * Stored as sent; nothing in this class turns a file id into a URL.
             */
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

        /**
         * One ad slot in the home shop list: its id, image and image size in pixels.
         */
        public static class HOMELEFTBOTTOMDTO implements Serializable {

            private String id;
            private String imgUrl;
            /**
             * Both sizes stay 0 when their keys are absent, so a caller deriving an aspect ratio
             * has to compute it in floating point, for example 400f / 800 = 0.5, because int
             * division 400 / 800 gives 0, and has to guard against a width of 0.
             */
            private int coverWidth;
            private int coverHeight;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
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

        /**
         * One splash ad: its id, image and type (image or video).
         */
        public static class SPLASHDTO implements Serializable {

            private String id;
            private String imgUrl;
            /**
             * Kept as the raw string the server sends; this class does not check it against image
             * or video.
             */
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
