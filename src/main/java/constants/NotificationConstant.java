/*
 * Pairs notification source ids with Android package names; Id holds int codes and Pkg holds the
 * package strings.
 */
package constants;

import java.util.ArrayList;
import java.util.List;

public interface NotificationConstant {

    /**
     * App sources use ids 1 to 16 with 4 and 10 unassigned, while CALENDAR and E_MAIL sit above
     * 100; SMS and E_MAIL have no Pkg entry.
     */
    interface  Id{
        int QQ = 1;
        int WECHAT = 2;
        int SMS = 3;
        int FACEBOOK = 5;
        int TWITTER = 6;
        int WHATSAPP = 7;
        int SKYPE = 8;
        int MESSENGER = 9;
        int LINE = 11;
        int LINKEDIN = 12;
        int INSTAGRAM = 13;
        int VIBER = 14;
        int KAKAO_TALK = 15;
        int VKONTAKTE = 16;

        int CALENDAR = 101;
        int E_MAIL = 102;
    }


    interface  Pkg{

        /**
         * QQ, SKYPE and LINE each have two packages, so they are lists filled by an anonymous
         * subclass's instance initializer, built once when Pkg is initialized.
         */
        List<String> QQ = new ArrayList<String>() {{
            add("com.tencent.mobileqq");
            add("com.tencent.qqlite");
        }};

        List<String> SKYPE = new ArrayList<String>() {{
            add("com.skype");
            add("com.skype.insiders");
        }};

        List<String> LINE = new ArrayList<String>() {{
            add("jp.naver.line.android");
            add("line.android");
        }};

        String WECHAT = "com.tencent.mm";
        String LINKEDIN = "com.linkedin.android";
        String TWITTER = "com.twitter.android";
        String FACEBOOK = "com.facebook.katana";
        String INSTAGRAM = "com.instagram.android";
        String WHATSAPP ="com.whatsapp";
        String MESSENGER = "com.facebook.orca";
        String VIBER = "com.viber.voip";
        String VKONTAKTE = "com.vkontakte.android";
        String KAKAO_TALK = "com.kakao.talk";
        /**
         * CALENDAR is a plain word rather than a dotted package-style name.
         */
        String CALENDAR = "calendar";
    }
}
