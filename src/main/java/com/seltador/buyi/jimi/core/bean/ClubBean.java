/*
 * Plain holder with no parsing of its own: every field is set through its setter, so each stays
 * null, 0 or false until the code building the card fills it. Its fields mirror
 * CommercialBean.DataDTO except clubCount and showClubTitle, which have no counterpart there.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * One partner company card on a company page, built from CommercialBean. Only the first card
 * shows the section title.
 */
public class ClubBean implements Serializable {

    private String companyId;
    private String companyName;
    private String shorterName;
    /**
     * A String here, whereas CommercialBean.DataDTO keeps contact as Object, so copying it across
     * needs a cast or a String conversion.
     */
    private String contact;
    private String contactMobileNo;
    /**
     * Has no counterpart in CommercialBean.DataDTO, so it stays 0 unless it is set from somewhere
     * else.
     */
    private int clubCount;
    private String majorCategoriesCodeName;
    private String industry;
    private String slogan;
    private String logo;
    /**
     * False by default, so a card shows the section title only when its builder sets this; of
     * three cards built from one response, only the first, marked true, carries the heading.
     */
    private boolean showClubTitle;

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

    public String getShorterName() {
        return shorterName;
    }

    public void setShorterName(String shorterName) {
        this.shorterName = shorterName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public void setContactMobileNo(String contactMobileNo) {
        this.contactMobileNo = contactMobileNo;
    }

    public int getClubCount() {
        return clubCount;
    }

    public void setClubCount(int clubCount) {
        this.clubCount = clubCount;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isShowClubTitle() {
        return showClubTitle;
    }

    public void setShowClubTitle(boolean showClubTitle) {
        this.showClubTitle = showClubTitle;
    }
}
