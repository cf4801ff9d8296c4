package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A run of expired coupons of one maker company: the company's id, logo and name, and the coupons.
 */
public class CouponGroupBean implements Serializable {

    private String id;
    private String icon;
    private String companyName;
    private List<OverDueCouponBean.DataDTO> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public List<OverDueCouponBean.DataDTO> getList() {
        return list;
    }

    public void setList(List<OverDueCouponBean.DataDTO> list) {
        this.list = list;
    }
}
