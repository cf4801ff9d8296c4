/*
 * Holds a response envelope (a status code, a message, an untyped header and one nested record)
 * together with that record's flat set of fields. All of it is plain mutable data with no logic
 * beyond accessors and text rendering. Values reach the record only through its setters and leave
 * only through its getters, and nothing checks, converts or links one field to another. The outer
 * toString embeds the record's own toString, so printing the envelope prints every nested field in
 * one string. Both classes are Serializable, so the whole graph can go through Java serialization
 * as long as the Object-typed fields hold serializable values.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * This has the same four-field envelope shape as WriteOffResultBean, but its data slot holds this
 * file's own DataDTO. That is a different class from the one nested in WriteOffResultBean despite
 * the shared simple name, so code that uses both has to refer to them by their outer class names.
 */
public class VipCardDetailBean implements Serializable {

    /**
     * A primitive int, so an envelope whose code was never set reads as 0, and nothing here can
     * tell a real 0 apart from an unset one.
     */
    private int code;
    private String message;
    /**
     * Typed Object, so any value, null included, can be stored. The getter hands back the stored
     * object with its own runtime type, so callers check it with instanceof before casting.
     */
    private Object header;
    /**
     * Stays null until setData is called, so readers of getData have to allow for a missing
     * record.
     */
    private DataDTO data;

    public int getCode() {
        return code;
    }

    /**
     * Stores the argument unchanged; no range of codes is enforced, and negative or zero values
     * are kept as given.
     */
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

    /**
     * Keeps the caller's instance rather than a copy, so later changes made through either
     * reference are seen by both this envelope and the caller.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Builds the text by string concatenation. A null message renders as message='null' with
     * quotes, while a null header or data renders as bare null. A non-null data contributes its
     * full DataDTO{...} text through its own toString.
     */
    @Override
    public String toString() {
        return "VipCardDetailBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    /**
     * A flat record with no behaviour beyond accessors. The String fields may hold null, and the
     * Object fields accept any value. The four primitive fields (isRecommend, longitude, version,
     * latitude) default to false, 0.0, 0 and 0.0 when never set, so an unset value cannot be told
     * apart from one explicitly set to that default.
     */
    public static class DataDTO implements Serializable {

        private String businessLicense;
        private String majorCategoriesCode;
        /**
         * Named with an is prefix, so its getter becomes isIsRecommend. JavaBeans introspection
         * strips the first is from that getter and derives the property name isRecommend, which
         * renaming either accessor would change.
         */
        private boolean isRecommend;
        private String coverImg;
        private String companyName;
        /**
         * photos, bank, contact and the other Object-typed fields keep whatever was stored, from
         * null to a number or a collection. A reader has to test the runtime type before casting,
         * or a ClassCastException follows.
         */
        private Object photos;
        private Object bank;
        private Object legalPersonVideoPoster;
        private String areaName;
        private Object contact;
        private String lastModifiedUserId;
        private String logo;
        private String mediumCategoriesCodeName;
        private String id;
        private String state;
        private String tag;
        /**
         * A double that was never set reads as 0.0, so a stored coordinate of exactly 0.0 cannot
         * be distinguished from a missing one; latitude below follows the same rule.
         */
        private double longitude;
        private Object smsNum;
        private String membershipInterests;
        /**
         * Reads 0 until set; nothing in this class increments, compares or otherwise maintains it,
         * so any versioning rule lives with whoever calls the setter.
         */
        private int version;
        private String areaCode;
        private String provinceName;
        private Object slogan;
        private String cityCode;
        private double latitude;
        private String minorCategoriesCode;
        private String shorterName;
        private String contactPerson;
        private String enterpriseVideo;
        private Object bankName;
        private String majorCategoriesCodeName;
        private String socialCreditCode;
        private String minorCategoriesCodeName;
        private String certificationValidity;
        private String cityName;
        private String legalPerson;
        private Object bankNo;
        private Object legalPersonVideo;
        private String openTime;
        private String firstLetter;
        private String address;
        private String createdUserId;
        private Object spokesman;
        /**
         * Kept as a String, like createdDate and openTime, so no date parsing or format check
         * happens here; sorting or comparing by it needs the text parsed first, since plain string
         * order only matches time order for fixed-width formats.
         */
        private String lastModifiedDate;
        private Object openState;
        private String introduce;
        private String provinceCode;
        private String contactMobileNo;
        private String lastModifiedBy;
        private String createdUserNickName;
        private Object enterpriseVideoPoster;
        private String elegantDemeanor;
        private String certifitionState;
        private String createdDate;
        private String createdBy;
        private String mediumCategoriesCode;
        private String integralDesc;

        public String getBusinessLicense() {
            return businessLicense;
        }

        /**
         * Stores the argument as given, null or empty included. No setter in this record trims,
         * validates or rejects its input.
         */
        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        public String getMajorCategoriesCode() {
            return majorCategoriesCode;
        }

        public void setMajorCategoriesCode(String majorCategoriesCode) {
            this.majorCategoriesCode = majorCategoriesCode;
        }

        /**
         * Returns the primitive field, so a record that never received a value reports false
         * rather than signalling absence.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        /**
         * Forms a pair with isIsRecommend, and that pair is what gives the bean property its name,
         * so both have to be renamed together to keep the property name stable.
         */
        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Returns the stored reference itself with no copy. If the stored value is a mutable
         * collection or array, changing what this returns changes the record.
         */
        public Object getPhotos() {
            return photos;
        }

        public void setPhotos(Object photos) {
            this.photos = photos;
        }

        public Object getBank() {
            return bank;
        }

        public void setBank(Object bank) {
            this.bank = bank;
        }

        public Object getLegalPersonVideoPoster() {
            return legalPersonVideoPoster;
        }

        public void setLegalPersonVideoPoster(Object legalPersonVideoPoster) {
            this.legalPersonVideoPoster = legalPersonVideoPoster;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public Object getContact() {
            return contact;
        }

        public void setContact(Object contact) {
            this.contact = contact;
        }

        public String getLastModifiedUserId() {
            return lastModifiedUserId;
        }

        public void setLastModifiedUserId(String lastModifiedUserId) {
            this.lastModifiedUserId = lastModifiedUserId;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMediumCategoriesCodeName() {
            return mediumCategoriesCodeName;
        }

        public void setMediumCategoriesCodeName(String mediumCategoriesCodeName) {
            this.mediumCategoriesCodeName = mediumCategoriesCodeName;
        }

        /**
         * Nothing here enforces uniqueness, format or non-null for id, so equality between records
         * has to be decided by the caller comparing these strings.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Returns the raw double with no range check, so values outside normal coordinate ranges
         * pass through unchanged.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public Object getSmsNum() {
            return smsNum;
        }

        public void setSmsNum(Object smsNum) {
            this.smsNum = smsNum;
        }

        public String getMembershipInterests() {
            return membershipInterests;
        }

        public void setMembershipInterests(String membershipInterests) {
            this.membershipInterests = membershipInterests;
        }

        /**
         * Returns the primitive int, so an unset version reads as 0.
         */
        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public Object getSlogan() {
            return slogan;
        }

        public void setSlogan(Object slogan) {
            this.slogan = slogan;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getMinorCategoriesCode() {
            return minorCategoriesCode;
        }

        public void setMinorCategoriesCode(String minorCategoriesCode) {
            this.minorCategoriesCode = minorCategoriesCode;
        }

        public String getShorterName() {
            return shorterName;
        }

        public void setShorterName(String shorterName) {
            this.shorterName = shorterName;
        }

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getEnterpriseVideo() {
            return enterpriseVideo;
        }

        public void setEnterpriseVideo(String enterpriseVideo) {
            this.enterpriseVideo = enterpriseVideo;
        }

        public Object getBankName() {
            return bankName;
        }

        /**
         * Accepts any Object, unlike the String-typed companyName or address, so bankName and
         * bankNo can carry non-text values and callers reading them cannot assume a String.
         */
        public void setBankName(Object bankName) {
            this.bankName = bankName;
        }

        public String getMajorCategoriesCodeName() {
            return majorCategoriesCodeName;
        }

        public void setMajorCategoriesCodeName(String majorCategoriesCodeName) {
            this.majorCategoriesCodeName = majorCategoriesCodeName;
        }

        public String getSocialCreditCode() {
            return socialCreditCode;
        }

        public void setSocialCreditCode(String socialCreditCode) {
            this.socialCreditCode = socialCreditCode;
        }

        public String getMinorCategoriesCodeName() {
            return minorCategoriesCodeName;
        }

        public void setMinorCategoriesCodeName(String minorCategoriesCodeName) {
            this.minorCategoriesCodeName = minorCategoriesCodeName;
        }

        /**
         * Stored as free text, so no expiry comparison is done in this class; whoever checks
         * validity has to parse it.
         */
        public String getCertificationValidity() {
            return certificationValidity;
        }

        public void setCertificationValidity(String certificationValidity) {
            this.certificationValidity = certificationValidity;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public Object getBankNo() {
            return bankNo;
        }

        public void setBankNo(Object bankNo) {
            this.bankNo = bankNo;
        }

        public Object getLegalPersonVideo() {
            return legalPersonVideo;
        }

        public void setLegalPersonVideo(Object legalPersonVideo) {
            this.legalPersonVideo = legalPersonVideo;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        public Object getSpokesman() {
            return spokesman;
        }

        public void setSpokesman(Object spokesman) {
            this.spokesman = spokesman;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        /**
         * Object-typed, so it may come back as null, a boolean, a number or text; code branching
         * on it has to check which before comparing.
         */
        public Object getOpenState() {
            return openState;
        }

        public void setOpenState(Object openState) {
            this.openState = openState;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getContactMobileNo() {
            return contactMobileNo;
        }

        public void setContactMobileNo(String contactMobileNo) {
            this.contactMobileNo = contactMobileNo;
        }

        public String getLastModifiedBy() {
            return lastModifiedBy;
        }

        public void setLastModifiedBy(String lastModifiedBy) {
            this.lastModifiedBy = lastModifiedBy;
        }

        public String getCreatedUserNickName() {
            return createdUserNickName;
        }

        public void setCreatedUserNickName(String createdUserNickName) {
            this.createdUserNickName = createdUserNickName;
        }

        public Object getEnterpriseVideoPoster() {
            return enterpriseVideoPoster;
        }

        public void setEnterpriseVideoPoster(Object enterpriseVideoPoster) {
            this.enterpriseVideoPoster = enterpriseVideoPoster;
        }

        public String getElegantDemeanor() {
            return elegantDemeanor;
        }

        public void setElegantDemeanor(String elegantDemeanor) {
            this.elegantDemeanor = elegantDemeanor;
        }

        public String getCertifitionState() {
            return certifitionState;
        }

        public void setCertifitionState(String certifitionState) {
            this.certifitionState = certifitionState;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getMediumCategoriesCode() {
            return mediumCategoriesCode;
        }

        public void setMediumCategoriesCode(String mediumCategoriesCode) {
            this.mediumCategoriesCode = mediumCategoriesCode;
        }

        /**
         * The last accessor pair in declaration order, and like every other getter here it returns
         * the field directly with no defaulting, so a never-set integralDesc comes back as null.
         */
        public String getIntegralDesc() {
            return integralDesc;
        }

        public void setIntegralDesc(String integralDesc) {
            this.integralDesc = integralDesc;
        }

        /**
         * Joins every field in declaration order. String fields are wrapped in single quotes,
         * while Object and primitive fields print bare. For example, a null logo prints
         * logo='null', a null slogan prints slogan=null, and an unset latitude prints
         * latitude=0.0.
         */
        @Override
        public String toString() {
            // The method names each field explicitly rather than reflecting over the class, so a
            // field added to the record appears in this text only if it is also appended here.
            return "DataDTO{" +
                    "businessLicense='" + businessLicense + '\'' +
                    ", majorCategoriesCode='" + majorCategoriesCode + '\'' +
                    ", isRecommend=" + isRecommend +
                    ", coverImg='" + coverImg + '\'' +
                    ", companyName='" + companyName + '\'' +
                    ", photos=" + photos +
                    ", bank=" + bank +
                    ", legalPersonVideoPoster=" + legalPersonVideoPoster +
                    ", areaName='" + areaName + '\'' +
                    ", contact=" + contact +
                    ", lastModifiedUserId='" + lastModifiedUserId + '\'' +
                    ", logo='" + logo + '\'' +
                    ", mediumCategoriesCodeName='" + mediumCategoriesCodeName + '\'' +
                    ", id='" + id + '\'' +
                    ", state='" + state + '\'' +
                    ", tag='" + tag + '\'' +
                    ", longitude=" + longitude +
                    ", smsNum=" + smsNum +
                    ", membershipInterests='" + membershipInterests + '\'' +
                    ", version=" + version +
                    ", areaCode='" + areaCode + '\'' +
                    ", provinceName='" + provinceName + '\'' +
                    ", slogan=" + slogan +
                    ", cityCode='" + cityCode + '\'' +
                    ", latitude=" + latitude +
                    ", minorCategoriesCode='" + minorCategoriesCode + '\'' +
                    ", shorterName='" + shorterName + '\'' +
                    ", contactPerson='" + contactPerson + '\'' +
                    ", enterpriseVideo='" + enterpriseVideo + '\'' +
                    ", bankName=" + bankName +
                    ", majorCategoriesCodeName='" + majorCategoriesCodeName + '\'' +
                    ", socialCreditCode='" + socialCreditCode + '\'' +
                    ", minorCategoriesCodeName='" + minorCategoriesCodeName + '\'' +
                    ", certificationValidity='" + certificationValidity + '\'' +
                    ", cityName='" + cityName + '\'' +
                    ", legalPerson='" + legalPerson + '\'' +
                    ", bankNo=" + bankNo +
                    ", legalPersonVideo=" + legalPersonVideo +
                    ", openTime='" + openTime + '\'' +
                    ", firstLetter='" + firstLetter + '\'' +
                    ", address='" + address + '\'' +
                    ", createdUserId='" + createdUserId + '\'' +
                    ", spokesman=" + spokesman +
                    ", lastModifiedDate='" + lastModifiedDate + '\'' +
                    ", openState=" + openState +
                    ", introduce='" + introduce + '\'' +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", contactMobileNo='" + contactMobileNo + '\'' +
                    ", lastModifiedBy='" + lastModifiedBy + '\'' +
                    ", createdUserNickName='" + createdUserNickName + '\'' +
                    ", enterpriseVideoPoster=" + enterpriseVideoPoster +
                    ", elegantDemeanor='" + elegantDemeanor + '\'' +
                    ", certifitionState='" + certifitionState + '\'' +
                    ", createdDate='" + createdDate + '\'' +
                    ", createdBy='" + createdBy + '\'' +
                    ", mediumCategoriesCode='" + mediumCategoriesCode + '\'' +
                    ", integralDesc='" + integralDesc + '\'' +
                    '}';
        }
    }
}
