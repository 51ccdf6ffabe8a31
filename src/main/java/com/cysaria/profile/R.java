package com.cysaria.profile;

public final class R {
  private R() {
  }

  public static final class color {
    public static int black = 2131099681;

    public static int purple_200 = 2131100415;

    public static int purple_500 = 2131100416;

    public static int purple_700 = 2131100417;

    public static int teal_200 = 2131100773;

    public static int teal_700 = 2131100774;

    public static int white = 2131100779;

    private color() {
    }
  }

  public static final class drawable {
    public static int profile_image_ex = 2131231596;

    private drawable() {
    }
  }

  public static final class string {
    public static int profile_screen_address_title = 2131888216;

    public static int profile_screen_change_email = 2131888217;

    public static int profile_screen_change_mobileNumber = 2131888218;

    public static int profile_screen_header_title = 2131888219;

    public static int profile_screen_info_message = 2131888220;

    public static int profile_screen_personal_data_title = 2131888221;

    public static int profile_screen_preferred_communication_mode = 2131888222;

    public static int profile_screen_save_updates_title = 2131888223;

    public static int profile_screen_sms_title = 2131888224;

    public static int profile_screen_success_message = 2131888225;

    private string() {
    }
  }

  public static final class style {
    public static int MyDatePickerStyle = 2131951924;

    public static int Theme_RtaOne = 2131952247;

    private style() {
    }
  }
}
