/*
 * Maps names to int ids through public static fields, with no methods and no instances, so callers
 * read a value directly by field name. Every value has the same upper half, 0x7f08, and the values
 * strictly rise in declaration order, so no two fields share an id. The fields are static but not
 * final, so they are not compile-time constants: they cannot serve as switch case labels, and any
 * code may reassign one, which changes what every later read of that field returns.
 */
package com.cloud.sophon.android.android;

/**
 * Only static fields are declared, so callers write R$drawable.name and never need an object; the
 * dollar sign is part of the class name as declared.
 */
public final class R$drawable {

    /**
     * This private constructor is the only one, so new R$drawable() fails to compile anywhere
     * outside this class.
     */
    private R$drawable() {
    }

    /**
     * Values are not consecutive across the table: this field is 0x7f080081 and the next is
     * 0x7f0800b9, a step of 56. Code must read each id by its own field and never derive one from
     * another by adding an offset.
     */
    public static int ad_tag_background = 0x7f080081;
    public static int award = 0x7f0800b9;
    public static int bg_button_rounded = 0x7f0800ba;
    public static int bg_popup_rounded = 0x7f0800bb;
    public static int btn_rounded_background = 0x7f0800c4;
    public static int channel_join_close = 0x7f0800c5;
    /**
     * These five run from 0x7f0800c6 to 0x7f0800ca in steps of one. Picking the nth by adding n-1
     * to channel_join_img_1 gives 0x7f0800c8 for n=3, which equals channel_join_img_3 only while
     * these values stay consecutive.
     */
    public static int channel_join_img_1 = 0x7f0800c6;
    public static int channel_join_img_2 = 0x7f0800c7;
    public static int channel_join_img_3 = 0x7f0800c8;
    public static int channel_join_img_4 = 0x7f0800c9;
    public static int channel_join_img_5 = 0x7f0800ca;
    public static int channel_user_id_copy = 0x7f0800cb;
    /**
     * The step from channel_user_id_copy (0x7f0800cb) to here (0x7f080148) is 125, another place
     * where neighbouring fields are far apart.
     */
    public static int gif_button = 0x7f080148;
    public static int gnt_outline_shape = 0x7f080149;
    public static int gnt_rounded_corners_shape = 0x7f08014a;
    /**
     * The ic_ names begin here at 0x7f08014f, five above gnt_rounded_corners_shape at 0x7f08014a.
     */
    public static int ic_add = 0x7f08014f;
    public static int ic_arrow_forward = 0x7f080151;
    public static int ic_award = 0x7f080152;
    public static int ic_award_me = 0x7f080153;
    public static int ic_back = 0x7f080154;
    public static int ic_bot_avatar = 0x7f080155;
    public static int ic_bot_back = 0x7f080156;
    public static int ic_bot_background = 0x7f080157;
    public static int ic_bot_binding_tg_null = 0x7f080158;
    /**
     * The three guid ids are 0x7f080159, 0x7f08015a and 0x7f08015b, one apart, in the same order
     * as their numeric suffixes.
     */
    public static int ic_bot_guid_1 = 0x7f080159;
    public static int ic_bot_guid_2 = 0x7f08015a;
    public static int ic_bot_guid_3 = 0x7f08015b;
    public static int ic_bot_item1 = 0x7f08015c;
    public static int ic_bot_item2 = 0x7f08015d;
    public static int ic_bot_link = 0x7f08015e;
    public static int ic_bot_send_1 = 0x7f08015f;
    public static int ic_bot_send_2 = 0x7f080160;
    public static int ic_bot_tg = 0x7f080161;
    public static int ic_bot_title = 0x7f080162;
    public static int ic_bot_video_thumb = 0x7f080163;
    /**
     * The name is spelled channal and stays that way; the step from the previous field
     * (0x7f080163) is 7.
     */
    public static int ic_channal_add = 0x7f08016a;
    public static int ic_channel_close_msg = 0x7f08016b;
    public static int ic_channel_groups = 0x7f08016c;
    public static int ic_channel_host = 0x7f08016d;
    public static int ic_channel_join_btn = 0x7f08016e;
    public static int ic_channel_main = 0x7f08016f;
    public static int ic_channel_member_vip = 0x7f080170;
    public static int ic_channel_menbers = 0x7f080171;
    public static int ic_channel_more_back = 0x7f080172;
    public static int ic_channel_more_file = 0x7f080173;
    public static int ic_channel_msg = 0x7f080174;
    public static int ic_channel_nodata = 0x7f080175;
    public static int ic_channel_search = 0x7f080176;
    public static int ic_channel_setting = 0x7f080177;
    public static int ic_channel_talk = 0x7f080178;
    public static int ic_channel_title_img = 0x7f080179;
    public static int ic_channel_top = 0x7f08017a;
    public static int ic_channel_upload = 0x7f08017b;
    public static int ic_channel_video_more = 0x7f08017c;
    public static int ic_check = 0x7f08017d;
    public static int ic_check_mark = 0x7f08017e;
    /**
     * The select/unselect pair is 0x7f08017f and 0x7f080180, and the remember check/uncheck pair
     * below is 0x7f080181 and 0x7f080182, so in both pairs the checked form is the lower value.
     */
    public static int ic_check_select = 0x7f08017f;
    public static int ic_check_unselect = 0x7f080180;
    public static int ic_checkbox_remember_check = 0x7f080181;
    public static int ic_checkbox_remember_uncheck = 0x7f080182;
    /**
     * The jump from 0x7f080182 to 0x7f080185 leaves 0x7f080183 and 0x7f080184 with no field in
     * this class.
     */
    public static int ic_close = 0x7f080185;
    public static int ic_cloud_download_null = 0x7f080186;
    public static int ic_cloud_task = 0x7f080187;
    public static int ic_count_down_bg = 0x7f080188;
    public static int ic_create_folder = 0x7f080189;
    public static int ic_dialog_close = 0x7f08018a;
    public static int ic_dialog_star_title_emoji = 0x7f08018b;
    public static int ic_directory_create = 0x7f08018c;
    public static int ic_directory_empty = 0x7f08018d;
    public static int ic_down_view = 0x7f08018e;
    public static int ic_edit_clear = 0x7f08018f;
    /**
     * The hide and show password ids are 0x7f080190 and 0x7f080191, next to each other.
     */
    public static int ic_edit_hide_password = 0x7f080190;
    public static int ic_edit_show_password = 0x7f080191;
    public static int ic_email = 0x7f080192;
    public static int ic_empty = 0x7f080193;
    public static int ic_exclamation_mark = 0x7f080194;
    public static int ic_exclamation_mark_channel = 0x7f080195;
    public static int ic_export_discord = 0x7f080196;
    public static int ic_export_download = 0x7f080197;
    public static int ic_export_facebook = 0x7f080198;
    public static int ic_export_fun_edit_pdf = 0x7f080199;
    public static int ic_export_fun_esign_pdf = 0x7f08019a;
    public static int ic_export_share_link = 0x7f08019b;
    public static int ic_export_telegram = 0x7f08019c;
    public static int ic_export_whatsapp = 0x7f08019d;
    public static int ic_export_x = 0x7f08019e;
    public static int ic_facebook = 0x7f08019f;
    public static int ic_file_audio = 0x7f0801a0;
    public static int ic_file_compress = 0x7f0801a1;
    public static int ic_file_dir = 0x7f0801a2;
    public static int ic_file_empty = 0x7f0801a3;
    public static int ic_file_other = 0x7f0801a4;
    public static int ic_file_pdf = 0x7f0801a5;
    /**
     * The trailing underscore makes a separate field, 0x7f0801a6, one above ic_file_pdf at
     * 0x7f0801a5. It is not an alias, so using one name for the other returns a different id.
     */
    public static int ic_file_pdf_ = 0x7f0801a6;
    public static int ic_file_url = 0x7f0801a7;
    public static int ic_file_viedo = 0x7f0801a8;
    public static int ic_file_word = 0x7f0801a9;
    public static int ic_file_zip = 0x7f0801aa;
    public static int ic_float_add = 0x7f0801ab;
    public static int ic_folder = 0x7f0801ac;
    public static int ic_give_feedback = 0x7f0801ad;
    public static int ic_go_to_rating = 0x7f0801ae;
    public static int ic_google = 0x7f0801af;
    public static int ic_home_facebook = 0x7f0801b0;
    public static int ic_home_tiktok = 0x7f0801b1;
    public static int ic_home_vimeo = 0x7f0801b2;
    public static int ic_home_x = 0x7f0801b3;
    public static int ic_img_to_pdf = 0x7f0801b4;
    public static int ic_in_app_review_background = 0x7f0801b5;
    /**
     * The three introductory ids are 0x7f0801b6 through 0x7f0801b8, in suffix order.
     */
    public static int ic_introductory_01 = 0x7f0801b6;
    public static int ic_introductory_02 = 0x7f0801b7;
    public static int ic_introductory_03 = 0x7f0801b8;
    public static int ic_join_channel_one = 0x7f0801b9;
    public static int ic_join_channel_title = 0x7f0801ba;
    /**
     * The step from ic_join_channel_title (0x7f0801ba) to here (0x7f0801bc) is 2.
     */
    public static int ic_login_top_01 = 0x7f0801bc;
    public static int ic_login_top_02 = 0x7f0801bd;
    public static int ic_login_top_03 = 0x7f0801be;
    public static int ic_login_type_email = 0x7f0801bf;
    public static int ic_long_image = 0x7f0801c0;
    /**
     * For cloud, home and me, the active id is the plain id plus one: 0x7f0801c4 to c5, c6 to c7,
     * c8 to c9. That rule fails for pdf, where ic_main_pdf plus one is ic_main_pdf_ (0x7f0801cb),
     * while ic_main_pdf_active is 0x7f0801cc.
     */
    public static int ic_main_cloud = 0x7f0801c4;
    public static int ic_main_cloud_active = 0x7f0801c5;
    public static int ic_main_home = 0x7f0801c6;
    public static int ic_main_home_active = 0x7f0801c7;
    public static int ic_main_me = 0x7f0801c8;
    public static int ic_main_me_active = 0x7f0801c9;
    /**
     * The four pdf fields, with and without the trailing underscore and with and without active,
     * take four distinct values from 0x7f0801ca to 0x7f0801cd.
     */
    public static int ic_main_pdf = 0x7f0801ca;
    public static int ic_main_pdf_ = 0x7f0801cb;
    public static int ic_main_pdf_active = 0x7f0801cc;
    public static int ic_main_pdf_active_ = 0x7f0801cd;
    /**
     * The step from ic_main_pdf_active_ (0x7f0801cd) to here (0x7f0801d2) is 5.
     */
    public static int ic_new_user_2 = 0x7f0801d2;
    public static int ic_no_space_dot = 0x7f0801d3;
    public static int ic_no_space_tips = 0x7f0801d4;
    public static int ic_old_user_1 = 0x7f0801d5;
    public static int ic_old_user_2 = 0x7f0801d6;
    public static int ic_old_user_3 = 0x7f0801d7;
    public static int ic_old_user_trial_back = 0x7f0801d8;
    public static int ic_old_user_trial_bg_1 = 0x7f0801d9;
    public static int ic_old_user_trial_bg_2 = 0x7f0801da;
    public static int ic_old_user_trial_button_bg = 0x7f0801db;
    /**
     * The thirteen ic_operation fields, from clear to unzip, fill 0x7f0801dc through 0x7f0801e8
     * with no gap.
     */
    public static int ic_operation_clear = 0x7f0801dc;
    public static int ic_operation_delete = 0x7f0801dd;
    public static int ic_operation_details = 0x7f0801de;
    public static int ic_operation_download = 0x7f0801df;
    public static int ic_operation_e_sign = 0x7f0801e0;
    public static int ic_operation_hide = 0x7f0801e1;
    public static int ic_operation_move = 0x7f0801e2;
    public static int ic_operation_recycle_bin_delete = 0x7f0801e3;
    public static int ic_operation_reduction = 0x7f0801e4;
    public static int ic_operation_rename = 0x7f0801e5;
    public static int ic_operation_share = 0x7f0801e6;
    public static int ic_operation_unhide = 0x7f0801e7;
    public static int ic_operation_unzip = 0x7f0801e8;
    /**
     * The step from ic_operation_unzip (0x7f0801e8) to here (0x7f0801ea) is 2, and the step to
     * ic_pause below is 3.
     */
    public static int ic_page_image = 0x7f0801ea;
    public static int ic_pause = 0x7f0801ed;
    public static int ic_pdf_cut = 0x7f0801ee;
    public static int ic_pdf_language_selected = 0x7f0801ef;
    public static int ic_pdf_ocr = 0x7f0801f0;
    public static int ic_pdf_operation_continue = 0x7f0801f1;
    public static int ic_pdf_operation_copy = 0x7f0801f2;
    public static int ic_pdf_operation_delete = 0x7f0801f3;
    /**
     * Each disable and enable pair is adjacent, with disable one below enable: left 0x7f0801f4/f5,
     * redo f7/f8, right fa/fb, undo fe/ff.
     */
    public static int ic_pdf_operation_left_disable = 0x7f0801f4;
    public static int ic_pdf_operation_left_enable = 0x7f0801f5;
    public static int ic_pdf_operation_ocr_language = 0x7f0801f6;
    public static int ic_pdf_operation_redo_disable = 0x7f0801f7;
    public static int ic_pdf_operation_redo_enable = 0x7f0801f8;
    public static int ic_pdf_operation_rename = 0x7f0801f9;
    public static int ic_pdf_operation_right_disable = 0x7f0801fa;
    public static int ic_pdf_operation_right_enable = 0x7f0801fb;
    public static int ic_pdf_operation_share = 0x7f0801fc;
    public static int ic_pdf_operation_submit = 0x7f0801fd;
    public static int ic_pdf_operation_undo_disable = 0x7f0801fe;
    public static int ic_pdf_operation_undo_enable = 0x7f0801ff;
    public static int ic_pdf_save_success_icon = 0x7f080200;
    public static int ic_pdf_scanner = 0x7f080201;
    public static int ic_pdf_sign = 0x7f080202;
    public static int ic_pdf_to_img = 0x7f080203;
    public static int ic_ppt_to_pdf = 0x7f080204;
    public static int ic_retry = 0x7f080205;
    public static int ic_right = 0x7f080206;
    public static int ic_right_white = 0x7f080207;
    /**
     * ic_search is 0x7f080208 and ic_search_white is 0x7f08020a; no field in this class holds
     * 0x7f08020a minus one.
     */
    public static int ic_search = 0x7f080208;
    /**
     * From this field (0x7f08020a) to in_channel_sort (0x7f080302), values rise by exactly one per
     * field: 0x302 minus 0x20a is 248, giving 249 fields with no gap.
     */
    public static int ic_search_white = 0x7f08020a;
    public static int ic_share_copy_link = 0x7f08020b;
    public static int ic_share_more = 0x7f08020c;
    public static int ic_share_save_success = 0x7f08020d;
    public static int ic_slider_thumb = 0x7f08020e;
    public static int ic_sort_to_grid = 0x7f08020f;
    public static int ic_sort_to_list = 0x7f080210;
    public static int ic_splash_image = 0x7f080211;
    public static int ic_star_filled = 0x7f080212;
    public static int ic_telegram = 0x7f080213;
    public static int ic_tiktok = 0x7f080214;
    public static int ic_title_back = 0x7f080215;
    public static int ic_toast_failure = 0x7f080216;
    public static int ic_toast_success = 0x7f080217;
    public static int ic_transfer = 0x7f080218;
    /**
     * The name is spelled backgound and must be referenced that way.
     */
    public static int ic_version_update_backgound = 0x7f080219;
    public static int ic_version_update_close = 0x7f08021a;
    public static int ic_version_update_title = 0x7f08021b;
    public static int ic_video = 0x7f08021c;
    public static int ic_video_play_in_list = 0x7f08021d;
    /**
     * The seventeen video player fields fill 0x7f08021e through 0x7f08022e. The spellings dowm and
     * froward are part of the field names.
     */
    public static int ic_video_player_back = 0x7f08021e;
    public static int ic_video_player_back_ten = 0x7f08021f;
    public static int ic_video_player_background_bottom = 0x7f080220;
    public static int ic_video_player_background_top = 0x7f080221;
    public static int ic_video_player_dowm_triangle_image = 0x7f080222;
    public static int ic_video_player_end_image = 0x7f080223;
    public static int ic_video_player_error_image = 0x7f080224;
    public static int ic_video_player_float = 0x7f080225;
    public static int ic_video_player_froward_ten = 0x7f080226;
    public static int ic_video_player_full_screen = 0x7f080227;
    public static int ic_video_player_full_screen_2 = 0x7f080228;
    public static int ic_video_player_lock_image = 0x7f080229;
    public static int ic_video_player_pause = 0x7f08022a;
    public static int ic_video_player_share = 0x7f08022b;
    public static int ic_video_player_start = 0x7f08022c;
    public static int ic_video_player_tips_wifi = 0x7f08022d;
    public static int ic_video_player_unlock_image = 0x7f08022e;
    public static int ic_vimeo = 0x7f08022f;
    /**
     * The five vip dialog fields, spelled eixt, are 0x7f080230 through 0x7f080234.
     */
    public static int ic_vip_eixt_dialog_back = 0x7f080230;
    public static int ic_vip_eixt_dialog_bg_1 = 0x7f080231;
    public static int ic_vip_eixt_dialog_bg_2 = 0x7f080232;
    public static int ic_vip_eixt_dialog_bg_3 = 0x7f080233;
    public static int ic_vip_eixt_dialog_button_bg = 0x7f080234;
    public static int ic_vip_pro = 0x7f080235;
    public static int ic_vip_pro_but = 0x7f080236;
    public static int ic_word_to_pdf = 0x7f080237;
    /**
     * The icon_ names start at 0x7f080238, one above ic_word_to_pdf, so the switch from ic_ to
     * icon_ names leaves no numeric break.
     */
    public static int icon_about_us_logo = 0x7f080238;
    public static int icon_about_us_version = 0x7f080239;
    public static int icon_ad_free = 0x7f08023a;
    public static int icon_ad_image = 0x7f08023b;
    public static int icon_audio_next_song = 0x7f08023c;
    /**
     * Each audio song id is followed by its empty form at the next value: next_song 0x7f08023c/3d,
     * on_song 3e/3f.
     */
    public static int icon_audio_next_song_empty = 0x7f08023d;
    public static int icon_audio_on_song = 0x7f08023e;
    public static int icon_audio_on_song_empty = 0x7f08023f;
    public static int icon_audio_pause = 0x7f080240;
    public static int icon_audio_play = 0x7f080241;
    public static int icon_audio_vinyl_record = 0x7f080242;
    /**
     * The name is spelled avater and must be referenced that way.
     */
    public static int icon_avater = 0x7f080243;
    public static int icon_back_old_user_view = 0x7f080244;
    public static int icon_bind = 0x7f080245;
    public static int icon_bind_bg = 0x7f080246;
    public static int icon_bind_forwarding = 0x7f080247;
    public static int icon_bind_logo = 0x7f080248;
    public static int icon_bind_saving = 0x7f080249;
    public static int icon_bind_tg = 0x7f08024a;
    public static int icon_bottom_sheet_right = 0x7f08024b;
    public static int icon_bottomsheet_check = 0x7f08024c;
    public static int icon_bottomsheet_cloud_link = 0x7f08024d;
    public static int icon_bottomsheet_create_file = 0x7f08024e;
    public static int icon_bottomsheet_protect = 0x7f08024f;
    public static int icon_bottomsheet_scan_pdf = 0x7f080250;
    /**
     * The trailing underscore makes a separate field, 0x7f080251, one above
     * icon_bottomsheet_scan_pdf; the two are not aliases.
     */
    public static int icon_bottomsheet_scan_pdf_ = 0x7f080251;
    public static int icon_bottomsheet_select_file = 0x7f080252;
    public static int icon_bottomsheet_select_pic = 0x7f080253;
    public static int icon_bottomsheet_share_directory_list_dialog_bg = 0x7f080254;
    public static int icon_browser_association = 0x7f080255;
    public static int icon_browser_back = 0x7f080256;
    public static int icon_browser_cloud_task = 0x7f080257;
    public static int icon_browser_cloud_task_close = 0x7f080258;
    public static int icon_browser_cloud_task_go = 0x7f080259;
    public static int icon_browser_cloud_task_hd = 0x7f08025a;
    public static int icon_browser_cloud_task_item = 0x7f08025b;
    public static int icon_browser_cloud_task_pause = 0x7f08025c;
    public static int icon_browser_cloud_task_retry = 0x7f08025d;
    public static int icon_browser_download = 0x7f08025e;
    public static int icon_browser_forward = 0x7f08025f;
    public static int icon_browser_item_cloud = 0x7f080260;
    public static int icon_browser_item_recommend = 0x7f080261;
    public static int icon_browser_list_go = 0x7f080262;
    public static int icon_browser_more = 0x7f080263;
    public static int icon_browser_private = 0x7f080264;
    public static int icon_browser_tab = 0x7f080265;
    public static int icon_browser_tab_add = 0x7f080266;
    public static int icon_browser_tab_list_del = 0x7f080267;
    /**
     * The four tab fields take 0x7f080268 through 0x7f08026b, with the private pair below the
     * public pair and selected before usual in each.
     */
    public static int icon_browser_tab_private_selected = 0x7f080268;
    public static int icon_browser_tab_private_usual = 0x7f080269;
    public static int icon_browser_tab_public_selected = 0x7f08026a;
    public static int icon_browser_tab_public_usual = 0x7f08026b;
    public static int icon_browser_web_left = 0x7f08026c;
    public static int icon_browser_web_refresh = 0x7f08026d;
    public static int icon_browser_web_stop = 0x7f08026e;
    public static int icon_button_try_for_free_bg = 0x7f08026f;
    public static int icon_clear_search_history = 0x7f080270;
    public static int icon_cloud_down_dialog = 0x7f080271;
    public static int icon_cloud_down_dialog_hide = 0x7f080272;
    public static int icon_content_empty = 0x7f080273;
    public static int icon_daily_mission_bg = 0x7f080274;
    public static int icon_default_promote_go = 0x7f080275;
    public static int icon_delete_pdf_pages = 0x7f080276;
    public static int icon_download = 0x7f080277;
    public static int icon_edit_clear = 0x7f080278;
    public static int icon_edit_pdf = 0x7f080279;
    public static int icon_edit_pdf_sign_add = 0x7f08027a;
    public static int icon_esign_pdf = 0x7f08027b;
    public static int icon_eye_hide = 0x7f08027c;
    public static int icon_eye_show = 0x7f08027d;
    public static int icon_file_type_music = 0x7f08027e;
    public static int icon_file_type_pdf = 0x7f08027f;
    /**
     * As with scan_pdf, the underscore form is a separate field, 0x7f080280, one above
     * icon_file_type_pdf at 0x7f08027f.
     */
    public static int icon_file_type_pdf_ = 0x7f080280;
    public static int icon_file_type_unkonw = 0x7f080281;
    public static int icon_file_type_word = 0x7f080282;
    public static int icon_file_url = 0x7f080283;
    public static int icon_get_transfer = 0x7f080284;
    public static int icon_go_in_way = 0x7f080285;
    public static int icon_indicator_gif = 0x7f080286;
    public static int icon_indicator_view = 0x7f080287;
    public static int icon_indicator_view_bg = 0x7f080288;
    /**
     * The redo and undo ids each sit directly before their _2 form: redo 0x7f080289/8a, undo
     * 8b/8c.
     */
    public static int icon_input_name_redo = 0x7f080289;
    public static int icon_input_name_redo_2 = 0x7f08028a;
    public static int icon_input_name_undo = 0x7f08028b;
    public static int icon_input_name_undo_2 = 0x7f08028c;
    public static int icon_launcher_logo_bg = 0x7f08028d;
    public static int icon_main_bottom_center = 0x7f08028e;
    public static int icon_main_home_banner_01 = 0x7f08028f;
    public static int icon_main_pdf_delete_pdf_pages = 0x7f080290;
    public static int icon_main_pdf_e_sign_pdf = 0x7f080291;
    public static int icon_main_pdf_edit_pdf = 0x7f080292;
    public static int icon_main_share_promote_2_bg = 0x7f080293;
    public static int icon_main_share_promote_2_btn_bg = 0x7f080294;
    public static int icon_main_share_promote_2_content = 0x7f080295;
    public static int icon_main_share_promote_bg = 0x7f080296;
    public static int icon_main_share_promote_btn_bg = 0x7f080297;
    public static int icon_main_share_promote_close = 0x7f080298;
    public static int icon_main_share_promote_content = 0x7f080299;
    public static int icon_main_share_promote_top = 0x7f08029a;
    public static int icon_member_vip = 0x7f08029b;
    public static int icon_mission_center = 0x7f08029c;
    public static int icon_mission_center_bg = 0x7f08029d;
    public static int icon_mission_center_list_title = 0x7f08029e;
    public static int icon_mission_count = 0x7f08029f;
    public static int icon_mission_list_title_bg = 0x7f0802a0;
    public static int icon_mission_premium_1 = 0x7f0802a1;
    public static int icon_mission_premium_2 = 0x7f0802a2;
    public static int icon_mission_premium_3 = 0x7f0802a3;
    public static int icon_mission_premium_4 = 0x7f0802a4;
    public static int icon_myself_about = 0x7f0802a5;
    public static int icon_myself_ad_free = 0x7f0802a6;
    /**
     * Avatar nn equals 0x7f0802a6 plus nn within this run, so for 04 the sum is 0x7f0802aa, which
     * matches icon_myself_avatar_04.
     */
    public static int icon_myself_avatar_01 = 0x7f0802a7;
    public static int icon_myself_avatar_02 = 0x7f0802a8;
    public static int icon_myself_avatar_03 = 0x7f0802a9;
    public static int icon_myself_avatar_04 = 0x7f0802aa;
    public static int icon_myself_avatar_05 = 0x7f0802ab;
    public static int icon_myself_avatar_06 = 0x7f0802ac;
    public static int icon_myself_backageimage = 0x7f0802ad;
    public static int icon_myself_capacity = 0x7f0802ae;
    public static int icon_myself_event = 0x7f0802af;
    public static int icon_myself_hd_video = 0x7f0802b0;
    public static int icon_myself_help = 0x7f0802b1;
    public static int icon_myself_more = 0x7f0802b2;
    public static int icon_myself_recycle_bin = 0x7f0802b3;
    public static int icon_myself_setting = 0x7f0802b4;
    public static int icon_myself_setting_white = 0x7f0802b5;
    public static int icon_myself_share = 0x7f0802b6;
    public static int icon_myself_storage_space = 0x7f0802b7;
    public static int icon_myself_talent = 0x7f0802b8;
    public static int icon_myself_transfer = 0x7f0802b9;
    public static int icon_myselft_member_card = 0x7f0802ba;
    public static int icon_myselft_member_card_bg = 0x7f0802bb;
    public static int icon_myselft_partner = 0x7f0802bc;
    public static int icon_network_error = 0x7f0802bd;
    public static int icon_new_user_1 = 0x7f0802be;
    public static int icon_old_user_view_bg = 0x7f0802bf;
    public static int icon_overlay_menu_clear = 0x7f0802c0;
    public static int icon_overlay_menu_rotation = 0x7f0802c1;
    public static int icon_overlay_menu_scale = 0x7f0802c2;
    /**
     * icon_pause (0x7f0802c3) and icon_play (0x7f0802c6) are separate fields from ic_pause
     * (0x7f0801ed), so swapping the prefix gives a different id.
     */
    public static int icon_pause = 0x7f0802c3;
    public static int icon_pic_picker = 0x7f0802c4;
    public static int icon_place_holder_error = 0x7f0802c5;
    public static int icon_play = 0x7f0802c6;
    /**
     * The four play status fields fill 0x7f0802c7 through 0x7f0802ca; stauts is spelled as it
     * stands in two of them.
     */
    public static int icon_play_status_list_loop = 0x7f0802c7;
    public static int icon_play_status_random_playback = 0x7f0802c8;
    public static int icon_play_stauts_sequential_playback = 0x7f0802c9;
    public static int icon_play_stauts_single_loop = 0x7f0802ca;
    public static int icon_playlist = 0x7f0802cb;
    public static int icon_preview_audio_play_menu = 0x7f0802cc;
    public static int icon_progress_thumb = 0x7f0802cd;
    public static int icon_recent_file_cancel_menu = 0x7f0802ce;
    public static int icon_record_bg = 0x7f0802cf;
    public static int icon_record_needle_01 = 0x7f0802d0;
    public static int icon_record_needle_02 = 0x7f0802d1;
    public static int icon_rules = 0x7f0802d2;
    public static int icon_search = 0x7f0802d3;
    public static int icon_search_empty = 0x7f0802d4;
    public static int icon_search_flow_del = 0x7f0802d5;
    public static int icon_search_type_data_pack = 0x7f0802d6;
    public static int icon_search_type_document = 0x7f0802d7;
    public static int icon_search_type_folder = 0x7f0802d8;
    public static int icon_search_type_music = 0x7f0802d9;
    public static int icon_search_type_other = 0x7f0802da;
    public static int icon_search_type_picture = 0x7f0802db;
    public static int icon_searchtype_video = 0x7f0802dc;
    public static int icon_share = 0x7f0802dd;
    public static int icon_share_pwd_close = 0x7f0802de;
    public static int icon_share_pwd_content = 0x7f0802df;
    public static int icon_subscription_advertising = 0x7f0802e0;
    public static int icon_subscription_bg = 0x7f0802e1;
    public static int icon_subscription_btn_bg = 0x7f0802e2;
    public static int icon_subscription_btn_top_start_bg = 0x7f0802e3;
    public static int icon_subscription_close = 0x7f0802e4;
    public static int icon_subscription_dialog_advertising = 0x7f0802e5;
    public static int icon_subscription_dialog_capacity = 0x7f0802e6;
    public static int icon_subscription_dialog_file_recycling = 0x7f0802e7;
    public static int icon_subscription_dialog_online_unzip = 0x7f0802e8;
    public static int icon_subscription_dialog_pdf_scaning = 0x7f0802e9;
    public static int icon_subscription_dialog_title = 0x7f0802ea;
    public static int icon_subscription_dialog_unlimited_uploads = 0x7f0802eb;
    public static int icon_subscription_discount_bg = 0x7f0802ec;
    public static int icon_subscription_formatted = 0x7f0802ed;
    public static int icon_subscription_join_premium_success = 0x7f0802ee;
    public static int icon_subscription_join_premium_success_bg = 0x7f0802ef;
    /**
     * The plans selected/unselected pair is adjacent (0x7f0802f0/f1), but the plain
     * icon_subscription_selected and icon_subscription_unselected below are 0x7f0802f4 and
     * 0x7f0802f8, four apart.
     */
    public static int icon_subscription_plans_selected = 0x7f0802f0;
    public static int icon_subscription_plans_unselected = 0x7f0802f1;
    public static int icon_subscription_power_check = 0x7f0802f2;
    public static int icon_subscription_power_lock = 0x7f0802f3;
    public static int icon_subscription_selected = 0x7f0802f4;
    public static int icon_subscription_srceen_unsubscribe = 0x7f0802f5;
    public static int icon_subscription_tab = 0x7f0802f6;
    public static int icon_subscription_title_logo = 0x7f0802f7;
    public static int icon_subscription_unselected = 0x7f0802f8;
    public static int icon_subscription_upload = 0x7f0802f9;
    public static int icon_title_text = 0x7f0802fa;
    public static int icon_un_bind = 0x7f0802fb;
    /**
     * The double underscore is part of the name.
     */
    public static int icon_unlock__unenable_bg = 0x7f0802fc;
    public static int icon_upload_downland = 0x7f0802fd;
    public static int icon_upload_round = 0x7f0802fe;
    public static int icon_userinfo_member_bg = 0x7f0802ff;
    public static int icon_watch_now_1 = 0x7f080300;
    public static int icon_watch_now_2 = 0x7f080301;
    /**
     * This field, at 0x7f080302, closes the gap-free run that began at ic_search_white.
     */
    public static int in_channel_sort = 0x7f080302;
    /**
     * The step from in_channel_sort (0x7f080302) to here (0x7f080352) is 0x50, which is 80.
     */
    public static int placeholder_error = 0x7f080352;
    public static int placeholder_loading = 0x7f080353;
    public static int preview_close = 0x7f080354;
    public static int preview_end_dialog = 0x7f080355;
    public static int rounded_button_background = 0x7f080356;
    public static int rounded_corner_8dp = 0x7f080357;
    public static int splash_image_logo = 0x7f080358;
    public static int task_center_back = 0x7f080359;
    /**
     * At 0x7f08035a this is the largest value in the class, and it is declared last, as the
     * ascending order requires.
     */
    public static int task_center_item_background = 0x7f08035a;
}
