/*
 * Holds a response envelope of code, message, untyped header and a data record, where the record
 * pairs an untyped deductMoney with a list of DetailDTO entries. The three levels are linked only
 * by reference: getData returns the stored record and getDetail returns the stored list itself, so
 * changes made through either are seen by every holder. None of the three classes overrides
 * toString, so printing them yields the default class-name-and-hash text rather than field values.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

public class WriteOffResultBean implements Serializable {

    /**
     * Primitive, so an envelope whose code was never set reads as 0.
     */
    private int code;
    private String message;
    private Object header;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getHeader() {
        return header;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Distinct from VipCardDetailBean.DataDTO despite the same simple name, so code handling both
     * refers to them by their outer class names.
     */
    public static class DataDTO implements Serializable {

        private Object deductMoney;
        /**
         * Null until setDetail is called. The list passed in is stored as is, so a null list, an
         * empty list, or later changes the caller makes to that list all show through getDetail.
         */
        private List<DetailDTO> detail;

        public List<DetailDTO> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailDTO> detail) {
            this.detail = detail;
        }

        public Object getDeductMoney() {
            return deductMoney;
        }

        public void setDeductMoney(Object deductMoney) {
            this.deductMoney = deductMoney;
        }
        /**
         * One entry of the detail list, made mostly of Object-typed values. Four Strings may be
         * null, and two doubles and two booleans default to 0.0 and false when never set.
         */
        public static class DetailDTO implements Serializable {
            private String integralType;//抵现类型
            private Object integral;
            private Object percentage;//折扣大小
            private Object pointsDeductMoney;
            private Object pointDebits;
            private Object pointsDeduct;
            private Object nextSettleDate;
            /**
             * A double here but an Object in WriteOffIntegralJsonBean, so copying it across means
             * boxing, and copying back means unboxing a Number after a type check.
             */
            private double newMemberBack;
            private double integralKickbacksMoney;
            private Object deductMoney;
            private Object newMemberKickbacksMoney;
            private Object rebateMoney;
            private Object newMemberRebateMoney;
            private String exchangeRuleId;
            private Object couponDetailId;
            private String companyId;//抵现公司id
            private String companyName;
            private Object pointDebitsMoney;
            private Object activityId;
            private boolean canUseIntegralWithOrtherCompany;//自己卡,true 转增卡false
            private boolean isRealTime;//是否实时结算的抵现
            private Object exchangeRuleEndTime;//规则过期时间

            public String getIntegralType() {
                return integralType;
            }

            public void setIntegralType(String integralType) {
                this.integralType = integralType;
            }

            public Object getIntegral() {
                return integral;
            }

            public void setIntegral(Object integral) {
                this.integral = integral;
            }

            public String getCompanyId() {
                return companyId;
            }

            public void setCompanyId(String companyId) {
                this.companyId = companyId;
            }

            public Object getDeductMoney() {
                return deductMoney;
            }

            public void setDeductMoney(Object deductMoney) {
                this.deductMoney = deductMoney;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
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

            /**
             * Takes a double although the field and getter use Object. The argument is boxed to a
             * Double, so after this call getPointsDeductMoney returns a Double, and this setter
             * can never store null.
             */
            public void setPointsDeductMoney(double pointsDeductMoney) {
                this.pointsDeductMoney = pointsDeductMoney;
            }

            public boolean isCanUseIntegralWithOrtherCompany() {
                return canUseIntegralWithOrtherCompany;
            }

            public void setCanUseIntegralWithOrtherCompany(boolean canUseIntegralWithOrtherCompany) {
                this.canUseIntegralWithOrtherCompany = canUseIntegralWithOrtherCompany;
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

            /**
             * Because the field is itself named isRealTime, the getter gets a doubled prefix.
             * JavaBeans introspection maps isIsRealTime back to the property name isRealTime.
             */
            public boolean isIsRealTime() {
                return isRealTime;
            }

            public void setIsRealTime(boolean isRealTime) {
                this.isRealTime = isRealTime;
            }

            public Object getNextSettleDate() {
                return nextSettleDate;
            }

            public void setNextSettleDate(Object nextSettleDate) {
                this.nextSettleDate = nextSettleDate;
            }

            /**
             * Returns whatever was stored, while WriteOffIntegralJsonBean keeps the same-named
             * value as a long that reads 0 when unset. Moving it there requires converting from a
             * Number or whatever runtime type is actually held.
             */
            public Object getExchangeRuleEndTime() {
                return exchangeRuleEndTime;
            }

            public void setExchangeRuleEndTime(Object exchangeRuleEndTime) {
                this.exchangeRuleEndTime = exchangeRuleEndTime;
            }

            /**
             * Returns 0.0 when never set, and a stored 0.0 looks the same.
             */
            public double getNewMemberBack() {
                return newMemberBack;
            }

            public void setNewMemberBack(double newMemberBack) {
                this.newMemberBack = newMemberBack;
            }


            public Object getPercentage() {
                return percentage;
            }

            public void setPercentage(Object percentage) {
                this.percentage = percentage;
            }


            public double getIntegralKickbacksMoney() {
                return integralKickbacksMoney;
            }

            public void setIntegralKickbacksMoney(double integralKickbacksMoney) {
                this.integralKickbacksMoney = integralKickbacksMoney;
            }

            public Object getNewMemberKickbacksMoney() {
                return newMemberKickbacksMoney;
            }

            public void setNewMemberKickbacksMoney(Object newMemberKickbacksMoney) {
                this.newMemberKickbacksMoney = newMemberKickbacksMoney;
            }

            public Object getRebateMoney() {
                return rebateMoney;
            }

            public void setRebateMoney(Object rebateMoney) {
                this.rebateMoney = rebateMoney;
            }

            public Object getNewMemberRebateMoney() {
                return newMemberRebateMoney;
            }

            public void setNewMemberRebateMoney(Object newMemberRebateMoney) {
                this.newMemberRebateMoney = newMemberRebateMoney;
            }

            public Object getActivityId() {
                return activityId;
            }

            public void setActivityId(Object activityId) {
                this.activityId = activityId;
            }

            public String getExchangeRuleId() {
                return exchangeRuleId;
            }

            public void setExchangeRuleId(String exchangeRuleId) {
                this.exchangeRuleId = exchangeRuleId;
            }

            public Object getCouponDetailId() {
                return couponDetailId;
            }

            /**
             * Like every setter in these classes, it stores the argument without checks, so a null
             * is kept and later returned as null.
             */
            public void setCouponDetailId(Object couponDetailId) {
                this.couponDetailId = couponDetailId;
            }
        }
    }
}
