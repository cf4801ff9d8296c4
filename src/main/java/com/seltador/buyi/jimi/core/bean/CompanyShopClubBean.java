/*
 * Stores one flat record of text, counts and a display flag through plain getter and setter pairs,
 * with no validation or derived values. It implements Serializable, and its fields are all Strings
 * or primitives, so none of them stops Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and any field
 * change alters it for instances serialized earlier.
 */
public class CompanyShopClubBean implements Serializable{

    private String contact;
    /**
     * count and clubCount are independent ints: neither setter updates the other, and both read 0
     * when unset.
     */
    private int count;
    private String companyName;
    private String shorterName;
    private String companyId;
    private int clubCount;
    private String minorCategoriesCode;
    private String contactMobileNo;
    private String logo;
    private String majorCategoriesCodeName;
    private String industry;
    private String slogan;
    /**
     * Defaults to false; because the getter uses the is prefix, the JavaBean property is
     * showClubTitle.
     */
    private boolean showClubTitle;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShorterName() {
        return shorterName;
    }

    public void setShorterName(String shorterName) {
        this.shorterName = shorterName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getClubCount() {
        return clubCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
    }

    public String getMinorCategoriesCode() {
        return minorCategoriesCode;
    }

    public void setMinorCategoriesCode(String minorCategoriesCode) {
        this.minorCategoriesCode = minorCategoriesCode;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMajorCategoriesCodeName() {
        return majorCategoriesCodeName;
    }

    public void setMajorCategoriesCodeName(String majorCategoriesCodeName) {
        this.majorCategoriesCodeName = majorCategoriesCodeName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public boolean isShowClubTitle() {
        return showClubTitle;
    }

    public void setShowClubTitle(boolean showClubTitle) {
        this.showClubTitle = showClubTitle;
    }
}
