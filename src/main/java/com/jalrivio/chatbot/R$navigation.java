/*
 * Holds three navigation-graph identifiers, 0x7f110000 to 0x7f110002, in a final class with a
 * private constructor.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$navigation {
  public static int home_nav_graph = 0x7f110000;

  public static int login_nav_graph = 0x7f110001;

  public static int onboard_nav_graph = 0x7f110002;

  private R$navigation() {}
}
