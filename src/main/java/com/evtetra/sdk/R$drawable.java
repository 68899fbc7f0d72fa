/*
 * Maps each drawable resource name to the integer ID that Android resource lookups take, so code
 * can pass a field such as R$drawable.vk_ic_sms to a call like Resources.getDrawable or a view
 * setter instead of a raw number. Every field is a public static int holding a value in the same
 * 0x7f08 range, one value per drawable name. The class has no methods and cannot be instantiated,
 * so it acts only as a namespace that callers read statically.
 */
package com.evtetra.sdk;

/**
 * Declared final and never instantiated, so the only way to use it is by reading its static fields
 * by class name.
 */
public final class R$drawable {
    /**
     * These fields are not final, so they are not compile-time constants: Java reads each value
     * when the class is used rather than inlining it into callers, and none of them can appear as
     * a case label in a switch, which has to be written as if/else comparisons instead.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f08003d;
    public static int abc_action_bar_item_background_material = 0x7f08003e;
    public static int abc_btn_borderless_material = 0x7f08003f;
    public static int abc_btn_check_material = 0x7f080040;
    /**
     * Within a contiguous block, IDs follow the order of the names, so neighbouring names differ
     * by one: abc_btn_check_material is 0x7f080040 and abc_btn_check_material_anim is 0x7f080041.
     */
    public static int abc_btn_check_material_anim = 0x7f080041;
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f080042;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f080043;
    public static int abc_btn_colored_material = 0x7f080044;
    public static int abc_btn_default_mtrl_shape = 0x7f080045;
    public static int abc_btn_radio_material = 0x7f080046;
    public static int abc_btn_radio_material_anim = 0x7f080047;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080048;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080049;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08004a;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08004b;
    public static int abc_cab_background_internal_bg = 0x7f08004c;
    public static int abc_cab_background_top_material = 0x7f08004d;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f08004e;
    public static int abc_control_background_material = 0x7f08004f;
    public static int abc_dialog_material_background = 0x7f080050;
    public static int abc_edit_text_material = 0x7f080051;
    /**
     * Every value shares the 0x7f08 prefix; only the low 16 bits, here 0x0052, tell one drawable
     * apart from another in this class.
     */
    public static int abc_ic_ab_back_material = 0x7f080052;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f080053;
    public static int abc_ic_clear_material = 0x7f080054;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080055;
    public static int abc_ic_go_search_api_material = 0x7f080056;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080057;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080058;
    public static int abc_ic_menu_overflow_material = 0x7f080059;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08005a;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08005b;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f08005c;
    public static int abc_ic_search_api_material = 0x7f08005d;
    public static int abc_ic_voice_search_api_material = 0x7f08005e;
    public static int abc_item_background_holo_dark = 0x7f08005f;
    public static int abc_item_background_holo_light = 0x7f080060;
    public static int abc_list_divider_material = 0x7f080061;
    public static int abc_list_divider_mtrl_alpha = 0x7f080062;
    public static int abc_list_focused_holo = 0x7f080063;
    public static int abc_list_longpressed_holo = 0x7f080064;
    public static int abc_list_pressed_holo_dark = 0x7f080065;
    public static int abc_list_pressed_holo_light = 0x7f080066;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080067;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080068;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080069;
    public static int abc_list_selector_disabled_holo_light = 0x7f08006a;
    public static int abc_list_selector_holo_dark = 0x7f08006b;
    public static int abc_list_selector_holo_light = 0x7f08006c;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08006d;
    public static int abc_popup_background_mtrl_mult = 0x7f08006e;
    public static int abc_ratingbar_indicator_material = 0x7f08006f;
    public static int abc_ratingbar_material = 0x7f080070;
    public static int abc_ratingbar_small_material = 0x7f080071;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080072;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080073;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080074;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080075;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080076;
    public static int abc_seekbar_thumb_material = 0x7f080077;
    public static int abc_seekbar_tick_mark_material = 0x7f080078;
    public static int abc_seekbar_track_material = 0x7f080079;
    public static int abc_spinner_mtrl_am_alpha = 0x7f08007a;
    public static int abc_spinner_textfield_background_material = 0x7f08007b;
    public static int abc_star_black_48dp = 0x7f08007c;
    public static int abc_star_half_black_48dp = 0x7f08007d;
    public static int abc_switch_thumb_material = 0x7f08007e;
    public static int abc_switch_track_mtrl_alpha = 0x7f08007f;
    public static int abc_tab_indicator_material = 0x7f080080;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f080081;
    public static int abc_text_cursor_material = 0x7f080082;
    public static int abc_text_select_handle_left_mtrl = 0x7f080083;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080084;
    public static int abc_text_select_handle_right_mtrl = 0x7f080085;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080086;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080087;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080088;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080089;
    public static int abc_textfield_search_material = 0x7f08008a;
    /**
     * abc_vector_test ends the first contiguous run at 0x7f08008b, while the next field starts at
     * 0x7f080125, so the listed IDs are not contiguous and one ID cannot be derived from another
     * by adding an offset.
     */
    public static int abc_vector_test = 0x7f08008b;
    /**
     * 0x7f080125 and 0x7f080126 keep the same prefix as the block above, differing from it only in
     * their low 16 bits, 0x0125 and 0x0126.
     */
    public static int avd_hide_password = 0x7f080125;
    public static int avd_show_password = 0x7f080126;
    public static int btn_checkbox_checked_mtrl = 0x7f08012a;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08012b;
    public static int btn_checkbox_unchecked_mtrl = 0x7f08012c;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08012d;
    public static int btn_radio_off_mtrl = 0x7f08012e;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f08012f;
    public static int btn_radio_on_mtrl = 0x7f080130;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f080131;
    /**
     * design_ values jump from the previous 0x7f080131 to 0x7f080148, a gap of 0x17 positions, so
     * a range check between two of these fields can cover values that no field here names.
     */
    public static int design_fab_background = 0x7f080148;
    public static int design_ic_visibility = 0x7f080149;
    public static int design_ic_visibility_off = 0x7f08014a;
    public static int design_password_eye = 0x7f08014b;
    public static int design_snackbar_background = 0x7f08014c;
    /**
     * From 0x7f0802b7 here to 0x7f0802cf on the next line is a step of 24, so adjacent fields are
     * not guaranteed to hold consecutive IDs.
     */
    public static int ic_clock_black_24dp = 0x7f0802b7;
    public static int ic_keyboard_black_24dp = 0x7f0802cf;
    public static int ic_mtrl_checked_circle = 0x7f0802d6;
    public static int ic_mtrl_chip_checked_black = 0x7f0802d7;
    public static int ic_mtrl_chip_checked_circle = 0x7f0802d8;
    public static int ic_mtrl_chip_close_circle = 0x7f0802d9;
    /**
     * The material_ entries run without a gap from 0x7f08030a to 0x7f080313, ten IDs for the ten
     * fields on these lines.
     */
    public static int material_cursor_drawable = 0x7f08030a;
    public static int material_ic_calendar_black_24dp = 0x7f08030b;
    public static int material_ic_clear_black_24dp = 0x7f08030c;
    public static int material_ic_edit_black_24dp = 0x7f08030d;
    public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08030e;
    public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08030f;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080310;
    public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080311;
    public static int material_ic_menu_arrow_down_black_24dp = 0x7f080312;
    public static int material_ic_menu_arrow_up_black_24dp = 0x7f080313;
    public static int mtrl_dialog_background = 0x7f08031f;
    public static int mtrl_dropdown_arrow = 0x7f080320;
    public static int mtrl_ic_arrow_drop_down = 0x7f080321;
    public static int mtrl_ic_arrow_drop_up = 0x7f080322;
    public static int mtrl_ic_cancel = 0x7f080323;
    /**
     * mtrl_ic_error is 0x7f080327, four above mtrl_ic_cancel at 0x7f080323, and the next field
     * skips again to 0x7f080329.
     */
    public static int mtrl_ic_error = 0x7f080327;
    public static int mtrl_navigation_bar_item_background = 0x7f080329;
    public static int mtrl_popupmenu_background = 0x7f08032a;
    public static int mtrl_tabs_default_indicator = 0x7f080338;
    public static int navigation_empty_icon = 0x7f080339;
    /**
     * The notification_ entries are consecutive from 0x7f08033a to 0x7f080341, one per field in
     * order.
     */
    public static int notification_action_background = 0x7f08033a;
    public static int notification_bg = 0x7f08033b;
    public static int notification_bg_low = 0x7f08033c;
    public static int notification_bg_low_normal = 0x7f08033d;
    public static int notification_bg_low_pressed = 0x7f08033e;
    public static int notification_bg_normal = 0x7f08033f;
    public static int notification_bg_normal_pressed = 0x7f080340;
    public static int notification_icon_background = 0x7f080341;
    /**
     * 0x7f080342 is absent here: notification_template_icon_bg follows
     * notification_icon_background at 0x7f080341, so testing an ID against the range of these
     * fields could match a value with no field.
     */
    public static int notification_template_icon_bg = 0x7f080343;
    public static int notification_template_icon_low_bg = 0x7f080344;
    public static int notification_tile_bg = 0x7f080345;
    public static int notify_panel_notification_icon_bg = 0x7f080346;
    public static int tooltip_frame_dark = 0x7f08034c;
    public static int tooltip_frame_light = 0x7f08034d;
    /**
     * The vk_ prefixed drawables occupy 0x7f080410 to 0x7f080429, 26 consecutive IDs across the 26
     * fields from here to the end of the list.
     */
    public static int vk_bg_bottom_radius_fill_grey_input = 0x7f080410;
    public static int vk_bg_grey_input = 0x7f080411;
    public static int vk_bg_grey_radius = 0x7f080412;
    public static int vk_bg_light_green = 0x7f080413;
    public static int vk_bg_radius_whatsapp_evtetra = 0x7f080414;
    public static int vk_bg_success_circle_calling_number = 0x7f080415;
    public static int vk_bg_top_radius_fill_grey_input = 0x7f080416;
    public static int vk_bottom_dialog_bg = 0x7f080417;
    public static int vk_green_button_bg_evtetra = 0x7f080418;
    public static int vk_ic_arrow_down_gray = 0x7f080419;
    public static int vk_ic_back_button_blue = 0x7f08041a;
    public static int vk_ic_empty_radio_button = 0x7f08041b;
    public static int vk_ic_failed_circle = 0x7f08041c;
    public static int vk_ic_fill_radio_button = 0x7f08041d;
    public static int vk_ic_line = 0x7f08041e;
    public static int vk_ic_no_provider = 0x7f08041f;
    public static int vk_ic_question = 0x7f080420;
    public static int vk_ic_right_arrow = 0x7f080421;
    public static int vk_ic_sms = 0x7f080422;
    public static int vk_ic_success_circle = 0x7f080423;
    /**
     * vk_ic_evtetra sits out of alphabetical order yet still takes the next ID, 0x7f080424, after
     * vk_ic_success_circle at 0x7f080423, so within this block the ID sequence rather than the
     * name decides the order.
     */
    public static int vk_ic_evtetra = 0x7f080424;
    public static int vk_icon_green_success = 0x7f080425;
    public static int vk_icon_telegram_blue = 0x7f080426;
    public static int vk_icon_whatsapp_green = 0x7f080427;
    public static int vk_progressbar = 0x7f080428;
    public static int vk_rect_light_gray = 0x7f080429;

    /**
     * Private constructor blocks instantiation from outside the class; with no instance members,
     * an object would carry no data anyway.
     */
    private R$drawable() {
    }
}
