package com.welmenia.luxnotifyme2;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int my_recent_apps_color = 2131034842;
        public static int mybeige = 2131034843;
        public static int white = 2131034870;

        private color() {}
    }

    public static final class dimen {
        public static int fab_margin = 2131099792;

        private dimen() {}
    }

    public static final class drawable {
        public static int alert_outline = 2131165303;
        public static int alpha_x_circle_outline = 2131165304;
        public static int check_circle_outline = 2131165315;
        public static int cog_outline = 2131165316;
        public static int console = 2131165336;
        public static int fire = 2131165342;
        public static int information_variant_circle_outline = 2131165363;
        public static int luxtransparent = 2131165364;
        public static int stop = 2131165436;
        public static int wrench = 2131165440;

        private drawable() {}
    }

    public static final class id {
        public static int alarm_laut = 2131230793;
        public static int alarm_message = 2131230794;
        public static int btn_abmelden = 2131230824;
        public static int btn_abonnieren = 2131230825;
        public static int btn_history = 2131230826;
        public static int btn_ignore = 2131230827;
        public static int btn_ignoreall = 2131230828;
        public static int btn_main_menu = 2131230829;
        public static int btn_quitieren = 2131230830;
        public static int dismiss_button = 2131230893;
        public static int icon_notification = 2131230952;
        public static int icon_notification_selected = 2131230953;
        public static int imageView = 2131230959;
        public static int list_view_history = 2131230983;
        public static int nav_graph = 2131231047;
        public static int text_description = 2131231201;
        public static int text_notification = 2131231205;
        public static int title = 2131231213;
        public static int toolbar = 2131231217;
        public static int txt_pw = 2131231229;
        public static int txt_status = 2131231230;
        public static int txt_time = 2131231231;
        public static int txt_user = 2131231232;
        public static int whitespace = 2131231248;

        private id() {}
    }

    public static final class layout {
        public static int activity_history = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_notification = 2131427358;
        public static int activity_popup = 2131427359;
        public static int history_row = 2131427376;

        private layout() {}
    }

    public static final class menu {
        public static int menu_main = 2131558400;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }

    public static final class navigation {
        public static int nav_graph = 2131689472;

        private navigation() {}
    }

    public static final class raw {
        public static int alarm = 2131820544;

        private raw() {}
    }

    public static final class string {
        public static int action_settings = 2131886107;
        public static int anlage_benutzer = 2131886109;
        public static int app_name = 2131886110;
        public static int bad_user = 2131886112;
        public static int benachrichtigungen_abonnieren = 2131886113;
        public static int connection_error = 2131886151;
        public static int dauerhaft_abmelden = 2131886152;
        public static int default_web_client_id = 2131886155;
        public static int error = 2131886158;
        public static int firebase_database_url = 2131886165;
        public static int first_fragment_label = 2131886166;
        public static int gcm_defaultSenderId = 2131886167;
        public static int google_api_key = 2131886168;
        public static int google_app_id = 2131886169;
        public static int google_crash_reporting_api_key = 2131886170;
        public static int google_storage_bucket = 2131886171;
        public static int history = 2131886173;
        public static int login = 2131886178;
        public static int lorem_ipsum = 2131886179;
        public static int next = 2131886282;
        public static int password = 2131886286;
        public static int please_log_in = 2131886292;
        public static int previous = 2131886293;
        public static int project_id = 2131886294;
        public static int receive_messages = 2131886297;
        public static int second_fragment_label = 2131886302;
        public static int todo = 2131886310;
        public static int unsubscribed = 2131886311;
        public static int user_password_missmatch = 2131886312;
        public static int willkommen_nbitte_melden_sie_sich_mit_ihrer_anlage_benutzernamen_an = 2131886313;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_LuxNotifyMe2 = 2131951703;
        public static int Theme_LuxNotifyMe2 = 2131952162;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int network_security_config = 2132082690;

        private xml() {}
    }
}
