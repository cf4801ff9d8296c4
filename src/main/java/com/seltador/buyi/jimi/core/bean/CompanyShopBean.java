/*
 * Holds one shop as shown on a company page, as a mutable bean with no logic of its own. Eight of
 * its fields share a name with CompanyDetailShopBean.DataDTO. The fields lon, logo and
 * shortShpName have no same-named counterpart there, so filling this bean from that DTO has to be
 * done setter by setter. The fields companyId, shopLine, shopLast and showShopTitle have no
 * counterpart in that response at all.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * One shop card on a company page, built from CompanyDetailShopBean. distance is in metres.
 */
public class CompanyShopBean implements Serializable {

    private String companyId;
    private String shopId;
    private String shopName;
    private String shortShpName;
    private String address;
    private String businessHours;
    /**
     * An int, like the distance in the response DTO, so copying it needs no conversion.
     */
    private int distance;
    private double latitude;
    /**
     * Named lon here but longitude in the response DTO, so a copy has to set it explicitly.
     */
    private double lon;
    private String logo;
    private String contact;
    private String contactInfo;
    /**
     * Only app code sets this and the two flags below. Until they are set, this reads 0 and both
     * flags read false.
     */
    private int shopLine;
    private boolean shopLast;
    private boolean showShopTitle;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShortShpName() {
        return shortShpName;
    }

    public void setShortShpName(String shortShpName) {
        this.shortShpName = shortShpName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public int getShopLine() {
        return shopLine;
    }

    public void setShopLine(int shopLine) {
        this.shopLine = shopLine;
    }

    public boolean isShopLast() {
        return shopLast;
    }

    public void setShopLast(boolean shopLast) {
        this.shopLast = shopLast;
    }

    public boolean isShowShopTitle() {
        return showShopTitle;
    }

    public void setShowShopTitle(boolean showShopTitle) {
        this.showShopTitle = showShopTitle;
    }
}
