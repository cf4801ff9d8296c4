/*
 * Models a single-member response as Gson reads it: a code and a message, an untyped header, and
 * one DataDTO with the member's profile, location, totals and a token. Unlike the list beans, data
 * is a single object, so a JSON array there makes Gson throw. Many profile fields are typed Object
 * and keep whatever Gson builds from the JSON value: a string, a number, a map or null. toString
 * here and in DataDTO prints the fields on one line.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

public class MemberChangeBean implements Serializable {

    private int code;
    private String message;
    /**
     * Typed Object, so any JSON shape is accepted; an object becomes a map, and that map's
     * toString is what the outer toString prints.
     */
    private Object header;
    /**
     * Null when "data" is missing or JSON null, so a call chain such as getData().getToken() needs
     * a check first.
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
     * Delegates to DataDTO.toString for data, so changing the inner output changes this one too.
     */
    @Override
    public String toString() {
        return "MemberChangeBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    /**
     * Fields are filled by exact key name; absent keys leave numbers at 0, booleans false, and the
     * String and Object fields null.
     */
    public static class DataDTO implements Serializable {

        /**
         * Typed Object like the register, openid and remark fields, so a JSON string comes back as
         * a String and a number, under default Gson settings, as a Double, which callers must cast
         * accordingly.
         */
        private Object address;
        private String areaCode;
        private String areaName;
        private String avatar;
        private String birthday;
        private String cityCode;
        private String cityName;
        private String createdBy;
        /**
         * A String here, while the member card bean reads its createdDate as a long; a JSON number
         * is still accepted and kept as its text, so 42 becomes "42".
         */
        private String createdDate;
        private String createdUserId;
        private String createdUserNickName;
        /**
         * A double, so fractional amounts parse; a missing key reads as 0.0.
         */
        private double cumulativeSavingsMoney;
        private String firstLetter;
        private String id;
        /**
         * The JSON key is "isOpenIntellectWriteOff" with its is prefix, and the getter is
         * therefore isIsOpenIntellectWriteOff; Gson uses the field, not the accessor.
         */
        private boolean isOpenIntellectWriteOff;
        /**
         * Both coordinates default to 0.0 when absent, which looks the same as a real position at
         * latitude and longitude zero.
         */
        private double lastLatitude;
        private double lastLongitude;
        private String lastModifiedUserId;
        private String memberName;
        private String mobileNo;
        private Object oldMobileNo;
        private Object openid;
        private Object password;
        private String provinceCode;
        private String provinceName;
        private Object registerCompanyId;
        private Object registerCompanyName;
        private Object registerShopId;
        private Object registerShopName;
        private Object remark;
        private String sex;
        /**
         * Read as an int, so the JSON value must be a whole number; a fractional one makes the
         * whole parse throw.
         */
        private int universalIntegral;
        private Object unionid;
        /**
         * Also an int, left at 0 when the key is missing.
         */
        private int version;
        private String wechatMiniOpenid;
        /**
         * Declared last and left out of DataDTO.toString, so it does not show in printed output.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public Object getUnionid() {
            return unionid;
        }

        public void setUnionid(Object unionid) {
            this.unionid = unionid;
        }

        public double getLastLongitude() {
            return lastLongitude;
        }

        public void setLastLongitude(double lastLongitude) {
            this.lastLongitude = lastLongitude;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public Object getRegisterShopName() {
            return registerShopName;
        }

        public void setRegisterShopName(Object registerShopName) {
            this.registerShopName = registerShopName;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public double getCumulativeSavingsMoney() {
            return cumulativeSavingsMoney;
        }

        public void setCumulativeSavingsMoney(double cumulativeSavingsMoney) {
            this.cumulativeSavingsMoney = cumulativeSavingsMoney;
        }

        public int getUniversalIntegral() {
            return universalIntegral;
        }

        public void setUniversalIntegral(int universalIntegral) {
            this.universalIntegral = universalIntegral;
        }

        public Object getPassword() {
            return password;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public Object getRegisterCompanyName() {
            return registerCompanyName;
        }

        public void setRegisterCompanyName(Object registerCompanyName) {
            this.registerCompanyName = registerCompanyName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getLastModifiedUserId() {
            return lastModifiedUserId;
        }

        public void setLastModifiedUserId(String lastModifiedUserId) {
            this.lastModifiedUserId = lastModifiedUserId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getRegisterShopId() {
            return registerShopId;
        }

        public void setRegisterShopId(Object registerShopId) {
            this.registerShopId = registerShopId;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public String getCreatedUserId() {
            return createdUserId;
        }

        public void setCreatedUserId(String createdUserId) {
            this.createdUserId = createdUserId;
        }

        public Object getRegisterCompanyId() {
            return registerCompanyId;
        }

        public void setRegisterCompanyId(Object registerCompanyId) {
            this.registerCompanyId = registerCompanyId;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getOpenid() {
            return openid;
        }

        public void setOpenid(Object openid) {
            this.openid = openid;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public Object getOldMobileNo() {
            return oldMobileNo;
        }

        public void setOldMobileNo(Object oldMobileNo) {
            this.oldMobileNo = oldMobileNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreatedUserNickName() {
            return createdUserNickName;
        }

        public void setCreatedUserNickName(String createdUserNickName) {
            this.createdUserNickName = createdUserNickName;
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

        public String getWechatMiniOpenid() {
            return wechatMiniOpenid;
        }

        public void setWechatMiniOpenid(String wechatMiniOpenid) {
            this.wechatMiniOpenid = wechatMiniOpenid;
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

        /**
         * The doubled is comes from the field name, which itself starts with is.
         */
        public boolean isIsOpenIntellectWriteOff() {
            return isOpenIntellectWriteOff;
        }

        public void setIsOpenIntellectWriteOff(boolean isOpenIntellectWriteOff) {
            this.isOpenIntellectWriteOff = isOpenIntellectWriteOff;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public double getLastLatitude() {
            return lastLatitude;
        }

        public void setLastLatitude(double lastLatitude) {
            this.lastLatitude = lastLatitude;
        }

        /**
         * Lists every field except token, in the order of the getters rather than the
         * declarations; Object fields print via their own toString, and null prints as "null".
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "birthday='" + birthday + '\'' +
                    ", unionid=" + unionid +
                    ", lastLongitude=" + lastLongitude +
                    ", cityCode='" + cityCode + '\'' +
                    ", registerShopName=" + registerShopName +
                    ", memberName='" + memberName + '\'' +
                    ", remark=" + remark +
                    ", cumulativeSavingsMoney=" + cumulativeSavingsMoney +
                    ", universalIntegral=" + universalIntegral +
                    ", password=" + password +
                    ", cityName='" + cityName + '\'' +
                    ", registerCompanyName=" + registerCompanyName +
                    ", areaName='" + areaName + '\'' +
                    ", lastModifiedUserId='" + lastModifiedUserId + '\'' +
                    ", id='" + id + '\'' +
                    ", registerShopId=" + registerShopId +
                    ", firstLetter='" + firstLetter + '\'' +
                    ", createdUserId='" + createdUserId + '\'' +
                    ", registerCompanyId=" + registerCompanyId +
                    ", address=" + address +
                    ", openid=" + openid +
                    ", provinceCode='" + provinceCode + '\'' +
                    ", sex='" + sex + '\'' +
                    ", oldMobileNo=" + oldMobileNo +
                    ", mobileNo='" + mobileNo + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", createdUserNickName='" + createdUserNickName + '\'' +
                    ", version=" + version +
                    ", areaCode='" + areaCode + '\'' +
                    ", wechatMiniOpenid='" + wechatMiniOpenid + '\'' +
                    ", createdDate='" + createdDate + '\'' +
                    ", createdBy='" + createdBy + '\'' +
                    ", isOpenIntellectWriteOff=" + isOpenIntellectWriteOff +
                    ", provinceName='" + provinceName + '\'' +
                    ", lastLatitude=" + lastLatitude +
                    '}';
        }
    }
}
