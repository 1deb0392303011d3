/*
 * Response holding a list of per-sport-type calorie totals. data is private and read only through
 * getData, which returns the stored list itself. SportCalInfo is inner and non-static, so direct
 * creation needs an enclosing SportKcalBean.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

import java.util.List;

public class SportKcalBean extends BaseResult {
    private List<SportCalInfo> data;

    public List<SportCalInfo> getData() {
        return data;
    }

    public class SportCalInfo {
        private float totalKcal;//运动消耗的计步卡路里值
        private int sportType;

        public float getTotalKcal() {
            return totalKcal;
        }

        public void setTotalKcal(float totalKcal) {
            this.totalKcal = totalKcal;
        }

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

    }

    public void setData(List<SportCalInfo> data) {
        this.data = data;
    }
}
