/*
 * Holds five opensans_* font resource identifiers, consecutive from 0x7f090012 to 0x7f090016, as
 * public static ints of a class that cannot be instantiated.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$font {
  public static int opensans_bold = 0x7f090012;

  public static int opensans_extrabold = 0x7f090013;

  public static int opensans_medium = 0x7f090014;

  public static int opensans_regular = 0x7f090015;

  public static int opensans_semibold = 0x7f090016;

  private R$font() {}
}
