package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event asking the member card pay record tab to reload for a company.
 */
public class VipCardDetailRefreshBean implements Serializable {

    private String companyId;
    private boolean flag;

    public VipCardDetailRefreshBean(String companyId, boolean flag) {
        this.companyId = companyId;
        this.flag = flag;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
