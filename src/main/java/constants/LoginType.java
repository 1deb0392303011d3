/*
 * Names each login provider by a lowercase string constant, seven in all.
 */
package constants;

/**
 * 登录服务商
 */
public interface LoginType {
    String WECHAT = "wechat";
    String QQ = "qq";
    String GOOGLE = "google";
    String FACEBOOK = "facebook";
    String TWITTER = "twitter";
    String PHONE = "phone";
    String EMAIL = "email";
}
