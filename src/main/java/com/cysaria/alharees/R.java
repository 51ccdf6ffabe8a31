package com.cysaria.alharees;

public final class R {

    public static final class drawable {
        public static int blue_png_icon = 2131230919;
        public static int calendar_icon = 2131230928;
        public static int cyan_png_icon = 2131230976;
        public static int delete_icon = 2131230980;
        public static int draft_edit = 2131230994;
        public static int draft_edit_new = 2131230995;
        public static int edit_new = 2131231011;
        public static int ic_alharees = 2131231303;
        public static int ic_suggestion_feedback = 2131231397;
        public static int ic_upload = 2131231400;
        public static int info_alharees = 2131231423;
        public static int location_pin = 2131231450;
        public static int red_png_icon = 2131231614;
        public static int report_suggestion_icon = 2131231623;
        public static int unselected_image_icon = 2131231735;

        private drawable() {
        }
    }

    public static final class string {
        public static int camera_bottomsheet_title = 2131886314;
        public static int case_number_title = 2131886321;
        public static int complaint_initiator_title = 2131886715;
        public static int complaint_section_characters = 2131886716;
        public static int complaint_section_date_label = 2131886717;
        public static int complaint_section_description_subtitle = 2131886718;
        public static int complaint_section_description_title = 2131886719;
        public static int complaint_section_interview_toggle = 2131886720;
        public static int complaint_section_place_label = 2131886721;
        public static int complaint_section_place_placeholder = 2131886722;
        public static int complaint_section_placeholder = 2131886723;
        public static int complaint_section_submitted_toggle = 2131886724;
        public static int complaint_section_title = 2131886725;
        public static int document_bottomsheet_title = 2131886850;
        public static int draft = 2131886853;
        public static int draft_changes = 2131886855;
        public static int draft_report = 2131886861;
        public static int draft_save = 2131886863;
        public static int draft_save_message = 2131886866;
        public static int email_placeholder = 2131886968;
        public static int feedback_category_title = 2131887022;
        public static int feedback_message_invalid_value_error = 2131887024;
        public static int feedback_message_placeholder_text = 2131887025;
        public static int feedback_select_category_title = 2131887026;
        public static int feedback_suggestion_title = 2131887027;
        public static int feedback_your_details_title = 2131887028;
        public static int feedback_your_message_title = 2131887029;
        public static int general_feedback_section_characters = 2131887115;
        public static int home_alharees = 2131887159;
        public static int home_reports_section_title = 2131887178;
        public static int job_input_validator = 2131887219;
        public static int job_placeholder = 2131887220;
        public static int job_title_label = 2131887221;
        public static int madinati_issue_desc_input_label = 2131887479;
        public static int madinati_issue_desc_input_placeholder = 2131887480;
        public static int madinati_issue_description_error = 2131887481;
        public static int madinati_issue_detail_section_title = 2131887482;
        public static int madinati_issue_type_dropdown_label = 2131887483;
        public static int madinati_issue_type_dropdown_placeholder = 2131887484;
        public static int madinati_location_section_title = 2131887485;
        public static int madinati_location_select_btn = 2131887486;
        public static int madinati_location_share_input_label = 2131887487;
        public static int madinati_photo_add_text = 2131887488;
        public static int madinati_photo_title = 2131887489;
        public static int madinati_reporter_detail_title = 2131887490;
        public static int mandatory = 2131887524;
        public static int map_select_location = 2131887525;
        public static int optional = 2131887823;
        public static int photo_bottomsheet_title = 2131888093;
        public static int report_complaint_message = 2131888368;
        public static int report_complaint_subtitle = 2131888369;
        public static int report_complaint_title = 2131888370;
        public static int report_date_time_title = 2131888371;
        public static int report_elharees_description = 2131888372;
        public static int report_elharees_subtitle = 2131888373;
        public static int report_elharees_title = 2131888374;
        public static int report_general_feedback_title = 2131888375;
        public static int report_indicator_agency = 2131888376;
        public static int report_indicator_department = 2131888377;
        public static int report_indicator_location = 2131888378;
        public static int report_indicator_section = 2131888379;
        public static int report_issue_title = 2131888380;
        public static int report_madinati_description = 2131888381;
        public static int report_madinati_subtitle = 2131888382;
        public static int report_madinati_title = 2131888383;
        public static int report_place_of_complaint = 2131888384;
        public static int report_save_message = 2131888385;
        public static int report_screen_header_title = 2131888386;
        public static int report_success_case_numb_text = 2131888387;
        public static int report_success_date_info = 2131888388;
        public static int report_success_date_text = 2131888389;
        public static int report_success_draft = 2131888390;
        public static int report_success_draft_info = 2131888391;
        public static int report_success_screen_description = 2131888392;
        public static int report_success_title = 2131888393;
        public static int reported_section_title = 2131888394;
        public static int success_feedback_submission = 2131889041;
        public static int success_report_submission = 2131889049;
        public static int supporting_documents_description = 2131889057;
        public static int supporting_documents_title = 2131889058;
        public static int witnesses_category_title = 2131889758;
        public static int witnesses_title = 2131889759;

        private string() {
        }
    }

    public static final class xml {
        public static int path_provider = 2132082692;

        private xml() {
        }
    }

    private R() {
    }
}
