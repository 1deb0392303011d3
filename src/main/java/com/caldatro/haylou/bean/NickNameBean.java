/*
 * Holds a user-profile payload: a DataBean of account fields next to the fields inherited from
 * BaseResult. DataBean is a plain field holder with a getter and setter per field and a toString
 * that lists every field. Several fields are typed Object, so they keep values of any type, and
 * callers must check the runtime type before casting.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

public class NickNameBean extends BaseResult {

    /**
     * Stays null until setData is called; toString then prints data=null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Uses DataBean.toString for the nested payload through string concatenation.
        return "NickNameBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without a NickNameBean instance.
     */
    public static class DataBean {

        private String userId;
        private String countryCode;
        private String countryName;
        private String userPhone;
        private String password;
        private String nickName;
        /**
         * avatar and the other Object-typed fields below keep whatever type was assigned, and
         * their getters return them uncast.
         */
        private Object avatar;
        private String deviceType;
        private Object sex;
        private Object heartRate;
        private Object level;
        private Object psy;
        private Object saO2;
        private Object sleep;
        private Object waistLine;
        private Object hipLine;
        private Object smsCode;
        /**
         * birth is kept as text; nothing in this class parses it as a date.
         */
        private String birth;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getHeartRate() {
            return heartRate;
        }

        public void setHeartRate(Object heartRate) {
            this.heartRate = heartRate;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getPsy() {
            return psy;
        }

        public void setPsy(Object psy) {
            this.psy = psy;
        }

        public Object getSaO2() {
            return saO2;
        }

        public void setSaO2(Object saO2) {
            this.saO2 = saO2;
        }

        public Object getSleep() {
            return sleep;
        }

        public void setSleep(Object sleep) {
            this.sleep = sleep;
        }

        public Object getWaistLine() {
            return waistLine;
        }

        public void setWaistLine(Object waistLine) {
            this.waistLine = waistLine;
        }

        public Object getHipLine() {
            return hipLine;
        }

        public void setHipLine(Object hipLine) {
            this.hipLine = hipLine;
        }

        public Object getSmsCode() {
            return smsCode;
        }

        public void setSmsCode(Object smsCode) {
            this.smsCode = smsCode;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and Object fields are not, and null
            // prints as the word null. A null nickName therefore shows as nickName='null', while a
            // null sex shows as sex=null.
            return "DataBean{" +
                    "userId='" + userId + '\'' +
                    ", countryCode='" + countryCode + '\'' +
                    ", countryName='" + countryName + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", password='" + password + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", avatar=" + avatar +
                    ", deviceType='" + deviceType + '\'' +
                    ", sex=" + sex +
                    ", heartRate=" + heartRate +
                    ", level=" + level +
                    ", psy=" + psy +
                    ", saO2=" + saO2 +
                    ", sleep=" + sleep +
                    ", waistLine=" + waistLine +
                    ", hipLine=" + hipLine +
                    ", smsCode=" + smsCode +
                    ", birth='" + birth + '\'' +
                    '}';
        }
    }
}
