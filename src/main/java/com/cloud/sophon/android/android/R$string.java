/*
 * Maps each named string resource of the app to the int ID that Android's resource lookup expects,
 * as public static fields on a class that cannot be instantiated. The class holds no text and has
 * no methods: callers pass a field's value to Context.getString or Resources.getString, and the
 * platform returns the text for the current locale. Every value here shares the high half 0x7f13,
 * so the fields differ only in their low 16 bits, the entry index. The fields are listed in ASCII
 * name order, and their indices climb in that same order with gaps between some neighbours.
 */
package com.cloud.sophon.android.android;

/**
 * Declared final so no subclass can add or hide fields. The fields below are static but not final,
 * so they are not constant expressions under Java's rules: javac cannot copy their values into
 * callers, each read goes through this class at run time, and none of them can serve as a case
 * label in a switch statement, which needs a constant.
 */
public final class R$string {
    /**
     * Read an ID as three parts: 0x7f is the package byte, 0x13 the resource-type byte shared by
     * all fields here, and the low 16 bits are the entry index. For 0x7f130000 the index is 0.
     * Names that start with an upper-case letter come first because ASCII upper-case letters (65
     * to 90) sort below the underscore (95) and lower-case letters (97 to 122).
     */
    public static int Available_for_subscribers_only = 0x7f130000;
    public static int Channel_You_May_Like = 0x7f130001;
    public static int Cloud_Storage_File = 0x7f130002;
    /**
     * The index moves from 2 to 4, and no field here holds 0x7f130003. The neighbour of an ID can
     * therefore not be found by adding one; always name the field you want.
     */
    public static int Download_task_already_exists = 0x7f130004;
    public static int Play_video = 0x7f130005;
    public static int Please_enter_the_Channel_name = 0x7f130006;
    public static int Popular_Short_Dramas = 0x7f130007;
    public static int Recommend = 0x7f130008;
    public static int Recommend_channel = 0x7f130009;
    public static int Recommended_Groups = 0x7f13000a;
    public static int Shared_visibleafter_exiting = 0x7f13000b;
    public static int Subscribe = 0x7f13000c;
    public static int Successfully_joined = 0x7f13000d;
    public static int Suspense = 0x7f13000e;
    public static int Upload_and_share_resources = 0x7f13000f;
    public static int You_can_now_find_channel = 0x7f130010;
    /**
     * A leading underscore sorts after every upper-case name and before every lower-case one, so
     * this field lands between You_can_now_find_channel (index 16) and a_good_picture (index 18),
     * with index 0x11 = 17.
     */
    public static int _80_faster_with_sophon = 0x7f130011;
    public static int a_good_picture = 0x7f130012;
    /**
     * The index jumps from 0x12 (18) to 0x2e (46), leaving 27 indices that no field here holds.
     * Alphabetical neighbours are not numeric neighbours, so no ID arithmetic between them is
     * valid.
     */
    public static int about_us_copied_to_clipboard = 0x7f13002e;
    public static int about_us_email = 0x7f13002f;
    public static int about_us_support_newsophon_email = 0x7f130030;
    public static int about_version = 0x7f130031;
    public static int activity_rules = 0x7f130032;
    public static int activity_rules_content = 0x7f130033;
    public static int ad_free_experience = 0x7f130034;
    public static int ad_loading_error = 0x7f130035;
    public static int add_a_new_connection = 0x7f130036;
    public static int add_files = 0x7f130037;
    public static int add_to_download_success = 0x7f130038;
    public static int add_to_extract_successful = 0x7f130039;
    public static int added_to_download_list = 0x7f13003a;
    public static int added_to_upload_list = 0x7f13003b;
    public static int ads_to_watch = 0x7f13003c;
    public static int agreement_and_terms = 0x7f13003d;
    public static int agreement_text = 0x7f13003e;
    public static int all_files = 0x7f13003f;
    public static int allow_joiners_to_share_files = 0x7f130040;
    public static int already_have_an_account = 0x7f130041;
    /**
     * Six any_time_ fields fill 0x45 through 0x4a. Each _no_free variant sits one index above its
     * base name, because the longer name sorts right after its own prefix, e.g. any_time_month is
     * 0x45 and any_time_month_no_free is 0x46.
     */
    public static int any_time_month = 0x7f130045;
    public static int any_time_month_no_free = 0x7f130046;
    public static int any_time_week = 0x7f130047;
    public static int any_time_week_no_free = 0x7f130048;
    public static int any_time_year = 0x7f130049;
    public static int any_time_year_no_free = 0x7f13004a;
    /**
     * Sixteen pairs of app_language_ fields fill 0x4b through 0x6a, which is 32 consecutive
     * indices. Each plain entry is followed at once by its _native twin, e.g. ar_sa at 0x4b and
     * ar_sa_native at 0x4c. Because the order is alphabetical, app_language_system (0x61) falls
     * between pt_pt and th_th and is neither first nor last. A language picker that needs the
     * system entry in a fixed place has to put it there itself.
     */
    public static int app_language_ar_sa = 0x7f13004b;
    public static int app_language_ar_sa_native = 0x7f13004c;
    public static int app_language_de_de = 0x7f13004d;
    public static int app_language_de_de_native = 0x7f13004e;
    public static int app_language_en_us = 0x7f13004f;
    public static int app_language_en_us_native = 0x7f130050;
    public static int app_language_es_es = 0x7f130051;
    public static int app_language_es_es_native = 0x7f130052;
    public static int app_language_fr_fr = 0x7f130053;
    public static int app_language_fr_fr_native = 0x7f130054;
    public static int app_language_he_il = 0x7f130055;
    public static int app_language_he_il_native = 0x7f130056;
    public static int app_language_it_it = 0x7f130057;
    public static int app_language_it_it_native = 0x7f130058;
    public static int app_language_ja_jp = 0x7f130059;
    public static int app_language_ja_jp_native = 0x7f13005a;
    public static int app_language_ko_kr = 0x7f13005b;
    public static int app_language_ko_kr_native = 0x7f13005c;
    public static int app_language_ms_my = 0x7f13005d;
    public static int app_language_ms_my_native = 0x7f13005e;
    public static int app_language_pt_pt = 0x7f13005f;
    public static int app_language_pt_pt_native = 0x7f130060;
    public static int app_language_system = 0x7f130061;
    public static int app_language_system_native = 0x7f130062;
    public static int app_language_th_th = 0x7f130063;
    public static int app_language_th_th_native = 0x7f130064;
    public static int app_language_zh_cn = 0x7f130065;
    public static int app_language_zh_cn_native = 0x7f130066;
    public static int app_language_zh_hk = 0x7f130067;
    public static int app_language_zh_hk_native = 0x7f130068;
    public static int app_language_zh_tw = 0x7f130069;
    public static int app_language_zh_tw_native = 0x7f13006a;
    /**
     * Names ending in _key or _id, such as this one, are string resources like any other here. The
     * field holds only the resource ID, and the stored string comes back from the same getString
     * call as the rest.
     */
    public static int app_lovin_sdk_key = 0x7f13006b;
    public static int app_name = 0x7f13006c;
    public static int app_oppo_ad_key = 0x7f13006d;
    public static int app_share_error_exception = 0x7f13006e;
    public static int app_share_error_uninstalled = 0x7f13006f;
    public static int app_share_error_unknow_app = 0x7f130070;
    /**
     * The index jumps from 0x70 to 0x8d, so fields that share an initial letter (app_ and are_)
     * need not sit in one unbroken range. Code that groups resources by prefix must list the
     * fields by name.
     */
    public static int are_you_sure_you_want_to_delete_the_files = 0x7f13008d;
    public static int arrow_right = 0x7f13008e;
    public static int audio_bottom_sheet_playlist = 0x7f13008f;
    public static int batch_save_web_videos = 0x7f130090;
    public static int billing_portal_url_empty = 0x7f130091;
    public static int bind_now = 0x7f130092;
    public static int bind_telegram_bot = 0x7f130093;
    public static int bot_link_tip = 0x7f130094;
    public static int bot_link_title = 0x7f130095;
    public static int bot_link_title_tg = 0x7f130096;
    public static int bot_link_title_x = 0x7f130097;
    /**
     * The eight browser_ fields run without a gap from 0x9e to 0xa5. Their order is alphabetical,
     * so cloud_down_ names come before cloud_download, since '_' (95) sorts below 'l' (108).
     */
    public static int browser_cloud_down_dialog_found = 0x7f13009e;
    public static int browser_cloud_down_dialog_tips = 0x7f13009f;
    public static int browser_cloud_down_dialog_videos = 0x7f1300a0;
    public static int browser_cloud_download = 0x7f1300a1;
    public static int browser_search_del_history_dialog_confirm_btn = 0x7f1300a2;
    public static int browser_search_del_history_dialog_content = 0x7f1300a3;
    public static int browser_search_del_history_dialog_dismiss = 0x7f1300a4;
    public static int browser_search_del_history_dialog_title = 0x7f1300a5;
    public static int buy_space = 0x7f1300a6;
    /**
     * The cancel, dialog_cancel, input_name_cancel and search_dialog_cancel fields hold distinct
     * IDs (0xae, 0x139, 0x212, 0x420). A lookup through one field only ever returns that field's
     * own resource, so switching a call site from one to another changes which resource is shown.
     */
    public static int cancel = 0x7f1300ae;
    public static int change_nickname_hint = 0x7f1300af;
    public static int change_nickname_tips = 0x7f1300b0;
    public static int change_nickname_title = 0x7f1300b1;
    public static int change_nickname_word_limit = 0x7f1300b2;
    /**
     * The channel_ fields run unbroken from 0xb3 to 0xc5, nineteen consecutive indices.
     * channel_join sits at 0xb9 and channel_join_successful at 0xba, because a name sorts straight
     * before its longer extensions.
     */
    public static int channel = 0x7f1300b3;
    public static int channel_create = 0x7f1300b4;
    public static int channel_delete_user = 0x7f1300b5;
    public static int channel_description = 0x7f1300b6;
    public static int channel_description_length = 0x7f1300b7;
    public static int channel_id = 0x7f1300b8;
    public static int channel_join = 0x7f1300b9;
    public static int channel_join_successful = 0x7f1300ba;
    public static int channel_members = 0x7f1300bb;
    public static int channel_members_who_join = 0x7f1300bc;
    public static int channel_mute = 0x7f1300bd;
    public static int channel_name = 0x7f1300be;
    public static int channel_name_length = 0x7f1300bf;
    public static int channel_pin = 0x7f1300c0;
    public static int channel_setting = 0x7f1300c1;
    public static int channel_share_high_quality = 0x7f1300c2;
    public static int channel_subscribed = 0x7f1300c3;
    public static int channel_unmute = 0x7f1300c4;
    public static int channel_unpin = 0x7f1300c5;
    public static int check_success = 0x7f1300c9;
    public static int choose_email_client = 0x7f1300ca;
    public static int choose_telegram_app = 0x7f1300cb;
    public static int clear_email = 0x7f1300cc;
    public static int clear_input = 0x7f1300cd;
    public static int cloud = 0x7f1300d1;
    public static int cloud_download = 0x7f1300d2;
    public static int cloud_download_progress = 0x7f1300d3;
    public static int cloud_download_tasks = 0x7f1300d4;
    public static int cloud_import = 0x7f1300d5;
    public static int cloud_save_trial = 0x7f1300d6;
    public static int collected = 0x7f1300d7;
    public static int collection = 0x7f1300d8;
    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300d9;
    /**
     * From com_google_firebase_crashlytics_mapping_file_id at 0xd9, the next field here jumps to
     * 0xf1 (241). That leaves 23 indices between them that no field holds.
     */
    public static int coming_soon = 0x7f1300f1;
    public static int compressList_tip = 0x7f130104;
    public static int confirm_password = 0x7f130105;
    public static int connect_now = 0x7f130106;
    public static int connect_your_account_to_telegram = 0x7f130107;
    public static int contact_information = 0x7f130108;
    public static int continue_guide_but_text = 0x7f130109;
    public static int continue_string = 0x7f13010a;
    public static int copy_link_dialog_btn = 0x7f13010b;
    public static int copy_link_dialog_tips = 0x7f13010c;
    public static int copy_link_dialog_title = 0x7f13010d;
    public static int copy_successful = 0x7f13010e;
    public static int copyright_details = 0x7f130110;
    public static int copyright_infringement_piracy = 0x7f130111;
    public static int correct_password_to_join_channel = 0x7f130112;
    public static int create = 0x7f130113;
    public static int create_channelname_success = 0x7f130114;
    public static int create_folder = 0x7f130115;
    public static int create_folder_success = 0x7f130116;
    public static int daily_mission = 0x7f130117;
    public static int days_for_free = 0x7f130118;
    public static int debug_config = 0x7f130119;
    /**
     * Six decompress_error_ fields (0x11a to 0x11f) are followed at once by seven
     * decompress_status_ fields (0x120 to 0x126), giving thirteen consecutive indices. Inside each
     * group the order is alphabetical, so decompress_error_none is the second error entry, not the
     * first. A status or error value must be matched to its field by name, because its position in
     * this range tells you nothing.
     */
    public static int decompress_error_file_corrupted = 0x7f13011a;
    public static int decompress_error_none = 0x7f13011b;
    public static int decompress_error_password_incorrect = 0x7f13011c;
    public static int decompress_error_password_required = 0x7f13011d;
    public static int decompress_error_unknown = 0x7f13011e;
    public static int decompress_error_unsupported_type = 0x7f13011f;
    public static int decompress_status_cancelled = 0x7f130120;
    public static int decompress_status_checking = 0x7f130121;
    public static int decompress_status_completed = 0x7f130122;
    public static int decompress_status_failed = 0x7f130123;
    public static int decompress_status_in_progress = 0x7f130124;
    public static int decompress_status_paused = 0x7f130125;
    public static int decompress_status_pending = 0x7f130126;
    public static int default_web_client_id = 0x7f130129;
    public static int delete_account = 0x7f13012a;
    public static int delete_account_cancel = 0x7f13012b;
    public static int delete_account_delete = 0x7f13012c;
    public static int delete_account_message = 0x7f13012d;
    public static int delete_account_title = 0x7f13012e;
    public static int delete_channel_files = 0x7f13012f;
    public static int delete_download_tasks_and_local_files = 0x7f130130;
    public static int delete_successful = 0x7f130131;
    public static int delete_the_task_in_progress = 0x7f130132;
    public static int delete_this_channel = 0x7f130133;
    public static int deleting_files = 0x7f130134;
    public static int detected_link_from_clipboard = 0x7f130135;
    public static int detecting = 0x7f130136;
    public static int device_info = 0x7f130137;
    /**
     * dialog_Commit (0x138) comes before dialog_cancel (0x139) because upper-case 'C' is 0x43 and
     * lower-case 'c' is 0x63 in ASCII. Case alone changes where a name falls.
     */
    public static int dialog_Commit = 0x7f130138;
    public static int dialog_cancel = 0x7f130139;
    public static int dialog_confirm = 0x7f13013a;
    public static int dialog_delete = 0x7f13013b;
    public static int dialog_exit = 0x7f13013c;
    public static int dialog_exit_message = 0x7f13013d;
    public static int dialog_exit_message_from_image_pick = 0x7f13013e;
    public static int dialog_exit_title = 0x7f13013f;
    public static int dialog_intro_tooltip_content = 0x7f130140;
    public static int dialog_message_region_restricted = 0x7f130141;
    public static int dialog_message_unauthorized = 0x7f130142;
    public static int dialog_ok = 0x7f130143;
    public static int dialog_page_delete = 0x7f130144;
    public static int dialog_page_delete_message = 0x7f130145;
    public static int dialog_page_delete_title = 0x7f130146;
    public static int dialog_submit = 0x7f130147;
    public static int dialog_title = 0x7f130148;
    public static int dialog_title_region_restricted = 0x7f130149;
    public static int dialog_title_unauthorized = 0x7f13014a;
    public static int didn_t_get_it = 0x7f13014b;
    public static int directory_list = 0x7f13014c;
    public static int directory_open_type_android = 0x7f13014d;
    public static int directory_share_list_btn = 0x7f13014e;
    public static int directory_share_list_title = 0x7f13014f;
    public static int disconnect_succeeded = 0x7f130150;
    public static int discover = 0x7f130151;
    public static int discover_new_version = 0x7f130152;
    public static int display_the_task_center = 0x7f130153;
    public static int do_you_like_sophon = 0x7f130154;
    public static int done = 0x7f130155;
    public static int download_complete = 0x7f130156;
    public static int download_complete_end = 0x7f130157;
    public static int download_failed = 0x7f130158;
    public static int download_is_complete = 0x7f130159;
    public static int download_multiple_files = 0x7f13015a;
    public static int download_path = 0x7f13015b;
    public static int download_prompt = 0x7f13015c;
    public static int downloading_from_network_disk = 0x7f13015d;
    public static int downloads = 0x7f13015e;
    public static int e_sign_short_term_name = 0x7f130160;
    public static int edit_convert_pdfs_in_one_place = 0x7f130161;
    public static int edit_pdf_e_sign_save_bitmap_failed = 0x7f130162;
    public static int edit_pdf_e_sign_save_bitmap_success = 0x7f130163;
    public static int edit_pdf_e_sign_type_dialog_title = 0x7f130164;
    public static int edit_pdf_e_sign_type_handwriting = 0x7f130165;
    public static int edit_pdf_e_sign_type_photo_album = 0x7f130166;
    /**
     * edit_pdf_esign_line_is_empty (0x167) follows every edit_pdf_e_sign_ entry, because after
     * "edit_pdf_e" the underscore (95) sorts below 's' (115).
     */
    public static int edit_pdf_esign_line_is_empty = 0x7f130167;
    public static int edit_pdf_overlay_clear = 0x7f130168;
    public static int edit_pdf_overlay_image = 0x7f130169;
    public static int edit_pdf_overlay_scale = 0x7f13016a;
    public static int edit_pdf_save_final_img_failure = 0x7f13016b;
    public static int edit_pdf_save_final_img_success = 0x7f13016c;
    public static int edit_pdf_sign_seal = 0x7f13016d;
    public static int edit_pdf_sign_sign = 0x7f13016e;
    public static int email = 0x7f13016f;
    public static int enable_free_trial = 0x7f130170;
    public static int enter_compressed_file_password = 0x7f130171;
    public static int enter_new_name = 0x7f130172;
    public static int enter_password_hint = 0x7f130173;
    public static int error_default_message = 0x7f130175;
    public static int error_dialog_confirm = 0x7f130176;
    public static int error_dialog_message = 0x7f130177;
    public static int error_dialog_title = 0x7f130178;
    public static int error_message = 0x7f13017a;
    public static int error_scanner_cancelled = 0x7f13017b;
    public static int error_toast_message = 0x7f13017c;
    public static int esign_pdf_line_view_null = 0x7f13017d;
    public static int esign_pdf_short_term_path = 0x7f13017e;
    public static int exclusive_avatar_title = 0x7f13017f;
    public static int exit_this_channel = 0x7f130180;
    /**
     * The four expiration_ fields are ordered by spelling, not by length of time: fifteen_days
     * 0x1b5, permanent 0x1b6, seven_days 0x1b7, thirty_days 0x1b8. Comparing these IDs says
     * nothing about which period is longer.
     */
    public static int expiration_fifteen_days = 0x7f1301b5;
    public static int expiration_permanent = 0x7f1301b6;
    public static int expiration_seven_days = 0x7f1301b7;
    public static int expiration_thirty_days = 0x7f1301b8;
    public static int expire_on = 0x7f1301b9;
    public static int export_and_sharing = 0x7f1301ba;
    public static int export_as_long_image = 0x7f1301bb;
    /**
     * export_discord through export_x fill 0x1bc to 0x1c3 without a gap. export_method (0x1bf)
     * sits among the platform names because of its spelling, so a loop over this range would
     * include it.
     */
    public static int export_discord = 0x7f1301bc;
    public static int export_download = 0x7f1301bd;
    public static int export_facebook = 0x7f1301be;
    public static int export_method = 0x7f1301bf;
    public static int export_share_link = 0x7f1301c0;
    public static int export_telegram = 0x7f1301c1;
    public static int export_whatsapp = 0x7f1301c2;
    public static int export_x = 0x7f1301c3;
    public static int extract_all = 0x7f1301c5;
    public static int extraction_code = 0x7f1301c6;
    public static int facebook_app_id = 0x7f1301c9;
    public static int facebook_client_token = 0x7f1301ca;
    public static int fb_login_protocol_scheme = 0x7f1301ce;
    public static int feed_back = 0x7f1301d0;
    public static int feed_back_cancel_file_selection = 0x7f1301d1;
    public static int feedback_max_pic = 0x7f1301d2;
    public static int feedback_success = 0x7f1301d3;
    public static int file_downloaded_successfully = 0x7f1301d4;
    public static int file_saved_successfully = 0x7f1301d5;
    public static int file_uploaded_successfully = 0x7f1301d6;
    public static int files_from = 0x7f1301d7;
    public static int files_in_batches = 0x7f1301d8;
    /**
     * The five firebase_auth_user_collision_error_ fields are consecutive, 0x1d9 to 0x1dd, and
     * ordered by their last word: content, login_google, merge_accounts, tips, title.
     */
    public static int firebase_auth_user_collision_error_content = 0x7f1301d9;
    public static int firebase_auth_user_collision_error_login_google = 0x7f1301da;
    public static int firebase_auth_user_collision_error_merge_accounts = 0x7f1301db;
    public static int firebase_auth_user_collision_error_tips = 0x7f1301dc;
    public static int firebase_auth_user_collision_error_title = 0x7f1301dd;
    public static int first_page_view = 0x7f1301de;
    public static int folder_name = 0x7f1301df;
    public static int foreground_service = 0x7f1301e0;
    public static int forgot_password = 0x7f1301e1;
    public static int found_videos = 0x7f1301e2;
    public static int free_transfers = 0x7f1301e3;
    public static int free_trial_with_full_access = 0x7f1301e4;
    public static int free_users_limit = 0x7f1301e5;
    public static int gcm_defaultSenderId = 0x7f1301e6;
    public static int generate_a_shareable_link = 0x7f1301e7;
    /**
     * After "get_1", the character '0' (48) sorts below '_' (95). That is why
     * get_10_privileged_services (0x1e8) and get_10gb_now (0x1e9) come before get_1_pdf (0x1ea).
     * Between the two get_10 names, '_' sorts below 'g', so get_10_ comes first.
     */
    public static int get_10_privileged_services = 0x7f1301e8;
    public static int get_10gb_now = 0x7f1301e9;
    public static int get_1_pdf = 0x7f1301ea;
    public static int get_1_transfer = 0x7f1301eb;
    public static int get_1_unzip = 0x7f1301ec;
    public static int get_premium = 0x7f1301ed;
    public static int get_space_reward = 0x7f1301ee;
    public static int get_transfer_chance = 0x7f1301ef;
    public static int give_feedback = 0x7f1301f0;
    public static int go_ad_free_with_membership = 0x7f1301f1;
    public static int go_back = 0x7f1301f2;
    public static int go_share = 0x7f1301f3;
    public static int go_to_do = 0x7f1301f4;
    public static int go_to_rating = 0x7f1301f5;
    public static int google_api_key = 0x7f1301f6;
    public static int google_app_id = 0x7f1301f7;
    public static int google_crash_reporting_api_key = 0x7f1301f8;
    public static int google_login_id_empty = 0x7f1301f9;
    public static int google_storage_bucket = 0x7f1301fa;
    public static int group_cloud_vault = 0x7f1301fc;
    public static int group_file_sharing = 0x7f1301fd;
    public static int h5_title_pay = 0x7f1301fe;
    public static int here_s_what_i_can_do_for_you = 0x7f1301ff;
    public static int hi = 0x7f130200;
    public static int hi_i_m_your_download_buddy = 0x7f130201;
    public static int hide_password = 0x7f130203;
    public static int home = 0x7f130204;
    public static int hot_resources = 0x7f130205;
    public static int how_to_save_link = 0x7f130206;
    public static int ic_export_fun_edit_pdf = 0x7f130207;
    public static int ic_export_fun_esign_pdf = 0x7f130208;
    public static int ic_pdf_operation_copy = 0x7f130209;
    public static int ic_pdf_operation_ocr_language = 0x7f13020a;
    public static int ic_pdf_operation_share = 0x7f13020b;
    public static int ic_title_back = 0x7f13020c;
    /**
     * The index skips from 0x20c (ic_title_back) to 0x20f. No field in this class holds 0x20d or
     * 0x20e.
     */
    public static int incorrect_verification_code = 0x7f13020f;
    public static int infringement_guidelines = 0x7f130211;
    public static int input_name_cancel = 0x7f130212;
    public static int input_name_content_tips = 0x7f130213;
    public static int input_name_done = 0x7f130214;
    public static int input_name_input_tips = 0x7f130215;
    public static int input_name_title = 0x7f130216;
    public static int insufficient_cloud_space = 0x7f130217;
    public static int insufficient_space_description_1 = 0x7f130218;
    public static int insufficient_space_description_2 = 0x7f130219;
    public static int interstitial_ad_key = 0x7f13021a;
    /**
     * "subtitle" sorts before "title", so intro_subtitle_1 to 3 take 0x21b to 0x21d and
     * intro_title_1 to 3 take 0x21e to 0x220. A title and its subtitle with the same number are
     * three indices apart, e.g. intro_subtitle_2 is 0x21c and intro_title_2 is 0x21f. Pair them by
     * name, not by offset.
     */
    public static int intro_subtitle_1 = 0x7f13021b;
    public static int intro_subtitle_2 = 0x7f13021c;
    public static int intro_subtitle_3 = 0x7f13021d;
    public static int intro_title_1 = 0x7f13021e;
    public static int intro_title_2 = 0x7f13021f;
    public static int intro_title_3 = 0x7f130220;
    public static int introductory_continue = 0x7f130221;
    public static int introductory_next = 0x7f130222;
    public static int item_failed_to_save = 0x7f130223;
    public static int join = 0x7f130225;
    public static int join_groups_get_files = 0x7f130226;
    public static int join_now = 0x7f130227;
    public static int join_telegram_group = 0x7f130228;
    public static int joined_groups = 0x7f130229;
    public static int label_enable_gallery_import = 0x7f13022a;
    public static int label_mode_selector = 0x7f13022b;
    public static int label_set_page_limit = 0x7f13022c;
    public static int language = 0x7f13022d;
    public static int language_chinese = 0x7f13022e;
    public static int language_english = 0x7f13022f;
    public static int language_operation = 0x7f130230;
    public static int loading = 0x7f130231;
    public static int loading_failed = 0x7f130232;
    public static int login = 0x7f130233;
    public static int login_error = 0x7f130234;
    public static int login_now = 0x7f130235;
    /**
     * Seven login_select_google_bundle_key_ fields fill 0x236 through 0x23c, sorted by suffix:
     * display_name, family_name, given_name, id, id_token, phone_number, profile_picture_uri. Here
     * id sorts right before id_token because it is a prefix of it.
     */
    public static int login_select_google_bundle_key_display_name = 0x7f130236;
    public static int login_select_google_bundle_key_family_name = 0x7f130237;
    public static int login_select_google_bundle_key_given_name = 0x7f130238;
    public static int login_select_google_bundle_key_id = 0x7f130239;
    public static int login_select_google_bundle_key_id_token = 0x7f13023a;
    public static int login_select_google_bundle_key_phone_number = 0x7f13023b;
    public static int login_select_google_bundle_key_profile_picture_uri = 0x7f13023c;
    public static int login_select_third_id_token_fail = 0x7f13023d;
    /**
     * This field (0x23e) and the following login_selelct_unexpected_type_of_credential (0x23f) are
     * separate resources with separate IDs. After the shared "login_sele", 'c' (99) sorts below
     * 'l' (108), which fixes their order. A getString call through one does not return the other.
     */
    public static int login_select_unexpected_type_of_credential = 0x7f13023e;
    public static int login_selelct_unexpected_type_of_credential = 0x7f13023f;
    public static int login_success = 0x7f130240;
    public static int login_timeout_message = 0x7f130241;
    public static int login_unknown_error = 0x7f130242;
    public static int login_with_email = 0x7f130243;
    public static int login_with_email_icon = 0x7f130244;
    public static int login_with_email_title = 0x7f130245;
    public static int login_with_facebook = 0x7f130246;
    public static int login_with_google = 0x7f130247;
    public static int logout = 0x7f130248;
    /**
     * From logout at 0x248, the index jumps to 0x292 (658), a distance of 74. The main_home_ run
     * then continues without a gap to main_home_view_all at 0x299.
     */
    public static int main_home_app_name = 0x7f130292;
    public static int main_home_bottom_sheet_protect_icon = 0x7f130293;
    public static int main_home_bottom_sheet_save_to_cloud = 0x7f130294;
    public static int main_home_go_to_file_list = 0x7f130295;
    public static int main_home_hide_file = 0x7f130296;
    public static int main_home_recent_file = 0x7f130297;
    public static int main_home_upload_dowm = 0x7f130298;
    public static int main_home_view_all = 0x7f130299;
    /**
     * main_me_ names follow main_home_ names because 'm' sorts after 'h'. Within main_ the order
     * of the words after the prefix decides placement, not any screen grouping.
     */
    public static int main_me_avatar = 0x7f13029a;
    public static int main_me_insufficient_cloud_space = 0x7f13029b;
    public static int main_me_membership_expires_on = 0x7f13029c;
    public static int main_me_not_login_storage_empty = 0x7f13029d;
    public static int main_pdf_convert_from_pdf = 0x7f13029e;
    public static int main_pdf_others_tools = 0x7f13029f;
    public static int main_pdf_scan_create = 0x7f1302a0;
    public static int manage = 0x7f1302a1;
    public static int members = 0x7f1302b8;
    public static int membership_agreement = 0x7f1302b9;
    public static int memory_capacity = 0x7f1302ba;
    public static int message_upgrade_now = 0x7f1302bb;
    public static int mission_center = 0x7f1302bc;
    public static int mission_rules = 0x7f1302bd;
    public static int move_button = 0x7f1302be;
    public static int move_successful = 0x7f1302bf;
    public static int move_to = 0x7f1302c0;
    /**
     * my (0x2ff) is a prefix of the myself_ names, so it sorts ahead of them. It also sits 63
     * indices above move_to (0x2c0).
     */
    public static int my = 0x7f1302ff;
    /**
     * Digits sort below letters, so myself_6t_capacity (0x300) is the first myself_ field, ahead
     * of myself_ad_free at 0x301.
     */
    public static int myself_6t_capacity = 0x7f130300;
    public static int myself_ad_free = 0x7f130301;
    public static int myself_bottom_sheet_modify_avatar = 0x7f130302;
    public static int myself_bottom_sheet_select_it = 0x7f130303;
    public static int myself_dialog_content_alert = 0x7f130304;
    public static int myself_dialog_no = 0x7f130305;
    public static int myself_dialog_title_alert = 0x7f130306;
    public static int myself_dialog_yes = 0x7f130307;
    public static int myself_failed_to_get_version_info = 0x7f130308;
    public static int myself_hd_video = 0x7f130309;
    public static int myself_member_center = 0x7f13030a;
    public static int myself_member_icon = 0x7f13030b;
    public static int myself_more = 0x7f13030c;
    public static int myself_no_login_tips = 0x7f13030d;
    public static int myself_premium_privileges = 0x7f13030e;
    public static int myself_progress_percentage = 0x7f13030f;
    public static int myself_renewal = 0x7f130310;
    public static int myself_save_storage_space = 0x7f130311;
    public static int myself_upgrades = 0x7f130312;
    public static int native_ad_key = 0x7f130313;
    /**
     * network_unavailable_message is 0x318, five indices above native_ad_key (0x313). No field
     * here holds the four values in between.
     */
    public static int network_unavailable_message = 0x7f130318;
    public static int nickname = 0x7f130319;
    public static int no_account = 0x7f13031a;
    public static int no_account_sign_up = 0x7f13031b;
    public static int no_content = 0x7f13031c;
    public static int no_content_detected = 0x7f13031d;
    public static int no_email_client = 0x7f13031e;
    public static int no_file_chooser_app_available = 0x7f13031f;
    public static int no_file_uploaded_yet = 0x7f130320;
    public static int no_files_to_download = 0x7f130321;
    public static int no_items_selected = 0x7f130322;
    public static int no_record = 0x7f130323;
    public static int no_target_folder_selected = 0x7f130324;
    public static int no_videos_downloaded = 0x7f130325;
    public static int notification_channel_id = 0x7f130327;
    public static int once_connected_you_can = 0x7f130333;
    public static int one_click_file_saving = 0x7f130334;
    public static int only_premium_members_join = 0x7f130335;
    public static int only_premium_members_save_files = 0x7f130336;
    public static int only_subscribed_members = 0x7f130337;
    public static int only_text = 0x7f130338;
    public static int open_file_type = 0x7f130339;
    /**
     * Thirteen operation_ fields fill 0x33a through 0x346 with no gap. operation_un_zip (0x345)
     * comes before operation_unhide (0x346) because '_' (95) sorts below 'h' (104).
     */
    public static int operation_clear = 0x7f13033a;
    public static int operation_delete = 0x7f13033b;
    public static int operation_details = 0x7f13033c;
    public static int operation_download = 0x7f13033d;
    public static int operation_e_sign = 0x7f13033e;
    public static int operation_hide = 0x7f13033f;
    public static int operation_move = 0x7f130340;
    public static int operation_recycle_bin_delete = 0x7f130341;
    public static int operation_reduction = 0x7f130342;
    public static int operation_rename = 0x7f130343;
    public static int operation_share = 0x7f130344;
    public static int operation_un_zip = 0x7f130345;
    public static int operation_unhide = 0x7f130346;
    public static int or = 0x7f130347;
    public static int organize_files = 0x7f130348;
    public static int out_of_memory = 0x7f130349;
    public static int output_page_by_page = 0x7f13034a;
    public static int password = 0x7f13034b;
    public static int password_error_hint = 0x7f13034c;
    public static int password_share_dialog_cancel = 0x7f13034d;
    public static int password_share_dialog_title = 0x7f13034e;
    public static int password_share_dialog_view_file = 0x7f13034f;
    public static int password_share_title = 0x7f130350;
    public static int password_sharing = 0x7f130351;
    public static int paste_a_public_social_media_link = 0x7f130353;
    public static int pause = 0x7f130358;
    /**
     * The pdf_ fields run from 0x359 to 0x376 in spelling order. menu, ocr, select, sign, to and
     * tool groups interleave by their first differing letter, not by the feature they describe.
     */
    public static int pdf_all_in_one_toolbox = 0x7f130359;
    public static int pdf_cut = 0x7f13035a;
    public static int pdf_menu_delete_pdf_pages = 0x7f13035b;
    public static int pdf_menu_document_scanner = 0x7f13035c;
    public static int pdf_menu_e_sign_pdf = 0x7f13035d;
    public static int pdf_menu_edit_pdf = 0x7f13035e;
    public static int pdf_menu_img_to_pdf = 0x7f13035f;
    public static int pdf_menu_pdf_to_image = 0x7f130360;
    public static int pdf_menu_ppt_to_pdf = 0x7f130361;
    public static int pdf_menu_word_to_pdf = 0x7f130362;
    public static int pdf_ocr = 0x7f130363;
    public static int pdf_select_page_local = 0x7f130364;
    public static int pdf_select_page_remote = 0x7f130365;
    public static int pdf_select_page_title = 0x7f130366;
    public static int pdf_select_to_delete_pages = 0x7f130367;
    public static int pdf_select_to_edit = 0x7f130368;
    public static int pdf_select_to_esign = 0x7f130369;
    public static int pdf_select_to_image = 0x7f13036a;
    public static int pdf_sign = 0x7f13036b;
    public static int pdf_to_image_type_select_dialog_subtitle = 0x7f13036c;
    public static int pdf_to_image_type_select_dialog_title = 0x7f13036d;
    public static int pdf_tool_delete_pdf_pages = 0x7f13036e;
    public static int pdf_tool_document_scanner = 0x7f13036f;
    public static int pdf_tool_edit_pdf = 0x7f130370;
    public static int pdf_tool_esign_pdf = 0x7f130371;
    /**
     * pdf_tool_image_to_pdf (0x372) and pdf_tool_img_to_pdf (0x373) are two distinct resources.
     * After "pdf_tool_im", 'a' sorts below 'g', so the image name comes first. Each must be read
     * through its own field.
     */
    public static int pdf_tool_image_to_pdf = 0x7f130372;
    public static int pdf_tool_img_to_pdf = 0x7f130373;
    public static int pdf_tool_ppt_to_pdf = 0x7f130374;
    public static int pdf_tool_word_to_pdf = 0x7f130375;
    public static int pdf_tools = 0x7f130376;
    public static int people_have_joined = 0x7f130377;
    public static int permanent = 0x7f130378;
    public static int permanent_validity = 0x7f130379;
    /**
     * Twenty-six permission_ fields fill 0x37a to 0x393 without a gap. Android permission names
     * and button or dialog labels (btn_, content_, title_) are mixed together in alphabetical
     * order, so position in the range does not say what kind of text an entry is.
     */
    public static int permission_access_coarse_location = 0x7f13037a;
    public static int permission_access_fine_location = 0x7f13037b;
    public static int permission_activity_recognition = 0x7f13037c;
    public static int permission_bluetooth_connect = 0x7f13037d;
    public static int permission_bluetooth_scan = 0x7f13037e;
    public static int permission_body_sensors = 0x7f13037f;
    public static int permission_btn_denied = 0x7f130380;
    public static int permission_btn_nagative = 0x7f130381;
    public static int permission_btn_positive = 0x7f130382;
    public static int permission_call_phone = 0x7f130383;
    public static int permission_camera = 0x7f130384;
    public static int permission_content_denied = 0x7f130385;
    public static int permission_content_need_request = 0x7f130386;
    public static int permission_foreground_service = 0x7f130387;
    public static int permission_foreground_service_data_sync = 0x7f130388;
    public static int permission_post_notifications = 0x7f130389;
    public static int permission_read_contacts = 0x7f13038a;
    public static int permission_read_external_storage = 0x7f13038b;
    public static int permission_read_phone_state = 0x7f13038c;
    public static int permission_request_install_packages = 0x7f13038d;
    public static int permission_system_alert_window = 0x7f13038e;
    public static int permission_title_denied = 0x7f13038f;
    public static int permission_title_need_request = 0x7f130390;
    public static int permission_unknown_format = 0x7f130391;
    public static int permission_write_contacts = 0x7f130392;
    public static int permission_write_external_storage = 0x7f130393;
    /**
     * permissions_denied follows every permission_ field because after the shared "permission",
     * '_' (95) sorts below 's' (115).
     */
    public static int permissions_denied = 0x7f130394;
    public static int permissions_required_to_select_files = 0x7f130395;
    public static int personal_data = 0x7f130396;
    public static int personal_data_save = 0x7f130397;
    public static int personal_data_title = 0x7f130398;
    public static int personal_email = 0x7f130399;
    public static int personal_face_img = 0x7f13039a;
    public static int pip_mode_is_abnormal_radio = 0x7f13039b;
    public static int pip_mode_is_not_supported = 0x7f13039c;
    /**
     * plans_annual_member, plans_monthly_member, plans_other_member and plans_weekly_member take
     * 0x39d to 0x3a0 in letter order, not in order of billing period.
     */
    public static int plans_annual_member = 0x7f13039d;
    public static int plans_monthly_member = 0x7f13039e;
    public static int plans_other_member = 0x7f13039f;
    public static int plans_weekly_member = 0x7f1303a0;
    public static int play = 0x7f1303a1;
    /**
     * The player_ fields run from 0x3a2 to 0x3b2, seventeen in a row. Playback states (buffering,
     * ended, idle, loading, playing, ready, waiting) are mixed with control labels (next,
     * previous, replay, speed), so mapping a player state to text has to name the field directly.
     */
    public static int player_buffering = 0x7f1303a2;
    public static int player_ended = 0x7f1303a3;
    public static int player_episode = 0x7f1303a4;
    public static int player_idle = 0x7f1303a5;
    public static int player_loading = 0x7f1303a6;
    public static int player_loading_failed = 0x7f1303a7;
    public static int player_next = 0x7f1303a8;
    public static int player_play_mode = 0x7f1303a9;
    public static int player_play_pause = 0x7f1303aa;
    public static int player_playing = 0x7f1303ab;
    public static int player_previous = 0x7f1303ac;
    public static int player_ready = 0x7f1303ad;
    public static int player_replay = 0x7f1303ae;
    public static int player_set_speed_title = 0x7f1303af;
    public static int player_song_list = 0x7f1303b0;
    public static int player_speed = 0x7f1303b1;
    public static int player_waiting = 0x7f1303b2;
    public static int please_give_us_a_5_star_rating = 0x7f1303b3;
    public static int please_wait_until_the_video_is_playing_first = 0x7f1303b4;
    public static int premium = 0x7f1303b5;
    public static int premium_day = 0x7f1303b6;
    public static int premium_trial = 0x7f1303b7;
    public static int preparing = 0x7f1303b8;
    public static int preview_end_txt1 = 0x7f1303b9;
    public static int preview_end_txt2 = 0x7f1303ba;
    public static int preview_pdf_cache_pdf_list_empty = 0x7f1303bb;
    public static int preview_pdf_load_pdf_pdf_file_not_found = 0x7f1303bc;
    public static int preview_pdf_sdcard_path = 0x7f1303bd;
    public static int price_will_return_to_normal_after = 0x7f1303be;
    public static int privacy_policy = 0x7f1303bf;
    public static int problem_description = 0x7f1303c0;
    public static int profile = 0x7f1303c1;
    public static int project_id = 0x7f1303c2;
    public static int promote_view_content = 0x7f1303c3;
    public static int promote_view_promote = 0x7f1303c4;
    public static int provide_suggestions_title = 0x7f1303c5;
    public static int public_to_anyone = 0x7f1303c6;
    public static int quickly_save_content = 0x7f1303c7;
    public static int reacquire = 0x7f1303ca;
    /**
     * The reason_ fields fill 0x3cb to 0x3d4. reason_for_reporting falls at 0x3cd among the
     * individual reasons, purely by spelling. Iterating the range would show it as if it were one
     * of the reasons.
     */
    public static int reason_copyright_infringement = 0x7f1303cb;
    public static int reason_defamation = 0x7f1303cc;
    public static int reason_for_reporting = 0x7f1303cd;
    public static int reason_misleading = 0x7f1303ce;
    public static int reason_other = 0x7f1303cf;
    public static int reason_pornography = 0x7f1303d0;
    public static int reason_racial_hatred = 0x7f1303d1;
    public static int reason_spam = 0x7f1303d2;
    public static int reason_unspecified = 0x7f1303d3;
    public static int reason_violence = 0x7f1303d4;
    public static int recognized_language = 0x7f1303d5;
    /**
     * Each recognizer_language_ name is followed by its _detail twin one index higher, e.g.
     * chinese 0x3d6 and chinese_detail 0x3d7. Five pairs fill 0x3d6 to 0x3df.
     */
    public static int recognizer_language_chinese = 0x7f1303d6;
    public static int recognizer_language_chinese_detail = 0x7f1303d7;
    public static int recognizer_language_devanagari = 0x7f1303d8;
    public static int recognizer_language_devanagari_detail = 0x7f1303d9;
    public static int recognizer_language_japanese = 0x7f1303da;
    public static int recognizer_language_japanese_detail = 0x7f1303db;
    public static int recognizer_language_korean = 0x7f1303dc;
    public static int recognizer_language_korean_detail = 0x7f1303dd;
    public static int recognizer_language_latin = 0x7f1303de;
    public static int recognizer_language_latin_detail = 0x7f1303df;
    /**
     * The ten recycle_bin_ fields are consecutive, 0x3e0 to 0x3e9. recycle_bin_dialog_ names sit
     * between clear/delete_success and extend because 'd' sorts between 'c' and 'e'.
     */
    public static int recycle_bin_clear = 0x7f1303e0;
    public static int recycle_bin_delete_success = 0x7f1303e1;
    public static int recycle_bin_dialog_content = 0x7f1303e2;
    public static int recycle_bin_dialog_permanently_delete = 0x7f1303e3;
    public static int recycle_bin_dialog_recycle_bin = 0x7f1303e4;
    public static int recycle_bin_extend = 0x7f1303e5;
    public static int recycle_bin_load_success = 0x7f1303e6;
    public static int recycle_bin_reduction_success = 0x7f1303e7;
    public static int recycle_bin_title = 0x7f1303e8;
    public static int recycle_bin_top_tips = 0x7f1303e9;
    public static int regular_price = 0x7f1303ea;
    public static int remember_password = 0x7f1303eb;
    public static int remind_me_later = 0x7f1303ec;
    public static int remove = 0x7f1303ed;
    public static int remove_successful = 0x7f1303ee;
    public static int rename = 0x7f1303ef;
    public static int rename_not_supported_for_multiple_selection = 0x7f1303f0;
    public static int rename_successful = 0x7f1303f1;
    public static int report = 0x7f1303f2;
    public static int report_successful = 0x7f1303f3;
    public static int resend = 0x7f1303f4;
    public static int resend_count_down = 0x7f1303f5;
    public static int reset_face_img = 0x7f1303f6;
    public static int reset_face_tips = 0x7f1303f7;
    public static int reset_input_hint = 0x7f1303f8;
    public static int reset_password = 0x7f1303f9;
    public static int reset_password_success = 0x7f1303fa;
    public static int retry = 0x7f1303fb;
    public static int reward = 0x7f1303fc;
    public static int reward_claimed = 0x7f1303fd;
    /**
     * rewarded_ad_key_1 to 3 are 0x3fe, 0x3ff and 0x400, that is indices 1022, 1023 and 1024. The
     * run carries across the low byte into the next one without any gap.
     */
    public static int rewarded_ad_key_1 = 0x7f1303fe;
    public static int rewarded_ad_key_2 = 0x7f1303ff;
    public static int rewarded_ad_key_3 = 0x7f130400;
    public static int root_directory = 0x7f130401;
    public static int root_directory_name = 0x7f130402;
    /**
     * save is 0x40a, eight above root_directory_name (0x402). Names that extend save, such as
     * save_all and save_and_extract_button, follow it at once because a prefix sorts before its
     * extensions.
     */
    public static int save = 0x7f13040a;
    public static int save_all = 0x7f13040b;
    public static int save_and_extract_button = 0x7f13040c;
    public static int save_button = 0x7f13040d;
    public static int save_e_sign_img_file_name = 0x7f13040e;
    public static int save_failed = 0x7f13040f;
    public static int save_location = 0x7f130410;
    public static int save_pdf_ing = 0x7f130411;
    public static int save_pdf_successful = 0x7f130412;
    public static int save_social_files_in_one_tap = 0x7f130413;
    public static int save_successful = 0x7f130414;
    public static int save_to = 0x7f130415;
    public static int save_to_cloud_drive_to_watch = 0x7f130416;
    public static int save_video = 0x7f130417;
    public static int save_web_screen_shot_failed = 0x7f130418;
    public static int saved_and_unzip_successfully = 0x7f130419;
    public static int saved_successfully = 0x7f13041a;
    public static int saving_resources_is_available = 0x7f13041b;
    public static int scan_prefix = 0x7f13041c;
    public static int scan_prefix_from_image_pick = 0x7f13041d;
    public static int scanner_add = 0x7f13041e;
    public static int search = 0x7f13041f;
    public static int search_dialog_cancel = 0x7f130420;
    public static int search_dialog_delete = 0x7f130421;
    public static int search_file_cancel = 0x7f130422;
    public static int search_file_delete_dialog_content = 0x7f130423;
    public static int search_file_empty = 0x7f130424;
    public static int search_file_history = 0x7f130425;
    /**
     * Seven search_file_type_ fields fill 0x426 to 0x42c: data_pack, document, folder, music,
     * others, picture, video. A file-type-to-label table has to pick the field for each type by
     * name.
     */
    public static int search_file_type_data_pack = 0x7f130426;
    public static int search_file_type_document = 0x7f130427;
    public static int search_file_type_folder = 0x7f130428;
    public static int search_file_type_music = 0x7f130429;
    public static int search_file_type_others = 0x7f13042a;
    public static int search_file_type_picture = 0x7f13042b;
    public static int search_file_type_video = 0x7f13042c;
    public static int search_in_channel = 0x7f13042d;
    public static int search_in_sophon = 0x7f13042e;
    public static int select_all = 0x7f130433;
    public static int select_file_dialog_title = 0x7f130434;
    public static int select_file_tips_1 = 0x7f130435;
    public static int select_file_tips_2 = 0x7f130436;
    public static int select_file_type_cloud_link = 0x7f130437;
    public static int select_file_type_create = 0x7f130438;
    public static int select_file_type_file = 0x7f130439;
    public static int select_file_type_pic = 0x7f13043a;
    public static int select_file_type_scan_pdf = 0x7f13043b;
    public static int select_files = 0x7f13043c;
    public static int select_folder = 0x7f13043d;
    public static int select_pdf_title = 0x7f13043e;
    public static int select_recognized_language = 0x7f13043f;
    public static int send_a_link_to_save_instantly = 0x7f130441;
    public static int send_a_report_email = 0x7f130442;
    public static int service_running = 0x7f130443;
    public static int set_a_password = 0x7f130444;
    public static int set_channel_avatar = 0x7f130445;
    public static int set_expiration_date = 0x7f130446;
    public static int setting_private_link = 0x7f130447;
    /**
     * share_channel at 0x448 opens a share_ run that ends at share_to_title (0x464).
     * shared_files_title (0x465) comes next because after "share" the underscore sorts below 'd'.
     */
    public static int share_channel = 0x7f130448;
    public static int share_check_pwd_dialog_title = 0x7f130449;
    public static int share_copy_link = 0x7f13044a;
    public static int share_end_btn1 = 0x7f13044b;
    public static int share_end_btn2 = 0x7f13044c;
    public static int share_end_title = 0x7f13044d;
    public static int share_end_title2 = 0x7f13044e;
    public static int share_enjoy_dialog_btn = 0x7f13044f;
    public static int share_enjoy_dialog_highlight = 0x7f130450;
    public static int share_enjoy_dialog_subtitle = 0x7f130451;
    public static int share_enjoy_title = 0x7f130452;
    public static int share_input_password_tips = 0x7f130453;
    public static int share_input_password_title = 0x7f130454;
    public static int share_input_pwd_hint = 0x7f130455;
    public static int share_input_pwd_submit = 0x7f130456;
    public static int share_input_pwd_title = 0x7f130457;
    public static int share_more = 0x7f130458;
    public static int share_private_link = 0x7f130459;
    /**
     * The six share_promote_dialog_ fields are consecutive (0x45a to 0x45f) in the order btn,
     * left_desc, left_value, right_desc, right_value, title. Each left or right description sits
     * directly before its value.
     */
    public static int share_promote_dialog_btn = 0x7f13045a;
    public static int share_promote_dialog_left_desc = 0x7f13045b;
    public static int share_promote_dialog_left_value = 0x7f13045c;
    public static int share_promote_dialog_right_desc = 0x7f13045d;
    public static int share_promote_dialog_right_value = 0x7f13045e;
    public static int share_promote_dialog_title = 0x7f13045f;
    public static int share_receive_error_save_own_file = 0x7f130460;
    public static int share_save = 0x7f130461;
    public static int share_save_all = 0x7f130462;
    public static int share_save_and_extract = 0x7f130463;
    public static int share_to_title = 0x7f130464;
    public static int shared_files_title = 0x7f130465;
    public static int show_password = 0x7f130466;
    public static int sign_up = 0x7f130469;
    public static int sign_up_now = 0x7f13046a;
    public static int sign_up_success = 0x7f13046b;
    public static int skip = 0x7f13046c;
    public static int social_link_downloader = 0x7f13046d;
    public static int social_media_copyright_restricted = 0x7f13046e;
    public static int social_media_download_task_limit_reached = 0x7f13046f;
    public static int social_media_link_format_error = 0x7f130470;
    public static int sophon_bot_has_detected = 0x7f130471;
    public static int sophon_pro = 0x7f130472;
    public static int sort_by_name = 0x7f130473;
    public static int sort_by_size = 0x7f130474;
    public static int sort_by_time = 0x7f130475;
    public static int space_not_enough_btn = 0x7f130476;
    /**
     * The seven speed_ fields (0x477 to 0x47d) are in spelling order, not rate order. speed_1x
     * (0x47c) follows speed_1_75 (0x47b) because '_' (95) sorts below 'x' (120). A speed picker
     * that lists them by ID would put 1x between 1.75 and 2.0.
     */
    public static int speed_0_5 = 0x7f130477;
    public static int speed_0_75 = 0x7f130478;
    public static int speed_1_25 = 0x7f130479;
    public static int speed_1_5 = 0x7f13047a;
    public static int speed_1_75 = 0x7f13047b;
    public static int speed_1x = 0x7f13047c;
    public static int speed_2_0 = 0x7f13047d;
    public static int splash_save = 0x7f13047e;
    public static int submit = 0x7f130483;
    /**
     * subscrip_ names (0x484 to 0x486) come before every subscription_ name because after
     * "subscrip" the underscore (95) sorts below 't' (116).
     */
    public static int subscrip_price_time_tips = 0x7f130484;
    public static int subscrip_title_001 = 0x7f130485;
    public static int subscrip_title_002 = 0x7f130486;
    public static int subscription_already_tips = 0x7f130487;
    public static int subscription_btn = 0x7f130488;
    public static int subscription_can_t_usd_google_pay = 0x7f130489;
    public static int subscription_create_order_successful = 0x7f13048a;
    public static int subscription_description_01 = 0x7f13048b;
    public static int subscription_description_02 = 0x7f13048c;
    public static int subscription_description_03 = 0x7f13048d;
    public static int subscription_description_04 = 0x7f13048e;
    public static int subscription_description_05 = 0x7f13048f;
    public static int subscription_description_06 = 0x7f130490;
    public static int subscription_description_stripe = 0x7f130491;
    public static int subscription_description_usual_01 = 0x7f130492;
    public static int subscription_description_usual_02 = 0x7f130493;
    /**
     * subscription_dialog_ad_update_count_1 to 5 fill 0x494 to 0x498, so here count_n equals 0x493
     * + n, e.g. count_3 is 0x496. Code should still read the field for each n rather than
     * computing the ID.
     */
    public static int subscription_dialog_ad_update_count_1 = 0x7f130494;
    public static int subscription_dialog_ad_update_count_2 = 0x7f130495;
    public static int subscription_dialog_ad_update_count_3 = 0x7f130496;
    public static int subscription_dialog_ad_update_count_4 = 0x7f130497;
    public static int subscription_dialog_ad_update_count_5 = 0x7f130498;
    /**
     * Seven subscription_dialog_desc_ fields (0x499 to 0x49f) come before nine
     * subscription_dialog_title_ fields (0x4a0 to 0x4a8). The titles include tips_1 and tips_2 in
     * the middle, so desc and title entries that share a suffix are not a fixed distance apart:
     * advertising is 0x499 and 0x4a0, upload is 0x49f and 0x4a8.
     */
    public static int subscription_dialog_desc_advertising = 0x7f130499;
    public static int subscription_dialog_desc_capacity = 0x7f13049a;
    public static int subscription_dialog_desc_pdf = 0x7f13049b;
    public static int subscription_dialog_desc_recyclebin = 0x7f13049c;
    public static int subscription_dialog_desc_unzip = 0x7f13049d;
    public static int subscription_dialog_desc_upgrades = 0x7f13049e;
    public static int subscription_dialog_desc_upload = 0x7f13049f;
    public static int subscription_dialog_title_advertising = 0x7f1304a0;
    public static int subscription_dialog_title_capacity = 0x7f1304a1;
    public static int subscription_dialog_title_pdf = 0x7f1304a2;
    public static int subscription_dialog_title_recyclebin = 0x7f1304a3;
    public static int subscription_dialog_title_tips_1 = 0x7f1304a4;
    public static int subscription_dialog_title_tips_2 = 0x7f1304a5;
    public static int subscription_dialog_title_unzip = 0x7f1304a6;
    public static int subscription_dialog_title_upgrades = 0x7f1304a7;
    public static int subscription_dialog_title_upload = 0x7f1304a8;
    /**
     * Digits sort below upper case, and upper case below lower case. So subscription_feature_01
     * and _02 (0x4a9, 0x4aa) come first, subscription_feature_Pro (0x4ab) next, then the
     * lower-case feature names from 0x4ac.
     */
    public static int subscription_feature_01 = 0x7f1304a9;
    public static int subscription_feature_02 = 0x7f1304aa;
    public static int subscription_feature_Pro = 0x7f1304ab;
    public static int subscription_feature_convert_pdf_formats = 0x7f1304ac;
    public static int subscription_feature_fill_sign_pdf = 0x7f1304ad;
    public static int subscription_feature_first = 0x7f1304ae;
    public static int subscription_feature_large_space = 0x7f1304af;
    public static int subscription_feature_no_ads = 0x7f1304b0;
    public static int subscription_feature_no_subscription = 0x7f1304b1;
    public static int subscription_feature_online_decompression = 0x7f1304b2;
    public static int subscription_feature_scanning_documents = 0x7f1304b3;
    public static int subscription_feature_text_recognition = 0x7f1304b4;
    public static int subscription_feature_unlimited_speed = 0x7f1304b5;
    public static int subscription_first_month_price = 0x7f1304b6;
    public static int subscription_first_week_price = 0x7f1304b7;
    public static int subscription_first_year_price = 0x7f1304b8;
    /**
     * subscription_frature_03 is 0x4b9. It sorts after subscription_first_year_price, because 'r'
     * follows 'i', rather than next to subscription_feature_01 and _02. It has to be read through
     * its own field.
     */
    public static int subscription_frature_03 = 0x7f1304b9;
    public static int subscription_google_connection_failure = 0x7f1304ba;
    public static int subscription_google_query_failure = 0x7f1304bb;
    public static int subscription_instruction_android = 0x7f1304bc;
    public static int subscription_instruction_android_tips = 0x7f1304bd;
    public static int subscription_instructions = 0x7f1304be;
    public static int subscription_is_subscribed = 0x7f1304bf;
    public static int subscription_join_premium = 0x7f1304c0;
    public static int subscription_logo_tips = 0x7f1304c1;
    public static int subscription_management = 0x7f1304c2;
    public static int subscription_plan_discount_02 = 0x7f1304c3;
    public static int subscription_plan_name_01 = 0x7f1304c4;
    public static int subscription_plan_name_02 = 0x7f1304c5;
    public static int subscription_plan_price_01 = 0x7f1304c6;
    public static int subscription_plan_price_02 = 0x7f1304c7;
    /**
     * subscription_plan_time_ suffixes go month, other, week, year in letter order (0x4c8 to
     * 0x4cb), not in order of period length.
     */
    public static int subscription_plan_time_month = 0x7f1304c8;
    public static int subscription_plan_time_other = 0x7f1304c9;
    public static int subscription_plan_time_week = 0x7f1304ca;
    public static int subscription_plan_time_year = 0x7f1304cb;
    public static int subscription_plan_tips = 0x7f1304cc;
    public static int subscription_privacy_policy = 0x7f1304cd;
    public static int subscription_product_id_empty = 0x7f1304ce;
    public static int subscription_product_id_month = 0x7f1304cf;
    public static int subscription_product_id_not_same = 0x7f1304d0;
    public static int subscription_product_id_year = 0x7f1304d1;
    public static int subscription_product_list_empty = 0x7f1304d2;
    public static int subscription_restore_purchases = 0x7f1304d3;
    public static int subscription_restore_subscription_empty = 0x7f1304d4;
    public static int subscription_srceen_unsubscribe = 0x7f1304d5;
    public static int subscription_success_dialog_ok = 0x7f1304d6;
    public static int subscription_terms_of_use = 0x7f1304d7;
    /**
     * subscription_title_01 to 05 fill 0x4d8 to 0x4dc, followed by alternateText (0x4dd) and
     * append_id (0x4de). Digits sort below letters, and after "a", 'l' sorts below 'p'.
     */
    public static int subscription_title_01 = 0x7f1304d8;
    public static int subscription_title_02 = 0x7f1304d9;
    public static int subscription_title_03 = 0x7f1304da;
    public static int subscription_title_04 = 0x7f1304db;
    public static int subscription_title_05 = 0x7f1304dc;
    public static int subscription_title_alternateText = 0x7f1304dd;
    public static int subscription_title_append_id = 0x7f1304de;
    public static int subscription_verify_purchase_order_param_error = 0x7f1304df;
    public static int subscription_verify_purchase_successful = 0x7f1304e0;
    /**
     * subsctiption_upgrade_now (0x4e1) sorts after every subscription_ field, because after
     * "subsc", 'r' sorts below 't'. A search for the prefix subscription_ will not find it.
     */
    public static int subsctiption_upgrade_now = 0x7f1304e1;
    public static int success_message = 0x7f1304e2;
    public static int successfully = 0x7f1304e3;
    public static int successfully_connected_account = 0x7f1304e4;
    public static int successfully_moved = 0x7f1304e5;
    public static int suggestion_description = 0x7f1304e6;
    public static int support_batch_forwarding = 0x7f1304e7;
    public static int tap_screen_retry = 0x7f1304ea;
    public static int tap_screen_to_log_in = 0x7f1304eb;
    public static int tap_the_text_to_edit = 0x7f1304ec;
    /**
     * The task_ fields form three consecutive blocks: five task_button_ (0x4ed to 0x4f1), seven
     * task_description_ (0x4f2 to 0x4f8) and twelve task_type_ (0x4f9 to 0x504).
     */
    public static int task_button_join_now = 0x7f1304ed;
    public static int task_button_share = 0x7f1304ee;
    public static int task_button_start = 0x7f1304ef;
    public static int task_button_unlock_now = 0x7f1304f0;
    public static int task_button_watch_now = 0x7f1304f1;
    public static int task_description_join_telegram = 0x7f1304f2;
    public static int task_description_share_files = 0x7f1304f3;
    public static int task_description_watch_ad = 0x7f1304f4;
    public static int task_description_watch_ad_free = 0x7f1304f5;
    public static int task_description_watch_ad_free_with_progress = 0x7f1304f6;
    public static int task_description_watch_ad_get_premium = 0x7f1304f7;
    public static int task_description_watch_ad_with_progress = 0x7f1304f8;
    public static int task_type_join_telegram = 0x7f1304f9;
    public static int task_type_share = 0x7f1304fa;
    public static int task_type_share_files = 0x7f1304fb;
    /**
     * task_type_unknown is 0x4fc, the fourth of the twelve task_type_ fields, not the first or
     * last. A fallback for an unrecognised task type must name this field directly.
     */
    public static int task_type_unknown = 0x7f1304fc;
    public static int task_type_watch_ad_for_ad_free = 0x7f1304fd;
    public static int task_type_watch_ad_for_extract = 0x7f1304fe;
    public static int task_type_watch_ad_for_operation = 0x7f1304ff;
    public static int task_type_watch_ad_for_pdf = 0x7f130500;
    public static int task_type_watch_ad_for_space = 0x7f130501;
    public static int task_type_watch_ad_for_storage = 0x7f130502;
    public static int task_type_watch_ad_for_transfer = 0x7f130503;
    public static int task_type_watch_ad_get_premium = 0x7f130504;
    /**
     * task_upload_list (0x505) follows the whole task_type_ block because 'u' sorts after 't'.
     */
    public static int task_upload_list = 0x7f130505;
    public static int telegram_limit = 0x7f130506;
    public static int text_copied_to_clipboard = 0x7f130508;
    public static int text_open = 0x7f130509;
    public static int the_current_network_is_not_wifi = 0x7f13050a;
    public static int the_file_has_been_saved_to = 0x7f13050b;
    public static int the_two_passwords_are_inconsistent = 0x7f13050c;
    public static int theme = 0x7f13050d;
    /**
     * theme_dark, theme_light, theme_system and theme_yellow are 0x50e to 0x511 in letter order.
     * Their IDs do not encode any theme ranking, so a selector has to map each choice to its own
     * field.
     */
    public static int theme_dark = 0x7f13050e;
    public static int theme_light = 0x7f13050f;
    public static int theme_system = 0x7f130510;
    public static int theme_yellow = 0x7f130511;
    public static int this_feature_is_not_yet_open_please_stay_tuned = 0x7f130512;
    public static int title_activity_language = 0x7f130513;
    public static int title_activity_login = 0x7f130514;
    public static int title_directory_list = 0x7f130515;
    public static int title_files = 0x7f130516;
    public static int title_language_screen = 0x7f130517;
    public static int title_theme_screen = 0x7f130518;
    /**
     * Fifty-eight toast_ fields run without a gap from 0x519 to 0x552. Names tied to HTTP
     * conditions (bad_gateway, forbidden, not_found, too_many_requests) are interleaved with app
     * conditions alphabetically. Turning a status or error code into one of these messages needs
     * an explicit code-to-field mapping.
     */
    public static int toast_archive_password_incorrect = 0x7f130519;
    public static int toast_archive_password_required = 0x7f13051a;
    public static int toast_bad_gateway = 0x7f13051b;
    public static int toast_bad_request = 0x7f13051c;
    public static int toast_cloudflare_blocked = 0x7f13051d;
    public static int toast_conflict = 0x7f13051e;
    public static int toast_data_null = 0x7f13051f;
    public static int toast_device_offline = 0x7f130520;
    public static int toast_directory_access_denied = 0x7f130521;
    public static int toast_directory_already_exists = 0x7f130522;
    public static int toast_email_verification_failed = 0x7f130523;
    public static int toast_file_already_exists = 0x7f130524;
    public static int toast_file_already_uploaded = 0x7f130525;
    public static int toast_file_not_found = 0x7f130526;
    public static int toast_file_upload_success = 0x7f130527;
    public static int toast_forbidden = 0x7f130528;
    public static int toast_gateway_timeout = 0x7f130529;
    public static int toast_html_content_parse_error = 0x7f13052a;
    public static int toast_insufficient_storage = 0x7f13052b;
    public static int toast_internal_server_error = 0x7f13052c;
    public static int toast_invalid_chunk = 0x7f13052d;
    public static int toast_invalid_hash_id_format = 0x7f13052e;
    public static int toast_invalid_range_parameter = 0x7f13052f;
    public static int toast_invalid_session = 0x7f130530;
    public static int toast_invalid_user = 0x7f130531;
    public static int toast_login_failed_invalid_credentials = 0x7f130532;
    public static int toast_method_not_allowed = 0x7f130533;
    public static int toast_no_compress_cached_data = 0x7f130534;
    public static int toast_no_permission = 0x7f130535;
    public static int toast_no_privilege = 0x7f130536;
    public static int toast_no_transformation_found_exception = 0x7f130537;
    public static int toast_not_found = 0x7f130538;
    /**
     * toast_not_implemented (0x539) and toast_not_implemented_http (0x53a) are separate resources.
     * The shorter name sorts first because it is a prefix of the longer.
     */
    public static int toast_not_implemented = 0x7f130539;
    public static int toast_not_implemented_http = 0x7f13053a;
    public static int toast_parameter_error = 0x7f13053b;
    public static int toast_payload_too_large = 0x7f13053c;
    public static int toast_region_restricted = 0x7f13053d;
    public static int toast_request_timeout = 0x7f13053e;
    public static int toast_service_unavailable = 0x7f13053f;
    public static int toast_share_code_is_empty = 0x7f130540;
    public static int toast_share_code_is_show = 0x7f130541;
    public static int toast_share_code_not_found = 0x7f130542;
    public static int toast_share_link_not_found = 0x7f130543;
    public static int toast_share_user_not_found = 0x7f130544;
    public static int toast_success = 0x7f130545;
    public static int toast_system_error = 0x7f130546;
    public static int toast_timeout_error = 0x7f130547;
    public static int toast_token_parse_failed = 0x7f130548;
    public static int toast_too_many_requests = 0x7f130549;
    public static int toast_unauthorized = 0x7f13054a;
    public static int toast_unknown_error = 0x7f13054b;
    public static int toast_unknown_verification_scenario = 0x7f13054c;
    public static int toast_unprocessable_entity = 0x7f13054d;
    public static int toast_unsupported_media_type = 0x7f13054e;
    public static int toast_upload_part_not_completed = 0x7f13054f;
    public static int toast_user_exists = 0x7f130550;
    public static int toast_user_not_found = 0x7f130551;
    public static int toast_verification_fingerprint_failed = 0x7f130552;
    /**
     * transfer is 0x555, three above toast_verification_fingerprint_failed (0x552). No field here
     * holds 0x553 or 0x554.
     */
    public static int transfer = 0x7f130555;
    public static int transfer_limit = 0x7f130556;
    public static int transfer_title = 0x7f130557;
    public static int translate_divider = 0x7f130558;
    public static int try_for_free = 0x7f130559;
    public static int try_membership_free_for_days = 0x7f13055a;
    public static int try_membership_only_a_month = 0x7f13055b;
    public static int try_membership_only_a_week = 0x7f13055c;
    public static int try_membership_only_a_year = 0x7f13055d;
    public static int try_premium = 0x7f13055e;
    /**
     * un_zip is 0x5cd (1485), while try_premium is 0x55e (1374). The 110 indices between them
     * belong to no field in this class.
     */
    public static int un_zip = 0x7f1305cd;
    public static int unable_to_transfer_your_own_sharing = 0x7f1305ce;
    public static int unbind_telegram = 0x7f1305cf;
    public static int unbind_this_relationship = 0x7f1305d0;
    public static int unity_ad_sdk_key = 0x7f1305d1;
    public static int unknown = 0x7f1305d2;
    public static int unlimited_high_speed_cloud_downloads = 0x7f1305d3;
    public static int unlimited_transfer_speeds = 0x7f1305d4;
    public static int unlock_6tb_instantly_with_membership = 0x7f1305d5;
    public static int unlock_now = 0x7f1305d6;
    public static int unlock_space_reward = 0x7f1305d7;
    public static int unlocked_limited_time_free_trial_access = 0x7f1305d8;
    public static int unspeakable_content = 0x7f1305d9;
    public static int unsupported_social_media_link = 0x7f1305da;
    public static int update_channeldescription_success = 0x7f1305db;
    public static int update_channelname_success = 0x7f1305dc;
    public static int update_nickname_success = 0x7f1305dd;
    /**
     * updated_days_ago, updated_hours_ago and updated_minutes_ago sit at 0x5de to 0x5e0 in letter
     * order. Which one to show for a given elapsed time is decided wherever they are used.
     */
    public static int updated_days_ago = 0x7f1305de;
    public static int updated_hours_ago = 0x7f1305df;
    public static int updated_minutes_ago = 0x7f1305e0;
    public static int upgrade_now = 0x7f1305e1;
    /**
     * The upload_ fields run from 0x5e2 to 0x5f0 in spelling order. The bulk actions (cancel_all,
     * clear_all, pause_all, start_all) are spread among status texts, not grouped.
     */
    public static int upload = 0x7f1305e2;
    public static int upload_cancel_all = 0x7f1305e3;
    public static int upload_channel = 0x7f1305e4;
    public static int upload_clear_all = 0x7f1305e5;
    public static int upload_fail_no_upload_privilege = 0x7f1305e6;
    public static int upload_failed = 0x7f1305e7;
    public static int upload_file = 0x7f1305e8;
    public static int upload_files_failed = 0x7f1305e9;
    public static int upload_files_succeeded = 0x7f1305ea;
    public static int upload_pause_all = 0x7f1305eb;
    public static int upload_send_size = 0x7f1305ec;
    public static int upload_start_all = 0x7f1305ed;
    public static int upload_transfer_complete = 0x7f1305ee;
    public static int upload_transfer_complete_end = 0x7f1305ef;
    public static int upload_transferring = 0x7f1305f0;
    public static int uploaded_a_new_file = 0x7f1305f1;
    public static int user_agreement = 0x7f1305f2;
    public static int user_nickname_title = 0x7f1305f3;
    public static int user_storage = 0x7f1305f4;
    /**
     * Fourteen userinfo_ fields fill 0x5f5 to 0x602 without a gap, ordered by suffix from about_us
     * to transfer. Menu order in a screen has to come from the screen's own list, not from these
     * IDs.
     */
    public static int userinfo_about_us = 0x7f1305f5;
    public static int userinfo_avatar_update_success = 0x7f1305f6;
    public static int userinfo_event_marketing = 0x7f1305f7;
    public static int userinfo_help_feedback = 0x7f1305f8;
    public static int userinfo_no_login_in_toast = 0x7f1305f9;
    public static int userinfo_partner_reward_program = 0x7f1305fa;
    public static int userinfo_partner_task_center = 0x7f1305fb;
    public static int userinfo_recycle_bin = 0x7f1305fc;
    public static int userinfo_settings = 0x7f1305fd;
    public static int userinfo_share_rebate = 0x7f1305fe;
    public static int userinfo_sharing = 0x7f1305ff;
    public static int userinfo_storage_space = 0x7f130600;
    public static int userinfo_talent_center = 0x7f130601;
    public static int userinfo_transfer = 0x7f130602;
    public static int username = 0x7f130603;
    public static int validity_period = 0x7f130604;
    public static int verification_code = 0x7f130605;
    public static int verification_code_sent_to = 0x7f130606;
    public static int verification_send_success = 0x7f130607;
    /**
     * version_dialog_completed, _downloading, _retry and _upgrade (0x608 to 0x60b) are in letter
     * order, not in the order an update would go through these states.
     */
    public static int version_dialog_completed = 0x7f130608;
    public static int version_dialog_downloading = 0x7f130609;
    public static int version_dialog_retry = 0x7f13060a;
    public static int version_dialog_upgrade = 0x7f13060b;
    public static int version_info = 0x7f13060c;
    public static int version_v = 0x7f13060d;
    public static int video_press_speed_tips = 0x7f13060e;
    public static int videos_detected_downloading = 0x7f13060f;
    public static int view = 0x7f130610;
    public static int view_details = 0x7f130611;
    public static int view_file = 0x7f130612;
    /**
     * view_in_folder (0x613) and view_in_folder2 (0x614) are distinct resources. The
     * digit-suffixed name sorts straight after its prefix.
     */
    public static int view_in_folder = 0x7f130613;
    public static int view_in_folder2 = 0x7f130614;
    public static int view_saved_videos = 0x7f130615;
    public static int waiting_for_the_group = 0x7f130616;
    /**
     * Digits sort below letters, so watch_5_videos (0x618) precedes watch_ads_only (0x619). It
     * sits two above waiting_for_the_group (0x616), with 0x617 held by no field here.
     */
    public static int watch_5_videos = 0x7f130618;
    public static int watch_ads_only = 0x7f130619;
    public static int watch_limit_reached = 0x7f13061a;
    public static int watch_now = 0x7f13061b;
    public static int you_ve_unlocked_a_limited_time_discount = 0x7f13061d;
    public static int your_folder_is_empty_start_adding_files_now = 0x7f13061e;
    /**
     * This last field has index 0x61f = 1567. The class declares 1063 fields, so 505 of the
     * indices from 0 to 1567 have no field here. A range check against the highest index cannot
     * tell whether an int is one of these IDs.
     */
    public static int your_friend_has_shared = 0x7f13061f;

    /**
     * Being private, this constructor lets nothing outside create an instance. With the class
     * final and every field static, the class acts only as a namespace. Its field values are
     * assigned when the class is first initialized, on the first read of any field.
     */
    private R$string() {
    }
}
