package com.cysaria.authentication;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099681;

    public static int purple_200 = 2131100415;

    public static int purple_500 = 2131100416;

    public static int purple_700 = 2131100417;

    public static int teal_200 = 2131100773;

    public static int teal_700 = 2131100774;

    public static int white = 2131100779;

    private color() {}
  }

  public static final class drawable {
    public static int uae_benefit_image = 2131231716;

    private drawable() {}
  }

  public static final class string {
    public static int activation_code_your_email_for_verification_label = 2131886170;

    public static int activation_code_your_mobile_for_verification_label = 2131886171;

    public static int benefits_title = 2131886282;

    public static int change_password_Subtitle = 2131886332;

    public static int change_password_currrent_pwd_label = 2131886333;

    public static int change_password_screen_subtitle = 2131886334;

    public static int change_password_screen_title = 2131886335;

    public static int change_password_title = 2131886336;

    public static int choose_username_uaepass_link_subtitle = 2131886394;

    public static int choose_username_uaepass_link_title = 2131886395;

    public static int create_account_acceptTerms = 2131886743;

    public static int create_account_acceptTerms_boldtext = 2131886744;

    public static int create_account_already_hv_account = 2131886745;

    public static int create_account_contact_details_subtitle = 2131886746;

    public static int create_account_contact_details_title = 2131886747;

    public static int create_account_countrycode_label = 2131886748;

    public static int create_account_email_label = 2131886749;

    public static int create_account_email_placeholder = 2131886750;

    public static int create_account_firstName_label = 2131886751;

    public static int create_account_firstName_placeholder = 2131886752;

    public static int create_account_lastName_label = 2131886753;

    public static int create_account_lastName_placeholder = 2131886754;

    public static int create_account_mobileNumber_label = 2131886755;

    public static int create_account_mobileNumber_placeholder = 2131886756;

    public static int create_account_nationality_label = 2131886757;

    public static int create_account_nationality_placeholder = 2131886758;

    public static int create_account_personal_details_subtitle = 2131886759;

    public static int create_account_personal_details_title = 2131886760;

    public static int create_account_subtitle = 2131886761;

    public static int create_account_title = 2131886762;

    public static int create_account_title_label = 2131886763;

    public static int create_account_username_exist_message = 2131886764;

    public static int create_account_username_label = 2131886765;

    public static int create_account_username_placeholder = 2131886766;

    public static int create_password_confirmpwd_label = 2131886767;

    public static int create_password_confirmpwd_placeholder = 2131886768;

    public static int create_password_criteria_description = 2131886769;

    public static int create_password_pwd_label = 2131886770;

    public static int create_password_pwd_placeholder = 2131886771;

    public static int create_password_title = 2131886772;

    public static int create_username_label = 2131886773;

    public static int email_verification_info = 2131886970;

    public static int email_verification_label = 2131886971;

    public static int email_verification_subtitle = 2131886972;

    public static int failure_registration_message = 2131887014;

    public static int failure_registration_title = 2131887015;

    public static int forgot_password_email_verification_title = 2131887084;

    public static int forgot_password_enter_udername_label = 2131887085;

    public static int forgot_password_header_label = 2131887086;

    public static int forgot_password_invalid_username_text = 2131887087;

    public static int forgot_password_invalid_username_title = 2131887088;

    public static int forgot_password_otp_verification_text = 2131887089;

    public static int forgot_password_otp_verification_title = 2131887090;

    public static int forgot_password_reset_header_label = 2131887091;

    public static int forgot_password_sub_header_label = 2131887092;

    public static int forgot_password_subtitle = 2131887093;

    public static int forgot_password_title = 2131887094;

    public static int forgot_password_verify_email_title = 2131887095;

    public static int forgot_password_verify_phone_title = 2131887096;

    public static int forgot_password_via_email = 2131887097;

    public static int forgot_password_via_phone = 2131887098;

    public static int forgot_successful_lable = 2131887099;

    public static int forgot_successful_title = 2131887100;

    public static int forgot_username_choose_name_label = 2131887101;

    public static int forgot_username_choose_subtitle = 2131887102;

    public static int forgot_username_choose_title = 2131887103;

    public static int forgot_username_email_radio_label = 2131887104;

    public static int forgot_username_header_subtitle = 2131887105;

    public static int forgot_username_header_title = 2131887106;

    public static int forgot_username_mobile_radio_label = 2131887107;

    public static int forgot_username_retrieve_label = 2131887108;

    public static int forgot_username_search_subtitle = 2131887109;

    public static int forgot_username_search_title = 2131887110;

    public static int link_another_account_title = 2131887333;

    public static int link_login_uaepass_btn_label = 2131887336;

    public static int link_uaepass_subtitle = 2131887379;

    public static int link_uaepass_title = 2131887380;

    public static int login_as_guest_button = 2131887391;

    public static int login_button = 2131887392;

    public static int login_create_account_button = 2131887393;

    public static int login_email_placeholder = 2131887394;

    public static int login_forget_password_text = 2131887395;

    public static int login_forget_userName_text = 2131887396;

    public static int login_or_separator = 2131887397;

    public static int login_password_placeholder = 2131887398;

    public static int login_remember_checkbox = 2131887399;

    public static int login_subtitle = 2131887402;

    public static int login_title = 2131887403;

    public static int login_uae_pass_info_text = 2131887405;

    public static int login_uaepass_subtitle = 2131887406;

    public static int login_uaepass_title = 2131887407;

    public static int mobile_verification_info = 2131887552;

    public static int mobile_verification_subtitle = 2131887554;

    public static int no_receive_code_label = 2131887783;

    public static int otps_verification_description = 2131887841;

    public static int otps_verification_email_title = 2131887842;

    public static int otps_verification_header_subtitle = 2131887843;

    public static int otps_verification_header_title = 2131887844;

    public static int otps_verification_phone_title = 2131887845;

    public static int password_criteria_8long = 2131888041;

    public static int password_criteria_at_least_one_letter = 2131888042;

    public static int password_criteria_at_least_one_number = 2131888043;

    public static int password_criteria_at_special_character = 2131888044;

    public static int password_critirea_noarabic_letter = 2131888045;

    public static int password_critirea_username = 2131888046;

    public static int password_match_message = 2131888047;

    public static int password_mismatch_message = 2131888048;

    public static int resend_button = 2131888398;

    public static int resend_otp_locked_label = 2131888399;

    public static int select_your_country_lable = 2131888442;

    public static int success_message = 2131889043;

    public static int success_title = 2131889053;

    public static int uae_pass_benefits_p1_desc = 2131889474;

    public static int uae_pass_benefits_p1_title = 2131889475;

    public static int uae_pass_benefits_p2_desc = 2131889476;

    public static int uae_pass_benefits_p2_title = 2131889477;

    public static int user_locked_time_text = 2131889492;

    public static int verify_mobile_number_label = 2131889524;

    public static int wrong_otp_code_error_label = 2131889761;

    private string() {}
  }

  public static final class style {
    public static int Theme_RtaOne = 2131952247;

    private style() {}
  }
}
