package com.brarivia.shareutil;

public class ShareManager {

    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
