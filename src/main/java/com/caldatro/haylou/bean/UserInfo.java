/*
 * Holds one user's profile and targets, with mostly plain getters and setters. Several getters
 * return a fallback when a field is empty or 0: the step target falls back to 8000 and the kcal
 * target to 300, matching the TargetModel defaults. Weight and stature are strings, read as
 * numbers only by hasSetSportTargit and checkInfo. The two checks differ: hasSetSportTargit reads
 * the raw fields and swallows bad numbers, while checkInfo goes through the defaulting getters and
 * lets a parse error escape. clearInfo resets only the display identity fields.
 */
package com.caldatro.haylou.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {
    /**
     * A fixed serialVersionUID means Java serialization does not derive one from the class shape,
     * so adding or removing fields does not by itself change this value.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Starts at 0L rather than null. Only the full constructor or set_id changes it.
     */
    protected Long _id = 0L;
    protected int userId;
    protected String countryCode;
    protected String countryName;
    protected String userPhone;
    protected String password;
    protected String nickName;
    protected String deviceType;
    protected String avatar;
    protected int sex;
    protected String heartRate;
    protected String level;
    protected String psy;
    protected String saO2;
    protected String sleep;
    protected String waistLine;
    protected String hipLine;
    protected String smsCode;
    protected String stepTarget;
    protected int kcalTarget;
    protected int sportTimeTarget;
    /**
     * Starts as "0", so both checks read a new instance as having no weight. stature below starts
     * the same way.
     */
    protected String weight = "0";
    protected int initWeight;
    protected int targetWeight;
    protected String stature = "0";
    protected String birth;
    protected int age;
    private String loginType;
    private String identifier;//第三方登录时的身份标识
    /**
     * Defaults to 8.0f. The full constructor overwrites it with whatever value it is given,
     * including 0.
     */
    private float  sleepTarget=8.0f;

    public UserInfo() {

    }

    /**
     * The short constructors set only the identity fields. Everything else keeps its field
     * default, and the getters fill in their fallbacks.
     */
    public UserInfo(String nickName, String avatar) {
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public UserInfo(String nickName, String avatar, int sex, int age) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.sex = sex;
        this.age = age;
    }

    public UserInfo(String nickName, String avatar, int sex) {
        this.nickName = nickName;
        this.sex = sex;
        this.avatar = avatar;
    }

    /**
     * The arguments are assigned one-to-one in the order listed, so callers must follow this
     * parameter order exactly. No fallback is applied here, so empty values stay empty until a
     * defaulting getter reads them.
     */
    public UserInfo(Long _id, int userId, String countryCode, String countryName, String userPhone, String password, String nickName, String deviceType, String avatar, int sex, String heartRate, String level, String psy, String saO2, String sleep, String waistLine, String hipLine, String smsCode, String stepTarget,int kcalTarget,int sportTimeTarget, String weight, int initWeight, int targetWeight, String stature, String birth, int age, String loginType, String identifier,float sleepTarget) {
        this._id = _id;
        this.userId = userId;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.userPhone = userPhone;
        this.password = password;
        this.nickName = nickName;
        this.deviceType = deviceType;
        this.avatar = avatar;
        this.sex = sex;
        this.heartRate = heartRate;
        this.level = level;
        this.psy = psy;
        this.saO2 = saO2;
        this.sleep = sleep;
        this.waistLine = waistLine;
        this.hipLine = hipLine;
        this.smsCode = smsCode;
        this.stepTarget = stepTarget;
        this.kcalTarget=kcalTarget;
        this.sportTimeTarget=sportTimeTarget;
        this.weight = weight;
        this.initWeight = initWeight;
        this.targetWeight = targetWeight;
        this.stature = stature;
        this.birth = birth;
        this.age = age;
        this.loginType = loginType;
        this.identifier = identifier;
        this.sleepTarget = sleepTarget;
    }

    /**
     * 检查是否已设置个人运动目标的数据
     *
     * @return
     */
    public boolean hasSetSportTargit() {
        // Each field is parsed on its own, and a failed parse leaves that value at 0. A null field
        // also ends in the NumberFormatException branch, because Integer.valueOf(null) throws it.
        // A decimal string such as "65.5" counts as 0 too.
        int statureValue = 0, weightValue = 0, stepTargetValue = 0;
        try {
            statureValue = Integer.valueOf(stature);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            weightValue = Integer.valueOf(weight);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            // This reads the raw stepTarget field, not getStepTarget, so an empty target does not
            // pick up the "8000" fallback here.
            stepTargetValue = Integer.valueOf(stepTarget);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // True when any one parsed value makes the sum positive. For example, stature "170",
        // weight "65.5" and stepTarget null give 170 + 0 + 0 > 0, which is true.
        return statureValue + weightValue + stepTargetValue > 0;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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
        // An empty nickName falls back to userPhone, which may itself be null.
        return TextUtils.isEmpty(nickName) ? userPhone : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPsy() {
        return psy;
    }

    public void setPsy(String psy) {
        this.psy = psy;
    }

    public String getSaO2() {
        return saO2;
    }

    public void setSaO2(String saO2) {
        this.saO2 = saO2;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getWaistLine() {
        return waistLine;
    }

    public void setWaistLine(String waistLine) {
        this.waistLine = waistLine;
    }

    public String getHipLine() {
        return hipLine;
    }

    public void setHipLine(String hipLine) {
        this.hipLine = hipLine;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getStepTarget() {
        // An empty or null target reads as "8000", the same as
        // TargetModel.STEP_TARGET.defaultValue.
        return TextUtils.isEmpty(stepTarget) ? "8000" : stepTarget;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getKcalTarget() {
        // A stored 0 reads as 300, the same as TargetModel.CALORIE_TARGET.defaultValue. Because of
        // this, a caller can never read back a real 0.
        return kcalTarget==0?300:kcalTarget;
    }

    public void setKcalTarget(int kcalTarget) {
        this.kcalTarget = kcalTarget;
    }

    public int getSportTimeTarget() {
        // A stored 0 reads as 30*60 = 1800. TargetModel.EXERCISE_TARGET uses a default of 30, so
        // the two are kept in different scales.
        return sportTimeTarget==0?30*60:sportTimeTarget;
    }

    public void setSportTimeTarget(int sportTimeTarget) {
        this.sportTimeTarget = sportTimeTarget;
    }

    public String getWeight() {
        // An empty value reads as "0", so checkInfo's parse always has a number string unless some
        // other non-numeric text was stored.
        return TextUtils.isEmpty(weight) ? "0" : weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getInitWeight() {
        // A stored 0 reads as 70. getTargetWeight below uses the same rule.
        return initWeight==0?70:initWeight;
    }

    public void setInitWeight(int initWeight) {
        this.initWeight = initWeight;
    }

    public int getTargetWeight() {
        return targetWeight==0?70:targetWeight;
    }

    public void setTargetWeight(int targetWeight) {
        this.targetWeight = targetWeight;
    }

    public String getStature() {
        // The getter and the setter both turn an empty value into "0". The setter stores "0" as
        // well, so the raw field, which hasSetSportTargit reads, also stays numeric.
        return TextUtils.isEmpty(stature) ? "0" : stature;
    }

    public void setStature(String stature) {
        this.stature = TextUtils.isEmpty(stature) ? "0" : stature;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public float getSleepTarget() {
        return sleepTarget;
    }

    public void setSleepTarget(float sleepTarget) {
        this.sleepTarget = sleepTarget;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * 清除用户信息
     */
    public void clearInfo() {
        // Only these four fields are reset. Phone, targets, weight, stature and the ids stay. With
        // age now 0, checkInfo returns false afterwards.
        nickName = "";
        avatar = "";
        age = 0;
        sex = 0;
    }

    /**
     * 检查用户信息是否完全,这些信息必须包含:
     * age，nickName，stature，weight，stepTarget
     *
     * @return true:合法；false：不合法
     */
    public boolean checkInfo() {
        // This goes through the getters, so their fallbacks apply. An empty stepTarget passes as
        // "8000", and an empty nickName with a phone set passes. Float.parseFloat throws an
        // uncaught NumberFormatException on non-numeric text. The && operator stops at the first
        // false, so a zero age returns false before any parsing happens.
        return getAge() > 0 && !TextUtils.isEmpty(getNickName()) && Float.parseFloat(getStature()) > 0 &&
                Float.parseFloat(getWeight()) > 0 && Float.parseFloat(getStepTarget()) > 0;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "_id=" + _id +
                ", userId=" + userId +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", password='" + password + '\'' +
                ", nickName='" + nickName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", heartRate='" + heartRate + '\'' +
                ", level='" + level + '\'' +
                ", psy='" + psy + '\'' +
                ", saO2='" + saO2 + '\'' +
                ", sleep='" + sleep + '\'' +
                ", waistLine='" + waistLine + '\'' +
                ", hipLine='" + hipLine + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", stepTarget='" + stepTarget + '\'' +
                ", kcalTarget='" + kcalTarget + '\'' +
                ", sportTimeTarget='" + sportTimeTarget + '\'' +
                ", weight='" + weight + '\'' +
                ", initWeight=" + initWeight +
                ", targetWeight=" + targetWeight +
                ", stature='" + stature + '\'' +
                ", birth='" + birth + '\'' +
                ", age=" + age +
                ", loginType='" + loginType + '\'' +
                ", identifier='" + identifier + '\'' +
                ", sleepTarget=" + sleepTarget +
                '}';
    }
}
