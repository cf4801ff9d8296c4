/*
 * Holds one product for display as a plain mutable bean, with a getter and setter for each field
 * and no logic of its own. Its six fields match CompanyProductBean.DataDTO by name and type, so
 * copying from that DTO is a direct set of each field in turn. It implements Serializable, and
 * because every field is a String or an int, Java serialization needs nothing more.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * One product card on a company page, built from CompanyProductBean.
 */
public class CompanyDetailProductBean implements Serializable {

    private String productName;
    private String companyId;
    private String coverImg;
    private String description;
    private int coverWidth;
    private int coverHeight;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
