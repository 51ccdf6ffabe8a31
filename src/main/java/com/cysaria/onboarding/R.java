package com.cysaria.onboarding;

public final class R {
    private R() {}

    public static final class drawable {
        public static int app_update_bottom_image = 2131230904;

        public static int app_update_image = 2131230905;

        public static int first_image = 2131231034;
        public static int second_image = 2131231644;
        public static int third_image = 2131231700;
        public static int fourth_image = 2131231283;

        public static int img = 2131231409;
        public static int img_2 = 2131231410;
        public static int img_3 = 2131231411;

        private drawable() {}
    }

    public static final class string {
        private string() {}

        public static int onboarding_slide1_description = 2131887808;

        public static int onboarding_slide1_title = 2131887809;

        public static int onboarding_slide2_description = 2131887810;

        public static int onboarding_slide2_title = 2131887811;

        public static int onboarding_slide3_description = 2131887812;

        public static int onboarding_slide3_title = 2131887813;

        public static int onboarding_slide4_description = 2131887814;

        public static int onboarding_slide4_title = 2131887815;

        public static int onboarding_user_identification_pod_checkbox = 2131887816;

        public static int onboarding_user_identification_subtitle = 2131887817;

        public static int onboarding_user_identification_title = 2131887818;

        public static int onboarding_user_type_resident_text = 2131887819;

        public static int onboarding_user_type_tourist_text = 2131887820;

        public static int update_button_title = 2131889484;

        public static int update_message = 2131889486;

        public static int update_time_title = 2131889487;
    }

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
}
