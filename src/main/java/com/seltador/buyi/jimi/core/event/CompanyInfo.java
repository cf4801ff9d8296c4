package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event carrying the company picked in the bill company list back to the points bill.
 * An empty id and name mean "all companies".
 */
public class CompanyInfo implements Serializable {

    private String companyId;
    private String companyName;

    public CompanyInfo(String companyId, String companyName) {
        this.companyId = companyId;
        this.companyName = companyName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
