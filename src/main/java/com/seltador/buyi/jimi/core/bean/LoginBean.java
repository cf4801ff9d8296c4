/*
 * Gson maps a login reply into code, message and data, where data holds the token string beside a
 * nested member profile. Each field takes the JSON key of its own name, so absent keys leave
 * strings and nested objects null and the flag false. The nested types are Serializable too,
 * letting the whole reply, profile included, go through Java serialization.
 */
package com.seltador.buyi.jimi.core.bean;

import java.io.Serializable;

/**
 * Gson response of a login (SMS code or one-key): the token and the member.
 */
public class LoginBean implements Serializable {

    private int code;
    private String message;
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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The access token and the logged-in member.
     */
    public static class DataDTO implements Serializable {

        /**
         * Left null when the reply has no data or no token key, so code and data must be checked
         * before the token is stored or used.
         */
        private String token;
        private MemberInfoDTO memberInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public MemberInfoDTO getMemberInfo() {
            return memberInfo;
        }

        public void setMemberInfo(MemberInfoDTO memberInfo) {
            this.memberInfo = memberInfo;
        }

        /**
         * The member's profile as stored at login. isOpenIntellectWriteOff tells whether points are
         * written off without confirming.
         */
        public static class MemberInfoDTO implements Serializable {

            private String id;
            private String memberName;
            private String mobileNo;
            private String avatar;
            /**
             * Holds whatever string the reply sends under this key, or null; no hashing or
             * clearing happens in this class.
             */
            private String password;
            /**
             * Gson matches the key isOpenIntellectWriteOff by this exact field name, not by the
             * accessor names, and a reply without it reads as false. The getter is named
             * isIsOpenIntellectWriteOff, so code calling isOpenIntellectWriteOff will not find it.
             */
            private boolean isOpenIntellectWriteOff;
            /**
             * Kept as the string sent; no date parsing or format check happens here.
             */
            private String birthday;
            private String openid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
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

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public boolean isIsOpenIntellectWriteOff() {
                return isOpenIntellectWriteOff;
            }

            public void setIsOpenIntellectWriteOff(boolean isOpenIntellectWriteOff) {
                this.isOpenIntellectWriteOff = isOpenIntellectWriteOff;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }
        }
    }
}
