package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event syncing the points bill head (month text, income, expense and the month's time
 * range in milliseconds) between the bill tabs.
 */
public class IntegrationHeadEventBean implements Serializable {

    private String monthText;
    private String mIncome;
    private String mExpend;
    private long startTime;
    private long endTime;

    public String getMonthText() {
        return monthText;
    }

    public void setMonthText(String monthText) {
        this.monthText = monthText;
    }

    public String getmIncome() {
        return mIncome;
    }

    public void setmIncome(String mIncome) {
        this.mIncome = mIncome;
    }

    public String getmExpend() {
        return mExpend;
    }

    public void setmExpend(String mExpend) {
        this.mExpend = mExpend;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
