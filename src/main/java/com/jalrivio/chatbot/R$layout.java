/*
 * Maps layout names to int resource identifiers in public static, non-final fields of a final
 * class with a private constructor. Fields follow ASCII order of their names, and values rise with
 * them from 0x7f0d001c to 0x7f0d00fb, with gaps between groups.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$layout {
  public static int activity_home = 0x7f0d001c;

  public static int activity_login = 0x7f0d001d;

  public static int activity_onboard = 0x7f0d001e;

  public static int activity_splash = 0x7f0d001f;

  /**
   * context_menu at 0x7f0d005d follows activity_splash at 0x7f0d001f, a jump that shows values are
   * not contiguous.
   */
  public static int context_menu = 0x7f0d005d;

  public static int fragment_account_settings = 0x7f0d007c;

  public static int fragment_chat_history = 0x7f0d007d;

  public static int fragment_chat_history_delete = 0x7f0d007e;

  public static int fragment_chat_history_detail = 0x7f0d007f;

  public static int fragment_chat_messages = 0x7f0d0080;

  public static int fragment_delete_account_dialog = 0x7f0d0081;

  public static int fragment_edit_account_bottom_sheet_dialog = 0x7f0d0082;

  public static int fragment_email_verification = 0x7f0d0083;

  public static int fragment_free_trial_landing = 0x7f0d0084;

  public static int fragment_internet_connection_unavailable_dialog = 0x7f0d0085;

  public static int fragment_login_bottom_sheet_dialog = 0x7f0d0086;

  public static int fragment_message_actions = 0x7f0d0087;

  public static int fragment_onboard_first = 0x7f0d0088;

  public static int fragment_onboard_intro = 0x7f0d0089;

  public static int fragment_onboard_second = 0x7f0d008a;

  public static int fragment_onboard_third = 0x7f0d008b;

  public static int fragment_phone_number_bottom_sheet_dialog = 0x7f0d008c;

  public static int fragment_rate_us_dialog = 0x7f0d008d;

  public static int fragment_settings = 0x7f0d008e;

  public static int fragment_single_input_bottom_sheet_dialog = 0x7f0d008f;

  public static int fragment_template_bottom_sheet_dialog = 0x7f0d0090;

  public static int fragment_templates = 0x7f0d0091;

  public static int fragment_web_view = 0x7f0d0092;

  public static int fragment_welcome = 0x7f0d0093;

  /**
   * The item_* fields start at 0x7f0d0097, four above fragment_welcome at 0x7f0d0093, then run
   * consecutively to 0x7f0d00a0.
   */
  public static int item_chat_history = 0x7f0d0097;

  /**
   * item_chat_message_assistant sorts before item_chat_message_assistant_typing because a name
   * comes before any name it is a prefix of, which gives the consecutive values 0x7f0d0098 and
   * 0x7f0d0099.
   */
  public static int item_chat_message_assistant = 0x7f0d0098;

  public static int item_chat_message_assistant_typing = 0x7f0d0099;

  public static int item_chat_message_user = 0x7f0d009a;

  public static int item_settings = 0x7f0d009b;

  public static int item_template = 0x7f0d009c;

  public static int item_template_bottom_sheet_selection = 0x7f0d009d;

  public static int item_template_bottom_sheet_selection_with_icon = 0x7f0d009e;

  public static int item_template_category_title = 0x7f0d009f;

  public static int item_template_task = 0x7f0d00a0;

  /**
   * popup_window, the last field, jumps to 0x7f0d00fb from item_template_task at 0x7f0d00a0.
   */
  public static int popup_window = 0x7f0d00fb;

  private R$layout() {}
}
