package com.caldatro.daemonlib;

public final class R {
  private R() {}

  public static final class color {
    public static final int colorAccent = 2131099714;

    public static final int colorPrimary = 2131099716;

    public static final int colorPrimaryDark = 2131099717;

    private color() {
    }
  }

  public static final class drawable {
    public static final int ic_launcher_background = 2131231286;

    public static final int ic_launcher_foreground = 2131231287;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static final int ic_launcher = 2131689521;

    public static final int ic_launcher_round = 2131689522;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int app_name = 2131886169;

    public static final int confirm = 2131886383;

    public static final int coolpad_msg = 2131886404;

    public static final int core_service_run = 2131886414;

    public static final int doze_msg = 2131886490;

    public static final int gionee_msg = 2131886603;

    public static final int gionee_title = 2131886604;

    public static final int huawei_god_msg = 2131886677;

    public static final int huawei_god_title = 2131886678;

    public static final int huawei_msg = 2131886679;

    public static final int lenovo_god_msg = 2131886729;

    public static final int lenovo_god_title = 2131886730;

    public static final int lenovo_msg = 2131886731;

    public static final int letv_msg = 2131886732;

    public static final int letv_title = 2131886733;

    public static final int meizu_god_msg = 2131886772;

    public static final int meizu_god_title = 2131886773;

    public static final int meizu_msg = 2131886774;

    public static final int need_allow_auto_open = 2131886947;

    public static final int need_allow_keep_run_in_background = 2131886948;

    public static final int need_allow_run_in_background = 2131886949;

    public static final int need_allow_self_open = 2131886950;

    public static final int need_ignore_battery_advance = 2131886951;

    public static final int oppo_old_msg = 2131887016;

    public static final int samsung_L_msg = 2131887212;

    public static final int samsung_m = 2131887213;

    public static final int vivo_god_msg = 2131887530;

    public static final int xiaomi_god_msg = 2131887648;

    public static final int xiaomi_god_title = 2131887649;

    private string() {
    }
  }
}
