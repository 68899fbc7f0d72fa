/*
 * Holds one array resource identifier, predefined_questions, in a final class with a private
 * constructor.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$array {
  public static int predefined_questions = 0x7f030003;

  private R$array() {}
}
