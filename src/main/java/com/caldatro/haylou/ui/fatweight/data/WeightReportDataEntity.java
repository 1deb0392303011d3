/*
 * Gson model for one entry of a weight report: the value of one data type, its scale digits, the
 * standard ranges for that type and a result code.
 */
package com.caldatro.haylou.ui.fatweight.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeightReportDataEntity {

    @SerializedName("dataType")
    private int dataType;
    @SerializedName("dataValue")
    private float dataValue;
    @SerializedName("scales")
    private WeightScaleEntity scales;
    /**
     * The JSON key indexList fills standards, so renaming the Java field is fine but the
     * annotation value must match the server's key.
     */
    @SerializedName("indexList")
    private List<WeightDataStandard> standards;
    @SerializedName("result")
    private int result;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public float getDataValue() {
        return dataValue;
    }

    public void setDataValue(float dataValue) {
        this.dataValue = dataValue;
    }

    public WeightScaleEntity getScales() {
        return scales;
    }

    public void setScales(WeightScaleEntity scales) {
        this.scales = scales;
    }

    public List<WeightDataStandard> getStandards() {
        return standards;
    }

    public void setStandards(List<WeightDataStandard> standards) {
        this.standards = standards;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
