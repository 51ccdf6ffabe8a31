package com.cysaria.transaction_history;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int black = 2131099681;

        public static int purple_200 = 2131100415;

        public static int purple_500 = 2131100416;

        public static int purple_700 = 2131100417;

        public static int teal_200 = 2131100773;

        public static int teal_700 = 2131100774;

        public static int white = 2131100779;
    }

    public static final class drawable {
        private drawable() {}

        public static int filter_history = 2131231031;

        public static int ic_parking = 2131231376;

        public static int ic_salik = 2131231385;

        public static int share_history = 2131231654;
    }

    public static final class string {
        private string() {}

        public static int account_number_title = 2131886155;

        public static int account_topup_tab_title = 2131886156;

        public static int apply_btn_title = 2131886212;

        public static int date_paid_title = 2131886792;

        public static int date_range_title = 2131886793;

        public static int days_count = 2131886796;

        public static int fines_trans_id = 2131887078;

        public static int from = 2131887111;

        public static int his_channel_app_clip = 2131887133;

        public static int his_channel_apple_pay = 2131887134;

        public static int his_channel_chatbot = 2131887135;

        public static int his_channel_dubai_drive = 2131887136;

        public static int his_channel_dubai_now = 2131887137;

        public static int his_channel_rta_app = 2131887138;

        public static int his_channel_samrt_reserv = 2131887139;

        public static int his_channel_smart_meter = 2131887140;

        public static int his_channel_sms = 2131887141;

        public static int his_channel_whatsapp = 2131887142;

        public static int his_credit_card_ePay = 2131887143;

        public static int his_lin_salik_button_title = 2131887144;

        public static int his_link_salik_message = 2131887145;

        public static int his_recharge_number = 2131887146;

        public static int his_status_failed = 2131887147;

        public static int his_status_paid = 2131887148;

        public static int his_status_pending = 2131887149;

        public static int info_vehicle_history_title = 2131887206;

        public static int mscp_car_photo = 2131887603;

        public static int mscp_chargeable_hours = 2131887605;

        public static int mscp_checkin_time = 2131887608;

        public static int mscp_checkout_time = 2131887610;

        public static int mscp_multi_storey = 2131887620;

        public static int mscp_name = 2131887621;

        public static int mscp_paid_by = 2131887622;

        public static int mscp_parking_fee = 2131887623;

        public static int mscp_payment_title = 2131887624;

        public static int mscp_sheet_title = 2131887626;

        public static int mscp_status = 2131887627;

        public static int mscp_ticket_number = 2131887630;

        public static int mscp_trans_ref = 2131887633;

        public static int no_history = 2131887779;

        public static int paid_by_title = 2131887855;

        public static int parking_activity_tab_title = 2131887866;

        public static int parking_fees = 2131887912;

        public static int parking_history_details_channel_title = 2131887921;

        public static int parking_history_details_datetime_title = 2131887922;

        public static int parking_history_details_duration_title = 2131887923;

        public static int parking_history_details_paid_until_title = 2131887924;

        public static int parking_history_details_parking_ticket_details_title = 2131887925;

        public static int parking_history_details_parking_zone_title = 2131887926;

        public static int parking_history_details_payment_method_title = 2131887927;

        public static int parking_history_details_plate_number_title = 2131887928;

        public static int parking_history_details_status_title = 2131887929;

        public static int parking_history_details_ticket_number_title = 2131887930;

        public static int parking_plate_num = 2131887975;

        public static int parking_vh_info_part_1 = 2131888028;

        public static int parking_vh_info_part_2 = 2131888029;

        public static int pdf_date = 2131888075;

        public static int pdf_end_date = 2131888076;

        public static int pdf_mobile_no = 2131888077;

        public static int pdf_plate_info = 2131888078;

        public static int pdf_start_date = 2131888079;

        public static int pdf_ticket_no = 2131888080;

        public static int pdf_zone = 2131888081;

        public static int reset_btn_title = 2131888404;

        public static int salik_recharge_title = 2131888416;

        public static int to = 2131889271;

        public static int topup_amount_title = 2131889287;

        public static int topup_details_title = 2131889288;

        public static int topup_fees = 2131889289;

        public static int transaction_filter_by_payment_type_heading = 2131889293;

        public static int transaction_filter_by_status_heading = 2131889294;

        public static int transaction_filter_by_vehicle_heading = 2131889295;

        public static int transaction_filter_last_custom_btn = 2131889296;

        public static int transaction_filter_last_month_btn = 2131889297;

        public static int transaction_filter_last_two_weeks_btn = 2131889298;

        public static int transaction_filter_screen_title = 2131889299;

        public static int transaction_history_screen_header_title = 2131889300;

        public static int transaction_reference_title = 2131889301;

        public static int transaction_select_all = 2131889302;
    }

    public static final class style {
        private style() {}

        public static int Theme_RtaOne = 2131952247;
    }
}
