// Stand-in for a Google Fit data source (com.google.android.gms.fitness.data.DataSource): which app
// and stream the data comes from and its type.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;

    private final String packageName;
    private final DataType dataType;
    private final String streamName;
    private final int type;

    private DataSource(Builder builder) {
        packageName = builder.packageName;
        dataType = builder.dataType;
        streamName = builder.streamName;
        type = builder.type;
    }

    public static final class Builder {
        private String packageName;
        private DataType dataType;
        private String streamName = "";
        private int type;

        public Builder setAppPackageName(Context context) {
            packageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * No checks are made here, and an unset type stays 0, which is TYPE_RAW; Google Fit's
         * build fails when the data type or the source type is unset.
         */
        public DataSource build() {
            return new DataSource(this);
        }
    }
}
