/*
 * Built in one step by its only constructor, which sets all three values; unlike BannerScrollBean
 * it has no no-argument constructor.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event asking the points bill tabs to reload: launch type, flag and company id.
 */
public class BillRefreshBean implements Serializable {

    private int type;
    private boolean flag;
    private String companyId;

    /**
     * companyId is stored as given, null included; nothing here checks it.
     */
    public BillRefreshBean(int type, boolean flag, String companyId) {
        this.type = type;
        this.flag = flag;
        this.companyId = companyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
