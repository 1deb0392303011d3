// Stand-in for the Realtek DFU progress report (com.realsil.sdk.dfu.model.DfuProgressInfo): the percent
// of the firmware image sent.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;

    public DfuProgressInfo(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
