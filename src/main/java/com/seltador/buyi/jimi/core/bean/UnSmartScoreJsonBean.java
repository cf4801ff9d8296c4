/*
 * Holds the fields named for a points-based deduction: operator, shop and company ids, payment
 * code, deduction and full-minus amounts, trade number and member. It also holds a list of
 * per-company DetailsDTO entries with points and related amounts. Both classes only store fields
 * behind getters and setters, so any calculation on these values happens in the calling code.
 * Amounts are mostly Strings or Object, so readers convert them themselves. Both classes are
 * Serializable, and the details list must also be a Serializable List for the bean to serialize.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one, and copies
 * serialized earlier can no longer be read back.
 */
public class UnSmartScoreJsonBean implements Serializable {
    /**
     * money, fullMoney and several DetailsDTO amounts are Object and may hold any type. Each
     * getter returns the stored value unchanged, so readers cast only after an instanceof check.
     */
    private Object money;
    /**
     * Kept as a String, so numeric use requires parsing by the caller, which must handle null and
     * non-numeric text.
     */
    private String totalIntegral;


    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDeductMoney() {
        return deductMoney;
    }

    public void setDeductMoney(String deductMoney) {
        this.deductMoney = deductMoney;
    }

    public String getFullMinusRuleId() {
        return fullMinusRuleId;
    }

    public void setFullMinusRuleId(String fullMinusRuleId) {
        this.fullMinusRuleId = fullMinusRuleId;
    }

    public Object getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(Object fullMoney) {
        this.fullMoney = fullMoney;
    }

    public String getFullMinusRuleEndTime() {
        return fullMinusRuleEndTime;
    }

    public void setFullMinusRuleEndTime(String fullMinusRuleEndTime) {
        this.fullMinusRuleEndTime = fullMinusRuleEndTime;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getMaxDeductMoney() {
        return maxDeductMoney;
    }

    public void setMaxDeductMoney(String maxDeductMoney) {
        this.maxDeductMoney = maxDeductMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<DetailsDTO> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsDTO> details) {
        this.details = details;
    }

    /**
     * The remaining fields are declared after the accessors. Java allows this, and the declaration
     * order has no effect on behaviour here.
     */
    private String operatorId;
    private String operatorName;
    private String paymentCode;
    private String shopId;
    private String companyId;
    /**
     * deductMoney and maxDeductMoney are Strings here, while DetailsDTO.deductMoney is an Object
     * set from an int. The same name therefore carries different types at the two levels.
     */
    private String deductMoney;
    private String maxDeductMoney;
    private String fullMinusRuleId;
    private Object fullMoney;
    private String fullMinusRuleEndTime;
    /**
     * isNew is a String rather than a boolean, so callers test its text, not a truth value.
     */
    private String isNew;

    private String remark;
    private String tradeNo;
    private String memberId;
    /**
     * Null until set. getDetails() returns the stored list itself, so changes made through it show
     * up in this bean.
     */
    private List<DetailsDTO> details;

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }

    /**
     * Static and Serializable, so each entry in details can be built on its own and written
     * together with the outer bean.
     */
    public static class DetailsDTO implements Serializable {

        /**
         * The primitive booleans here default to false when unset.
         */
        private boolean canUseIntegralWithOrtherCompany;
        private Object integral;

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public boolean isCanUseIntegralWithOrtherCompany() {
            return canUseIntegralWithOrtherCompany;
        }

        public void setCanUseIntegralWithOrtherCompany(boolean canUseIntegralWithOrtherCompany) {
            this.canUseIntegralWithOrtherCompany = canUseIntegralWithOrtherCompany;
        }

        public Object getPointsDeductMoney() {
            return pointsDeductMoney;
        }

        /**
         * Takes an int but stores it in an Object field, so a value set here comes back from
         * getPointsDeductMoney() as an Integer. The same holds for newMemberBack, pointDebits,
         * pointDebitsMoney and deductMoney, whose getters also return Object.
         */
        public void setPointsDeductMoney(int pointsDeductMoney) {
            this.pointsDeductMoney = pointsDeductMoney;
        }

        public Object getNewMemberBack() {
            return newMemberBack;
        }

        public void setNewMemberBack(int newMemberBack) {
            this.newMemberBack = newMemberBack;
        }

        public String getIntegralType() {
            return integralType;
        }

        public void setIntegralType(String integralType) {
            this.integralType = integralType;
        }

        public boolean isRealTime() {
            return realTime;
        }

        public void setRealTime(boolean realTime) {
            this.realTime = realTime;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getExchangeRuleId() {
            return exchangeRuleId;
        }

        public void setExchangeRuleId(String exchangeRuleId) {
            this.exchangeRuleId = exchangeRuleId;
        }

        public long getExchangeRuleEndTime() {
            return exchangeRuleEndTime;
        }

        public void setExchangeRuleEndTime(long exchangeRuleEndTime) {
            this.exchangeRuleEndTime = exchangeRuleEndTime;
        }

        public Object getPointDebits() {
            return pointDebits;
        }

        public void setPointDebits(int pointDebits) {
            this.pointDebits = pointDebits;
        }

        public Object getPointDebitsMoney() {
            return pointDebitsMoney;
        }

        public void setPointDebitsMoney(int pointDebitsMoney) {
            this.pointDebitsMoney = pointDebitsMoney;
        }

        public Object getDeductMoney() {
            return deductMoney;
        }

        public void setDeductMoney(int deductMoney) {
            this.deductMoney = deductMoney;
        }
        /**
         * pointsDeduct is the one Object amount whose setter also takes Object, so it accepts any
         * value, not only a boxed int.
         */
        public Object getPointsDeduct() {
            return pointsDeduct;
        }

        public void setPointsDeduct(Object pointsDeduct) {
            this.pointsDeduct = pointsDeduct;
        }
        private Object deductMoney;
        private boolean realTime;
        private String integralType;
        private String companyId;
        private String companyName;
        private String logo;
        private String exchangeRuleId;
        /**
         * A long that is 0 when unset, while the outer fullMinusRuleEndTime is a String, so the
         * two end times need different handling.
         */
        private long exchangeRuleEndTime;
        private Object pointDebits;
        private Object pointDebitsMoney;
        private Object pointsDeduct;

        private Object pointsDeductMoney;
        private Object newMemberBack;
    }
}
