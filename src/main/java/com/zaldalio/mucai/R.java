package com.zaldalio.mucai;

public final class R {
    private R() {}

    public static final class anim {
        public static int download_confirm_dialog_slide_right_in = 2130771996;
        public static int download_confirm_dialog_slide_up = 2130771997;

        private anim() {}
    }

    public static final class attr {
        public static int adapterViewBackground = 2130903078;
        public static int arrowGreenUp = 2130903095;
        public static int arrowRedUp = 2130903097;
        public static int aspect = 2130903099;
        public static int btnNormal = 2130903175;
        public static int btnTouched = 2130903176;
        public static int canMove = 2130903193;
        public static int canRotate = 2130903194;
        public static int canZoom = 2130903195;
        public static int checked = 2130903211;
        public static int checked_img = 2130903223;
        public static int circleGreen = 2130903244;
        public static int circleNormal = 2130903245;
        public static int circleRed = 2130903247;
        public static int cropHeight = 2130903378;
        public static int cropWidth = 2130903379;
        public static int dividerWidth = 2130903418;
        public static int enable_img = 2130903449;
        public static int headerBackground = 2130903560;
        public static int headerTextColor = 2130903562;
        public static int horSpace = 2130903579;
        public static int isFillScreen = 2130903603;
        public static int line = 2130903718;
        public static int mode = 2130903817;
        public static int normal_img = 2130903866;
        public static int progress_drawable = 2130903918;
        public static int text = 2130904068;
        public static int text_color = 2130904120;
        public static int text_size = 2130904121;

        private attr() {}
    }

    public static final class color {
        public static int bg_color1 = 2131034145;
        public static int bg_color2 = 2131034146;
        public static int bg_white = 2131034147;
        public static int black = 2131034148;
        public static int bottom_bg_color = 2131034149;
        public static int color_d16347 = 2131034168;
        public static int date_color = 2131034169;
        public static int detail_color = 2131034208;
        public static int elegant_white = 2131034213;
        public static int filter_black = 2131034216;
        public static int filter_red = 2131034217;
        public static int font_black = 2131034218;
        public static int font_blue = 2131034219;
        public static int font_color1 = 2131034220;
        public static int font_color2 = 2131034221;
        public static int font_color3 = 2131034222;
        public static int font_color4 = 2131034223;
        public static int font_green = 2131034224;
        public static int font_red = 2131034225;
        public static int font_white = 2131034226;
        public static int head_bg_color = 2131034229;
        public static int item_seleted_color = 2131034232;
        public static int left_color = 2131034233;
        public static int line_color = 2131034234;
        public static int red = 2131034899;
        public static int right_color = 2131034900;
        public static int seperate_bg_color = 2131034907;
        public static int top_normal_color = 2131034916;
        public static int transparent = 2131034917;
        public static int transparent_background = 2131034918;
        public static int vumter_text_hint_color = 2131034919;
        public static int white = 2131034920;

        private color() {}
    }

    public static final class dimen {
        public static int activity_header_height = 2131099729;
        public static int activity_horizontal_margin = 2131099730;
        public static int activity_vertical_margin = 2131099731;
        public static int avatar_height = 2131099733;
        public static int avatar_width = 2131099734;
        public static int face_hight = 2131099799;
        public static int face_view_size = 2131099800;
        public static int find_textsize = 2131099804;
        public static int find_textsize_select = 2131099805;
        public static int goods_detail_draw_margin = 2131099806;
        public static int goods_detail_draw_width = 2131099807;
        public static int header_height = 2131099808;
        public static int item_height = 2131099816;
        public static int msg_bottom_heigh = 2131100245;
        public static int msg_switch_voice_divid = 2131100246;

        private dimen() {}
    }

    public static final class drawable {
        public static int back_normal = 2131165305;
        public static int back_press = 2131165306;
        public static int back_selector = 2131165307;
        public static int background_circle = 2131165308;
        public static int background_circle_close = 2131165309;
        public static int background_null = 2131165310;
        public static int baseline_close_24 = 2131165311;
        public static int btn2_nor = 2131165312;
        public static int btn2_sel = 2131165313;
        public static int btn_confirm = 2131165318;
        public static int btn_login = 2131165319;
        public static int c_title_more = 2131165324;
        public static int check_box_selector = 2131165325;
        public static int checkbox_checked = 2131165326;
        public static int checkbox_normal = 2131165327;
        public static int checkbox_unchecked = 2131165328;
        public static int common_btn_selector = 2131165329;
        public static int confirm_normal = 2131165330;
        public static int confirm_press = 2131165331;
        public static int dialog_bg = 2131165337;
        public static int dottedline = 2131165338;
        public static int download_confirm_background_confirm = 2131165339;
        public static int download_confirm_background_landscape = 2131165340;
        public static int download_confirm_background_portrait = 2131165341;
        public static int f_xls = 2131165342;
        public static int file_icon = 2131165343;
        public static int head_btn_textcolor_selector = 2131165346;
        public static int ic_download_confirm_close = 2131165356;
        public static int ic_launcher = 2131165358;
        public static int item_seleted_color = 2131165368;
        public static int jpush_ic_richpush_actionbar_back = 2131165369;
        public static int jpush_ic_richpush_actionbar_divider = 2131165370;
        public static int jpush_richpush_btn_selector = 2131165371;
        public static int jpush_richpush_progressbar = 2131165372;
        public static int list_item_selector = 2131165373;
        public static int loading = 2131165374;
        public static int more = 2131165396;
        public static int msg_edit_bg = 2131165397;
        public static int mucai = 2131165435;
        public static int mucai_shaoma = 2131165436;
        public static int popup_item_selector = 2131165451;
        public static int progress_bg = 2131165452;
        public static int progress_bg_selector = 2131165453;
        public static int progress_dialog_bg = 2131165454;
        public static int stat_sys_download_done = 2131165455;
        public static int text_bg = 2131165457;
        public static int title_function_bg = 2131165458;
        public static int title_functionframe_line = 2131165459;
        public static int web_progress = 2131165462;

        private drawable() {}
    }

    public static final class id {
        public static int about_icon = 2131230734;
        public static int about_layout = 2131230735;
        public static int actionbarLayoutId = 2131230787;
        public static int ad_close = 2131230790;
        public static int ad_view = 2131230791;
        public static final int add = 2131230792;
        public static int agreementLayout = 2131230793;
        public static int agreementTxt = 2131230794;
        public static int and = 2131230799;
        public static int app_layout = 2131230802;
        public static int app_logo = 2131230803;
        public static int app_title = 2131230804;
        public static final int back = 2131230812;
        public static int beianhao = 2131230817;
        public static int browser = 2131230822;
        public static int btn1 = 2131230828;
        public static int btn2 = 2131230829;
        public static int btn3 = 2131230830;
        public static int btn4 = 2131230831;
        public static int centeryuantiao_layout = 2131230839;
        public static int close = 2131230850;
        public static int contact_editor = 2131230854;
        public static int content = 2131230856;
        public static int contentLayout = 2131230857;
        public static int contentview = 2131230859;
        public static int count = 2131230863;
        public static int count_editor = 2131230864;
        public static int dialog_bottom = 2131230881;
        public static int diameter_editor = 2131230883;
        public static int division_line = 2131230890;
        public static int downdiameter_editor = 2131230891;
        public static int download_confirm_close = 2131230892;
        public static int download_confirm_confirm = 2131230893;
        public static int download_confirm_content = 2131230894;
        public static int download_confirm_holder = 2131230895;
        public static int download_confirm_progress_bar = 2131230896;
        public static int download_confirm_reload_button = 2131230897;
        public static int download_confirm_root = 2131230898;
        public static int download_layout = 2131230899;
        public static int dui_editor = 2131230907;
        public static int embedded_text_editor = 2131230916;
        public static int file_icon = 2131230926;
        public static int file_name = 2131230927;
        public static int file_open = 2131230928;
        public static int file_share = 2131230929;
        public static int fullWebView = 2131230944;
        public static int header_view = 2131230954;
        public static int height_editor = 2131230955;
        public static int high_editor = 2131230958;
        public static int icon = 2131230962;
        public static int image_content = 2131230968;
        public static int imgRichpushBtnBack = 2131230969;
        public static int imgView = 2131230970;
        public static int index = 2131230972;
        public static int jucai_layout = 2131230978;
        public static int kefu = 2131230981;
        public static int loadAdText = 2131230992;
        public static int loadImg = 2131230993;
        public static int lockHeight = 2131230994;
        public static int lockWidth = 2131230995;
        public static int long_editor = 2131230996;
        public static int mini_layout = 2131231025;
        public static int my_list = 2131231057;
        public static int negitive = 2131231065;
        public static int neutral = 2131231066;
        public static int perimeterGroup = 2131231103;
        public static int perimeter_editor = 2131231104;
        public static int perimeter_layout = 2131231105;
        public static int popLayoutId = 2131231107;
        public static int positive = 2131231109;
        public static int preload_view = 2131231111;
        public static int price_editor = 2131231113;
        public static int privacy = 2131231114;
        public static int privacyLayout = 2131231115;
        public static int privacyTxt = 2131231116;
        public static int progress_bar = 2131231117;
        public static int progressbar = 2131231120;
        public static int pushPrograssBar = 2131231123;
        public static int push_notification_bg = 2131231124;
        public static int push_notification_big_icon = 2131231125;
        public static int push_notification_content = 2131231126;
        public static int push_notification_content_one_line = 2131231127;
        public static int push_notification_date = 2131231128;
        public static int push_notification_dot = 2131231129;
        public static int push_notification_layout_lefttop = 2131231130;
        public static int push_notification_small_icon = 2131231131;
        public static int push_notification_style_1 = 2131231132;
        public static int push_notification_style_1_big_icon = 2131231133;
        public static int push_notification_style_1_content = 2131231134;
        public static int push_notification_style_1_date = 2131231135;
        public static int push_notification_style_1_title = 2131231136;
        public static int push_notification_style_default = 2131231137;
        public static int push_notification_sub_title = 2131231138;
        public static int push_notification_title = 2131231139;
        public static int push_root_view = 2131231140;
        public static int qq = 2131231141;
        public static int qqshare = 2131231142;
        public static int radioFen = 2131231144;
        public static int radioGroup = 2131231145;
        public static int radioJiao = 2131231146;
        public static int radioNotShow = 2131231147;
        public static int radioShow = 2131231148;
        public static int radioYuan = 2131231149;
        public static final int right = 2131231154;
        public static int rightBtn = 2131231155;
        public static int rightImageBtn = 2131231156;
        public static int rightLayout = 2131231157;
        public static int rlRichpushTitleBar = 2131231161;
        public static int round_layout = 2131231162;
        public static int scroll_view = 2131231174;
        public static int serviceAgreement = 2131231189;
        public static int setting_layout = 2131231190;
        public static int skip_view = 2131231197;
        public static int splash_container = 2131231205;
        public static int splash_holder = 2131231206;
        public static int splash_load_ad_close = 2131231207;
        public static int splash_load_ad_display = 2131231208;
        public static int splash_load_ad_only = 2131231209;
        public static int splash_load_ad_refresh = 2131231210;
        public static int splash_load_ad_status = 2131231211;
        public static int splash_main = 2131231212;
        public static int square = 2131231217;
        public static int sub_title = 2131231230;
        public static final int submit = 2131231232;
        public static int suggestion_layout = 2131231234;
        public static int text = 2131231249;
        public static int title = 2131231266;
        public static int title_list = 2131231268;
        public static int tvRichpushTitle = 2131231285;
        public static int tv_hint = 2131231286;
        public static int updiameter_editor = 2131231291;
        public static int version_name = 2131231293;
        public static int webView = 2131231301;
        public static int webview = 2131231302;
        public static int weixin = 2131231303;
        public static int width_editor = 2131231304;
        public static int wvPopwin = 2131231310;
        public static int xiaoyuantiao_layout = 2131231311;
        public static int yicai_layout = 2131231312;
        public static int yuanmu_layout = 2131231313;
        public static int yuanmu_new_layout = 2131231314;
        public static int yuantiao_layout = 2131231315;
        public static int yuantiao_new_layout = 2131231316;

        private id() {}
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_agreement = 2131427357;
        public static int activity_browser = 2131427358;
        public static int activity_calc = 2131427359;
        public static int activity_file = 2131427360;
        public static int activity_jucai = 2131427361;
        public static int activity_main = 2131427362;
        public static int activity_privacy = 2131427363;
        public static int activity_privacy_web = 2131427364;
        public static int activity_round = 2131427365;
        public static int activity_setting = 2131427366;
        public static int activity_splash = 2131427367;
        public static int activity_suggestion = 2131427368;
        public static int activity_web = 2131427369;
        public static int agreement_dialog_layout = 2131427370;
        public static int dialog_confirm = 2131427389;
        public static int dialog_custom_style = 2131427390;
        public static int dialog_waiting_layout = 2131427391;
        public static int download_confirm_dialog = 2131427392;
        public static int footer_ad = 2131427393;
        public static int item_calc = 2131427396;
        public static int jpush_popwin_layout = 2131427397;
        public static int jpush_webview_layout = 2131427398;
        public static int layout_header = 2131427399;
        public static int layout_title_popup = 2131427400;
        public static int push_notification = 2131427458;

        private layout() {}
    }

    public static final class string {
        public static int agreement_and_privacy_tips = 2131623963;
        public static int app_name = 2131623965;
        public static int notify_download_fail = 2131624096;
        public static int notify_download_pause_content = 2131624097;
        public static int notify_download_pause_ticket = 2131624098;
        public static int notify_download_pause_title = 2131624099;
        public static int notify_download_success = 2131624100;
        public static int notify_install_fail = 2131624101;
        public static int notify_install_success = 2131624102;
        public static int notify_marketinstall_fail = 2131624103;
        public static int notify_no_enough_space = 2131624104;
        public static int notify_no_network = 2131624105;
        public static int notify_sdcard_no_exist = 2131624106;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 2131689483;
        public static int CustomDialogContentTextViewStyle = 2131689763;
        public static int CustomDialogStyle = 2131689764;
        public static int DialogTitleStyle = 2131689768;
        public static int Dialog_Transparent = 2131689769;
        public static int DownloadConfirmDialogAnimationRight = 2131689770;
        public static int DownloadConfirmDialogAnimationUp = 2131689771;
        public static int DownloadConfirmDialogFullScreen = 2131689772;
        public static int GZKTranslucent = 2131689773;
        public static int GroupMemberTipsTextStyle = 2131689774;
        public static int ListItemHintStyle = 2131689775;
        public static int ListItemNameStyle = 2131689776;
        public static int ListSubjectHintStyle = 2131689777;
        public static int MMSButtonStyle = 2131689778;
        public static int MyDialogStyle = 2131689799;
        public static int TextMsgStyle = 2131690013;
        public static int time_intral_gallery = 2131690617;

        private style() {}
    }

    public static final class styleable {
        public static int AdvanceZoomView_canMove;
        public static int AdvanceZoomView_canRotate = 1;
        public static int AdvanceZoomView_canZoom = 2;
        public static int AdvanceZoomView_cropHeight = 3;
        public static int AdvanceZoomView_cropWidth = 4;
        public static int AdvanceZoomView_horSpace = 5;
        public static int AdvanceZoomView_isFillScreen = 6;
        public static int HorizontalListView_android_divider = 1;
        public static int HorizontalListView_android_fadingEdgeLength = 0;
        public static int HorizontalListView_android_requiresFadingEdge = 2;
        public static int HorizontalListView_dividerWidth = 3;
        public static int LockPatternView_arrowGreenUp = 0;
        public static int LockPatternView_arrowRedUp = 1;
        public static int LockPatternView_aspect = 2;
        public static int LockPatternView_btnNormal = 3;
        public static int LockPatternView_btnTouched = 4;
        public static int LockPatternView_circleGreen = 5;
        public static int LockPatternView_circleNormal = 6;
        public static int LockPatternView_circleRed = 7;
        public static int LockPatternView_line = 8;
        public static int MyCheckBox_checked = 0;
        public static int MyCheckBox_checked_img = 1;
        public static int MyCheckBox_enable_img = 2;
        public static int MyCheckBox_normal_img = 3;
        public static int MyCheckBox_text = 4;
        public static int MyCheckBox_text_color = 5;
        public static int MyCheckBox_text_size = 6;
        public static int PullToRefresh_adapterViewBackground = 0;
        public static int PullToRefresh_headerBackground = 1;
        public static int PullToRefresh_headerTextColor = 2;
        public static int PullToRefresh_mode = 3;
        public static int[] AdvanceZoomView = {2130903193, 2130903194, 2130903195, 2130903378, 2130903379, 2130903579, 2130903603};
        public static int[] HorizontalListView = {16842976, 16843049, 16843685, 2130903418};
        public static int[] LockPatternView = {2130903095, 2130903097, 2130903099, 2130903175, 2130903176, 2130903244, 2130903245, 2130903247, 2130903718};
        public static int[] MyCheckBox = {2130903211, 2130903223, 2130903449, 2130903866, 2130904068, 2130904120, 2130904121};
        public static int[] PullToRefresh = {2130903078, 2130903560, 2130903562, 2130903817};
        public static int[] progress_view = {2130903918};
        public static int progress_view_progress_drawable = 0;

        private styleable() {}
    }

    public static final class xml {
        public static int filepaths = 2131820544;
        public static int gdt_file_path = 2131820545;

        private xml() {}
    }
}
