package com.cysaria.rtadubai;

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
    public static int baseline_brightness_1_24 = 2131230917;

    public static int ic_mahboub = 2131231363;

    public static int mahboub = 2131231466;

    public static int onboarding1 = 2131231559;

    public static int report = 2131231622;

    public static int transaction_history = 2131231711;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int rta_logo = 2131689473;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int mfpstagingrtaae = 2131820556;

    public static int mrtaae = 2131820557;

    public static int mrtaae2024 = 2131820558;

    private raw() {
    }
  }

  public static final class string {
    public static int app_name = 2131886195;

    public static int chat_with = 2131886386;

    public static int default_web_client_id = 2131886799;

    public static int firebase_database_url = 2131887079;

    public static int gcm_defaultSenderId = 2131887114;

    public static int google_api_key = 2131887120;

    public static int google_app_id = 2131887121;

    public static int google_crash_reporting_api_key = 2131887122;

    public static int google_maps_api_key = 2131887123;

    public static int google_storage_bucket = 2131887124;

    public static int huawei_app_id = 2131887190;

    public static int huawei_app_id_key = 2131887191;

    public static int huawei_map_api_key = 2131887192;

    public static int project_id = 2131888226;

    public static int purchase_ticket = 2131888299;

    public static int report_an_issue = 2131888367;

    public static int view_trans_history = 2131889542;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_RtaOne = 2131952247;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2132082688;

    public static int data_extraction_rules = 2132082689;

    public static int locales_config = 2132082691;

    public static int path_provider = 2132082692;

    public static int shortcuts = 2132082693;

    private xml() {
    }
  }
}
