/*
 * Holds six slide-animation resource identifiers, 0x7f010048 through 0x7f01004d, as public static
 * ints of a class that cannot be instantiated.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$anim {
  public static int slide_down_anim = 0x7f010048;

  public static int slide_in_left_anim = 0x7f010049;

  public static int slide_in_right_anim = 0x7f01004a;

  public static int slide_out_left_anim = 0x7f01004b;

  public static int slide_out_right_anim = 0x7f01004c;

  public static int slide_up_anim = 0x7f01004d;

  private R$anim() {}
}
