/*
 * Holds two menu resource identifiers, 0x7f0f0000 and 0x7f0f0003, in an uninstantiable holder
 * class.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$menu {
  public static int chat_history_options_menu = 0x7f0f0000;

  public static int home_options_menu = 0x7f0f0003;

  private R$menu() {}
}
