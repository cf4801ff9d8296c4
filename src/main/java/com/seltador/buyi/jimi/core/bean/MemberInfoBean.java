/*
 * Holds the member-profile response as Gson maps it: a result code and message, an untyped header,
 * and one DataDTO carrying point totals, a coupon count and a nested MemberInfoDTO profile. Gson
 * fills each field from the JSON key with the same name, so renaming a field silently breaks its
 * mapping. Several numeric values are Object fields with double setters, so callers must check for
 * null and cast to Double before use. All three types implement Serializable, and only the outer
 * two print their fields through toString.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

public class MemberInfoBean implements Serializable {

    /**
     * code : 0
     * message : 获取信息成功
     * header : null
     */

    private int code;
    private String message;
    /**
     * Declared Object because the sample value is null. If the server sends a JSON object here,
     * Gson stores it as a generic map rather than a typed class, so reading it means casting to
     * Map.
     */
    private Object header;
    /**
     * A single object, not a list; it is null if the response sends no data.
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
     * Builds a one-line dump in which message is wrapped in single quotes and null fields print as
     * the word null. The data part comes from DataDTO.toString, so the output nests both levels.
     */
    @Override
    public String toString() {
        return "MemberInfoBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", header=" + header +
                ", data=" + data +
                '}';
    }

    public static class DataDTO implements Serializable{
        /**
         * approximateValue : 0.0
         * integral : 0.0
         * totalIntegral : 0.0
         * writeIntegral : 0.0
         * couponCount : 18
         */

        private MemberInfoDTO memberInfo;
        /**
         * The four point totals are Object rather than double, so a JSON null stays null instead
         * of becoming 0.0. A JSON number such as 0.0 arrives as a Double.
         */
        private Object approximateValue;
        private Object integral;
        private Object totalIntegral;
        private Object writeIntegral;
        /**
         * couponCount is an int: an absent key reads as 0, and a fractional JSON number such as
         * 18.5 makes Gson reject the response.
         */
        private int couponCount;

        /**
         * memberInfo is appended through its own toString, which MemberInfoDTO does not override,
         * so the profile appears as a class name plus hash code rather than its fields.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "memberInfo=" + memberInfo +
                    ", approximateValue=" + approximateValue +
                    ", integral=" + integral +
                    ", totalIntegral=" + totalIntegral +
                    ", writeIntegral=" + writeIntegral +
                    ", couponCount=" + couponCount +
                    '}';
        }

        public MemberInfoDTO getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoDTO memberInfo) {
            this.memberInfo = memberInfo;
        }

        public Object getApproximateValue() {
            return approximateValue;
        }

        /**
         * Takes a double but stores it in an Object field, so the value is autoboxed. After
         * setApproximateValue(2.5), getApproximateValue() returns the Double 2.5, and casting that
         * to Integer would throw ClassCastException.
         */
        public void setApproximateValue(double approximateValue) {
            this.approximateValue = approximateValue;
        }

        public Object getIntegral() {
            return integral;
        }

        /**
         * Same boxing as setApproximateValue: the stored value becomes a Double.
         */
        public void setIntegral(double integral) {
            this.integral = integral;
        }

        public Object getTotalIntegral() {
            return totalIntegral;
        }

        /**
         * Same boxing as setApproximateValue.
         */
        public void setTotalIntegral(double totalIntegral) {
            this.totalIntegral = totalIntegral;
        }

        public Object getWriteIntegral() {
            return writeIntegral;
        }

        /**
         * Same boxing as setApproximateValue.
         */
        public void setWriteIntegral(double writeIntegral) {
            this.writeIntegral = writeIntegral;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        /**
         * Member profile nested under data.memberInfo in the JSON. It has no toString, equals or
         * hashCode override, so two instances with equal fields still compare unequal with equals.
         */
        public static class MemberInfoDTO implements Serializable {

            private Object password;
            private Object oldMobileNo;
            private String openid;
            private String sex;
            private String birthday;
            private String areaCode;
            private Object address;
            /**
             * The coordinates are primitive doubles, so a missing key leaves 0.0. Because 0.0 is
             * also a real longitude and latitude, these values alone cannot tell an unknown
             * position from one at that point.
             */
            private double lastLongitude;
            private double lastLatitude;
            private String provinceCode;
            private String cityCode;
            /**
             * An int, unlike DataDTO's point fields, so a fractional JSON value here makes Gson
             * fail the parse rather than round.
             */
            private int universalIntegral;
            private String wechatMiniOpenid;
            private Object cumulativeSavingsMoney;
            private String mobileNo;
            private String id;
            private String avatar;
            private String memberName;
            private Object remark;
            /**
             * A primitive int, so an absent key reads as 0.
             */
            private int version;
            private String areaName;
            private Object registerCompanyId;
            private Object registerCompanyName;
            private String cityName;
            private Object registerShopName;
            private Object registerShopId;
            private String provinceName;
            private String firstLetter;
            private String createdBy;
            private String createdDate;
            private String lastModifiedUserId;
            private String createdUserId;
            private String createdUserNickName;
            /**
             * Gson maps this field to the JSON key isOpenIntellectWriteOff by its field name. The
             * extra Is prefix on the accessors does not change that key.
             */
            private boolean isOpenIntellectWriteOff;
            private Object unionid;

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

            public Object getCumulativeSavingsMoney() {
                return cumulativeSavingsMoney;
            }

            /**
             * Like the DataDTO setters, this takes a double but stores a boxed Double in an Object
             * field. What getCumulativeSavingsMoney returns therefore depends on whether the value
             * came from this setter or from JSON, where it may also be null.
             */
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

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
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

            public boolean isIsOpenIntellectWriteOff() {
                return isOpenIntellectWriteOff;
            }

            public void setIsOpenIntellectWriteOff(boolean isOpenIntellectWriteOff) {
                this.isOpenIntellectWriteOff = isOpenIntellectWriteOff;
            }

            /**
             * Each name field (province, city, area) sits beside a matching code field. Every
             * setter writes only its own field, so keeping a name and its code consistent is left
             * to the caller.
             */
            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public double getLastLatitude() {
                return lastLatitude;
            }

            /**
             * Set independently of setLastLongitude. Updating a position means calling both
             * setters, or a reader sees one new and one old coordinate.
             */
            public void setLastLatitude(double lastLatitude) {
                this.lastLatitude = lastLatitude;
            }
        }
    }
}
