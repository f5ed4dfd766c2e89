/*
 * Gives each of 368 names a fixed int value, held as public static final fields of one class that
 * other classes cannot instantiate or extend. The values run without gaps from 2131099648 to
 * 2131100015, one per field. The fields appear in ascending order of their names, compared
 * character by character, so a field's value equals 2131099648 plus its position in the list. No
 * method reads or writes them, and there is no mutable state or call order to respect. Every field
 * is a compile-time constant, so code that names one has the number copied into it when compiled.
 */
package com.belriza.intl;

/**
 * The class is final and has only a private constructor, so it works purely as a namespace:
 * reading R$color.app_blue needs no instance. Each initializer is an int literal, so Java treats
 * the fields as constant expressions. They may be used as case labels in a switch, and their
 * values are inlined into referencing classes. Those classes keep the old number after a value
 * here changes, until they are recompiled.
 */
public final class R$color {

  /**
   * The only constructor. Being private and empty, it stops code outside this class from calling
   * new on it, and no member here calls it.
   */
  private R$color() {}

  /**
   * First and smallest value, 2131099648, the base for the whole list. It sorts ahead of every
   * lowercase name because uppercase W has code 87 and lowercase a has 97. It is a separate field
   * from white further down, since Java names are case-sensitive, and the two values differ by 354
   * (2131100002 minus 2131099648).
   */
  public static final int White = 2131099648;

  /**
   * The abc_ group holds 25 consecutive values, 2131099649 through 2131099673. As a check of the
   * position rule, abc_tint_switch_track is the twenty-sixth field, at index 25, so its value is
   * 2131099648 plus 25, giving 2131099673.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099649;

  public static final int abc_background_cache_hint_selector_material_light = 2131099650;

  public static final int abc_btn_colored_borderless_text_material = 2131099651;

  public static final int abc_btn_colored_text_material = 2131099652;

  public static final int abc_color_highlight_material = 2131099653;

  public static final int abc_decor_view_status_guard = 2131099654;

  public static final int abc_decor_view_status_guard_light = 2131099655;

  public static final int abc_hint_foreground_material_dark = 2131099656;

  public static final int abc_hint_foreground_material_light = 2131099657;

  public static final int abc_primary_text_disable_only_material_dark = 2131099658;

  public static final int abc_primary_text_disable_only_material_light = 2131099659;

  public static final int abc_primary_text_material_dark = 2131099660;

  public static final int abc_primary_text_material_light = 2131099661;

  /**
   * Shorter names come before longer names that extend them. So abc_search_url_text (2131099662)
   * precedes abc_search_url_text_normal, _pressed and _selected, which take 2131099663, 2131099664
   * and 2131099665 in that order.
   */
  public static final int abc_search_url_text = 2131099662;

  public static final int abc_search_url_text_normal = 2131099663;

  public static final int abc_search_url_text_pressed = 2131099664;

  public static final int abc_search_url_text_selected = 2131099665;

  public static final int abc_secondary_text_material_dark = 2131099666;

  public static final int abc_secondary_text_material_light = 2131099667;

  public static final int abc_tint_btn_checkable = 2131099668;

  public static final int abc_tint_default = 2131099669;

  public static final int abc_tint_edittext = 2131099670;

  public static final int abc_tint_seek_thumb = 2131099671;

  public static final int abc_tint_spinner = 2131099672;

  public static final int abc_tint_switch_track = 2131099673;

  public static final int accent_material_dark = 2131099674;

  public static final int accent_material_light = 2131099675;

  public static final int androidx_core_ripple_material_light = 2131099676;

  public static final int androidx_core_secondary_text_default_material_light = 2131099677;

  /**
   * The app_ group covers 2131099678 through 2131099688, eleven fields. app_bg comes before
   * app_blue because g sorts before l, and app_color precedes app_color_light because it is the
   * shorter shared prefix.
   */
  public static final int app_bg = 2131099678;

  public static final int app_blue = 2131099679;

  public static final int app_color = 2131099680;

  public static final int app_color_light = 2131099681;

  public static final int app_gray = 2131099682;

  public static final int app_green = 2131099683;

  public static final int app_orange = 2131099684;

  public static final int app_orange_light = 2131099685;

  public static final int app_red = 2131099686;

  public static final int app_title = 2131099687;

  public static final int app_yellow = 2131099688;

  public static final int background_floating_material_dark = 2131099689;

  public static final int background_floating_material_light = 2131099690;

  public static final int background_material_dark = 2131099691;

  public static final int background_material_light = 2131099692;

  public static final int banner_line_bg = 2131099693;

  /**
   * Values 2131099694 to 2131099699 belong to black and its five suffixed names. black_light
   * precedes black_line because g sorts before n at the first differing character.
   */
  public static final int black = 2131099694;

  public static final int black_common = 2131099695;

  public static final int black_hint = 2131099696;

  public static final int black_light = 2131099697;

  public static final int black_line = 2131099698;

  public static final int black_me_item_text = 2131099699;

  public static final int bright_foreground_disabled_material_dark = 2131099700;

  public static final int bright_foreground_disabled_material_light = 2131099701;

  public static final int bright_foreground_inverse_material_dark = 2131099702;

  public static final int bright_foreground_inverse_material_light = 2131099703;

  public static final int bright_foreground_material_dark = 2131099704;

  public static final int bright_foreground_material_light = 2131099705;

  /**
   * The btn_ group (2131099706 to 2131099714) orders its filled entries before the ghost ones.
   * Within each trio the states disabled, normal and pressed follow alphabetic order, so in all
   * three trios disabled has the lowest value.
   */
  public static final int btn_filled_blue_bg_disabled = 2131099706;

  public static final int btn_filled_blue_bg_normal = 2131099707;

  public static final int btn_filled_blue_bg_pressed = 2131099708;

  public static final int btn_ghost_blue_border_disabled = 2131099709;

  public static final int btn_ghost_blue_border_normal = 2131099710;

  public static final int btn_ghost_blue_border_pressed = 2131099711;

  public static final int btn_ghost_blue_text_disabled = 2131099712;

  public static final int btn_ghost_blue_text_normal = 2131099713;

  public static final int btn_ghost_blue_text_pressed = 2131099714;

  public static final int button_material_dark = 2131099715;

  public static final int button_material_light = 2131099716;

  /**
   * cardview_dark_background through cardview_shadow_start_color take 2131099717 to 2131099720.
   * cardview_shadow_end_color precedes cardview_shadow_start_color because e sorts before s.
   */
  public static final int cardview_dark_background = 2131099717;

  public static final int cardview_light_background = 2131099718;

  public static final int cardview_shadow_end_color = 2131099719;

  public static final int cardview_shadow_start_color = 2131099720;

  public static final int checkbox_themeable_attribute_color = 2131099721;

  /**
   * Mixed-case names follow the same character-code order. colorAccent through colorTextWhite take
   * 2131099722 to 2131099734, and all of them come before color_222d38 at 2131099735, because
   * uppercase letters (codes 65 to 90) sort below the underscore (95).
   */
  public static final int colorAccent = 2131099722;

  public static final int colorAccentDark = 2131099723;

  public static final int colorAccentLight = 2131099724;

  public static final int colorDivider = 2131099725;

  public static final int colorPrimary = 2131099726;

  public static final int colorPrimaryDark = 2131099727;

  public static final int colorTextBlack = 2131099728;

  public static final int colorTextBlackLight = 2131099729;

  public static final int colorTextGray = 2131099730;

  public static final int colorTextGrayDark = 2131099731;

  public static final int colorTextGrayLight = 2131099732;

  public static final int colorTextHint = 2131099733;

  public static final int colorTextWhite = 2131099734;

  /**
   * Digits in a name carry no numeric meaning for its value. color_222d38 is 2131099735 purely
   * because of where it falls in the sorted list. A digit-led suffix still sorts before letters,
   * since digits (codes 48 to 57) are below lowercase letters.
   */
  public static final int color_222d38 = 2131099735;

  public static final int color_a95400 = 2131099736;

  public static final int color_checkbox = 2131099737;

  public static final int color_countdown = 2131099738;

  /**
   * The design_ group holds 38 consecutive values, 2131099739 to 2131099776. Within it,
   * design_dark_default_color_* (2131099741 to 2131099753) precedes design_default_color_*
   * (2131099754 to 2131099766) because dar sorts before def.
   */
  public static final int design_bottom_navigation_shadow_color = 2131099739;

  public static final int design_box_stroke_color = 2131099740;

  public static final int design_dark_default_color_background = 2131099741;

  public static final int design_dark_default_color_error = 2131099742;

  public static final int design_dark_default_color_on_background = 2131099743;

  public static final int design_dark_default_color_on_error = 2131099744;

  public static final int design_dark_default_color_on_primary = 2131099745;

  public static final int design_dark_default_color_on_secondary = 2131099746;

  public static final int design_dark_default_color_on_surface = 2131099747;

  public static final int design_dark_default_color_primary = 2131099748;

  public static final int design_dark_default_color_primary_dark = 2131099749;

  public static final int design_dark_default_color_primary_variant = 2131099750;

  public static final int design_dark_default_color_secondary = 2131099751;

  public static final int design_dark_default_color_secondary_variant = 2131099752;

  public static final int design_dark_default_color_surface = 2131099753;

  public static final int design_default_color_background = 2131099754;

  public static final int design_default_color_error = 2131099755;

  public static final int design_default_color_on_background = 2131099756;

  public static final int design_default_color_on_error = 2131099757;

  public static final int design_default_color_on_primary = 2131099758;

  public static final int design_default_color_on_secondary = 2131099759;

  public static final int design_default_color_on_surface = 2131099760;

  public static final int design_default_color_primary = 2131099761;

  public static final int design_default_color_primary_dark = 2131099762;

  public static final int design_default_color_primary_variant = 2131099763;

  public static final int design_default_color_secondary = 2131099764;

  public static final int design_default_color_secondary_variant = 2131099765;

  public static final int design_default_color_surface = 2131099766;

  public static final int design_error = 2131099767;

  public static final int design_fab_shadow_end_color = 2131099768;

  public static final int design_fab_shadow_mid_color = 2131099769;

  public static final int design_fab_shadow_start_color = 2131099770;

  public static final int design_fab_stroke_end_inner_color = 2131099771;

  public static final int design_fab_stroke_end_outer_color = 2131099772;

  public static final int design_fab_stroke_top_inner_color = 2131099773;

  public static final int design_fab_stroke_top_outer_color = 2131099774;

  public static final int design_icon_tint = 2131099775;

  public static final int design_snackbar_background_color = 2131099776;

  public static final int detail_tab_color = 2131099777;

  public static final int dim_foreground_disabled_material_dark = 2131099778;

  public static final int dim_foreground_disabled_material_light = 2131099779;

  public static final int dim_foreground_material_dark = 2131099780;

  public static final int dim_foreground_material_light = 2131099781;

  public static final int error_color_material_dark = 2131099782;

  public static final int error_color_material_light = 2131099783;

  public static final int foreground_material_dark = 2131099784;

  public static final int foreground_material_light = 2131099785;

  public static final int highlighted_text_material_dark = 2131099786;

  public static final int highlighted_text_material_light = 2131099787;

  /**
   * The material_ group spans 2131099788 to 2131099821. Ordering compares text, not numbers, so
   * material_grey_50 (2131099796) lands after material_grey_300 (2131099795) and before
   * material_grey_600 (2131099797). This is because the character 3 sorts before 5, and 5 before
   * 6.
   */
  public static final int material_blue_grey_800 = 2131099788;

  public static final int material_blue_grey_900 = 2131099789;

  public static final int material_blue_grey_950 = 2131099790;

  public static final int material_cursor_color = 2131099791;

  public static final int material_deep_teal_200 = 2131099792;

  public static final int material_deep_teal_500 = 2131099793;

  public static final int material_grey_100 = 2131099794;

  public static final int material_grey_300 = 2131099795;

  public static final int material_grey_50 = 2131099796;

  public static final int material_grey_600 = 2131099797;

  public static final int material_grey_800 = 2131099798;

  public static final int material_grey_850 = 2131099799;

  public static final int material_grey_900 = 2131099800;

  public static final int material_on_background_disabled = 2131099801;

  public static final int material_on_background_emphasis_high_type = 2131099802;

  public static final int material_on_background_emphasis_medium = 2131099803;

  public static final int material_on_primary_disabled = 2131099804;

  public static final int material_on_primary_emphasis_high_type = 2131099805;

  public static final int material_on_primary_emphasis_medium = 2131099806;

  public static final int material_on_surface_disabled = 2131099807;

  public static final int material_on_surface_emphasis_high_type = 2131099808;

  public static final int material_on_surface_emphasis_medium = 2131099809;

  public static final int material_on_surface_stroke = 2131099810;

  public static final int material_slider_active_tick_marks_color = 2131099811;

  public static final int material_slider_active_track_color = 2131099812;

  public static final int material_slider_halo_color = 2131099813;

  public static final int material_slider_inactive_tick_marks_color = 2131099814;

  public static final int material_slider_inactive_track_color = 2131099815;

  public static final int material_slider_thumb_color = 2131099816;

  public static final int material_timepicker_button_background = 2131099817;

  public static final int material_timepicker_button_stroke = 2131099818;

  /**
   * material_timepicker_clock_text_color (2131099819) precedes material_timepicker_clockface
   * (2131099820) because the underscore, code 95, sorts below f, code 102.
   */
  public static final int material_timepicker_clock_text_color = 2131099819;

  public static final int material_timepicker_clockface = 2131099820;

  public static final int material_timepicker_modebutton_tint = 2131099821;

  /**
   * mtrl_ is the largest group, 51 fields from 2131099822 to 2131099872. Any member's value is
   * 2131099822 plus its offset in the group. For example, mtrl_error is the twentieth member, at
   * offset 19, giving 2131099841.
   */
  public static final int mtrl_btn_bg_color_selector = 2131099822;

  public static final int mtrl_btn_ripple_color = 2131099823;

  public static final int mtrl_btn_stroke_color_selector = 2131099824;

  public static final int mtrl_btn_text_btn_bg_color_selector = 2131099825;

  public static final int mtrl_btn_text_btn_ripple_color = 2131099826;

  public static final int mtrl_btn_text_color_disabled = 2131099827;

  public static final int mtrl_btn_text_color_selector = 2131099828;

  public static final int mtrl_btn_transparent_bg_color = 2131099829;

  public static final int mtrl_calendar_item_stroke_color = 2131099830;

  public static final int mtrl_calendar_selected_range = 2131099831;

  public static final int mtrl_card_view_foreground = 2131099832;

  public static final int mtrl_card_view_ripple = 2131099833;

  public static final int mtrl_chip_background_color = 2131099834;

  public static final int mtrl_chip_close_icon_tint = 2131099835;

  public static final int mtrl_chip_surface_color = 2131099836;

  public static final int mtrl_chip_text_color = 2131099837;

  public static final int mtrl_choice_chip_background_color = 2131099838;

  public static final int mtrl_choice_chip_ripple_color = 2131099839;

  public static final int mtrl_choice_chip_text_color = 2131099840;

  public static final int mtrl_error = 2131099841;

  public static final int mtrl_fab_bg_color_selector = 2131099842;

  public static final int mtrl_fab_icon_text_color_selector = 2131099843;

  public static final int mtrl_fab_ripple_color = 2131099844;

  public static final int mtrl_filled_background_color = 2131099845;

  public static final int mtrl_filled_icon_tint = 2131099846;

  public static final int mtrl_filled_stroke_color = 2131099847;

  public static final int mtrl_indicator_text_color = 2131099848;

  public static final int mtrl_navigation_bar_colored_item_tint = 2131099849;

  public static final int mtrl_navigation_bar_colored_ripple_color = 2131099850;

  public static final int mtrl_navigation_bar_item_tint = 2131099851;

  public static final int mtrl_navigation_bar_ripple_color = 2131099852;

  public static final int mtrl_navigation_item_background_color = 2131099853;

  public static final int mtrl_navigation_item_icon_tint = 2131099854;

  public static final int mtrl_navigation_item_text_color = 2131099855;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 2131099856;

  public static final int mtrl_on_surface_ripple_color = 2131099857;

  public static final int mtrl_outlined_icon_tint = 2131099858;

  public static final int mtrl_outlined_stroke_color = 2131099859;

  public static final int mtrl_popupmenu_overlay_color = 2131099860;

  public static final int mtrl_scrim_color = 2131099861;

  public static final int mtrl_tabs_colored_ripple_color = 2131099862;

  public static final int mtrl_tabs_icon_color_selector = 2131099863;

  public static final int mtrl_tabs_icon_color_selector_colored = 2131099864;

  public static final int mtrl_tabs_legacy_text_color_selector = 2131099865;

  public static final int mtrl_tabs_ripple_color = 2131099866;

  /**
   * mtrl_text_btn_text_color_selector (2131099867) comes before
   * mtrl_textinput_default_box_stroke_color (2131099868) because, after the shared text, the
   * underscore sorts below i.
   */
  public static final int mtrl_text_btn_text_color_selector = 2131099867;

  public static final int mtrl_textinput_default_box_stroke_color = 2131099868;

  public static final int mtrl_textinput_disabled_color = 2131099869;

  public static final int mtrl_textinput_filled_box_default_background_color = 2131099870;

  public static final int mtrl_textinput_focused_box_stroke_color = 2131099871;

  public static final int mtrl_textinput_hovered_box_stroke_color = 2131099872;

  public static final int notification_action_color_filter = 2131099873;

  public static final int notification_icon_bg_color = 2131099874;

  public static final int notification_material_background_media_default_color = 2131099875;

  /**
   * pickerview_bgColor_default and pickerview_bgColor_overlay (2131099876 and 2131099877) come
   * before pickerview_bg_topbar (2131099878), since uppercase C, code 67, is below the underscore.
   */
  public static final int pickerview_bgColor_default = 2131099876;

  public static final int pickerview_bgColor_overlay = 2131099877;

  public static final int pickerview_bg_topbar = 2131099878;

  public static final int pickerview_timebtn_nor = 2131099879;

  public static final int pickerview_timebtn_pre = 2131099880;

  public static final int pickerview_topbar_title = 2131099881;

  public static final int pickerview_wheelview_textcolor_center = 2131099882;

  public static final int pickerview_wheelview_textcolor_divider = 2131099883;

  public static final int pickerview_wheelview_textcolor_out = 2131099884;

  /**
   * The primary_ group, 2131099885 to 2131099892, shows that a longer shared stem does not decide
   * order. primary_dark_material_dark comes before primary_material_dark because d sorts before m
   * at the ninth character.
   */
  public static final int primary_dark_material_dark = 2131099885;

  public static final int primary_dark_material_light = 2131099886;

  public static final int primary_material_dark = 2131099887;

  public static final int primary_material_light = 2131099888;

  public static final int primary_text_default_material_dark = 2131099889;

  public static final int primary_text_default_material_light = 2131099890;

  public static final int primary_text_disabled_material_dark = 2131099891;

  public static final int primary_text_disabled_material_light = 2131099892;

  /**
   * The ps_color_ group covers 43 values, 2131099893 to 2131099935. Suffixes that look like
   * numbers do not set the value: ps_color_20 is 2131099894. ps_color_20c064 directly follows it
   * at 2131099895 because it extends the same prefix.
   */
  public static final int ps_color_0077F6 = 2131099893;

  public static final int ps_color_20 = 2131099894;

  public static final int ps_color_20c064 = 2131099895;

  public static final int ps_color_33 = 2131099896;

  public static final int ps_color_394a3e = 2131099897;

  public static final int ps_color_4d = 2131099898;

  public static final int ps_color_4e4d4e = 2131099899;

  public static final int ps_color_529BeA = 2131099900;

  public static final int ps_color_53575e = 2131099901;

  public static final int ps_color_66 = 2131099902;

  public static final int ps_color_70 = 2131099903;

  public static final int ps_color_80 = 2131099904;

  public static final int ps_color_8D57FC = 2131099905;

  /**
   * ps_color_99_black (2131099906) precedes ps_color_9b (2131099907) because at the second
   * character of the suffix, 9 at code 57 is below b at 98.
   */
  public static final int ps_color_99_black = 2131099906;

  public static final int ps_color_9b = 2131099907;

  /**
   * ps_color_E4E4E4 (2131099908) sits after the digit-led names and before ps_color_a83
   * (2131099909), since uppercase E, code 69, falls between the digits and the lowercase letters.
   */
  public static final int ps_color_E4E4E4 = 2131099908;

  public static final int ps_color_a83 = 2131099909;

  public static final int ps_color_aab2bd = 2131099910;

  public static final int ps_color_ba3 = 2131099911;

  public static final int ps_color_bd = 2131099912;

  public static final int ps_color_bfe85d = 2131099913;

  public static final int ps_color_black = 2131099914;

  public static final int ps_color_blue = 2131099915;

  public static final int ps_color_e = 2131099916;

  public static final int ps_color_e0ff6100 = 2131099917;

  public static final int ps_color_eb = 2131099918;

  public static final int ps_color_ec = 2131099919;

  public static final int ps_color_f0 = 2131099920;

  public static final int ps_color_f2 = 2131099921;

  public static final int ps_color_fa = 2131099922;

  public static final int ps_color_fa632d = 2131099923;

  public static final int ps_color_ff572e = 2131099924;

  public static final int ps_color_ffd042 = 2131099925;

  public static final int ps_color_ffe85d = 2131099926;

  public static final int ps_color_grey = 2131099927;

  public static final int ps_color_grey_3e = 2131099928;

  public static final int ps_color_half_grey = 2131099929;

  public static final int ps_color_half_white = 2131099930;

  public static final int ps_color_light_grey = 2131099931;

  public static final int ps_color_transparent = 2131099932;

  public static final int ps_color_transparent_e0db = 2131099933;

  public static final int ps_color_transparent_white = 2131099934;

  public static final int ps_color_white = 2131099935;

  /**
   * The qmui_ group also holds 43 values, 2131099936 to 2131099978. Its digit-led config names,
   * qmui_config_color_10_pure_black (2131099939) through qmui_config_color_75_white (2131099950),
   * come before qmui_config_color_background at 2131099951.
   */
  public static final int qmui_btn_blue_bg = 2131099936;

  public static final int qmui_btn_blue_border = 2131099937;

  public static final int qmui_btn_blue_text = 2131099938;

  public static final int qmui_config_color_10_pure_black = 2131099939;

  public static final int qmui_config_color_10_white = 2131099940;

  public static final int qmui_config_color_15_pure_black = 2131099941;

  public static final int qmui_config_color_15_white = 2131099942;

  public static final int qmui_config_color_25_pure_black = 2131099943;

  public static final int qmui_config_color_25_white = 2131099944;

  public static final int qmui_config_color_50_blue = 2131099945;

  public static final int qmui_config_color_50_pure_black = 2131099946;

  public static final int qmui_config_color_50_white = 2131099947;

  public static final int qmui_config_color_60_pure_black = 2131099948;

  public static final int qmui_config_color_75_pure_black = 2131099949;

  public static final int qmui_config_color_75_white = 2131099950;

  public static final int qmui_config_color_background = 2131099951;

  public static final int qmui_config_color_background_pressed = 2131099952;

  public static final int qmui_config_color_black = 2131099953;

  public static final int qmui_config_color_blue = 2131099954;

  public static final int qmui_config_color_gray_1 = 2131099955;

  public static final int qmui_config_color_gray_2 = 2131099956;

  public static final int qmui_config_color_gray_3 = 2131099957;

  public static final int qmui_config_color_gray_4 = 2131099958;

  public static final int qmui_config_color_gray_5 = 2131099959;

  public static final int qmui_config_color_gray_6 = 2131099960;

  public static final int qmui_config_color_gray_7 = 2131099961;

  public static final int qmui_config_color_gray_8 = 2131099962;

  public static final int qmui_config_color_gray_9 = 2131099963;

  public static final int qmui_config_color_link = 2131099964;

  public static final int qmui_config_color_pressed = 2131099965;

  public static final int qmui_config_color_pure_black = 2131099966;

  public static final int qmui_config_color_red = 2131099967;

  public static final int qmui_config_color_separator = 2131099968;

  public static final int qmui_config_color_separator_darken = 2131099969;

  public static final int qmui_config_color_transparent = 2131099970;

  public static final int qmui_config_color_white = 2131099971;

  public static final int qmui_drawable_color_list_pressed = 2131099972;

  public static final int qmui_drawable_color_list_separator = 2131099973;

  public static final int qmui_s_link_color = 2131099974;

  public static final int qmui_s_list_item_text_color = 2131099975;

  public static final int qmui_s_switch_text_color = 2131099976;

  public static final int qmui_s_transparent = 2131099977;

  public static final int qmui_topbar_text_color = 2131099978;

  public static final int radiobutton_themeable_attribute_color = 2131099979;

  public static final int ripple_material_dark = 2131099980;

  public static final int ripple_material_light = 2131099981;

  public static final int search_background = 2131099982;

  public static final int secondary_text_default_material_dark = 2131099983;

  public static final int secondary_text_default_material_light = 2131099984;

  public static final int secondary_text_disabled_material_dark = 2131099985;

  public static final int secondary_text_disabled_material_light = 2131099986;

  public static final int style_btn_text = 2131099987;

  public static final int style_column_text = 2131099988;

  public static final int style_comment_text = 2131099989;

  /**
   * switch_thumb_* (2131099990 to 2131099995) orders each variant as dark then light, as every
   * _material_dark and _material_light pair in this list does, since d sorts before l.
   */
  public static final int switch_thumb_disabled_material_dark = 2131099990;

  public static final int switch_thumb_disabled_material_light = 2131099991;

  public static final int switch_thumb_material_dark = 2131099992;

  public static final int switch_thumb_material_light = 2131099993;

  public static final int switch_thumb_normal_material_dark = 2131099994;

  public static final int switch_thumb_normal_material_light = 2131099995;

  public static final int tab_indicator_color = 2131099996;

  /**
   * test_mtrl_calendar_day (2131099997) and test_mtrl_calendar_day_selected (2131099998) are
   * ordinary constants like the rest; nothing in this class treats them differently.
   */
  public static final int test_mtrl_calendar_day = 2131099997;

  public static final int test_mtrl_calendar_day_selected = 2131099998;

  /**
   * tooltip_background_dark is 2131099999 and tooltip_background_light is 2131100000. The step
   * across the digit rollover is still exactly one, so no gap occurs there.
   */
  public static final int tooltip_background_dark = 2131099999;

  public static final int tooltip_background_light = 2131100000;

  /**
   * transparent (2131100001) is distinct from ps_color_transparent (2131099932),
   * qmui_config_color_transparent (2131099970) and zxing_transparent (2131100013). Identical
   * suffixes in different groups never share a value, since no two fields here hold the same
   * number.
   */
  public static final int transparent = 2131100001;

  /**
   * white is 2131100002, and white_hint, white_light and white_line follow at 2131100003 to
   * 2131100005. As with the black group, the bare name precedes the names that extend it.
   */
  public static final int white = 2131100002;

  public static final int white_hint = 2131100003;

  public static final int white_light = 2131100004;

  public static final int white_line = 2131100005;

  /**
   * The zxing_ group closes the list with ten values, 2131100006 to 2131100015. The zxing_custom_*
   * names precede the other zxing_ names because c sorts before p, r, s, t and v.
   */
  public static final int zxing_custom_possible_result_points = 2131100006;

  public static final int zxing_custom_result_view = 2131100007;

  public static final int zxing_custom_viewfinder_laser = 2131100008;

  public static final int zxing_custom_viewfinder_mask = 2131100009;

  public static final int zxing_possible_result_points = 2131100010;

  public static final int zxing_result_view = 2131100011;

  public static final int zxing_status_text = 2131100012;

  public static final int zxing_transparent = 2131100013;

  public static final int zxing_viewfinder_laser = 2131100014;

  /**
   * Last and largest value, 2131100015, which is 367 above the base and 16383632 below
   * Integer.MAX_VALUE (2147483647), so appending at this step size has ample room before int
   * overflow. Inserting a name in sorted order shifts every later field up by one.
   * Already-compiled classes that inlined the old numbers would then hold values that now belong
   * to different fields until they are recompiled.
   */
  public static final int zxing_viewfinder_mask = 2131100015;
}
