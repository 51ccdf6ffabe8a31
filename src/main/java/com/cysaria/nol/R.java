package com.cysaria.nol;

/** @noinspection all*/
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
        public static int nol_card_image = 2131231537;
        public static int nol_scan_image = 2131231540;

        private drawable() {
        }
    }

    public static final class string {
        public static int amount_mutliple_10 = 2131886191;
        public static int amount_mutliple_of = 2131886192;
        public static int amount_nol_condition_label = 2131886193;
        public static int card_detail_title = 2131886316;
        public static int card_information_title = 2131886317;
        public static int card_media_title = 2131886318;
        public static int card_status_title = 2131886319;
        public static int card_type_title = 2131886320;
        public static int check_card_info_button = 2131886389;
        public static int check_nol_card_info_title = 2131886391;
        public static int check_nol_card_scanning_title = 2131886392;
        public static int check_nol_scanning_info = 2131886393;
        public static int email_address_title = 2131886966;
        public static int enter_email_address_placeholder = 2131886980;
        public static int enter_tag_id_placeholder = 2131886983;
        public static int expiry_date_title = 2131887007;
        public static int info_scan_bottom_sheet = 2131887205;
        public static int my_noal_card_title = 2131887763;
        public static int new_nol_card_title = 2131887771;
        public static int nol_card_last_step_header = 2131887790;
        public static int nol_card_type_silver = 2131887791;
        public static int nol_check_card_info_tag_id = 2131887792;
        public static int nol_info_title = 2131887793;
        public static int nol_payment_info_title = 2131887794;
        public static int nol_select_card = 2131887795;
        public static int nol_tag_id_title = 2131887796;
        public static int nol_topup_balance_is = 2131887797;
        public static int nol_topup_btn_title = 2131887798;
        public static int order_confirmation_title = 2131887824;
        public static int order_number_label = 2131887825;
        public static int order_type = 2131887826;
        public static int payment_ref_id = 2131888068;
        public static int scan_enter_amount = 2131888418;
        public static int scan_nol_card_title = 2131888421;
        public static int select_nol_card_from_list = 2131888438;
        public static int success_topup_message = 2131889054;
        public static int tag_id_number_info = 2131889128;
        public static int tag_id_title = 2131889129;
        public static int terms_conditions = 2131889178;
        public static int top_up_tag_id_number_title = 2131889286;
        public static int topup_order_confirmation_info_label = 2131889290;
        public static int transaction_status_title = 2131889303;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_RtaOne = 2131952247;

        private style() {
        }
    }
}
