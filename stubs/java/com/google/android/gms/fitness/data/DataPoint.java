// Stand-in for a Google Fit data point (com.google.android.gms.fitness.data.DataPoint): field values
// over a time interval, from one data source.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final Map<Field, Integer> values;
    private final long startNanos;
    private final long endNanos;

    private DataPoint(Builder builder) {
        source = builder.source;
        values = new LinkedHashMap<>(builder.values);
        startNanos = builder.startNanos;
        endNanos = builder.endNanos;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public static final class Builder {
        private final DataSource source;
        private final Map<Field, Integer> values = new LinkedHashMap<>();
        private long startNanos;
        private long endNanos;

        private Builder(DataSource source) {
            this.source = source;
        }

        public Builder setField(Field field, int value) {
            // Any field is accepted here, whereas Google Fit's builder throws
            // IllegalArgumentException for a field that is not in the data type.
            values.put(field, value);
            return this;
        }

        public Builder setTimeInterval(long start, long end, TimeUnit unit) {
            startNanos = unit.toNanos(start);
            endNanos = unit.toNanos(end);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(this);
        }
    }
}
