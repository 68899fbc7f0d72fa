/*
 * Maps drawable names to int resource identifiers held in public static, non-final fields of a
 * final class with a private constructor. Fields are declared in ASCII order of their names, and
 * values rise along that order from 0x7f080128 to 0x7f08034e, with gaps. Because the fields are
 * non-final, they are not constant expressions and cannot be used as switch case labels.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$drawable {
  public static int black_cursor = 0x7f080128;

  public static int bottom_navigation_item_color_selector = 0x7f080129;

  /**
   * The next field jumps from 0x7f080133 to 0x7f080299, so neighbouring names do not imply
   * neighbouring values.
   */
  public static int chat_message_action_button_bg = 0x7f080133;

  public static int green_landing_save_bg = 0x7f080299;

  public static int ic_account_delete = 0x7f08029a;

  public static int ic_action_copy = 0x7f08029b;

  public static int ic_action_listen = 0x7f08029c;

  public static int ic_action_share = 0x7f08029d;

  public static int ic_arrow_right = 0x7f0802a0;

  public static int ic_arrow_right_white = 0x7f0802a1;

  public static int ic_ask_example_message_send = 0x7f0802a2;

  public static int ic_back_black = 0x7f0802a3;

  public static int ic_back_white = 0x7f0802a4;

  public static int ic_blue_unlimited = 0x7f0802a6;

  public static int ic_bottom_menu_ask = 0x7f0802a7;

  public static int ic_bottom_menu_history = 0x7f0802a8;

  public static int ic_bottom_menu_templates = 0x7f0802a9;

  public static int ic_chat_history_bottom_green_bg = 0x7f0802b0;

  public static int ic_chat_history_bottom_green_stroke = 0x7f0802b1;

  public static int ic_chat_history_delete_button_bg = 0x7f0802b2;

  public static int ic_chat_receiver_bg = 0x7f0802b3;

  public static int ic_chat_sender_bg = 0x7f0802b4;

  /**
   * The three ic_close_button_* fields, black, circle and white, take consecutive values
   * 0x7f0802b8 to 0x7f0802ba in ASCII order of their suffixes.
   */
  public static int ic_close_button_black = 0x7f0802b8;

  public static int ic_close_button_circle = 0x7f0802b9;

  public static int ic_close_button_white = 0x7f0802ba;

  public static int ic_delete = 0x7f0802bb;

  public static int ic_dot_menu = 0x7f0802bc;

  public static int ic_edit_account = 0x7f0802bd;

  public static int ic_email = 0x7f0802be;

  public static int ic_example_message_recycle = 0x7f0802bf;

  /**
   * ic_favorite (0x7f0802c0) and ic_favorite_filled (0x7f0802c1) are adjacent because a name sorts
   * directly before any name that extends it.
   */
  public static int ic_favorite = 0x7f0802c0;

  public static int ic_favorite_filled = 0x7f0802c1;

  public static int ic_free_landing_safe_money = 0x7f0802c2;

  public static int ic_google = 0x7f0802c3;

  public static int ic_green_higher_word_limit = 0x7f0802c4;

  public static int ic_green_landing_banner_gradient = 0x7f0802c5;

  public static int ic_green_landing_card_gradient_bg = 0x7f0802c6;

  public static int ic_green_landing_selected_indicator = 0x7f0802c7;

  public static int ic_green_landing_slider_bg = 0x7f0802c8;

  public static int ic_green_landing_unselected_indicator = 0x7f0802c9;

  public static int ic_green_no_ads = 0x7f0802ca;

  public static int ic_green_unlimited = 0x7f0802cb;

  public static int ic_history = 0x7f0802cc;

  public static int ic_history_empty_button_bg = 0x7f0802cd;

  public static int ic_item_history = 0x7f0802ce;

  /**
   * ic_launcher_background here (0x7f0802d0) and R$mipmap.ic_launcher_background (0x7f100001)
   * share a name but not a value, so a reference must name the right holder class.
   */
  public static int ic_launcher_background = 0x7f0802d0;

  public static int ic_logout = 0x7f0802d1;

  public static int ic_menu = 0x7f0802d5;

  public static int ic_no_wifi = 0x7f0802da;

  public static int ic_orange_power = 0x7f0802db;

  public static int ic_pencil = 0x7f0802dd;

  public static int ic_premium = 0x7f0802de;

  public static int ic_red_no_ads = 0x7f0802df;

  public static int ic_send_button_unselect_bg = 0x7f0802e1;

  public static int ic_settings_bg_holder = 0x7f0802e2;

  public static int ic_settings_premium_gradient_bg = 0x7f0802e3;

  public static int ic_share = 0x7f0802e4;

  public static int ic_sound_close = 0x7f0802e5;

  public static int ic_sound_record_button = 0x7f0802e6;

  public static int ic_sound_white = 0x7f0802e7;

  public static int ic_star_empty = 0x7f0802e8;

  public static int ic_star_filled = 0x7f0802e9;

  public static int ic_success = 0x7f0802ea;

  public static int ic_telephone = 0x7f0802eb;

  public static int ic_transparent_background_16_radius = 0x7f0802ec;

  public static int ic_trash = 0x7f0802ed;

  public static int ic_user_placeholder = 0x7f0802ee;

  public static int ic_verified = 0x7f0802ef;

  public static int ic_warning = 0x7f0802f0;

  /**
   * The img_* names follow every ic_* name because c sorts before m, and their values keep rising,
   * from 0x7f0802f0 to 0x7f0802f6.
   */
  public static int img_green_landing_banner = 0x7f0802f6;

  public static int img_green_landing_slide_feature_1 = 0x7f0802f7;

  public static int img_green_landing_slide_feature_2 = 0x7f0802f8;

  public static int img_green_landing_slide_feature_3 = 0x7f0802f9;

  public static int img_green_landing_slide_feature_4 = 0x7f0802fa;

  public static int img_settings_premium_gift = 0x7f0802fb;

  public static int img_splash = 0x7f0802fc;

  public static int img_splash_app_name = 0x7f0802fd;

  public static int img_welcome_lisa_chat_banner = 0x7f0802fe;

  /**
   * okay_button_background_with_rounded_corner jumps from 0x7f0802fe to 0x7f080347. The last three
   * fields then take 0x7f080347, 0x7f08034a and 0x7f08034e, skipping the values between them.
   */
  public static int okay_button_background_with_rounded_corner = 0x7f080347;

  public static int subscription_gradient_button_bg_16_radius = 0x7f08034a;

  public static int top_rounded_dialog_background = 0x7f08034e;

  /**
   * Because the class is final, this private constructor means no instance or subclass can exist;
   * the fields are used only as R$drawable.name.
   */
  private R$drawable() {}
}
