package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event passing the company picked for the points bill to its tabs.
 */
public class IntegrationCompanyFragmentEventBean implements Serializable {

    private int type;
    private String companyId;

    public IntegrationCompanyFragmentEventBean(int type, String companyId) {
        this.type = type;
        this.companyId = companyId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
