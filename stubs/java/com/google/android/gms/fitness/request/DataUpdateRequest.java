// Stand-in for a Google Fit history update (com.google.android.gms.fitness.request.DataUpdateRequest):
// a data set and the time interval it replaces.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;

import java.util.concurrent.TimeUnit;

public final class DataUpdateRequest {
    private final DataSet dataSet;
    private final long startNanos;
    private final long endNanos;

    private DataUpdateRequest(DataSet dataSet, long startNanos, long endNanos) {
        this.dataSet = dataSet;
        this.startNanos = startNanos;
        this.endNanos = endNanos;
    }

    public static final class Builder {
        private DataSet dataSet;
        private long startNanos;
        private long endNanos;

        public Builder setDataSet(DataSet dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        /**
         * No checks are made here, whereas Google Fit's build fails when the data set or a valid
         * time interval is missing.
         */
        public DataUpdateRequest build() {
            return new DataUpdateRequest(dataSet, startNanos, endNanos);
        }
    }
}
