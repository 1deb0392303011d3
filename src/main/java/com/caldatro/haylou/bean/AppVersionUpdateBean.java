/*
 * Carries a response with version data: version text, a 1/0 force-update flag, update notes and a
 * download URL, next to BaseResult's fields.
 */
package com.caldatro.haylou.bean;

import com.caldatro.haylou.base.BaseResult;

public class AppVersionUpdateBean extends BaseResult {

    VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

    public class VersionData {
        public String appVersion;
        public int isForceUpdate;//是否强制1强制 0不强制
        public String upContent;//更新内容
        public String upUrl;//下载地址
    }
}
