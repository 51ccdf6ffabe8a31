package com.cysaria.services;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int check_balance_account_title=2131886387;

        public static int check_balance_btn=2131886388;

        public static int congratulation=2131886731;

        public static int date_range_title=2131886793;

        public static int delink_error_msg=2131886801;

        public static int delink_error_msg_title=2131886802;

        public static int delink_link_another=2131886803;

        public static int delink_req_accepted=2131886805;

        public static int delink_salik_account_confirmation_title=2131886806;

        public static int delink_salik_account_no=2131886807;

        public static int delink_salik_account_title=2131886808;

        public static int delink_success_sms=2131886810;

        public static int delink_title=2131886811;

        public static int delink_warning_msg=2131886812;

        public static int delink_warning_subtitle=2131886813;

        public static int delink_will_shortly=2131886814;

        public static int driver_title=2131886870;

        public static int driving_license_label=2131886872;

        public static int driving_license_number=2131886874;

        public static int driving_license_source=2131886875;

        public static int fine_number_label=2131887031;

        public static int fine_source_label=2131887032;

        public static int fine_year_label=2131887033;

        public static int fines_black_header_title=2131887034;

        public static int fines_black_points=2131887035;

        public static int fines_black_points_header=2131887036;

        public static int fines_by_dl=2131887037;

        public static int fines_by_fine_num=2131887038;

        public static int fines_by_plate_number=2131887039;

        public static int fines_by_tfn=2131887040;

        public static int fines_confirm_pay=2131887041;

        public static int fines_date_time=2131887042;

        public static int fines_details=2131887043;

        public static int fines_filter_custom=2131887044;

        public static int fines_filter_date=2131887045;

        public static int fines_filter_month=2131887046;

        public static int fines_filter_sort=2131887047;

        public static int fines_filters=2131887048;

        public static int fines_guest_topbar_title=2131887049;

        public static int fines_header_title=2131887050;

        public static int fines_knwldg_innvo_fee=2131887051;

        public static int fines_location=2131887052;

        public static int fines_no_blackpoints=2131887053;

        public static int fines_no_payable=2131887054;

        public static int fines_no_unpayable=2131887055;

        public static int fines_non_payable=2131887056;

        public static int fines_non_payable_header=2131887057;

        public static int fines_number=2131887058;

        public static int fines_online_declaration=2131887059;

        public static int fines_pay_black_points=2131887060;

        public static int fines_pay_for=2131887061;

        public static int fines_pay_via=2131887062;

        public static int fines_pay_yours=2131887063;

        public static int fines_payable_with_black_points_count=2131887064;

        public static int fines_payble=2131887065;

        public static int fines_payble_count=2131887066;

        public static int fines_plate_number=2131887067;

        public static int fines_select_all=2131887068;

        public static int fines_source=2131887069;

        public static int fines_success_message=2131887070;

        public static int fines_success_title=2131887071;

        public static int fines_summary=2131887072;

        public static int fines_ticket_number=2131887074;

        public static int fines_total=2131887075;

        public static int fines_total_amount_pay=2131887076;

        public static int fines_total_pay=2131887077;

        public static int fines_trans_id=2131887078;

        public static int info_msg_cant_renew_vehicle=2131887200;

        public static int link_error_title=2131887334;

        public static int link_salik_account_emirate_lable=2131887338;

        public static int link_salik_account_enter_plate_numnber_lable=2131887339;

        public static int link_salik_account_enter_vehicle_details_title=2131887340;

        public static int link_salik_account_info_message=2131887341;

        public static int link_salik_account_link_account_title=2131887342;

        public static int link_salik_account_link_error_message=2131887343;

        public static int link_salik_account_link_error_title=2131887344;

        public static int link_salik_account_mobile_number_label=2131887345;

        public static int link_salik_account_mobile_number_placeholder=2131887346;

        public static int link_salik_account_n_label=2131887347;

        public static int link_salik_account_n_placeholder=2131887348;

        public static int link_salik_account_otp_verification_error=2131887349;

        public static int link_salik_account_otp_verification_subtitle=2131887350;

        public static int link_salik_account_otp_verification_title=2131887351;

        public static int link_salik_account_phone_code_label=2131887352;

        public static int link_salik_account_plate_vehicle_category_placeholder=2131887353;

        public static int link_salik_account_plate_vehicle_code_placeholder=2131887354;

        public static int link_salik_account_plate_vehicle_country_placeholder=2131887355;

        public static int link_salik_account_plate_vehicle_number_placeholder=2131887356;

        public static int link_salik_account_platr_vehicle_emirate_placeholder=2131887357;

        public static int link_salik_account_salik_account_no_lable=2131887359;

        public static int link_salik_account_select_plate_code_label=2131887360;

        public static int link_salik_account_title=2131887361;

        public static int link_salik_account_vehicle_category_lable=2131887362;

        public static int link_salik_account_vehicle_country_lable=2131887363;

        public static int link_salik_account_vehicle_plate_number_lable=2131887364;

        public static int link_salik_account_your_details_title=2131887365;

        public static int link_salik_check_phone_message=2131887366;

        public static int link_salik_check_phone_title=2131887367;

        public static int link_salik_confirmation_balance_title=2131887368;

        public static int link_salik_confirmation_like_to_do=2131887369;

        public static int link_salik_confirmation_recharge_another_account=2131887370;

        public static int link_salik_confirmation_success_message=2131887371;

        public static int link_salik_confirmation_view_salik_locations=2131887372;

        public static int link_salik_mobile_mismatch_message=2131887373;

        public static int link_salik_mobile_mismatch_update_message=2131887374;

        public static int link_salik_mobile_numbers_mismatch_title=2131887375;

        public static int link_salik_pending_description=2131887376;

        public static int link_salik_pending_message=2131887377;

        public static int link_salik_update_linked_number_succes_message=2131887378;

        public static int manage_plate_adding_a_third_plate_number=2131887502;

        public static int mv_confirm_remove_veh_title=2131887705;

        public static int mv_removed_successfull_veh_lbl=2131887722;

        public static int my_fines=2131887762;

        public static int my_vehicles=2131887764;

        public static int no_fines=2131887778;

        public static int non_fines_payble_count=2131887799;

        public static int optional=2131887823;

        public static int otp_check_phone_message_verification_time=2131887834;

        public static int parking_fee_paid=2131887911;

        public static int parking_receipt_btn=2131887980;

        public static int parking_receipt_info=2131887981;

        public static int plate_category_label=2131888114;

        public static int plate_code_label=2131888115;

        public static int plate_number_label=2131888118;

        public static int plate_source_label=2131888126;

        public static int rechage_success_payment_receipt_title=2131888317;

        public static int recharge_account_tab_title=2131888318;

        public static int recharge_by_credit_card=2131888319;

        public static int recharge_by_voucher_card=2131888320;

        public static int recharge_failure_message=2131888321;

        public static int recharge_pending_subtitle=2131888322;

        public static int recharge_pending_title=2131888323;

        public static int recharge_salik_another_account_saved_plates_title=2131888324;

        public static int recharge_salik_details=2131888325;

        public static int recharge_success_by=2131888326;

        public static int recharge_success_byplate_title=2131888327;

        public static int recharge_success_date_time_lable=2131888328;

        public static int recharge_success_email_message_title=2131888329;

        public static int recharge_success_new_balance_title=2131888330;

        public static int recharge_success_recharge_amount_label=2131888331;

        public static int recharge_success_title=2131888332;

        public static int recharge_success_transaction_reference_no_label=2131888333;

        public static int recharge_summary_card_title=2131888335;

        public static int recharge_trans_history_title=2131888338;

        public static int recharge_vehicle_palte_details_title=2131888339;

        public static int recharge_vehicle_tab_title=2131888340;

        public static int salik_balance_title=2131888411;

        public static int salik_balance_view_another_balance_btn=2131888412;

        public static int salik_pin=2131888414;

        public static int salik_quick_links=2131888415;

        public static int services_list_title=2131888453;

        public static int services_serivce_vehicles_title=2131888454;

        public static int services_service_drivers_and_licensing_desc=2131888455;

        public static int services_service_drivers_and_licensing_title=2131888456;

        public static int services_service_fines_desc=2131888457;

        public static int services_service_fines_title=2131888458;

        public static int services_service_nol_desc=2131888459;

        public static int services_service_nol_title=2131888460;

        public static int services_service_parking_desc=2131888461;

        public static int services_service_parking_title=2131888462;

        public static int services_service_plates_desc=2131888463;

        public static int services_service_plates_title=2131888464;

        public static int services_service_pod_desc=2131888465;

        public static int services_service_pod_title=2131888466;

        public static int services_service_salik_desc=2131888467;

        public static int services_service_salik_title=2131888468;

        public static int services_service_vehicles_desc=2131888469;

        public static int services_sub_change_vehicle_plate_number=2131888470;

        public static int services_sub_driving_renew_license=2131888471;

        public static int services_sub_driving_replace_license=2131888472;

        public static int services_sub_fines_inquiry_pay_fines=2131888473;

        public static int services_sub_fines_pay_another_fines=2131888474;

        public static int services_sub_manage_plate=2131888475;

        public static int services_sub_nol_apply_personal_card=2131888476;

        public static int services_sub_nol_check_balace=2131888477;

        public static int services_sub_nol_my_cards=2131888478;

        public static int services_sub_nol_reset_pin=2131888479;

        public static int services_sub_nol_topup=2131888480;

        public static int services_sub_nol_view_past_transactions=2131888481;

        public static int services_sub_parking_my_transactions=2131888482;

        public static int services_sub_parking_pay_fee=2131888483;

        public static int services_sub_parking_remember_my_location=2131888486;

        public static int services_sub_parking_reservation=2131888487;

        public static int services_sub_parking_seasonal_permit=2131888488;

        public static int services_sub_participate_plate_auctions=2131888489;

        public static int services_sub_plate_number_transfer=2131888490;

        public static int services_sub_pod_parking_for_people_of_determination=2131888491;

        public static int services_sub_pod_parking_senior_emirati=2131888492;

        public static int services_sub_purchase_special_plate=2131888493;

        public static int services_sub_salik_check_balance=2131888494;

        public static int services_sub_salik_link_my_account=2131888495;

        public static int services_sub_salik_my_transactions=2131888496;

        public static int services_sub_salik_topup=2131888497;

        public static int services_sub_salik_trips=2131888498;

        public static int services_sub_vehicle_renew_registration=2131888500;

        public static int services_sub_vehicle_replace_registration_card=2131888501;

        public static int services_vl_inspec_title=2131888502;

        public static int sevices_sub_salik_rechage_another_account=2131888503;

        public static int source=2131888521;

        public static int st_all=2131888902;

        public static int st_all_types=2131888903;

        public static int st_avoid_violation=2131888904;

        public static int st_charged=2131888905;

        public static int st_downlaol_as_excel=2131888906;

        public static int st_downlaol_as_pdf=2131888907;

        public static int st_file_name=2131888908;

        public static int st_filter_day=2131888909;

        public static int st_filter_entrer_tag=2131888910;

        public static int st_filter_last_month=2131888911;

        public static int st_filter_last_week=2131888912;

        public static int st_filter_specific_days=2131888913;

        public static int st_filter_tag_error_msg=2131888914;

        public static int st_no_found=2131888915;

        public static int st_no_found_pendings=2131888916;

        public static int st_pendings=2131888917;

        public static int st_pendings_in=2131888918;

        public static int st_plate=2131888919;

        public static int st_recharge=2131888920;

        public static int st_search_by=2131888921;

        public static int st_select_file_format=2131888922;

        public static int st_statements=2131888923;

        public static int st_tag=2131888924;

        public static int st_tag_number=2131888925;

        public static int st_total_showing=2131888926;

        public static int st_trips_in=2131888927;

        public static int st_types_of=2131888928;

        public static int st_unpaid=2131888929;

        public static int st_your_account=2131888930;

        public static int sta_activate_request=2131888931;

        public static int sta_activate_tag=2131888932;

        public static int sta_activation_key=2131888933;

        public static int sta_active_a_tag=2131888934;

        public static int sta_add_new=2131888935;

        public static int sta_add_vehicle=2131888936;

        public static int sta_and=2131888937;

        public static int sta_before_start=2131888938;

        public static int sta_by_proceeding=2131888939;

        public static int sta_by_removing_veh=2131888940;

        public static int sta_card_scan=2131888941;

        public static int sta_chessi_number=2131888942;

        public static int sta_coluor=2131888943;

        public static int sta_company=2131888944;

        public static int sta_company_email=2131888945;

        public static int sta_company_name=2131888946;

        public static int sta_confirm_chessi_number=2131888947;

        public static int sta_contact_person=2131888948;

        public static int sta_contact_phone=2131888949;

        public static int sta_docs=2131888950;

        public static int sta_emai_address=2131888951;

        public static int sta_email_confirmation_msg=2131888952;

        public static int sta_enter_tag_key=2131888953;

        public static int sta_enter_tc_no=2131888954;

        public static int sta_enter_valid_key=2131888955;

        public static int sta_export_cert=2131888956;

        public static int sta_file_formates=2131888957;

        public static int sta_file_size=2131888958;

        public static int sta_file_size_error_msg=2131888959;

        public static int sta_file_size_error_title=2131888960;

        public static int sta_file_size_should=2131888961;

        public static int sta_file_size_uploaded=2131888962;

        public static int sta_fill_plate_details=2131888963;

        public static int sta_follow_online_msg=2131888964;

        public static int sta_for_communication=2131888965;

        public static int sta_found_on_mulkiya=2131888966;

        public static int sta_in_progress=2131888967;

        public static int sta_individual=2131888968;

        public static int sta_informative=2131888969;

        public static int sta_key=2131888970;

        public static int sta_key_required=2131888971;

        public static int sta_manage_vehicles=2131888972;

        public static int sta_name=2131888973;

        public static int sta_necessary_info_check=2131888974;

        public static int sta_new_tc_number=2131888975;

        public static int sta_no_docs_req=2131888976;

        public static int sta_number_key=2131888978;

        public static int sta_plate_details=2131888979;

        public static int sta_preffered_lang=2131888980;

        public static int sta_printed_back=2131888981;

        public static int sta_private_policy=2131888982;

        public static int sta_profile_details=2131888983;

        public static int sta_reg_details=2131888984;

        public static int sta_remove_confirmation=2131888985;

        public static int sta_remove_vehicle=2131888986;

        public static int sta_removing_from_salik_acc=2131888987;

        public static int sta_req_docs=2131888988;

        public static int sta_salik_plate_no=2131888989;

        public static int sta_scan_card=2131888990;

        public static int sta_tag_id=2131888991;

        public static int sta_tc_uae_reg=2131888992;

        public static int sta_terms=2131888993;

        public static int sta_upload_docs=2131888994;

        public static int sta_veh_added_success=2131888995;

        public static int sta_veh_reg_cert=2131888996;

        public static int sta_vehicle_details=2131888997;

        public static int sta_vehicle_make=2131888998;

        public static int sta_vehicle_make_model=2131888999;

        public static int sta_vehicle_model=2131889000;

        public static int sta_vehicle_remove_desc=2131889001;

        public static int sta_vehicle_remove_plate=2131889002;

        public static int sta_vehicle_type=2131889003;

        public static int sta_vr_card_info=2131889004;

        public static int sta_work_number=2131889005;

        public static int sta_year=2131889006;

        public static int sta_your_mobile_number=2131889007;

        public static int sv_Title=2131889059;

        public static int sv_acceptance_date=2131889060;

        public static int sv_accepted=2131889061;

        public static int sv_account_detail=2131889062;

        public static int sv_activate_tag=2131889063;

        public static int sv_add_photos=2131889064;

        public static int sv_additional_comments=2131889065;

        public static int sv_allowed_char=2131889066;

        public static int sv_allowed_formates=2131889067;

        public static int sv_amount=2131889068;

        public static int sv_check_details=2131889069;

        public static int sv_company_name=2131889070;

        public static int sv_contact_number=2131889071;

        public static int sv_create_date=2131889072;

        public static int sv_create_dispute=2131889073;

        public static int sv_customer_detail=2131889074;

        public static int sv_detail_title=2131889075;

        public static int sv_directions=2131889076;

        public static int sv_dispute_accepted_msg=2131889077;

        public static int sv_dispute_detail=2131889078;

        public static int sv_dispute_details=2131889079;

        public static int sv_dispute_dreate_date=2131889080;

        public static int sv_dispute_list_title=2131889081;

        public static int sv_dispute_no=2131889082;

        public static int sv_dispute_number=2131889083;

        public static int sv_dispute_reason=2131889084;

        public static int sv_dispute_registered=2131889085;

        public static int sv_dispute_status=2131889086;

        public static int sv_dispute_summary=2131889087;

        public static int sv_dispute_this_violation=2131889088;

        public static int sv_dispute_title=2131889089;

        public static int sv_disputes_info_text=2131889090;

        public static int sv_dl_place_issue=2131889091;

        public static int sv_enter_details=2131889092;

        public static int sv_filter_by=2131889093;

        public static int sv_image=2131889094;

        public static int sv_info_text=2131889095;

        public static int sv_next_dispute_detail=2131889096;

        public static int sv_next_verify_otp=2131889097;

        public static int sv_no_dispute=2131889098;

        public static int sv_no_violations=2131889099;

        public static int sv_not_paid=2131889100;

        public static int sv_number=2131889101;

        public static int sv_otp_message=2131889102;

        public static int sv_paid=2131889103;

        public static int sv_plate=2131889104;

        public static int sv_reason=2131889105;

        public static int sv_refund_method=2131889106;

        public static int sv_refunded=2131889107;

        public static int sv_reg_details=2131889108;

        public static int sv_rejected=2131889109;

        public static int sv_search_other_dispaute=2131889110;

        public static int sv_selected=2131889111;

        public static int sv_source=2131889112;

        public static int sv_status=2131889113;

        public static int sv_status_list=2131889114;

        public static int sv_submit_dispute=2131889115;

        public static int sv_success_info_text=2131889116;

        public static int sv_success_msg=2131889117;

        public static int sv_success_remember_desc=2131889118;

        public static int sv_supporting_docs=2131889119;

        public static int sv_tc_no=2131889120;

        public static int sv_tc_number=2131889121;

        public static int sv_toll_gate=2131889122;

        public static int sv_trip_date=2131889123;

        public static int sv_trip_time=2131889124;

        public static int sv_veh_has_tag=2131889125;

        public static int tag_id_title=2131889129;

        public static int theory_test_label=2131889217;

        public static int traffic_file_number=2131889292;

        public static int transaction_filter_by_status_heading=2131889294;

        public static int vehicles_selection_total=2131889522;
    }
}
