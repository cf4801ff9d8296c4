/*
 * Holds one response as an integer code, a message, an untyped header and a single nested DataDTO
 * record. Apart from toString, every method is a plain getter or setter that returns or stores its
 * field as given, so nulls, zeros and defaults pass through untouched and nothing is derived,
 * checked or converted. DataDTO is a flat record of mostly String fields plus two doubles, one
 * int, one boolean and ten Object fields. Both classes implement Serializable, so an instance can
 * be written with Java serialization as one object graph, provided every Object field holds a
 * serializable value or null at that moment.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * The serial version id is not pinned, so the JVM derives it from the class shape; adding,
 * removing or retyping a field makes instances serialized before the change unreadable afterwards.
 */
public class ShopIdCompanyBean implements Serializable {

    /**
     * Primitive int, so it reads 0 until set, and a stored 0 can't be told apart from one never
     * assigned.
     */
    private int code;
    private String message;
    /**
     * Typed Object, so any value is kept without conversion; callers must check its runtime type
     * before casting, and a non-serializable value makes Java serialization of the whole bean
     * throw NotSerializableException.
     */
    private Object header;
    /**
     * One record, not a list; it stays null until setData is called, so a chain such as
     * getData().getId() needs a null check first.
     */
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
     * Joins the four fields by string concatenation: message is wrapped in quotes, header uses its
     * own toString, and data uses Object's default because DataDTO has no override, so it prints
     * as the class name and an identity hash. With nothing set the result is
     * ShopIdCompanyBean{code=0, message='null', header=null, data=null}.
     */
    @Override
    public String toString() {
        return "ShopIdCompanyBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it is created without an outer instance and is serialized along with the
     * bean when reached from data; each private field is read and written through its own getter
     * and setter.
     */
    public static class DataDTO implements Serializable{

        private String address;
        /**
         * Codes and names are separate Strings for area, city, province and three category levels;
         * each is set on its own, so nothing here keeps a code and its name consistent when one of
         * them changes.
         */
        private String areaCode;
        private String areaName;
        /**
         * bank, bankName and bankNo are typed Object, so whatever value is assigned, text, number
         * or structure, is stored unchanged and must be type-checked by the caller before use.
         */
        private Object bank;
        private Object bankName;
        private Object bankNo;
        /**
         * bindState, certifitionState and state are plain Strings; no method here lists or
         * validates their allowed values, so comparisons must match the stored text exactly.
         */
        private String bindState;
        private String businessLicense;
        private String certificationValidity;
        private String certifitionState;
        private String cityCode;
        private String cityName;
        private String companyName;
        private String contact;
        private String contactMobileNo;
        private String contactPerson;
        private String coverImg;
        private String createdBy;
        /**
         * createdDate and lastModifiedDate are text kept verbatim; comparing two of them compares
         * characters, not moments, unless the caller parses them first.
         */
        private String createdDate;
        private String createdUserId;
        private String createdUserNickName;
        private String elegantDemeanor;
        private Object enterpriseVideo;
        private Object enterpriseVideoPoster;
        private String firstLetter;
        private String id;
        private String integralDesc;
        private String introduce;
        /**
         * Primitive boolean, false until set, so an absent flag and an explicit false look the
         * same.
         */
        private boolean isRecommend;
        private String lastModifiedBy;
        private String lastModifiedDate;
        private String lastModifiedUserId;
        /**
         * Primitive double, 0.0 until set; an unset coordinate therefore reads as 0.0 rather than
         * null, and no range check is made on either latitude or longitude.
         */
        private double latitude;
        private String legalPerson;
        private Object legalPersonVideo;

        public String getBusinessLicense() {
            return businessLicense;
        }

        public void setBusinessLicense(String businessLicense) {
            this.businessLicense = businessLicense;
        }

        /**
         * Reads majorCategoriesCode, which is declared further down; instance fields are in scope
         * throughout the class body, so this ordering compiles.
         */
        public String getMajorCategoriesCode() {
            return majorCategoriesCode;
        }

        public void setMajorCategoriesCode(String majorCategoriesCode) {
            this.majorCategoriesCode = majorCategoriesCode;
        }

        /**
         * Object like legalPersonVideo and the enterprise video pair, so each of these four holds
         * whatever value is assigned and needs a runtime type check before a cast.
         */
        private Object legalPersonVideoPoster;

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        /**
         * logo, coverImg and elegantDemeanor are Strings stored as given; nothing checks their
         * format or emptiness, so both an empty string and null are possible.
         */
        private String logo;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        /**
         * Same rules as latitude: 0.0 when unset, no range check, and set independently, so one
         * coordinate can be updated without the other.
         */
        private double longitude;
        private String majorCategoriesCode;
        private String majorCategoriesCodeName;
        private String mediumCategoriesCode;
        private String mediumCategoriesCodeName;
        private String membershipInterests;
        private String minorCategoriesCode;
        private String minorCategoriesCodeName;
        /**
         * openState is Object while openTime beside it is a String, so the two are read
         * differently: the former needs a type check, the latter is used as text.
         */
        private Object openState;
        private String openTime;

        /**
         * Returns photos as Object; a caller expecting a list or a single string must check
         * instanceof first, since a wrong cast throws ClassCastException.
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

        private Object photos;
        private String provinceCode;
        private String provinceName;
        private String shorterName;
        private String slogan;
        /**
         * smsNum is typed Object, so even a numeric value comes back boxed and must be cast, for
         * example to Number, before arithmetic.
         */
        private Object smsNum;
        private String socialCreditCode;
        private String spokesman;
        private String state;

        public Object getLegalPersonVideoPoster() {
            return legalPersonVideoPoster;
        }

        public void setLegalPersonVideoPoster(Object legalPersonVideoPoster) {
            this.legalPersonVideoPoster = legalPersonVideoPoster;
        }

        /**
         * Primitive int, 0 until set; nothing here increments or compares it, so it holds exactly
         * the last value assigned.
         */
        private int version;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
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

        /**
         * Returns 0.0 when never set, which is also an ordinary longitude, so it can't signal
         * absence; callers must track that separately.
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

        public String getBindState() {
            return bindState;
        }

        public void setBindState(String bindState) {
            this.bindState = bindState;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setSlogan(String slogan) {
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

        public Object getEnterpriseVideo() {
            return enterpriseVideo;
        }

        public void setEnterpriseVideo(Object enterpriseVideo) {
            this.enterpriseVideo = enterpriseVideo;
        }

        /**
         * Object return, so the caller must check and cast; null means nothing was assigned or
         * null was stored.
         */
        public Object getBankName() {
            return bankName;
        }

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

        /**
         * Also Object; whatever value was assigned comes back with its original runtime type, for
         * example a String or a boxed number.
         */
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

        /**
         * openTime is plain text returned verbatim; no parsing happens, so its format is whatever
         * the setter received.
         */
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

        public String getSpokesman() {
            return spokesman;
        }

        public void setSpokesman(String spokesman) {
            this.spokesman = spokesman;
        }

        public String getLastModifiedDate() {
            return lastModifiedDate;
        }

        public void setLastModifiedDate(String lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
        }

        /**
         * Returns Object, possibly null; it is not a String like openTime, so check its runtime
         * type before reading.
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

        /**
         * Held as a String, so leading zeros and symbols survive; nothing here validates its
         * length or characters.
         */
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

        /**
         * Object like enterpriseVideo, so each needs a runtime type check before use.
         */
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
         * Returns integralDesc as stored, or null when setIntegralDesc was never called.
         */
        public String getIntegralDesc() {
            return integralDesc;
        }

        public void setIntegralDesc(String integralDesc) {
            this.integralDesc = integralDesc;
        }
    }
}
