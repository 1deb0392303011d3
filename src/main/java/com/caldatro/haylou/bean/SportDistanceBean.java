/*
 * Response carrying a list of per-sport-type distance totals. SportTypeInfo is an inner,
 * non-static class, so building one directly needs an enclosing SportDistanceBean.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;
import com.caldatro.haylou.utils.NumUtil;

import java.util.List;

public class SportDistanceBean extends BaseResult {
    public List<SportTypeInfo> data;

    public List<SportTypeInfo> getData() {
        return data;
    }

    public class SportTypeInfo {
        private int sportType;

        public int getSportType() {
            return sportType;
        }

        public void setSportType(int sportType) {
            this.sportType = sportType;
        }

        /**
         * Does not return the raw field: it passes totalDistance to NumUtil.getFloatByDcimal with
         * 1 as the second argument, so the result may differ from what setTotalDistance stored.
         */
        public float getTotalDistance() {
            return NumUtil.getFloatByDcimal(totalDistance,1);
        }

        public void setTotalDistance(float totalDistance) {
            this.totalDistance = totalDistance;
        }

        private float totalDistance;

    }

    public void setData(List<SportTypeInfo> data) {
        this.data = data;
    }
}
