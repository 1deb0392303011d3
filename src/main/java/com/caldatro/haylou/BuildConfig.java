package com.caldatro.haylou;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final boolean GOOGLE_PLAY = true;
  public static final String APPLICATION_ID = "com.xkq.soundpeats2";
  public static final String FLAVOR = "produceGoogle";
  public static final String VERSION_NAME = "V1.0.7";
  public static final int VERSION_CODE = 9;
  public static final boolean DEBUG_MODE = false;
  public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
  public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
  public static final String TWITTER_APP_KEY = "YOUR_TWITTER_APP_KEY";
  public static final String TWITTER_SECRET_KEY = "YOUR_TWITTER_SECRET_KEY";
  public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
  public static final String BUGLY_ID = "YOUR_BUGLY_ID";
}
