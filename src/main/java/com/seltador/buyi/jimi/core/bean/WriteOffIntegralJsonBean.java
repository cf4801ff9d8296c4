/*
 * Carries sixteen values for one company entry, with plain accessors and a toString that prints
 * them all. Fifteen of its field names also appear in WriteOffResultBean.DataDTO.DetailDTO, and
 * logo is the only one without a counterpart there. Three of the shared names differ in type:
 * exchangeRuleEndTime is a long here but an Object there, isRealTime is an Object here but a
 * boolean there, and newMemberBack is an Object here but a double there. Copying values between
 * the two classes therefore needs explicit conversion.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

public class WriteOffIntegralJsonBean implements Serializable {

    /**
     * A primitive boolean, so an entry never given a value reads false.
     */
    private boolean canUseIntegralWithOrtherCompany;
    private String companyId;
    private String companyName;
    private Object deductMoney;
    /**
     * A primitive long that reads 0 until set; nothing in this class converts it to a date or
     * compares it with the current time.
     */
    private long exchangeRuleEndTime;
    private String exchangeRuleId;
    private Object integral;
    private String integralType;
    /**
     * Object rather than boolean, so it can be null or any other type. Callers check its runtime
     * type before treating it as a flag, unlike the boolean of the same name in DetailDTO.
     */
    private Object isRealTime;
    /**
     * Has no same-named field in DetailDTO, so filling this bean from a DetailDTO leaves logo to
     * be supplied from elsewhere.
     */
    private String logo;
    private Object newMemberBack;
    private Object nextSettleDate;
    private Object pointDebits;
    private Object pointDebitsMoney;
    private Object pointsDeduct;
    private Object pointsDeductMoney;

    public boolean isCanUseIntegralWithOrtherCompany() {
        return canUseIntegralWithOrtherCompany;
    }

    public Object getNextSettleDate() {
        return nextSettleDate;
    }

    public void setNextSettleDate(Object nextSettleDate) {
        this.nextSettleDate = nextSettleDate;
    }

    public void setCanUseIntegralWithOrtherCompany(boolean canUseIntegralWithOrtherCompany) {
        this.canUseIntegralWithOrtherCompany = canUseIntegralWithOrtherCompany;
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

    public Object getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(Object deductMoney) {
        this.deductMoney = deductMoney;
    }

    /**
     * Returns 0 for an unset value, which callers cannot tell apart from a stored 0.
     */
    public long getExchangeRuleEndTime() {
        return exchangeRuleEndTime;
    }

    public void setExchangeRuleEndTime(long exchangeRuleEndTime) {
        this.exchangeRuleEndTime = exchangeRuleEndTime;
    }

    public String getExchangeRuleId() {
        return exchangeRuleId;
    }

    public void setExchangeRuleId(String exchangeRuleId) {
        this.exchangeRuleId = exchangeRuleId;
    }

    public Object getIntegral() {
        return integral;
    }

    public void setIntegral(Object integral) {
        this.integral = integral;
    }

    public String getIntegralType() {
        return integralType;
    }

    public void setIntegralType(String integralType) {
        this.integralType = integralType;
    }

    public Object getIsRealTime() {
        return isRealTime;
    }

    public void setIsRealTime(Object isRealTime) {
        this.isRealTime = isRealTime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Object getNewMemberBack() {
        return newMemberBack;
    }

    public void setNewMemberBack(Object newMemberBack) {
        this.newMemberBack = newMemberBack;
    }

    public Object getPointDebits() {
        return pointDebits;
    }

    public void setPointDebits(Object pointDebits) {
        this.pointDebits = pointDebits;
    }

    public Object getPointDebitsMoney() {
        return pointDebitsMoney;
    }

    public void setPointDebitsMoney(Object pointDebitsMoney) {
        this.pointDebitsMoney = pointDebitsMoney;
    }

    public Object getPointsDeduct() {
        return pointsDeduct;
    }

    public void setPointsDeduct(Object pointsDeduct) {
        this.pointsDeduct = pointsDeduct;
    }

    public Object getPointsDeductMoney() {
        return pointsDeductMoney;
    }

    public void setPointsDeductMoney(Object pointsDeductMoney) {
        this.pointsDeductMoney = pointsDeductMoney;
    }

    /**
     * String fields print in single quotes and the rest bare. So a null companyId gives
     * companyId='null', a null integral gives integral=null, and an unset exchangeRuleEndTime
     * gives exchangeRuleEndTime=0.
     */
    @Override
    public String toString() {
        return "WriteOffIntegralJsonBean{" +
                "canUseIntegralWithOrtherCompany=" + canUseIntegralWithOrtherCompany +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", deductMoney=" + deductMoney +
                ", exchangeRuleEndTime=" + exchangeRuleEndTime +
                ", exchangeRuleId='" + exchangeRuleId + '\'' +
                ", integral=" + integral +
                ", integralType='" + integralType + '\'' +
                ", isRealTime=" + isRealTime +
                ", logo='" + logo + '\'' +
                ", newMemberBack=" + newMemberBack +
                ", pointDebits=" + pointDebits +
                ", pointDebitsMoney=" + pointDebitsMoney +
                ", pointsDeduct=" + pointsDeduct +
                ", pointsDeductMoney=" + pointsDeductMoney +
                '}';
    }
}
