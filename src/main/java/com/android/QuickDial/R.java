package com.android.QuickDial;

public final class R {

    public static final class attr {
    }

    public static final class bool {
        public static final int config_ip_option_disable = 2131034112;
    }

    public static final class drawable {
        public static final int btn_1 = 2130837504;
        public static final int btn_1_pressed = 2130837505;
        public static final int btn_2 = 2130837506;
        public static final int btn_2_pressed = 2130837507;
        public static final int btn_3 = 2130837508;
        public static final int btn_3_pressed = 2130837509;
        public static final int btn_4 = 2130837510;
        public static final int btn_4_pressed = 2130837511;
        public static final int btn_5 = 2130837512;
        public static final int btn_5_pressed = 2130837513;
        public static final int btn_circle = 2130837514;
        public static final int btn_circle_disable = 2130837515;
        public static final int btn_circle_disable_focused = 2130837516;
        public static final int btn_circle_normal = 2130837517;
        public static final int btn_circle_pressed = 2130837518;
        public static final int btn_circle_selected = 2130837519;
        public static final int button_color = 2130837520;
        public static final int contact_added_background = 2130837521;
        public static final int contact_photo_bg = 2130837522;
        public static final int contact_pressed = 2130837523;
        public static final int contact_selected = 2130837524;
        public static final int ic_btn_round_more = 2130837525;
        public static final int ic_btn_round_more_disabled = 2130837526;
        public static final int ic_btn_round_more_normal = 2130837527;
        public static final int ic_contact_picture_holo_dark = 2130837528;
        public static final int ic_menu_add = 2130837529;
        public static final int ic_menu_delete = 2130837530;
        public static final int ic_menu_delete_all = 2130837531;
        public static final int icon = 2130837532;
        public static final int icon_2 = 2130837533;
        public static final int icon_3 = 2130837534;
        public static final int icon_4 = 2130837535;
        public static final int icon_5 = 2130837536;
        public static final int list_divider_holo_dark = 2130837537;
        public static final int quickdial_1 = 2130837538;
        public static final int quickdial_2 = 2130837539;
        public static final int quickdial_3 = 2130837540;
        public static final int quickdial_4 = 2130837541;
        public static final int quickdial_5 = 2130837542;
        public static final int quickdial_6 = 2130837543;
        public static final int quickdial_7 = 2130837544;
        public static final int quickdial_8 = 2130837545;
        public static final int quickdial_9 = 2130837546;
        public static final int timepicker_input_pressed = 2130837547;
        public static final int timepicker_input_selected = 2130837548;
        public static final int timepicker_up_disabled_focused = 2130837549;
        public static final int timepicker_up_normal = 2130837550;
    }

    public static final class id {
        public static final int LinearLayout01 = 2131230731;
        public static final int LinearLayout02 = 2131230744;
        public static final int LinearLayout03 = 2131230757;
        public static final int OnePage = 2131230730;
        public static final int bottom_layout = 2131230727;
        public static final int button_cancel = 2131230728;
        public static final int button_save = 2131230729;
        public static final int contacts = 2131230720;
        public static final int edittext_label = 2131230723;
        public static final int edittext_number = 2131230726;
        public static final int eight = 2131230762;
        public static final int five = 2131230749;
        public static final int four = 2131230745;
        public static final int imageeight = 2131230764;
        public static final int imageeight_bg = 2131230763;
        public static final int imagefive = 2131230751;
        public static final int imagefive_bg = 2131230750;
        public static final int imagefour = 2131230747;
        public static final int imagefour_bg = 2131230746;
        public static final int imagenine = 2131230768;
        public static final int imagenine_bg = 2131230767;
        public static final int imageone = 2131230734;
        public static final int imageone_bg = 2131230733;
        public static final int imageseven = 2131230760;
        public static final int imageseven_bg = 2131230759;
        public static final int imagesix = 2131230755;
        public static final int imagesix_bg = 2131230754;
        public static final int imagethree = 2131230742;
        public static final int imagethree_bg = 2131230741;
        public static final int imagetwo = 2131230738;
        public static final int imagetwo_bg = 2131230737;
        public static final int label = 2131230721;
        public static final int nine = 2131230766;
        public static final int number = 2131230724;
        public static final int one = 2131230732;
        public static final int seven = 2131230758;
        public static final int six = 2131230753;
        public static final int text01 = 2131230735;
        public static final int text02 = 2131230739;
        public static final int text03 = 2131230743;
        public static final int text04 = 2131230748;
        public static final int text05 = 2131230752;
        public static final int text06 = 2131230756;
        public static final int text07 = 2131230761;
        public static final int text08 = 2131230765;
        public static final int text09 = 2131230769;
        public static final int textview_label = 2131230722;
        public static final int textview_number = 2131230725;
        public static final int three = 2131230740;
        public static final int two = 2131230736;
    }

    public static final class string {
        public static final int add_contact = 2131099696;
        public static final int app_name = 2131099649;
        public static final int back_onkeydown = 2131099692;
        public static final int c = 2131099657;
        public static final int call = 2131099676;
        public static final int callFailure = 2131099695;
        public static final int call_after_edit = 2131099681;
        public static final int cancel = 2131099663;
        public static final int card1 = 2131099659;
        public static final int card1_call = 2131099679;
        public static final int card2 = 2131099660;
        public static final int card2_call = 2131099680;
        public static final int cdma_call = 2131099677;
        public static final int characters_overstep = 2131099693;
        public static final int choice_call_net_type = 2131099690;
        public static final int confirm = 2131099669;
        public static final int confirm_to_cancel = 2131099670;
        public static final int confirm_to_delete = 2131099671;
        public static final int contacts = 2131099652;
        public static final int delete = 2131099675;
        public static final int delete_all_pages = 2131099665;
        public static final int delete_current_one = 2131099689;
        public static final int delete_current_page = 2131099664;
        public static final int dial_emergency_error = 2131099699;
        public static final int edit = 2131099674;
        public static final int edit_quickdial = 2131099651;
        public static final int g = 2131099658;
        public static final int gsm_call = 2131099678;
        public static final int have_no_count_in_all_page = 2131099688;
        public static final int have_no_count_in_current_page = 2131099687;
        public static final int hello = 2131099648;
        public static final int invalid_number = 2131099686;
        public static final int ip_dial = 2131099656;
        public static final int label = 2131099653;
        public static final int manual = 2131099661;
        public static final int new_quickdial = 2131099650;
        public static final int number = 2131099654;
        public static final int operation_fail = 2131099673;
        public static final int operation_succeed = 2131099672;
        public static final int plz_set_voicemailnumber = 2131099698;
        public static final int pre_network = 2131099655;
        public static final int quicknum_not_set = 2131099694;
        public static final int re_edit = 2131099666;
        public static final int re_edit1 = 2131099667;
        public static final int re_edit2 = 2131099668;
        public static final int save = 2131099662;
        public static final int save_or_not = 2131099691;
        public static final int save_to_contact = 2131099683;
        public static final int sendmessage = 2131099682;
        public static final int set_incoming_call_reject = 2131099685;
        public static final int view_contact = 2131099684;
        public static final int voicemail_number = 2131099697;
    }

    public static final class style {
        public static final int quickdial_edit_list_left_column = 2131165184;
    }

    public static final class array {
        public static final int network_items_2g = 2130968595;
        public static final int network_items_cg = 2130968594;
        public static final int network_items_values = 2130968596;
        public static final int select_dialog_items2_1 = 2130968591;
        public static final int select_dialog_items2_2g = 2130968585;
        public static final int select_dialog_items2_card1 = 2130968588;
        public static final int select_dialog_items2_card2 = 2130968590;
        public static final int select_dialog_items2_cdma = 2130968587;
        public static final int select_dialog_items2_cg = 2130968584;
        public static final int select_dialog_items2_gsm = 2130968589;
        public static final int select_dialog_items2_nocard = 2130968586;
        public static final int select_dialog_items3_2g = 2130968593;
        public static final int select_dialog_items3_cg = 2130968592;
        public static final int select_dialog_items_1 = 2130968583;
        public static final int select_dialog_items_2g = 2130968577;
        public static final int select_dialog_items_card1 = 2130968580;
        public static final int select_dialog_items_card2 = 2130968582;
        public static final int select_dialog_items_cdma = 2130968579;
        public static final int select_dialog_items_cg = 2130968576;
        public static final int select_dialog_items_gsm = 2130968581;
        public static final int select_dialog_items_nocard = 2130968578;
    }

    public static final class layout {
        public static final int button_state1 = 2130903040;
        public static final int network_setting_2g = 2130903041;
        public static final int network_setting_cg = 2130903042;
        public static final int new_and_edit = 2130903043;
        public static final int one_page = 2130903044;
    }
}
