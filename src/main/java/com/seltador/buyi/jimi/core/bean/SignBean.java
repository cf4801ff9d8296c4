package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Gson response of the daily sign-in: days in a row, today's state and the week.
 */
public class SignBean implements Serializable {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Days signed in a row, whether today is signed, and the seven days of this week.
     */
    public static class DataBean implements Serializable {

        private int continueDays;
        private boolean todaySignState;
        private List<WeekSignInfoBean> weekSignInfo;

        public int getContinueDays() {
            return continueDays;
        }

        public void setContinueDays(int continueDays) {
            this.continueDays = continueDays;
        }

        public boolean isTodaySignState() {
            return todaySignState;
        }

        public void setTodaySignState(boolean todaySignState) {
            this.todaySignState = todaySignState;
        }

        public List<WeekSignInfoBean> getWeekSignInfo() {
            return weekSignInfo;
        }

        public void setWeekSignInfo(List<WeekSignInfoBean> weekSignInfo) {
            this.weekSignInfo = weekSignInfo;
        }

        /**
         * One day of the week: whether it is signed and the points it gives.
         */
        public static class WeekSignInfoBean implements Serializable {

            private boolean isSign;
            private int signGetIngetral;

            public boolean isIsSign() {
                return isSign;
            }

            public void setIsSign(boolean isSign) {
                this.isSign = isSign;
            }

            public int getSignGetIngetral() {
                return signGetIngetral;
            }

            public void setSignGetIngetral(int signGetIngetral) {
                this.signGetIngetral = signGetIngetral;
            }
        }
    }
}
