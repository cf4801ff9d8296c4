/*
 * Carries identifiers, three amount fields typed as Object and a list of CoorListDTO entries as a
 * mutable, serializable bean with no logic beyond accessors. Because the amounts are Object, they
 * can hold any boxed number, a String or null, and a reader must check the runtime type before
 * doing arithmetic. CoorListDTO gives several Object fields both an Object setter and a primitive
 * setter, and Java overload resolution decides which boxed type ends up stored. Some boolean
 * fields are reached through two accessor pairs that share one field.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;
import java.util.List;

public class WsScoreVerBean implements Serializable {

    private String outShopId;
    private String outOperatorId;
    private String outTradeNo;
    private String writeOffChannel;
    private String companyId;
    private String messageType;
    /**
     * money, fullMoney and maxDeductMoney accept any object. For example, setMoney(5) boxes to an
     * Integer and setMoney(5.0) to a Double, and equals between those two is false even though the
     * amounts match.
     */
    private Object money;
    private String paymentCode;
    /**
     * Exposed as isIsNew/setIsNew and reads false until set.
     */
    private boolean isNew;
    private Object fullMoney;
    /**
     * Reads 0 when never set, and the bean applies no conversion to it.
     */
    private long fullMinusRuleEndTime;
    private String shopId;
    private String operatorId;
    private String companyName;
    private String operatorName;
    private String fullMinusRuleId;
    private Object maxDeductMoney;
    private String deviceId;
    private String memberId;
    /**
     * Null until setCoorList runs. The getter and setter pass the list reference through without
     * copying, so adding to the returned list changes this bean's contents.
     */
    private List<CoorListDTO> coorList;

    public String getOutShopId() {
        return outShopId;
    }

    public void setOutShopId(String outShopId) {
        this.outShopId = outShopId;
    }

    public String getOutOperatorId() {
        return outOperatorId;
    }

    public void setOutOperatorId(String outOperatorId) {
        this.outOperatorId = outOperatorId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getWriteOffChannel() {
        return writeOffChannel;
    }

    public void setWriteOffChannel(String writeOffChannel) {
        this.writeOffChannel = writeOffChannel;
    }

    public String getFullMinusRuleId() {
        return fullMinusRuleId;
    }

    public void setFullMinusRuleId(String fullMinusRuleId) {
        this.fullMinusRuleId = fullMinusRuleId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<CoorListDTO> getCoorList() {
        return coorList;
    }

    public void setCoorList(List<CoorListDTO> coorList) {
        this.coorList = coorList;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public long getFullMinusRuleEndTime() {
        return fullMinusRuleEndTime;
    }

    public void setFullMinusRuleEndTime(long fullMinusRuleEndTime) {
        this.fullMinusRuleEndTime = fullMinusRuleEndTime;
    }

    public Object getFullMoney() {
        return fullMoney;
    }

    public void setFullMoney(Object fullMoney) {
        this.fullMoney = fullMoney;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public Object getMaxDeductMoney() {
        return maxDeductMoney;
    }

    public void setMaxDeductMoney(Object maxDeductMoney) {
        this.maxDeductMoney = maxDeductMoney;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Static and separately Serializable, so list entries can go through default Java
     * serialization with the outer bean. This holds only if the list implementation and the values
     * in the Object fields are serializable too, as boxed numbers and Strings are.
     */
    public static class CoorListDTO implements Serializable{

        /**
         * canUseIntegral, integral, deductMoney, pointsDeduct, pointDebits and their money
         * counterparts each have an Object setter and a primitive setter. The primitive one boxes
         * its argument, so the stored type depends on which overload the compiler picks.
         */
        private Object canUseIntegral;
        private String companyState;
        private Object nextSettleDate;
        private String fromCompanyId;
        private String fromCompanyName;
        private Object integral;
        private String fromCompanyLogo;
        private String toCompanyId;
        private Object maxValue;
        private String toCompanyName;
        private Object newMemberBack;
        private Object deductMoney;
        private Object pointDebits;
        private Object pointDebitsMoney;
        private long exchangeRuleEndTime;
        private boolean isCheck;
        private String exchangeRuleId;
        private Object pointsDeduct;
        private Object pointsDeductMoney;
        /**
         * isRealTime is reached through isRealTime/setRealTime and isIsRealTime/setIsRealTime.
         * isCheck and isRealTime read false until set.
         */
        private boolean isRealTime;
        private boolean canUseIntegralWithOrtherCompany;

        /**
         * Chosen for reference arguments. setDeductMoney(Integer.valueOf(3)) matches here without
         * unboxing and stores the Integer unchanged. setDeductMoney(3) with a plain int widens to
         * double, uses the double overload and stores Double 3.0.
         */
        public void setDeductMoney(Object deductMoney) {
            this.deductMoney = deductMoney;
        }

        /**
         * With an Integer argument this overload wins over setPointsDeduct(int). A long argument
         * cannot narrow to int, so it is boxed to Long and lands here as well.
         */
        public void setPointsDeduct(Object pointsDeduct) {
            this.pointsDeduct = pointsDeduct;
        }

        /**
         * Same overload rule as setDeductMoney: a primitive goes to the double version and is
         * stored as a Double, while a boxed value comes here unchanged.
         */
        public void setPointsDeductMoney(Object pointsDeductMoney) {
            this.pointsDeductMoney = pointsDeductMoney;
        }

        public Object getNextSettleDate() {
            return nextSettleDate;
        }

        public void setNextSettleDate(Object nextSettleDate) {
            this.nextSettleDate = nextSettleDate;
        }

        /**
         * A primitive int goes to setCanUseIntegral(int) and is stored as an Integer. Any
         * reference, including null, comes here.
         */
        public void setCanUseIntegral(Object canUseIntegral) {
            this.canUseIntegral = canUseIntegral;
        }

        /**
         * Same pairing as canUseIntegral: ints are boxed to Integer by the int overload, and
         * references are stored as passed.
         */
        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        /**
         * Same pairing as integral, with the int overload storing an Integer.
         */
        public void setPointDebits(Object pointDebits) {
            this.pointDebits = pointDebits;
        }

        public void setPointDebitsMoney(Object pointDebitsMoney) {
            this.pointDebitsMoney = pointDebitsMoney;
        }

        public Object getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(Object maxValue) {
            this.maxValue = maxValue;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isRealTime() {
            return isRealTime;
        }

        /**
         * setRealTime and setIsRealTime write the same field, so the last call to either decides
         * what isRealTime() and isIsRealTime() return.
         */
        public void setRealTime(boolean realTime) {
            isRealTime = realTime;
        }

        public Object getDeductMoney() {
            return deductMoney;
        }

        /**
         * Receives primitives from byte up to double by widening and stores them as a Double. For
         * example, setDeductMoney(7L) keeps Double 7.0.
         */
        public void setDeductMoney(double deductMoney) {
            this.deductMoney = deductMoney;
        }

        public String getFromCompanyId() {
            return fromCompanyId;
        }

        public void setFromCompanyId(String fromCompanyId) {
            this.fromCompanyId = fromCompanyId;
        }

        public String getFromCompanyName() {
            return fromCompanyName;
        }

        public void setFromCompanyName(String fromCompanyName) {
            this.fromCompanyName = fromCompanyName;
        }

        public String getToCompanyId() {
            return toCompanyId;
        }

        public void setToCompanyId(String toCompanyId) {
            this.toCompanyId = toCompanyId;
        }

        public String getToCompanyName() {
            return toCompanyName;
        }

        public void setToCompanyName(String toCompanyName) {
            this.toCompanyName = toCompanyName;
        }

        public Object getNewMemberBack() {
            return newMemberBack;
        }

        public void setNewMemberBack(Object newMemberBack) {
            this.newMemberBack = newMemberBack;
        }

        public Object getPointsDeduct() {
            return pointsDeduct;
        }

        /**
         * Only int or narrower primitives reach this overload, and the value is stored as an
         * Integer.
         */
        public void setPointsDeduct(int pointsDeduct) {
            this.pointsDeduct = pointsDeduct;
        }

        public Object getPointsDeductMoney() {
            return pointsDeductMoney;
        }

        public void setPointsDeductMoney(double pointsDeductMoney) {
            this.pointsDeductMoney = pointsDeductMoney;
        }

        public boolean isCanUseIntegralWithOrtherCompany() {
            return canUseIntegralWithOrtherCompany;
        }

        public void setCanUseIntegralWithOrtherCompany(boolean canUseIntegralWithOrtherCompany) {
            this.canUseIntegralWithOrtherCompany = canUseIntegralWithOrtherCompany;
        }

        /**
         * Reads the same field as isRealTime().
         */
        public boolean isIsRealTime() {
            return isRealTime;
        }

        public void setIsRealTime(boolean isRealTime) {
            this.isRealTime = isRealTime;
        }

        public String getCompanyState() {
            return companyState;
        }

        public void setCompanyState(String companyState) {
            this.companyState = companyState;
        }

        /**
         * Returns whatever was last stored: an Integer from the int setter, any object from the
         * Object setter, or null if neither ran.
         */
        public Object getCanUseIntegral() {
            return canUseIntegral;
        }

        public void setCanUseIntegral(int canUseIntegral) {
            this.canUseIntegral = canUseIntegral;
        }

        public String getFromCompanyLogo() {
            return fromCompanyLogo;
        }

        public void setFromCompanyLogo(String fromCompanyLogo) {
            this.fromCompanyLogo = fromCompanyLogo;
        }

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

        public void setIntegral(int integral) {
            this.integral = integral;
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

        /**
         * A float or int primitive widens to double here and is stored as a Double.
         */
        public void setPointDebitsMoney(double pointDebitsMoney) {
            this.pointDebitsMoney = pointDebitsMoney;
        }
    }
}
