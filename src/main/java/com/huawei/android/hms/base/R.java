package com.huawei.android.hms.base;

public final class R {
  private R() {}

  public static final class color {
    public static final int emui_color_gray_1 = 2131100008;

    public static final int emui_color_gray_10 = 2131100009;

    public static final int emui_color_gray_7 = 2131100010;

    private color() {
      super();
    }
  }

  public static final class id {
    public static final int enable_service_text = 2131362220;

    private id() {
      super();
    }
  }

  public static final class layout {
    public static final int activity_endisable_service = 2131558458;

    private layout() {
      super();
    }
  }

  public static final class string {
    public static final int hms_apk_not_installed_hints = 2131886663;

    public static final int hms_bindfaildlg_message = 2131886664;

    public static final int hms_bindfaildlg_title = 2131886665;

    public static final int hms_confirm = 2131886666;

    public static final int hms_is_spoof = 2131886667;

    public static final int hms_spoof_hints = 2131886668;

    private string() {
      super();
    }
  }

  public static final class style {
    public static final int Base_Translucent = 2131951847;

    private style() {
      super();
    }
  }
}
