/*
 * Bundles seven string values so one object carries the company, shop, member, both user ids,
 * payment code and amount together. There is no constructor taking values, so every field starts
 * null and is filled only through its setter.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Sticky event posted when the member closes the points write-off dialog: the cancel notice for
 * the till.
 */
public class UserCloseVerficationBean implements Serializable {

    private String companyId;
    private String memberId;
    private String sendUserId;
    private String shopId;
    /**
     * The payment code is a plain string, and nothing in this class checks its format.
     */
    private String paymentCode;
    private String userId;
    /**
     * The amount is kept as text, so any parsing or number formatting is left to whoever sets or
     * reads it.
     */
    private String money;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
