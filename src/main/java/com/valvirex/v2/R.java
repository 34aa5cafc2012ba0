package com.valvirex.v2;

public final class R {
    private R() {
    }

    public static final class color {
        public static int accent_green = 2131034137;
        public static int accent_orange = 2131034140;
        public static int accent_red = 2131034141;
        public static int dark_bg = 2131034169;
        public static int dark_surface = 2131034170;
        public static int dark_text = 2131034171;
        public static int dark_text_secondary = 2131034172;
        public static int gray_100 = 2131034181;
        public static int gray_200 = 2131034182;
        public static int gray_300 = 2131034183;
        public static int gray_400 = 2131034184;
        public static int gray_50 = 2131034185;
        public static int gray_500 = 2131034186;
        public static int gray_600 = 2131034187;
        public static int gray_700 = 2131034188;
        public static int gray_800 = 2131034189;
        public static int gray_900 = 2131034190;
        public static int light_bg = 2131034193;
        public static int light_surface = 2131034194;
        public static int light_text = 2131034195;
        public static int light_text_secondary = 2131034196;
        public static int primary = 2131034211;
        public static int primary_dark = 2131034212;
        public static int primary_light = 2131034215;
        public static int secondary = 2131034224;
        public static int secondary_dark = 2131034225;
        public static int secondary_light = 2131034226;
        public static int status_error = 2131034231;
        public static int status_info = 2131034232;
        public static int status_success = 2131034233;
        public static int status_warning = 2131034234;
        public static int tertiary = 2131034241;
        public static int tertiary_dark = 2131034242;
        public static int tertiary_light = 2131034243;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_notification = 2131165298;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_round = 2131492865;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_approve = 2131623963;
        public static int action_cancel = 2131623964;
        public static int action_delete = 2131623965;
        public static int action_reject = 2131623966;
        public static int action_reply = 2131623967;
        public static int action_retry = 2131623968;
        public static int action_send = 2131623969;
        public static int app_label = 2131623971;
        public static int app_name = 2131623972;
        public static int default_web_client_id = 2131624002;
        public static int gcm_defaultSenderId = 2131624005;
        public static int google_api_key = 2131624006;
        public static int google_app_id = 2131624007;
        public static int google_crash_reporting_api_key = 2131624008;
        public static int google_storage_bucket = 2131624009;
        public static int msg_default_sms_app = 2131624069;
        public static int msg_failed = 2131624070;
        public static int msg_no_messages = 2131624071;
        public static int msg_permission_required = 2131624072;
        public static int msg_sending = 2131624073;
        public static int msg_sent = 2131624074;
        public static int nav_contacts = 2131624075;
        public static int nav_messages = 2131624076;
        public static int nav_settings = 2131624077;
        public static int notif_callback = 2131624080;
        public static int notif_messages = 2131624081;
        public static int notif_send_result = 2131624082;
        public static int notif_service = 2131624083;
        public static int notif_sms_approval = 2131624084;
        public static int project_id = 2131624085;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_ValviRex = 2131689743;
        public static int Theme_ValviRex_Dark = 2131689744;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131820544;
        public static int network_security_config = 2131820546;

        private xml() {
        }
    }
}
