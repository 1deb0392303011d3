// Stand-in for the Realtek SDK core settings (com.realsil.sdk.core.RtkConfigure): debug logging and its
// tag.
package com.realsil.sdk.core;

public final class RtkConfigure {
    final boolean debugEnabled;
    final String logTag;

    private RtkConfigure(boolean debugEnabled, String logTag) {
        this.debugEnabled = debugEnabled;
        this.logTag = logTag;
    }

    public static final class Builder {
        private boolean debugEnabled;
        private String logTag = "Rtk";

        public Builder debugEnabled(boolean enabled) {
            debugEnabled = enabled;
            return this;
        }

        public Builder logTag(String tag) {
            logTag = tag;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(debugEnabled, logTag);
        }
    }
}
