/*
 * Holds a flat table of named int identifiers as public static final constants, with no methods or
 * other state. Each value is a compile-time constant, so Java copies it into any class compiled
 * against it, and a number changed here reaches those classes only after they are recompiled too.
 * Names run in alphabetical order and the values rise strictly with them, so no two entries share
 * a number. Gaps between some neighbours mean the values do not form one contiguous run.
 */
package h.a.a;

/**
 * Being final blocks subclassing, but with no constructor declared Java supplies a public
 * no-argument one, so instances can still be made; they carry nothing, since every member is
 * static.
 */
public final class StringIds {
  /**
   * The abc_ entries from here to abc_toolbar_collapse_description form one unbroken run,
   * 2131820548 through 2131820574: 27 names, each one above the last.
   */
  public static final int abc_action_bar_home_description = 2131820548;

  public static final int abc_action_bar_up_description = 2131820549;

  public static final int abc_action_menu_overflow_description = 2131820550;

  public static final int abc_action_mode_done = 2131820551;

  public static final int abc_activity_chooser_view_see_all = 2131820552;

  public static final int abc_activitychooserview_choose_application = 2131820553;

  /**
   * The off and on pair sit next to each other, 2131820554 and 2131820555, inside the abc_ run.
   */
  public static final int abc_capital_off = 2131820554;

  public static final int abc_capital_on = 2131820555;

  /**
   * The nine menu shortcut labels take 2131820556 through 2131820564 in a row.
   * abc_prepend_shortcut_label follows directly at 2131820565.
   */
  public static final int abc_menu_alt_shortcut_label = 2131820556;

  public static final int abc_menu_ctrl_shortcut_label = 2131820557;

  public static final int abc_menu_delete_shortcut_label = 2131820558;

  public static final int abc_menu_enter_shortcut_label = 2131820559;

  public static final int abc_menu_function_shortcut_label = 2131820560;

  public static final int abc_menu_meta_shortcut_label = 2131820561;

  public static final int abc_menu_shift_shortcut_label = 2131820562;

  public static final int abc_menu_space_shortcut_label = 2131820563;

  public static final int abc_menu_sym_shortcut_label = 2131820564;

  public static final int abc_prepend_shortcut_label = 2131820565;

  /**
   * The search hint and the five searchview descriptions continue the same run without a gap,
   * 2131820566 through 2131820571.
   */
  public static final int abc_search_hint = 2131820566;

  public static final int abc_searchview_description_clear = 2131820567;

  public static final int abc_searchview_description_query = 2131820568;

  public static final int abc_searchview_description_search = 2131820569;

  public static final int abc_searchview_description_submit = 2131820570;

  public static final int abc_searchview_description_voice = 2131820571;

  public static final int abc_shareactionprovider_share_with = 2131820572;

  public static final int abc_shareactionprovider_share_with_application = 2131820573;

  public static final int abc_toolbar_collapse_description = 2131820574;

  /**
   * After the abc_ run ends at 2131820574 this entry takes the next number, 2131820575.
   */
  public static final int allow_experience_permissions = 2131820575;

  /**
   * The jump from 2131820575 to 2131820578 leaves 2131820576 and 2131820577 with no name in this
   * table. Names are used here exactly as spelled.
   */
  public static final int android_pay_unavaliable = 2131820578;

  public static final int app_name = 2131820579;

  public static final int appbar_scrolling_view_behavior = 2131820580;

  /**
   * A gap of six separates 2131820580 above from 2131820586 here, and cardNumber then skips one
   * more to 2131820588.
   */
  public static final int bottom_sheet_behavior = 2131820586;

  public static final int cardNumber = 2131820588;

  /**
   * Because all values are distinct constant expressions, they can serve as case labels in one
   * switch without clashing, for example this 2131820592 against its neighbour 2131820593.
   */
  public static final int character_counter_content_description = 2131820592;

  public static final int character_counter_pattern = 2131820593;

  /**
   * The common_ group runs unbroken from 2131820618 to 2131820635: 18 names, each one above the
   * last.
   */
  public static final int common_google_play_services_enable_button = 2131820618;

  public static final int common_google_play_services_enable_text = 2131820619;

  public static final int common_google_play_services_enable_title = 2131820620;

  public static final int common_google_play_services_install_button = 2131820621;

  public static final int common_google_play_services_install_text = 2131820622;

  public static final int common_google_play_services_install_title = 2131820623;

  public static final int common_google_play_services_notification_channel_name = 2131820624;

  public static final int common_google_play_services_notification_ticker = 2131820625;

  public static final int common_google_play_services_unknown_issue = 2131820626;

  public static final int common_google_play_services_unsupported_text = 2131820627;

  public static final int common_google_play_services_update_button = 2131820628;

  public static final int common_google_play_services_update_text = 2131820629;

  public static final int common_google_play_services_update_title = 2131820630;

  public static final int common_google_play_services_updating_text = 2131820631;

  public static final int common_google_play_services_wear_update_text = 2131820632;

  public static final int common_open_on_phone = 2131820633;

  public static final int common_signin_button_text = 2131820634;

  public static final int common_signin_button_text_long = 2131820635;

  /**
   * The eight crop_image_ entries take 2131820640 through 2131820647 with no gap.
   */
  public static final int crop_image_activity_no_permissions = 2131820640;

  public static final int crop_image_activity_title = 2131820641;

  public static final int crop_image_menu_crop = 2131820642;

  public static final int crop_image_menu_flip = 2131820643;

  public static final int crop_image_menu_flip_horizontally = 2131820644;

  public static final int crop_image_menu_flip_vertically = 2131820645;

  public static final int crop_image_menu_rotate_left = 2131820646;

  public static final int crop_image_menu_rotate_right = 2131820647;

  /**
   * cvc at 2131820649 leaves 2131820648 unnamed between the crop_image_ run and here.
   */
  public static final int cvc = 2131820649;

  public static final int default_notification_channel_group = 2131820652;

  public static final int deny_experience_permissions = 2131820655;

  /**
   * The error_ entries are 2131820664 and 2131820665, then skip 2131820666 and resume at
   * 2131820667.
   */
  public static final int error_default_client = 2131820664;

  public static final int error_default_shell = 2131820665;

  public static final int error_header = 2131820667;

  public static final int error_unable_to_load_experience = 2131820668;

  public static final int error_uncaught = 2131820669;

  /**
   * The next three entries, from here to fab_transformation_sheet_behavior, extend the error_ run
   * without a gap to 2131820672.
   */
  public static final int experience_needs_permissions = 2131820670;

  public static final int fab_transformation_scrim_behavior = 2131820671;

  public static final int fab_transformation_sheet_behavior = 2131820672;

  public static final int fcm_fallback_notification_channel_label = 2131820674;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820689;

  /**
   * The nine info_ entries occupy 2131820695 through 2131820703 in a row.
   */
  public static final int info_activity_name = 2131820695;

  public static final int info_app_name_placeholder = 2131820696;

  public static final int info_clear_data = 2131820697;

  public static final int info_hide_manifest = 2131820698;

  public static final int info_id = 2131820699;

  public static final int info_is_verified = 2131820700;

  public static final int info_published_time = 2131820701;

  public static final int info_sdk_version = 2131820702;

  public static final int info_show_manifest = 2131820703;

  public static final int mtrl_chip_close_icon_content_description = 2131820722;

  public static final int password_toggle_content_description = 2131820729;

  /**
   * The four path_ entries take 2131820730 through 2131820733, right after
   * password_toggle_content_description at 2131820729.
   */
  public static final int path_password_eye = 2131820730;

  public static final int path_password_eye_mask_strike_through = 2131820731;

  public static final int path_password_eye_mask_visible = 2131820732;

  public static final int path_password_strike_through = 2131820733;

  /**
   * The eleven perm_ entries, 2131820735 to 2131820745, flow straight into the three persistent_
   * entries and pick_image_intent_chooser_title. That makes one unbroken run of 15 values up to
   * 2131820749.
   */
  public static final int perm_audio_recording = 2131820735;

  public static final int perm_calendar_read = 2131820736;

  public static final int perm_calendar_write = 2131820737;

  public static final int perm_camera = 2131820738;

  public static final int perm_camera_roll_read = 2131820739;

  public static final int perm_camera_roll_write = 2131820740;

  public static final int perm_coarse_location = 2131820741;

  public static final int perm_contacts_read = 2131820742;

  public static final int perm_contacts_write = 2131820743;

  public static final int perm_fine_location = 2131820744;

  public static final int perm_system_brightness = 2131820745;

  public static final int persistent_notification_channel_desc = 2131820746;

  public static final int persistent_notification_channel_group = 2131820747;

  public static final int persistent_notification_channel_name = 2131820748;

  public static final int pick_image_intent_chooser_title = 2131820749;

  /**
   * Preceded by a gap from 2131820749, so 2131820750 through 2131820752 are unnamed here.
   */
  public static final int preference_file_key = 2131820753;

  /**
   * The reactandroid_ entries form the longest unbroken run: 53 names from 2131820758 through
   * 2131820810.
   */
  public static final int reactandroid_alert_description = 2131820758;

  public static final int reactandroid_catalyst_change_bundle_location = 2131820759;

  public static final int reactandroid_catalyst_copy_button = 2131820760;

  public static final int reactandroid_catalyst_debug = 2131820761;

  public static final int reactandroid_catalyst_debug_chrome = 2131820762;

  public static final int reactandroid_catalyst_debug_chrome_stop = 2131820763;

  public static final int reactandroid_catalyst_debug_connecting = 2131820764;

  public static final int reactandroid_catalyst_debug_error = 2131820765;

  public static final int reactandroid_catalyst_debug_nuclide = 2131820766;

  public static final int reactandroid_catalyst_debug_nuclide_error = 2131820767;

  public static final int reactandroid_catalyst_debug_stop = 2131820768;

  public static final int reactandroid_catalyst_dismiss_button = 2131820769;

  public static final int reactandroid_catalyst_heap_capture = 2131820770;

  public static final int reactandroid_catalyst_hot_reloading = 2131820771;

  public static final int reactandroid_catalyst_hot_reloading_auto_disable = 2131820772;

  public static final int reactandroid_catalyst_hot_reloading_auto_enable = 2131820773;

  public static final int reactandroid_catalyst_hot_reloading_stop = 2131820774;

  public static final int reactandroid_catalyst_inspector = 2131820775;

  public static final int reactandroid_catalyst_loading_from_url = 2131820776;

  public static final int reactandroid_catalyst_perf_monitor = 2131820777;

  public static final int reactandroid_catalyst_perf_monitor_stop = 2131820778;

  public static final int reactandroid_catalyst_reload = 2131820779;

  public static final int reactandroid_catalyst_reload_button = 2131820780;

  public static final int reactandroid_catalyst_reload_error = 2131820781;

  public static final int reactandroid_catalyst_report_button = 2131820782;

  public static final int reactandroid_catalyst_sample_profiler_disable = 2131820783;

  public static final int reactandroid_catalyst_sample_profiler_enable = 2131820784;

  public static final int reactandroid_catalyst_settings = 2131820785;

  public static final int reactandroid_catalyst_settings_title = 2131820786;

  public static final int reactandroid_combobox_description = 2131820787;

  public static final int reactandroid_header_description = 2131820788;

  public static final int reactandroid_image_description = 2131820789;

  public static final int reactandroid_imagebutton_description = 2131820790;

  public static final int reactandroid_link_description = 2131820791;

  public static final int reactandroid_menu_description = 2131820792;

  public static final int reactandroid_menubar_description = 2131820793;

  public static final int reactandroid_menuitem_description = 2131820794;

  public static final int reactandroid_progressbar_description = 2131820795;

  public static final int reactandroid_radiogroup_description = 2131820796;

  public static final int reactandroid_rn_tab_description = 2131820797;

  public static final int reactandroid_scrollbar_description = 2131820798;

  public static final int reactandroid_search_description = 2131820799;

  public static final int reactandroid_spinbutton_description = 2131820800;

  /**
   * The six state_ descriptions take 2131820801 through 2131820806 inside the reactandroid_ run.
   */
  public static final int reactandroid_state_busy_description = 2131820801;

  public static final int reactandroid_state_collapsed_description = 2131820802;

  public static final int reactandroid_state_expanded_description = 2131820803;

  public static final int reactandroid_state_mixed_description = 2131820804;

  public static final int reactandroid_state_off_description = 2131820805;

  public static final int reactandroid_state_on_description = 2131820806;

  public static final int reactandroid_summary_description = 2131820807;

  public static final int reactandroid_tablist_description = 2131820808;

  public static final int reactandroid_timer_description = 2131820809;

  public static final int reactandroid_toolbar_description = 2131820810;

  /**
   * A gap of ten follows the reactandroid_ run, which ends at 2131820810.
   */
  public static final int save = 2131820821;

  public static final int search_menu_title = 2131820828;

  public static final int status_bar_notification_info_overflow = 2131820833;

  public static final int user_cancel_dialog = 2131820844;

  /**
   * This is the largest value in the table, one above user_cancel_dialog.
   */
  public static final int view_error_log = 2131820845;
}
