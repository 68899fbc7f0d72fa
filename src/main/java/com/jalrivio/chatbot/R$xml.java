/*
 * Holds four XML resource identifiers, 0x7f170001, 0x7f170003, 0x7f170006 and 0x7f170007, whose
 * gaps show that the values are not contiguous.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$xml {
  public static int backup_rules = 0x7f170001;

  public static int data_extraction_rules = 0x7f170003;

  public static int network_security_config = 0x7f170006;

  public static int provider_paths = 0x7f170007;

  private R$xml() {}
}
