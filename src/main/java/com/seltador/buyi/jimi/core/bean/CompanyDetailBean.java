/*
 * The company page adapter reads getItemType from each item to pick its layout, so one list of
 * these beans can mix sections. The bean is built in code, not by Gson, and every field except
 * fieldType starts null until a setter fills it for the section being shown. Unlike the other
 * beans it is not Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.seltador.buyi.jimi.core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One section of the company page list. fieldType is the adapter item type: 2 introduction,
 * 3 images and video, 4 partner companies, 5 shops, 6 products, 7 points rule.
 */
public class CompanyDetailBean implements MultiItemEntity {

    /**
     * Fixed at construction: there is no setter, so a section cannot change its type later.
     */
    private int fieldType;
    private String introduce;
    private String img_logo;
    private String img_logo1;
    private String video_logo;
    private String integralDesc;
    /**
     * The three lists are held as given, not copied, so changing a list after setting it also
     * changes what this bean returns.
     */
    private List<ClubBean> clubJson;
    private List<CompanyShopBean> shopJson;
    private List<CompanyDetailProductBean> productJson;
    /**
     * The shop's ids and coordinates are kept as Strings, so any distance calculation must parse
     * them first: Double.parseDouble("30.5") gives 30.5, while null or empty text throws.
     */
    private String shopCompanyId;
    private String shopShopId;
    private String shopLat;
    private String shopLon;

    /**
     * The only constructor, so the section type must be known when the bean is created; the points
     * rule section, for example, is new CompanyDetailBean(7).
     */
    public CompanyDetailBean(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImg_logo() {
        return img_logo;
    }

    public void setImg_logo(String img_logo) {
        this.img_logo = img_logo;
    }

    public String getImg_logo1() {
        return img_logo1;
    }

    public void setImg_logo1(String img_logo1) {
        this.img_logo1 = img_logo1;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public void setVideo_logo(String video_logo) {
        this.video_logo = video_logo;
    }

    public String getIntegralDesc() {
        return integralDesc;
    }

    public void setIntegralDesc(String integralDesc) {
        this.integralDesc = integralDesc;
    }

    public List<ClubBean> getClubJson() {
        return clubJson;
    }

    public void setClubJson(List<ClubBean> clubJson) {
        this.clubJson = clubJson;
    }

    public List<CompanyShopBean> getShopJson() {
        return shopJson;
    }

    public void setShopJson(List<CompanyShopBean> shopJson) {
        this.shopJson = shopJson;
    }

    public List<CompanyDetailProductBean> getProductJson() {
        return productJson;
    }

    public void setProductJson(List<CompanyDetailProductBean> productJson) {
        this.productJson = productJson;
    }

    public String getShopCompanyId() {
        return shopCompanyId;
    }

    public void setShopCompanyId(String shopCompanyId) {
        this.shopCompanyId = shopCompanyId;
    }

    public String getShopShopId() {
        return shopShopId;
    }

    public void setShopShopId(String shopShopId) {
        this.shopShopId = shopShopId;
    }

    public String getShopLat() {
        return shopLat;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public String getShopLon() {
        return shopLon;
    }

    public void setShopLon(String shopLon) {
        this.shopLon = shopLon;
    }

    @Override
    public int getItemType() {
        // MultiItemEntity requires this method; returning fieldType unchanged keeps the adapter's
        // view type equal to the numbers listed in the class comment.
        return fieldType;
    }
}
