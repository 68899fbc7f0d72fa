/*
 * Maps each color name to an int resource identifier held in a public static field of a final
 * class that cannot be instantiated. Fields appear in ASCII order of their names, and their values
 * rise in that same order, which is why the uppercase-initial Black comes before every lowercase
 * name. Every value here begins with 0x7f06, a prefix that no other holder class in this package
 * uses. The fields are not final, so they are not compile-time constants: each access reads the
 * field, and none can be used as a switch case label or an annotation argument.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$color {
  /**
   * Black and the later black differ only in letter case, yet they hold distinct values,
   * 0x7f06001b and 0x7f060060, so a lookup by name has to match case exactly.
   */
  public static int Black = 0x7f06001b;

  public static int account_settings_line_color = 0x7f060037;

  public static int action_text_color = 0x7f060038;

  public static int ask_edittext_bg_color = 0x7f060059;

  public static int ask_example_message_bg_color = 0x7f06005a;

  public static int ask_example_message_text_color = 0x7f06005b;

  public static int black = 0x7f060060;

  public static int black_200 = 0x7f060061;

  public static int black_400 = 0x7f060062;

  public static int black_800 = 0x7f060063;

  public static int black_90_opacity = 0x7f060064;

  public static int black_subtitle_color = 0x7f060065;

  public static int black_title_color = 0x7f060066;

  public static int blue = 0x7f060067;

  public static int bottom_navigation_color = 0x7f060068;

  public static int bottom_sheet_indicator_color = 0x7f060069;

  public static int chat_delete_bg_color = 0x7f06007c;

  public static int chat_gray_color = 0x7f06007d;

  public static int chat_history_delete_button_color = 0x7f06007e;

  public static int chat_history_delete_button_stroke_color = 0x7f06007f;

  public static int chat_history_delete_chat_description_color = 0x7f060080;

  public static int chat_history_green_color = 0x7f060081;

  public static int chat_history_subtitle_text_color = 0x7f060082;

  public static int chat_receiver_bg_color = 0x7f060083;

  public static int chat_sender_bg_color = 0x7f060084;

  public static int chat_sender_content_green_color = 0x7f060085;

  public static int chat_sender_unselected_card_stroke_color = 0x7f060086;

  /**
   * colorAccent through colorPrimaryDark are consecutive (0x7f060087 to 0x7f060089), but the next
   * field jumps to 0x7f0600cd. Values in a gap have no field here, so no code should reach one
   * color id from another by adding offsets.
   */
  public static int colorAccent = 0x7f060087;

  public static int colorPrimary = 0x7f060088;

  public static int colorPrimaryDark = 0x7f060089;

  public static int free_trial_landing_card_stroke_color = 0x7f0600cd;

  public static int free_trial_landing_checked_bg_color = 0x7f0600ce;

  public static int free_trial_landing_premium_feature_text_color = 0x7f0600cf;

  public static int free_trial_landing_selected_product_bg_color = 0x7f0600d0;

  public static int free_trial_landing_slide_feature_bg_color = 0x7f0600d1;

  public static int free_trial_landing_subtitle_text_color = 0x7f0600d2;

  public static int free_trial_landing_unchecked_bg_color = 0x7f0600d3;

  public static int free_trial_landing_unselected_product_bg_color = 0x7f0600d4;

  public static int free_trial_landing_unselected_stroke_color = 0x7f0600d5;

  public static int gray_300 = 0x7f0600d6;

  public static int gray_400 = 0x7f0600d7;

  public static int gray_500 = 0x7f0600d8;

  public static int gray_text_color = 0x7f0600d9;

  public static int input_background_color = 0x7f0600dc;

  public static int input_background_error_color = 0x7f0600dd;

  public static int input_border_color = 0x7f0600de;

  public static int input_border_error_color = 0x7f0600df;

  public static int internet_connection_unavailable_bg_color = 0x7f0600e0;

  public static int internet_connection_unavailable_description_text = 0x7f0600e1;

  public static int line_color = 0x7f0600e2;

  /**
   * menu_unselected_color is 0x7f060337, a difference of 597 from line_color at 0x7f0600e2, which
   * is the largest gap in this class.
   */
  public static int menu_unselected_color = 0x7f060337;

  public static int onboard_bg_color = 0x7f060372;

  public static int onboard_green_text_color = 0x7f060373;

  public static int onboard_subtitle_color = 0x7f060374;

  public static int onboard_title_color = 0x7f060375;

  public static int red = 0x7f060380;

  public static int red_200 = 0x7f060381;

  public static int settings_card_bg_color = 0x7f060388;

  public static int settings_card_stroke_color = 0x7f060389;

  public static int settings_header_bg_color = 0x7f06038a;

  public static int settings_item_text_color = 0x7f06038b;

  public static int settings_premium_description_text_color = 0x7f06038c;

  public static int settings_premium_stroke_color = 0x7f06038d;

  public static int switch_color = 0x7f06038e;

  public static int template_disabled_text_color = 0x7f060395;

  public static int template_option_item_text_color = 0x7f060396;

  public static int template_type_1_item_selected_bg_color = 0x7f060397;

  public static int template_type_1_item_unselected_bg_color = 0x7f060398;

  public static int template_type_1_item_unselected_stroke_color = 0x7f060399;

  public static int template_type_2_slider_label_text_color = 0x7f06039a;

  public static int template_type_3_selected_color = 0x7f06039b;

  public static int template_type_3_unselected_color = 0x7f06039c;

  public static int template_type_gray_color = 0x7f06039d;

  public static int template_type_green = 0x7f06039e;

  public static int templates_bottom_sheet_bg_color = 0x7f06039f;

  public static int templates_category_selected_bg_color = 0x7f0603a0;

  public static int templates_selected_stroke_color = 0x7f0603a1;

  public static int templates_task_bg_color = 0x7f0603a2;

  public static int templates_task_description_text_color = 0x7f0603a3;

  public static int templates_unselected_bg_color = 0x7f0603a4;

  public static int transparent = 0x7f0603a8;

  /**
   * white, white_10_alpha and white_200 take three consecutive values starting at 0x7f0603f8,
   * after a jump of 0x50 (80) from transparent at 0x7f0603a8.
   */
  public static int white = 0x7f0603f8;

  public static int white_10_alpha = 0x7f0603f9;

  public static int white_200 = 0x7f0603fa;

  /**
   * Together with the final modifier, the private constructor leaves the class with no instances
   * or subclasses, so the fields are read only through the class name.
   */
  private R$color() {}
}
