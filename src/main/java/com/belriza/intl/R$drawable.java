/*
 * Maps each drawable name to a fixed int identifier, so code can refer to image and shape
 * resources by constant instead of by string. The platform resolves each identifier to the actual
 * drawable at runtime, for example through Resources.getDrawable. All 368 fields share the upper
 * half 0x7f08. Their lower halves rise by one per field in the alphabetical order of the names,
 * from 0x0007 to 0x0176. No state or call order is involved: the class is final, cannot be
 * instantiated and holds only compile-time constants.
 */
package com.belriza.intl;

/**
 * Every field is a static final int with a literal initializer, so javac copies the value into
 * each class that reads it rather than reading it from here at runtime. A changed identifier
 * therefore reaches a caller only after that caller is recompiled. The values must also stay in
 * step with the resource table they index, since each one is only meaningful as a key into that
 * table.
 */
public final class R$drawable {
  /**
   * First entry of the sorted sequence, with lower half 0x0007. Each following field adds exactly
   * one, so a position can be checked by counting: 0x7f080007 plus 1 gives 0x7f080008 for
   * abc_action_bar_item_background_material on the next field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * Names compare character by character, so _000 sorts before _015 and both follow
   * abc_btn_check_material_anim at 0x000b. That makes these two entries 0x000c and 0x000d.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The same character ordering puts _00001 before _00012, giving 0x0014 and 0x0015 right after
   * the radio entries end at 0x0013.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  /**
   * Within this pair the suffix dark sorts before light, so the dark variant takes 0x0031 and the
   * light variant takes 0x0032. Every holo dark/light pair in this run follows the same pattern.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  /**
   * Last of the abc_ names, closing a run of 79 consecutive identifiers from 0x0007 to 0x0055.
   * Because values follow name order without gaps, a name sorting earlier than this one would take
   * a slot and push every later identifier up by one.
   */
  public static final int abc_vector_test = 0x7f080055;

  public static final int avd_hide_password = 0x7f080056;

  public static final int avd_show_password = 0x7f080057;

  /**
   * Start of the bg_ run: 28 identifiers from 0x0058 through 0x0073, ending at bg_vip_record_item.
   * It follows avd_show_password at 0x0057 because "av" sorts before "bg".
   */
  public static final int bg_card_bottom = 0x7f080058;

  public static final int bg_card_orange_r22 = 0x7f080059;

  public static final int bg_card_pdtop = 0x7f08005a;

  public static final int bg_card_r4 = 0x7f08005b;

  public static final int bg_card_r8 = 0x7f08005c;

  public static final int bg_card_view_radius = 0x7f08005d;

  public static final int bg_cart_itembg = 0x7f08005e;

  public static final int bg_city_address = 0x7f08005f;

  public static final int bg_home_search = 0x7f080060;

  public static final int bg_input_login = 0x7f080061;

  public static final int bg_login = 0x7f080062;

  public static final int bg_main_tab = 0x7f080063;

  public static final int bg_me_all_order = 0x7f080064;

  public static final int bg_me_block = 0x7f080065;

  public static final int bg_mine_company = 0x7f080066;

  public static final int bg_mine_vip = 0x7f080067;

  public static final int bg_name_shadow = 0x7f080068;

  public static final int bg_oval_blue = 0x7f080069;

  public static final int bg_oval_gray = 0x7f08006a;

  public static final int bg_oval_staff = 0x7f08006b;

  public static final int bg_pop_input = 0x7f08006c;

  public static final int bg_sku_name = 0x7f08006d;

  public static final int bg_sku_name_select = 0x7f08006e;

  public static final int bg_sku_size = 0x7f08006f;

  public static final int bg_sku_size_select = 0x7f080070;

  public static final int bg_update = 0x7f080071;

  public static final int bg_vip_cur = 0x7f080072;

  public static final int bg_vip_record_item = 0x7f080073;

  /**
   * brvah_sample_footer_loading sorts before brvah_sample_footer_loading_progress because a string
   * that is a prefix of another sorts first. The shorter name therefore takes 0x0074 and the
   * longer one 0x0075.
   */
  public static final int brvah_sample_footer_loading = 0x7f080074;

  public static final int brvah_sample_footer_loading_progress = 0x7f080075;

  public static final int btn_address_add = 0x7f080076;

  public static final int btn_assets_in = 0x7f080077;

  public static final int btn_assets_in_out = 0x7f080078;

  public static final int btn_assets_out = 0x7f080079;

  public static final int btn_cart_confirm = 0x7f08007a;

  public static final int btn_cart_delete = 0x7f08007b;

  public static final int btn_cart_done = 0x7f08007c;

  /**
   * The lower half passes from 0x007f at btn_checkbox_unchecked_mtrl to 0x0080 at the next field.
   * This is ordinary carry in the 16-bit index, with no break in the sequence. The four checkbox
   * entries run checked, checked_to_unchecked, unchecked, unchecked_to_checked because "c" sorts
   * before "u".
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08007d;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007e;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08007f;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080080;

  public static final int btn_login_main = 0x7f080081;

  public static final int btn_me_sign = 0x7f080082;

  public static final int btn_odc_left = 0x7f080083;

  public static final int btn_odc_right = 0x7f080084;

  public static final int btn_radio_off_mtrl = 0x7f080085;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080086;

  public static final int btn_radio_on_mtrl = 0x7f080087;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080088;

  /**
   * default_input_bg at 0x0089 follows btn_radio_on_to_off_mtrl_animation at 0x0088, as the prefix
   * "d" comes after every "b" name.
   */
  public static final int default_input_bg = 0x7f080089;

  public static final int design_fab_background = 0x7f08008a;

  public static final int design_ic_visibility = 0x7f08008b;

  public static final int design_ic_visibility_off = 0x7f08008c;

  public static final int design_password_eye = 0x7f08008d;

  public static final int design_snackbar_background = 0x7f08008e;

  public static final int edit_cursor = 0x7f08008f;

  public static final int fragmentation_help = 0x7f080090;

  public static final int fragmentation_ic_expandable = 0x7f080091;

  public static final int fragmentation_ic_right = 0x7f080092;

  public static final int fragmentation_ic_stack = 0x7f080093;

  /**
   * The ic_ run holds eight identifiers from 0x0094 to 0x009b. The ic_mtrl_ entries follow
   * ic_launcher_ because "l" sorts before "m".
   */
  public static final int ic_clock_black_24dp = 0x7f080094;

  public static final int ic_keyboard_black_24dp = 0x7f080095;

  public static final int ic_launcher_background = 0x7f080096;

  public static final int ic_launcher_foreground = 0x7f080097;

  public static final int ic_mtrl_checked_circle = 0x7f080098;

  public static final int ic_mtrl_chip_checked_black = 0x7f080099;

  public static final int ic_mtrl_chip_checked_circle = 0x7f08009a;

  public static final int ic_mtrl_chip_close_circle = 0x7f08009b;

  /**
   * Start of the jz_ run: 46 identifiers from 0x009c through 0x00c9. The count follows from 0xc9 -
   * 0x9c + 1 = 201 - 156 + 1 = 46.
   */
  public static final int jz_add_volume = 0x7f08009c;

  public static final int jz_back_normal = 0x7f08009d;

  public static final int jz_back_pressed = 0x7f08009e;

  public static final int jz_back_tiny_normal = 0x7f08009f;

  public static final int jz_back_tiny_pressed = 0x7f0800a0;

  public static final int jz_backward_icon = 0x7f0800a1;

  /**
   * Digits sort as text here, not as numbers. That puts level_10 at 0x00a2, level_100 at 0x00a3
   * and level_30 at 0x00a4, so the battery values do not rise with the numeric level.
   */
  public static final int jz_battery_level_10 = 0x7f0800a2;

  public static final int jz_battery_level_100 = 0x7f0800a3;

  public static final int jz_battery_level_30 = 0x7f0800a4;

  public static final int jz_battery_level_50 = 0x7f0800a5;

  public static final int jz_battery_level_70 = 0x7f0800a6;

  public static final int jz_battery_level_90 = 0x7f0800a7;

  public static final int jz_bottom_bg = 0x7f0800a8;

  public static final int jz_bottom_progress = 0x7f0800a9;

  public static final int jz_bottom_seek_poster = 0x7f0800aa;

  public static final int jz_bottom_seek_progress = 0x7f0800ab;

  public static final int jz_brightness_video = 0x7f0800ac;

  public static final int jz_clarity_popwindow_bg = 0x7f0800ad;

  public static final int jz_click_back_selector = 0x7f0800ae;

  public static final int jz_click_back_tiny_selector = 0x7f0800af;

  public static final int jz_click_pause_selector = 0x7f0800b0;

  public static final int jz_click_play_selector = 0x7f0800b1;

  public static final int jz_click_replay_selector = 0x7f0800b2;

  public static final int jz_click_share_selector = 0x7f0800b3;

  public static final int jz_close_volume = 0x7f0800b4;

  public static final int jz_dialog_progress = 0x7f0800b5;

  public static final int jz_dialog_progress_bg = 0x7f0800b6;

  public static final int jz_enlarge = 0x7f0800b7;

  public static final int jz_forward_icon = 0x7f0800b8;

  public static final int jz_loading = 0x7f0800b9;

  public static final int jz_loading_bg = 0x7f0800ba;

  public static final int jz_pause_normal = 0x7f0800bb;

  public static final int jz_pause_pressed = 0x7f0800bc;

  public static final int jz_play_normal = 0x7f0800bd;

  public static final int jz_play_pressed = 0x7f0800be;

  public static final int jz_restart_normal = 0x7f0800bf;

  public static final int jz_restart_pressed = 0x7f0800c0;

  public static final int jz_retry = 0x7f0800c1;

  public static final int jz_seek_poster_normal = 0x7f0800c2;

  public static final int jz_seek_poster_pressed = 0x7f0800c3;

  public static final int jz_share_normal = 0x7f0800c4;

  public static final int jz_share_pressed = 0x7f0800c5;

  public static final int jz_shrink = 0x7f0800c6;

  public static final int jz_title_bg = 0x7f0800c7;

  public static final int jz_volume_icon = 0x7f0800c8;

  public static final int jz_volume_progress_bg = 0x7f0800c9;

  /**
   * A single loading_ name sits between the jz_ run ending at 0x00c9 and the material_ run
   * starting at 0x00cb. That places it at 0x00ca.
   */
  public static final int loading_progress = 0x7f0800ca;

  public static final int material_cursor_drawable = 0x7f0800cb;

  public static final int material_ic_calendar_black_24dp = 0x7f0800cc;

  public static final int material_ic_clear_black_24dp = 0x7f0800cd;

  public static final int material_ic_edit_black_24dp = 0x7f0800ce;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800cf;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800d0;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800d1;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800d2;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800d3;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800d4;

  /**
   * The mtrl_ run covers 0x00d5 to 0x00de. It comes after material_ because comparing "ma" with
   * "mt" decides at the second character.
   */
  public static final int mtrl_dialog_background = 0x7f0800d5;

  public static final int mtrl_dropdown_arrow = 0x7f0800d6;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0800d7;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0800d8;

  public static final int mtrl_ic_cancel = 0x7f0800d9;

  public static final int mtrl_ic_error = 0x7f0800da;

  public static final int mtrl_navigation_bar_item_background = 0x7f0800db;

  public static final int mtrl_popupmenu_background = 0x7f0800dc;

  public static final int mtrl_popupmenu_background_dark = 0x7f0800dd;

  public static final int mtrl_tabs_default_indicator = 0x7f0800de;

  public static final int navigation_empty_icon = 0x7f0800df;

  /**
   * Eleven notification_ identifiers run from 0x00e0 to 0x00ea. notify_panel_notification_icon_bg
   * follows at 0x00eb because "notification" and "notify" first differ at the character "c" versus
   * "y".
   */
  public static final int notification_action_background = 0x7f0800e0;

  public static final int notification_bg = 0x7f0800e1;

  public static final int notification_bg_low = 0x7f0800e2;

  public static final int notification_bg_low_normal = 0x7f0800e3;

  public static final int notification_bg_low_pressed = 0x7f0800e4;

  public static final int notification_bg_normal = 0x7f0800e5;

  public static final int notification_bg_normal_pressed = 0x7f0800e6;

  public static final int notification_icon_background = 0x7f0800e7;

  public static final int notification_template_icon_bg = 0x7f0800e8;

  public static final int notification_template_icon_low_bg = 0x7f0800e9;

  public static final int notification_tile_bg = 0x7f0800ea;

  public static final int notify_panel_notification_icon_bg = 0x7f0800eb;

  public static final int oval_appcolor = 0x7f0800ec;

  public static final int oval_red = 0x7f0800ed;

  /**
   * Start of the ps_ run: 62 identifiers from 0x00ee through 0x012b. The count follows from 0x12b
   * - 0xee + 1 = 299 - 238 + 1 = 62.
   */
  public static final int ps_album_bg = 0x7f0800ee;

  public static final int ps_anim_progress = 0x7f0800ef;

  public static final int ps_audio_placeholder = 0x7f0800f0;

  public static final int ps_btn_left_bottom_selector = 0x7f0800f1;

  public static final int ps_btn_left_normal = 0x7f0800f2;

  public static final int ps_btn_left_select = 0x7f0800f3;

  public static final int ps_btn_right_bottom_selector = 0x7f0800f4;

  public static final int ps_btn_right_normal = 0x7f0800f5;

  public static final int ps_btn_right_select = 0x7f0800f6;

  public static final int ps_btn_selector = 0x7f0800f7;

  public static final int ps_cancel_default_bg = 0x7f0800f8;

  public static final int ps_checkbox_selector = 0x7f0800f9;

  public static final int ps_default_num_oval_normal = 0x7f0800fa;

  public static final int ps_default_num_oval_selected = 0x7f0800fb;

  public static final int ps_default_num_selector = 0x7f0800fc;

  public static final int ps_dialog_loading_bg = 0x7f0800fd;

  public static final int ps_dialog_shadow = 0x7f0800fe;

  public static final int ps_gif_tag = 0x7f0800ff;

  /**
   * Here the lower half carries from 0x00ff at ps_gif_tag to 0x0100. Code that compares
   * identifiers must treat them as full ints and not as single bytes.
   */
  public static final int ps_ic_audio = 0x7f080100;

  public static final int ps_ic_audio_placeholder = 0x7f080101;

  public static final int ps_ic_audio_play = 0x7f080102;

  public static final int ps_ic_audio_play_cover = 0x7f080103;

  public static final int ps_ic_audio_stop = 0x7f080104;

  public static final int ps_ic_back = 0x7f080105;

  public static final int ps_ic_black_back = 0x7f080106;

  public static final int ps_ic_camera = 0x7f080107;

  public static final int ps_ic_default_arrow = 0x7f080108;

  public static final int ps_ic_delete = 0x7f080109;

  public static final int ps_ic_editor = 0x7f08010a;

  public static final int ps_ic_fast_play = 0x7f08010b;

  public static final int ps_ic_grey_arrow = 0x7f08010c;

  public static final int ps_ic_no_data = 0x7f08010d;

  public static final int ps_ic_normal = 0x7f08010e;

  public static final int ps_ic_normal_back = 0x7f08010f;

  public static final int ps_ic_placeholder = 0x7f080110;

  public static final int ps_ic_preview_selected = 0x7f080111;

  public static final int ps_ic_progress = 0x7f080112;

  public static final int ps_ic_seek_bar_thumb = 0x7f080113;

  public static final int ps_ic_selected = 0x7f080114;

  public static final int ps_ic_shadow_bg = 0x7f080115;

  public static final int ps_ic_slow_audio = 0x7f080116;

  public static final int ps_ic_trans_1px = 0x7f080117;

  public static final int ps_ic_video = 0x7f080118;

  public static final int ps_ic_video_play = 0x7f080119;

  public static final int ps_image_placeholder = 0x7f08011a;

  public static final int ps_item_select_bg = 0x7f08011b;

  public static final int ps_layer_progress = 0x7f08011c;

  public static final int ps_num_oval = 0x7f08011d;

  public static final int ps_orange_oval = 0x7f08011e;

  public static final int ps_original_checkbox = 0x7f08011f;

  public static final int ps_original_wechat_normal = 0x7f080120;

  public static final int ps_original_wechat_selected = 0x7f080121;

  public static final int ps_preview_checkbox_selector = 0x7f080122;

  public static final int ps_preview_gallery_bg = 0x7f080123;

  public static final int ps_preview_gallery_frame = 0x7f080124;

  public static final int ps_seek_bar_thumb_normal = 0x7f080125;

  public static final int ps_seek_bar_thumb_pressed = 0x7f080126;

  public static final int ps_select_complete_bg = 0x7f080127;

  public static final int ps_select_complete_normal_bg = 0x7f080128;

  public static final int ps_transparent_space = 0x7f080129;

  public static final int ps_view_normal = 0x7f08012a;

  public static final int ps_view_press = 0x7f08012b;

  /**
   * Start of the qmui_ run: 33 identifiers from 0x012c through 0x014c. The count follows from 332
   * - 300 + 1 = 33.
   */
  public static final int qmui_divider = 0x7f08012c;

  public static final int qmui_divider_bottom_bitmap = 0x7f08012d;

  public static final int qmui_divider_top_bitmap = 0x7f08012e;

  public static final int qmui_icon_checkbox_checked = 0x7f08012f;

  public static final int qmui_icon_checkbox_normal = 0x7f080130;

  public static final int qmui_icon_checkmark = 0x7f080131;

  public static final int qmui_icon_chevron = 0x7f080132;

  public static final int qmui_icon_notify_done = 0x7f080133;

  public static final int qmui_icon_notify_error = 0x7f080134;

  public static final int qmui_icon_notify_info = 0x7f080135;

  public static final int qmui_icon_popup_close = 0x7f080136;

  public static final int qmui_icon_popup_close_with_bg = 0x7f080137;

  public static final int qmui_icon_pull_down = 0x7f080138;

  public static final int qmui_icon_quick_action_more_arrow_left = 0x7f080139;

  public static final int qmui_icon_quick_action_more_arrow_right = 0x7f08013a;

  public static final int qmui_icon_scroll_bar = 0x7f08013b;

  public static final int qmui_icon_switch_checked = 0x7f08013c;

  public static final int qmui_icon_switch_normal = 0x7f08013d;

  public static final int qmui_icon_tip_new = 0x7f08013e;

  public static final int qmui_icon_topbar_back = 0x7f08013f;

  public static final int qmui_popup_arrow_down = 0x7f080140;

  public static final int qmui_popup_bg = 0x7f080141;

  /**
   * qmui_s_ names sort after qmui_popup_ and before qmui_switch_, since "s_" compares lower than
   * "sw" on the underscore.
   */
  public static final int qmui_s_checkbox = 0x7f080142;

  public static final int qmui_s_icon_switch = 0x7f080143;

  public static final int qmui_s_list_item_bg_1 = 0x7f080144;

  public static final int qmui_s_list_item_bg_2 = 0x7f080145;

  public static final int qmui_s_switch_thumb = 0x7f080146;

  public static final int qmui_s_switch_track = 0x7f080147;

  public static final int qmui_switch_thumb = 0x7f080148;

  public static final int qmui_switch_thumb_checked = 0x7f080149;

  public static final int qmui_switch_track = 0x7f08014a;

  public static final int qmui_switch_track_checked = 0x7f08014b;

  public static final int qmui_tips_point = 0x7f08014c;

  /**
   * rect2_, rect4_, rect5_ and rect8_ all sort before rect_. This is because digit characters 0x32
   * to 0x38 are lower than the underscore at 0x5f. The rect names together span 19 identifiers
   * from 0x014d to 0x015f.
   */
  public static final int rect2_assets_item = 0x7f08014d;

  public static final int rect2_s_white = 0x7f08014e;

  public static final int rect4_s_bg = 0x7f08014f;

  public static final int rect4_s_white = 0x7f080150;

  public static final int rect5_s_vip_detail = 0x7f080151;

  public static final int rect8_s_gray = 0x7f080152;

  public static final int rect8_s_white = 0x7f080153;

  public static final int rect_address_inputbg = 0x7f080154;

  public static final int rect_btn_appline = 0x7f080155;

  public static final int rect_cart_inputbg = 0x7f080156;

  public static final int rect_goods_margin = 0x7f080157;

  public static final int rect_goods_margin_gray = 0x7f080158;

  public static final int rect_goods_tag = 0x7f080159;

  public static final int rect_input_bg = 0x7f08015a;

  public static final int rect_prodetail_bg = 0x7f08015b;

  public static final int rect_s_toast = 0x7f08015c;

  public static final int rect_search_tag = 0x7f08015d;

  public static final int rect_sku_count = 0x7f08015e;

  public static final int rect_white_select = 0x7f08015f;

  public static final int selector_pickerview_btn = 0x7f080160;

  public static final int shape_bg_oval_accent = 0x7f080161;

  public static final int shape_bg_round_white_5 = 0x7f080162;

  public static final int shape_bg_top_round_white_15 = 0x7f080163;

  public static final int sidebar_background = 0x7f080164;

  public static final int stroke_edit_selector = 0x7f080165;

  public static final int style_btn_confirm = 0x7f080166;

  /**
   * Each unsuffixed style_column name sorts just before its _zh variant, as a prefix sorts first.
   * That gives eight identifiers alternating plain and _zh from 0x0167 to 0x016e.
   */
  public static final int style_column1 = 0x7f080167;

  public static final int style_column1_zh = 0x7f080168;

  public static final int style_column2 = 0x7f080169;

  public static final int style_column2_zh = 0x7f08016a;

  public static final int style_column3 = 0x7f08016b;

  public static final int style_column3_zh = 0x7f08016c;

  public static final int style_column4 = 0x7f08016d;

  public static final int style_column4_zh = 0x7f08016e;

  /**
   * The tab_ run holds tab_fabric_selector, then tab_indicator followed by its longer variants, at
   * 0x016f through 0x0172.
   */
  public static final int tab_fabric_selector = 0x7f08016f;

  public static final int tab_indicator = 0x7f080170;

  public static final int tab_indicator_detail = 0x7f080171;

  public static final int tab_indicator_home = 0x7f080172;

  public static final int test_custom_background = 0x7f080173;

  public static final int tooltip_frame_dark = 0x7f080174;

  public static final int tooltip_frame_light = 0x7f080175;

  /**
   * Last entry at 0x0176, or 374. Subtracting the first lower half of 7 and adding one gives 374 -
   * 7 + 1 = 368 identifiers, one per field.
   */
  public static final int utils_toast_bg = 0x7f080176;

  /**
   * This private constructor is never called inside the class, so no instance can exist and every
   * field is reached statically. Together with final on the class, this keeps the type a plain
   * holder of constants.
   */
  private R$drawable() {
  }
}
