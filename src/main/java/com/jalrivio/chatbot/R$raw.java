/*
 * Holds three consecutive raw resource identifiers, onboard_first, onboard_second and
 * onboard_third, from 0x7f130038 to 0x7f13003a.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$raw {
  public static int onboard_first = 0x7f130038;

  public static int onboard_second = 0x7f130039;

  public static int onboard_third = 0x7f13003a;

  private R$raw() {}
}
