/*
 * Maps string names to int resource identifiers held in public static, non-final fields of a final
 * class with a private constructor. Fields follow ASCII order of their names, so numbered or
 * ordinal names sort by characters rather than by meaning. Values rise with that order from
 * 0x7f140067 to 0x7f1402db. Because the fields are not final, they are not constant expressions:
 * each read fetches the field, and none can be a switch case label. Some names here also exist in
 * R$id with different values, so the holder class has to be stated.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$string {
  public static int account_settings = 0x7f140067;

  public static int action_copy = 0x7f140068;

  public static int action_listen = 0x7f140069;

  public static int action_share = 0x7f14006a;

  public static int add_email = 0x7f14006b;

  public static int add_phone_number = 0x7f14006c;

  /**
   * an_error_occurred at 0x7f1400a3 follows add_phone_number at 0x7f14006c, so values jump between
   * alphabetical neighbours and cannot be derived from one another.
   */
  public static int an_error_occurred = 0x7f1400a3;

  public static int app_name = 0x7f1400a5;

  public static int ask_anything = 0x7f1400b2;

  public static int button_continue = 0x7f1400b9;

  public static int cancel = 0x7f1400c1;

  public static int chat_deleted_successful_message = 0x7f1400c5;

  public static int chat_history = 0x7f1400c6;

  public static int chat_history_delete_chat = 0x7f1400c7;

  public static int chat_history_delete_chat_description = 0x7f1400c8;

  public static int chat_history_empty_description = 0x7f1400c9;

  public static int chat_history_empty_title = 0x7f1400ca;

  public static int chat_history_keep_asking = 0x7f1400cb;

  public static int chat_start_a_chat = 0x7f1400cc;

  public static int chat_terminated_message = 0x7f1400cd;

  public static int chat_title = 0x7f1400ce;

  public static int choose_an_email_client = 0x7f1400cf;

  public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1400d2;

  public static int contact_support = 0x7f1400e5;

  public static int continue_with_email = 0x7f1400e6;

  public static int continue_with_google = 0x7f1400e7;

  public static int continue_with_phone_number = 0x7f1400e8;

  public static int create_your_lisa_account_or_log_in = 0x7f1400eb;

  public static int default_web_client_id = 0x7f1400ec;

  /**
   * delete (0x7f1400ed) and R$id.delete (0x7f0a01b4) are distinct identifiers with one name.
   * delete_account and delete_title follow because delete is their prefix.
   */
  public static int delete = 0x7f1400ed;

  public static int delete_account = 0x7f1400ee;

  public static int delete_account_description = 0x7f1400ef;

  public static int delete_title = 0x7f1400f0;

  public static int did_not_get_an_email = 0x7f1400f2;

  public static int discount_save_with_param = 0x7f1400f3;

  public static int dot = 0x7f1400f5;

  public static int edit_account = 0x7f1400f6;

  public static int enable_free_trial = 0x7f1400f7;

  public static int enter_your_email = 0x7f1400f8;

  public static int enter_your_number = 0x7f1400f9;

  public static int favorites = 0x7f140138;

  public static int force_update_message = 0x7f14013a;

  public static int force_update_title = 0x7f14013b;

  public static int free_message_limit_ended_error_message = 0x7f14013c;

  public static int free_trial_enabled = 0x7f14013d;

  public static int free_trial_landing_card_style_title = 0x7f14013e;

  public static int free_trial_landing_not_sure_yet = 0x7f14013f;

  /**
   * The four premium_feature names take consecutive values 0x7f140140 to 0x7f140143, ordered by
   * their trailing digit.
   */
  public static int free_trial_landing_premium_feature_1 = 0x7f140140;

  public static int free_trial_landing_premium_feature_2 = 0x7f140141;

  public static int free_trial_landing_premium_feature_3 = 0x7f140142;

  public static int free_trial_landing_premium_feature_4 = 0x7f140143;

  /**
   * Each slide_feature name is directly followed by its _description variant, since a name sorts
   * before its extensions, so feature 1 gets 0x7f140144 and its description 0x7f140145.
   */
  public static int free_trial_landing_slide_feature_1 = 0x7f140144;

  public static int free_trial_landing_slide_feature_1_description = 0x7f140145;

  public static int free_trial_landing_slide_feature_2 = 0x7f140146;

  public static int free_trial_landing_slide_feature_2_description = 0x7f140147;

  public static int free_trial_landing_slide_feature_3 = 0x7f140148;

  public static int free_trial_landing_slide_feature_3_description = 0x7f140149;

  public static int free_trial_landing_slide_feature_4 = 0x7f14014a;

  public static int free_trial_landing_slide_feature_4_description = 0x7f14014b;

  public static int free_trial_landing_then_price_with_period = 0x7f14014c;

  public static int free_trial_landing_title = 0x7f14014d;

  public static int free_trial_landing_yearly_access = 0x7f14014e;

  /**
   * gcm_defaultSenderId mixes underscore and camel case. In ASCII order it falls after
   * free_trial_landing_yearly_access and before generate, since c sorts before e.
   */
  public static int gcm_defaultSenderId = 0x7f14014f;

  public static int generate = 0x7f140150;

  public static int google_api_key = 0x7f140151;

  public static int google_app_id = 0x7f140152;

  public static int google_crash_reporting_api_key = 0x7f140153;

  public static int google_storage_bucket = 0x7f140154;

  /**
   * history (0x7f140156) shares its name with R$id.history (0x7f0a0259) but holds a different
   * value.
   */
  public static int history = 0x7f140156;

  public static int invalid_verification_code = 0x7f140158;

  public static int life_time = 0x7f14015a;

  public static int loading = 0x7f14015b;

  public static int log_in_or_create_an_account = 0x7f140160;

  public static int log_in_or_sign_up = 0x7f140161;

  public static int log_out = 0x7f140162;

  public static int long_message_error = 0x7f140163;

  /**
   * manage_subscriptions (0x7f140174) and message_copied (0x7f14018b) are neighbours 23 values
   * apart.
   */
  public static int manage_subscriptions = 0x7f140174;

  public static int message_copied = 0x7f14018b;

  public static int month_auto_renewable_with_price = 0x7f14018c;

  public static int next = 0x7f1401d0;

  public static int no_connection = 0x7f1401d1;

  public static int now_payment_now = 0x7f1401d9;

  /**
   * okay (0x7f1401e1) and okey (0x7f1401e2) are two separate fields one letter apart, so choosing
   * between them picks a different identifier.
   */
  public static int okay = 0x7f1401e1;

  public static int okey = 0x7f1401e2;

  public static int onboard_ai_assistant = 0x7f1401e3;

  public static int onboard_ask_anything = 0x7f1401e4;

  public static int onboard_first_description = 0x7f1401e5;

  public static int onboard_handle_any_task = 0x7f1401e6;

  public static int onboard_intro_first_button_text = 0x7f1401e7;

  public static int onboard_intro_user_agreement = 0x7f1401e8;

  public static int onboard_with_lisa_ai = 0x7f1401e9;

  public static int onboard_you_want = 0x7f1401ea;

  public static int onboard_your_personal = 0x7f1401eb;

  public static int phone_number = 0x7f1401f4;

  public static int please_check_your_internet_connection = 0x7f1401f5;

  /**
   * The four predefined_question_* fields are ordered by characters (first, fourth, second, third)
   * and take 0x7f1401f6 to 0x7f1401f9. R$array.predefined_questions (0x7f030003) is a separate
   * identifier.
   */
  public static int predefined_question_first = 0x7f1401f6;

  public static int predefined_question_fourth = 0x7f1401f7;

  public static int predefined_question_second = 0x7f1401f8;

  public static int predefined_question_third = 0x7f1401f9;

  public static int premium_message_limit_ended_error_message = 0x7f1401fb;

  public static int privacy_policy = 0x7f1401fc;

  public static int project_id = 0x7f1401fd;

  public static int rate_us = 0x7f1401fe;

  public static int record_audio_permission_error = 0x7f1401ff;

  /**
   * rename (0x7f140200) is distinct from R$id.rename (0x7f0a0378); rename_chat_title_hint and
   * rename_title follow it as its extensions.
   */
  public static int rename = 0x7f140200;

  public static int rename_chat_title_hint = 0x7f140201;

  public static int rename_title = 0x7f140202;

  /**
   * select at 0x7f14020f follows rename_title at 0x7f140202, leaving the values in between without
   * a field.
   */
  public static int select = 0x7f14020f;

  public static int send_again = 0x7f140211;

  public static int sending_message_error = 0x7f140212;

  public static int settings_contact_body = 0x7f140213;

  public static int settings_contact_mail_title = 0x7f140214;

  public static int settings_premium_description = 0x7f140215;

  public static int settings_premium_title = 0x7f140216;

  public static int settings_title = 0x7f140217;

  public static int share = 0x7f140218;

  public static int share_the_app = 0x7f140219;

  public static int sign_in_error_message = 0x7f14021c;

  public static int sign_in_footer_text = 0x7f14021d;

  public static int skip = 0x7f14021e;

  public static int speech_recognizer_lang_not_supported = 0x7f14021f;

  public static int start_variable_day_free_trial = 0x7f140220;

  public static int subscription_footer_info_text = 0x7f140222;

  /**
   * subscription_monthly, subscription_weekly and subscription_yearly sort alphabetically, giving
   * 0x7f140223, 0x7f140224 and 0x7f140225 regardless of period length.
   */
  public static int subscription_monthly = 0x7f140223;

  public static int subscription_weekly = 0x7f140224;

  public static int subscription_yearly = 0x7f140225;

  public static int template_first_title = 0x7f140227;

  public static int templates = 0x7f140228;

  public static int terms_of_use = 0x7f140229;

  public static int text_to_speech_lang_not_supported = 0x7f14022a;

  public static int text_to_speech_not_supported = 0x7f14022b;

  public static int thanks_for_your_feedback = 0x7f14022c;

  public static int try_again = 0x7f14022d;

  /**
   * type_your_email is 0x7f1402c5, a jump of 0x98 (152) from try_again at 0x7f14022d.
   */
  public static int type_your_email = 0x7f1402c5;

  public static int type_your_message = 0x7f1402c6;

  public static int untitled = 0x7f1402c7;

  public static int user_do_not_have_subscription = 0x7f1402c8;

  public static int variable_day_free_trial = 0x7f1402cb;

  public static int variable_question = 0x7f1402cc;

  public static int verification_code = 0x7f1402cd;

  public static int verification_info = 0x7f1402ce;

  public static int verify_kit_client_key = 0x7f1402cf;

  public static int verify_kit_client_secret = 0x7f1402d0;

  /**
   * weekly_auto_renewable_with_price, like month_ and year_auto_renewable_with_price, sits far
   * from its siblings because ordering follows the leading word, not the shared suffix.
   */
  public static int weekly_auto_renewable_with_price = 0x7f1402d7;

  public static int welcome_lisa_chat_footer = 0x7f1402d8;

  public static int welcome_to_lisa_chat = 0x7f1402d9;

  public static int year_auto_renewable_with_price = 0x7f1402da;

  public static int your_opinion_matters_to_us = 0x7f1402db;

  /**
   * Because the class is final, the private constructor leaves no way to create instances or
   * subclasses; the fields are reached only as R$string.name.
   */
  private R$string() {}
}
