package com.cysaria.navigation;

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
        public static int ic_docs = 2131231331;
        public static int ic_home = 2131231350;
        public static int ic_mahboub = 2131231363;
        public static int ic_mahboub2 = 2131231364;
        public static int ic_more = 2131231366;
        public static int ic_services = 2131231387;

        private drawable() {
        }
    }

    public static final class style {
        public static int Theme_RtaOne = 2131952247;

        private style() {
        }
    }
}
