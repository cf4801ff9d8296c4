/*
 * Holds a response made of a numeric code, a message, an untyped header and a nested data block.
 * The data block is split into a company account record, an integral record and two scalar values.
 * Every class here only stores and returns values through getter and setter pairs, and no method
 * validates, converts or computes anything. All four classes implement Serializable, so an
 * instance can be written with Java serialization as one object graph, as long as every value
 * placed in an Object-typed field is itself serializable. Primitive fields start at 0, 0.0 or
 * false, and reference fields start at null until their setters are called.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Top-level container; getData returns null until setData has been called, so callers reaching
 * into the nested account or integral records need to check each level for null.
 */
public class CompanyInfoBean implements Serializable {

    /**
     * Starts at 0 when never set, so a zero read back cannot tell an explicit zero from a value
     * that was never assigned.
     */
    private int code;
    private String message;
    /**
     * Declared as Object, so setHeader passes any value through unchanged and readers must cast
     * it; if it holds something that is not Serializable, writing this bean with
     * ObjectOutputStream throws NotSerializableException.
     */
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
     * Static nested, so it holds no reference to an enclosing CompanyInfoBean and can be created
     * and serialized on its own; its two object fields stay null until set.
     */
    public static class DataDTO implements Serializable {

        private CompanyAccountInfoDTO companyAccountInfo;
        private IntegralAndCanDebitsMoneyDTO integralAndCanDebitsMoney;
        /**
         * The accessor pair isIsCompanyMember and setIsCompanyMember, not the field name, defines
         * the JavaBean property, which by the bean naming rules is isCompanyMember; renaming
         * either method changes that property name for anything that finds accessors by
         * reflection.
         */
        private boolean isCompanyMember;
        /**
         * Primitive int, so it reads 0 when never set.
         */
        private int companyCooperationNumber;

        public CompanyAccountInfoDTO getCompanyAccountInfo() {
            return companyAccountInfo;
        }

        public void setCompanyAccountInfo(CompanyAccountInfoDTO companyAccountInfo) {
            this.companyAccountInfo = companyAccountInfo;
        }

        public IntegralAndCanDebitsMoneyDTO getIntegralAndCanDebitsMoney() {
            return integralAndCanDebitsMoney;
        }

        public void setIntegralAndCanDebitsMoney(IntegralAndCanDebitsMoneyDTO integralAndCanDebitsMoney) {
            this.integralAndCanDebitsMoney = integralAndCanDebitsMoney;
        }

        public boolean isIsCompanyMember() {
            return isCompanyMember;
        }

        /**
         * The parameter name differs from the field, so the plain assignment targets the field
         * without needing this.
         */
        public void setIsCompanyMember(boolean companyMember) {
            isCompanyMember = companyMember;
        }

        public int getCompanyCooperationNumber() {
            return companyCooperationNumber;
        }

        public void setCompanyCooperationNumber(int companyCooperationNumber) {
            this.companyCooperationNumber = companyCooperationNumber;
        }

        /**
         * Static nested record whose accessors appear in a different order from its fields, so
         * when a field is added or removed its getter and setter must be found by name; no
         * accessor checks or converts its value.
         */
        public static class CompanyAccountInfoDTO implements Serializable{

            /**
             * All String fields start null, and no setter trims, checks format or rejects empty
             * text, so both an empty string and null are possible values.
             */
            private String socialCreditCode;
            private String id;
            private String companyName;
            private String shorterName;
            private String slogan;
            private String areaCode;
            private String areaName;
            private String provinceCode;
            private String provinceName;
            private String cityCode;
            private String cityName;
            private String address;
            /**
             * Both coordinates default to 0.0, so a record whose location was never set reads as
             * the point 0.0, 0.0 rather than as absent.
             */
            private double longitude;
            private double latitude;
            private String contactPerson;
            private String contact;
            private String contactMobileNo;
            private String majorCategoriesCode;
            private String mediumCategoriesCode;
            private String minorCategoriesCode;
            private String legalPerson;
            /**
             * These Object-typed media, credit and bank fields accept any value through their
             * setters, and the same serializability rule as the outer header applies to each one.
             */
            private Object legalPersonVideo;
            private Object legalPersonVideoPoster;
            private String introduce;
            private String state;
            private Object creditScore;
            private String businessLicense;
            private String logo;
            private Object enterpriseVideo;
            private Object enterpriseVideoPoster;
            /**
             * Money amounts are binary doubles, so decimal sums are inexact: 0.1 plus 0.2 gives
             * 0.30000000000000004, which matters if these values are added or compared for
             * equality.
             */
            private double balance;
            private double freezeMoney;
            private double creditGuaranteeFund;
            private String certifitionState;
            private String certificationValidity;
            private Object bank;
            private Object bankName;
            private Object bankNo;
            private String spokesman;
            private String accountId;
            /**
             * A double primitive like the money fields, while its freeze counterpart below is
             * declared Object.
             */
            private double credibleIntegralBalance;
            /**
             * Declared Object but filled only by a double setter in this class, so after
             * setCredibleIntegralFreezeMoney it holds a boxed Double, and before that call it is
             * null.
             */
            private Object credibleIntegralFreezeMoney;
            /**
             * Declared Object but set through an int parameter, so it holds a boxed Integer once
             * set and null otherwise.
             */
            private Object memberTotalCanUseIntegral;
            private String minorCategoriesName;
            private String membershipInterests;
            private String majorCategoriesCodeName;
            private String mediumCategoriesCodeName;
            private String coverImg;
            private String elegantDemeanor;
            /**
             * Primitive int, read as 0 when never set.
             */
            private int bidding;
            /**
             * Accessed through isIsRecommend and setIsRecommend, which by the JavaBean naming
             * rules expose the property isRecommend rather than recommend.
             */
            private boolean isRecommend;
            private String integralDesc;

            public String getMajorCategoriesCode() {
                return majorCategoriesCode;
            }

            public void setMajorCategoriesCode(String majorCategoriesCode) {
                this.majorCategoriesCode = majorCategoriesCode;
            }

            public String getBusinessLicense() {
                return businessLicense;
            }

            public void setBusinessLicense(String businessLicense) {
                this.businessLicense = businessLicense;
            }

            public boolean isIsRecommend() {
                return isRecommend;
            }

            public void setIsRecommend(boolean recommend) {
                isRecommend = recommend;
            }

            public String getSocialCreditCode() {
                return socialCreditCode;
            }

            public void setSocialCreditCode(String socialCreditCode) {
                this.socialCreditCode = socialCreditCode;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSlogan() {
                return slogan;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityCode() {
                return cityCode;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public double getLongitude() {
                return longitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson) {
                this.contactPerson = contactPerson;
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

            public String getMediumCategoriesCode() {
                return mediumCategoriesCode;
            }

            public void setMediumCategoriesCode(String mediumCategoriesCode) {
                this.mediumCategoriesCode = mediumCategoriesCode;
            }

            public String getMinorCategoriesCode() {
                return minorCategoriesCode;
            }

            public void setMinorCategoriesCode(String minorCategoriesCode) {
                this.minorCategoriesCode = minorCategoriesCode;
            }

            public String getLegalPerson() {
                return legalPerson;
            }

            public void setLegalPerson(String legalPerson) {
                this.legalPerson = legalPerson;
            }

            public Object getLegalPersonVideo() {
                return legalPersonVideo;
            }

            public void setLegalPersonVideo(Object legalPersonVideo) {
                this.legalPersonVideo = legalPersonVideo;
            }

            public Object getLegalPersonVideoPoster() {
                return legalPersonVideoPoster;
            }

            public void setLegalPersonVideoPoster(Object legalPersonVideoPoster) {
                this.legalPersonVideoPoster = legalPersonVideoPoster;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public Object getCreditScore() {
                return creditScore;
            }

            public void setCreditScore(Object creditScore) {
                this.creditScore = creditScore;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public Object getEnterpriseVideo() {
                return enterpriseVideo;
            }

            public void setEnterpriseVideo(Object enterpriseVideo) {
                this.enterpriseVideo = enterpriseVideo;
            }

            public Object getEnterpriseVideoPoster() {
                return enterpriseVideoPoster;
            }

            public void setEnterpriseVideoPoster(Object enterpriseVideoPoster) {
                this.enterpriseVideoPoster = enterpriseVideoPoster;
            }

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }

            public double getFreezeMoney() {
                return freezeMoney;
            }

            public void setFreezeMoney(double freezeMoney) {
                this.freezeMoney = freezeMoney;
            }

            public double getCreditGuaranteeFund() {
                return creditGuaranteeFund;
            }

            public void setCreditGuaranteeFund(double creditGuaranteeFund) {
                this.creditGuaranteeFund = creditGuaranteeFund;
            }

            public String getCertifitionState() {
                return certifitionState;
            }

            public void setCertifitionState(String certifitionState) {
                this.certifitionState = certifitionState;
            }

            public String getCertificationValidity() {
                return certificationValidity;
            }

            public void setCertificationValidity(String certificationValidity) {
                this.certificationValidity = certificationValidity;
            }

            public Object getBank() {
                return bank;
            }

            public void setBank(Object bank) {
                this.bank = bank;
            }

            public Object getBankName() {
                return bankName;
            }

            public void setBankName(Object bankName) {
                this.bankName = bankName;
            }

            public Object getBankNo() {
                return bankNo;
            }

            public void setBankNo(Object bankNo) {
                this.bankNo = bankNo;
            }

            public String getSpokesman() {
                return spokesman;
            }

            public void setSpokesman(String spokesman) {
                this.spokesman = spokesman;
            }

            public String getAccountId() {
                return accountId;
            }

            public void setAccountId(String accountId) {
                this.accountId = accountId;
            }

            public double getCredibleIntegralBalance() {
                return credibleIntegralBalance;
            }

            public void setCredibleIntegralBalance(double credibleIntegralBalance) {
                this.credibleIntegralBalance = credibleIntegralBalance;
            }

            public Object getCredibleIntegralFreezeMoney() {
                return credibleIntegralFreezeMoney;
            }

            /**
             * The double argument is autoboxed to Double before it lands in the Object field, so
             * getCredibleIntegralFreezeMoney returns an Object that a caller must cast to Double,
             * not Integer; passing 5 stores 5.0 as a Double.
             */
            public void setCredibleIntegralFreezeMoney(double credibleIntegralFreezeMoney) {
                this.credibleIntegralFreezeMoney = credibleIntegralFreezeMoney;
            }

            public Object getMemberTotalCanUseIntegral() {
                return memberTotalCanUseIntegral;
            }

            /**
             * The int is autoboxed to Integer; for example, setMemberTotalCanUseIntegral(30) makes
             * the getter return Integer 30 as an Object, and casting that to Double would throw
             * ClassCastException.
             */
            public void setMemberTotalCanUseIntegral(int memberTotalCanUseIntegral) {
                this.memberTotalCanUseIntegral = memberTotalCanUseIntegral;
            }

            public String getMinorCategoriesName() {
                return minorCategoriesName;
            }

            public void setMinorCategoriesName(String minorCategoriesName) {
                this.minorCategoriesName = minorCategoriesName;
            }

            public String getMembershipInterests() {
                return membershipInterests;
            }

            public void setMembershipInterests(String membershipInterests) {
                this.membershipInterests = membershipInterests;
            }

            public String getMajorCategoriesCodeName() {
                return majorCategoriesCodeName;
            }

            public void setMajorCategoriesCodeName(String majorCategoriesCodeName) {
                this.majorCategoriesCodeName = majorCategoriesCodeName;
            }

            public String getMediumCategoriesCodeName() {
                return mediumCategoriesCodeName;
            }

            public void setMediumCategoriesCodeName(String mediumCategoriesCodeName) {
                this.mediumCategoriesCodeName = mediumCategoriesCodeName;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }

            public String getElegantDemeanor() {
                return elegantDemeanor;
            }

            public void setElegantDemeanor(String elegantDemeanor) {
                this.elegantDemeanor = elegantDemeanor;
            }

            public int getBidding() {
                return bidding;
            }

            public void setBidding(int bidding) {
                this.bidding = bidding;
            }


            public String getIntegralDesc() {
                return integralDesc;
            }

            public void setIntegralDesc(String integralDesc) {
                this.integralDesc = integralDesc;
            }
        }

        /**
         * Static nested record of six Object fields: three setters take int and box it to Integer,
         * while setCompanyPany, setMemberPany and setMemberIntegral take Object and store any
         * type, so the runtime type of each getter's result depends on which setter filled it.
         */
        public static class IntegralAndCanDebitsMoneyDTO implements Serializable{

            private Object memberIntegral;
            private Object companyIntegral;
            private Object companyCanUseIntegral;
            private Object companyPany;
            private Object memberCanUseIntegral;
            private Object memberPany;

            public Object getMemberCanUseIntegral() {
                return memberCanUseIntegral;
            }

            /**
             * Boxes the int to Integer; the field stays null until this is called.
             */
            public void setMemberCanUseIntegral(int memberCanUseIntegral) {
                this.memberCanUseIntegral = memberCanUseIntegral;
            }

            public Object getCompanyIntegral() {
                return companyIntegral;
            }

            /**
             * Like the other int setters here, this stores an Integer, so the result of
             * getCompanyIntegral must be cast to Integer or Number.
             */
            public void setCompanyIntegral(int companyIntegral) {
                this.companyIntegral = companyIntegral;
            }

            public Object getCompanyPany() {
                return companyPany;
            }

            /**
             * Takes Object, so unlike the int setters it stores whatever runtime type the caller
             * passes, including null.
             */
            public void setCompanyPany(Object companyPany) {
                this.companyPany = companyPany;
            }

            public Object getCompanyCanUseIntegral() {
                return companyCanUseIntegral;
            }

            /**
             * Casting the result of getCompanyCanUseIntegral to Number and calling intValue works
             * for the Integer stored here.
             */
            public void setCompanyCanUseIntegral(int companyCanUseIntegral) {
                this.companyCanUseIntegral = companyCanUseIntegral;
            }

            public Object getMemberPany() {
                return memberPany;
            }

            public void setMemberPany(Object memberPany) {
                this.memberPany = memberPany;
            }

            public Object getMemberIntegral() {
                return memberIntegral;
            }

            /**
             * Stores any Object as given, so a caller mixing this with its Integer-typed siblings
             * should not assume they share the same runtime type.
             */
            public void setMemberIntegral(Object memberIntegral) {
                this.memberIntegral = memberIntegral;
            }
        }
    }
}
