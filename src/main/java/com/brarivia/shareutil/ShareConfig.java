package com.brarivia.shareutil;

/**
 * The app ids of the share platforms, set once through ShareManager.init.
 */
public class ShareConfig {

    private String wxId;
    private String qqId;
    private String weiboId;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig weiboId(String id) {
        weiboId = id;
        return this;
    }

    public String getWxId() {
        return wxId;
    }
}
