/*
 * Holds one body-composition measurement as it is built up packet by packet. Weight packets supply
 * the weight, scale digits and unit, and the impedance packet supplies the impedance and the
 * derived body-composition values. A status field tracks how far the measurement has got. Value
 * equality and hashing cover the measurement values and status but leave out scales and unitEnum,
 * and clone gives a shallow copy.
 */
package com.caldatro.haylou.ui.fatweight.data;

import java.util.Objects;

/**
 * Cloneable lets Object.clone copy the fields one by one, which clone below relies on.
 */
public class WeightResultEntity implements Cloneable {
    /**
     * 重量
     */
    private int weight;

    /**
     * Built by the parser from two 3-bit fields of the weight packet. It is left out of equals,
     * hashCode and toString.
     */
    private WeightScaleEntity scales;

    /**
     * 阻抗
     */
    private int impedance;

    /**
     * 重量数据状态, 0稳定值 1不稳定
     */
    private int weightDataStatus;

    /**
     * bmi指数
     */
    private double bmi;

    /**
     * 体脂率
     */
    private double bodyFatPercent;

    /**
     * 皮下脂肪率
     */
    private double subcutaneousFatPercent;

    /**
     * 内脏脂肪等级
     */
    private double visceralFat;

    /**
     * 肌肉率
     */
    private double musclePercent;

    /**
     * 基础代谢
     */
    private int bmr;

    /**
     * 骨量
     */
    private double boneMass;

    /**
     * 水分率
     */
    private double moisturePercent;

    /**
     * 身体年龄
     */
    private int physicalAge;

    /**
     * 蛋白质率
     */
    private double protein;

    /**
     * 身体评分
     */
    private int bodyScore;

    /**
     * 骨骼肌
     */
    private double skeletalMuscle;

    /**
     * 去脂体重
     */
    private double freeFatWeight;

    /**
     * 0=初始化,1=开始测量,2:测量中,3:测量完成,4:测量失败
     */
    private ResultStatusEnum statusEnum = ResultStatusEnum.INIT;

    /**
     * 身体形态
     */
    private String shape;

    /**
     * 测量时间
     */
    private String weighingTime;

    /**
     * Set from the 3-bit unit code of each packet the parser accepts, except the first 0xAD
     * packet, which returns early. It is not compared in equals.
     */
    private WeightUnitEnum unitEnum;

    public ResultStatusEnum getStatusEnum() {
        return statusEnum;
    }

    /**
     * The parser reads this before handling a weight packet: while it is INIT, the packet only
     * moves it to START.
     */
    public void setStatusEnum(ResultStatusEnum statusEnum) {
        this.statusEnum = statusEnum;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * From the parser this is the low 18 bits of the packet word, so it ranges from 0 to 262143.
     * The body-fat calculation divides it by 1000 to get kilograms.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public WeightScaleEntity getScales() {
        return scales;
    }

    public void setScales(WeightScaleEntity scales) {
        this.scales = scales;
    }

    public int getWeightDataStatus() {
        return weightDataStatus;
    }

    /**
     * The parser stores the top bit of the packet word here, so only 0 or 1 come from it.
     */
    public void setWeightDataStatus(int weightDataStatus) {
        this.weightDataStatus = weightDataStatus;
    }

    public int getImpedance() {
        return impedance;
    }

    /**
     * Two unsigned bytes give a range of 0 to 65535. When it is 0, the body-composition setters
     * other than BMI are skipped.
     */
    public void setImpedance(int impedance) {
        this.impedance = impedance;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBodyFatPercent() {
        return bodyFatPercent;
    }

    /**
     * Stored as a fraction, for example 0.235 for a 23.5 rate, because the parser divides the
     * library's value by 100.
     */
    public void setBodyFatPercent(double bodyFatPercent) {
        this.bodyFatPercent = bodyFatPercent;
    }

    public double getSubcutaneousFatPercent() {
        return subcutaneousFatPercent;
    }

    public void setSubcutaneousFatPercent(double subcutaneousFatPercent) {
        this.subcutaneousFatPercent = subcutaneousFatPercent;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
    }

    public double getMusclePercent() {
        return musclePercent;
    }

    /**
     * The parser passes the muscle mass in kilograms here, not a rate.
     */
    public void setMusclePercent(double musclePercent) {
        this.musclePercent = musclePercent;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public double getBoneMass() {
        return boneMass;
    }

    public void setBoneMass(double boneMass) {
        this.boneMass = boneMass;
    }

    public double getMoisturePercent() {
        return moisturePercent;
    }

    public void setMoisturePercent(double moisturePercent) {
        this.moisturePercent = moisturePercent;
    }

    public int getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(int physicalAge) {
        this.physicalAge = physicalAge;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public int getBodyScore() {
        return bodyScore;
    }

    public void setBodyScore(int bodyScore) {
        this.bodyScore = bodyScore;
    }

    public double getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(double skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public double getFreeFatWeight() {
        return freeFatWeight;
    }

    /**
     * Worked in the same unit as weight: 70000 with a 0.2 fat fraction gives 56000.
     */
    public void setFreeFatWeight(double freeFatWeight) {
        this.freeFatWeight = freeFatWeight;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getWeighingTime() {
        return weighingTime;
    }

    /**
     * Stamped with the device clock when the impedance packet ends the measurement.
     */
    public void setWeighingTime(String weighingTime) {
        this.weighingTime = weighingTime;
    }

    public WeightUnitEnum getUnitEnum() {
        return unitEnum;
    }

    public void setUnitEnum(WeightUnitEnum unitEnum) {
        this.unitEnum = unitEnum;
    }

    @Override
    public String toString() {
        // Leaves out scales and unitEnum.
        return "WeightResultEntity{" +
                "weight=" + weight +
                ", impedance=" + impedance +
                ", weightDataStatus=" + weightDataStatus +
                ", bmi=" + bmi +
                ", bodyFatPercent=" + bodyFatPercent +
                ", subcutaneousFatPercent=" + subcutaneousFatPercent +
                ", visceralFat=" + visceralFat +
                ", musclePercent=" + musclePercent +
                ", bmr=" + bmr +
                ", boneMass=" + boneMass +
                ", moisturePercent=" + moisturePercent +
                ", physicalAge=" + physicalAge +
                ", protein=" + protein +
                ", bodyScore=" + bodyScore +
                ", skeletalMuscle=" + skeletalMuscle +
                ", freeFatWeight=" + freeFatWeight +
                ", statusEnum=" + statusEnum +
                ", shape='" + shape + '\'' +
                ", weighingTime='" + weighingTime + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check, rather than instanceof, keeps equals symmetric if subclasses appear.
        if (o == null || getClass() != o.getClass()) return false;
        WeightResultEntity that = (WeightResultEntity) o;
        // Float.compare widens the int weights to float, which is exact for the 18-bit values the
        // parser stores. Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0.
        return !(Float.compare(that.weight, weight) != 0 ||
                impedance != that.impedance ||
                weightDataStatus != that.weightDataStatus ||
                Double.compare(that.bmi, bmi) != 0 ||
                Double.compare(that.bodyFatPercent, bodyFatPercent) != 0 ||
                Double.compare(that.subcutaneousFatPercent, subcutaneousFatPercent) != 0 ||
                Double.compare(that.visceralFat, visceralFat) != 0 ||
                Double.compare(that.musclePercent, musclePercent) != 0 ||
                bmr != that.bmr ||
                Double.compare(that.boneMass, boneMass) != 0 ||
                Double.compare(that.moisturePercent, moisturePercent) != 0 ||
                physicalAge != that.physicalAge ||
                Double.compare(that.protein, protein) != 0 ||
                bodyScore != that.bodyScore ||
                Double.compare(that.skeletalMuscle, skeletalMuscle) != 0 ||
                Double.compare(that.freeFatWeight, freeFatWeight) != 0 ||
                statusEnum != that.statusEnum ||
                !Objects.equals(shape, that.shape) ||
                !Objects.equals(weighingTime, that.weighingTime));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal entities hash alike. Changing one list means
        // changing the other.
        return Objects.hash(weight, impedance, weightDataStatus, bmi, bodyFatPercent, subcutaneousFatPercent, visceralFat, musclePercent, bmr, boneMass, moisturePercent, physicalAge, protein, bodyScore, skeletalMuscle, freeFatWeight, statusEnum, shape, weighingTime);
    }

    @Override
    public Object clone() {
        WeightResultEntity entity = null;
        try {
            // Object.clone shares the scales object and the String and enum references with the
            // copy, so changing the copy's scales also changes the original's.
            entity = (WeightResultEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The entity is null only if the exception path runs. Because the class is Cloneable,
        // Object.clone does not throw it.
        return entity;
    }

    /**
     * The parser moves through these states: the first 0xAD packet sets START, a stable weight
     * sets TESTING and the 0xA6 packet sets END.
     */
    public enum ResultStatusEnum {
        INIT,
        START,
        TESTING,
        END,
        ERROR
    }

}
