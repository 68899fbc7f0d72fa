/*
 * Gives each dimension name an int resource identifier in a public static, non-final field of an
 * uninstantiable final class. Fields follow ASCII order of their names, and values rise with them
 * from 0x7f070311 to 0x7f07064c.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$dimen {
  public static int avatar_generate_video_radius = 0x7f070311;

  public static int avatar_upload_photo_example_width = 0x7f070312;

  public static int dimen_0dp = 0x7f070353;

  /**
   * Ordering is by characters, so dimen_10dp (0x7f070354) comes before dimen_1dp (0x7f070357); the
   * number in a name does not track its identifier.
   */
  public static int dimen_10dp = 0x7f070354;

  public static int dimen_12dp = 0x7f070355;

  public static int dimen_16dp = 0x7f070356;

  public static int dimen_1dp = 0x7f070357;

  public static int dimen_20dp = 0x7f070358;

  public static int dimen_24dp = 0x7f070359;

  public static int dimen_2dp = 0x7f07035a;

  public static int dimen_32dp = 0x7f07035b;

  public static int dimen_3dp = 0x7f07035c;

  public static int dimen_48dp = 0x7f07035d;

  public static int dimen_4dp = 0x7f07035e;

  public static int dimen_6dp = 0x7f07035f;

  public static int dimen_8dp = 0x7f070360;

  /**
   * The text_size_* group starts at 0x7f070640, a jump from 0x7f070360, so values are not
   * contiguous across the class.
   */
  public static int text_size_center_large = 0x7f070640;

  public static int text_size_center_xlarge = 0x7f070641;

  public static int text_size_large = 0x7f070642;

  public static int text_size_medium = 0x7f070643;

  public static int text_size_semi_large = 0x7f070644;

  public static int text_size_small = 0x7f070645;

  public static int text_size_xlarge = 0x7f070646;

  public static int text_size_xsmall = 0x7f070647;

  public static int text_size_xxlarge = 0x7f070648;

  public static int text_size_xxsmall = 0x7f070649;

  public static int text_size_xxxlarge = 0x7f07064a;

  public static int text_size_xxxsmall = 0x7f07064b;

  public static int text_size_xxxxlarge = 0x7f07064c;

  private R$dimen() {}
}
