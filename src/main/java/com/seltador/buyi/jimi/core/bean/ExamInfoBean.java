/*
 * Holds an exam catalog response as Gson reads it: a status, a version string, error text and a
 * list of ExamDataBean groups. Each group carries its title, its order and a list of InfoListBean
 * items. Field names are the JSON keys, including their capital letters. All three classes are
 * Serializable, so the whole tree can go through Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

public class ExamInfoBean implements Serializable {

    /**
     * Gson matches keys case-sensitively, so these capitalized fields bind only to "Status",
     * "Ver", "ErrMsg" and "Data"; setStatus can assign without this because its parameter is
     * lowercase.
     */
    private int Status;
    private String Ver;
    private String ErrMsg;
    private List<ExamDataBean> Data;

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getVer() {
        return Ver;
    }

    public void setVer(String Ver) {
        this.Ver = Ver;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public List<ExamDataBean> getData() {
        return Data;
    }

    public void setData(List<ExamDataBean> Data) {
        this.Data = Data;
    }

    public static class ExamDataBean implements Serializable {

        private int etId;
        private String title;
        private int order;
        private List<InfoListBean> infoList;

        public int getEtId() {
            return etId;
        }

        public void setEtId(int etId) {
            this.etId = etId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        public static class InfoListBean implements Serializable {

            /**
             * Lowercase "etid" here is a different key from "etId" in the enclosing class, so each
             * class needs its own spelling from the JSON.
             */
            private int etid;
            private int eiid;
            private String title;
            /**
             * An int, not a boolean, so the JSON must send a number; true or false here makes Gson
             * throw, and the parse fails.
             */
            private int isCentCourse;
            private int order;
            private String eiIco;

            public int getEiid() {
                return eiid;
            }

            public void setEiid(int eiid) {
                this.eiid = eiid;
            }

            public int getEtid() {
                return etid;
            }

            public void setEtid(int etid) {
                this.etid = etid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsCentCourse() {
                return isCentCourse;
            }

            public void setIsCentCourse(int isCentCourse) {
                this.isCentCourse = isCentCourse;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public String getEiIco() {
                return eiIco;
            }

            public void setEiIco(String eiIco) {
                this.eiIco = eiIco;
            }
        }
    }

}
