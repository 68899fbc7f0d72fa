/*
 * Holds eight launcher-icon resource identifiers, consecutive from 0x7f100000 to 0x7f100007, in a
 * class that cannot be instantiated. ic_launcher_background here differs in value from the
 * drawable field of the same name.
 */
package com.jalrivio.chatbot;

/** @noinspection ALL*/
public final class R$mipmap {
  public static int ic_launcher = 0x7f100000;

  public static int ic_launcher_background = 0x7f100001;

  public static int ic_launcher_foreground = 0x7f100002;

  public static int ic_launcher_monochrome = 0x7f100003;

  public static int ic_launcher_round = 0x7f100004;

  public static int ic_launcher_round_background = 0x7f100005;

  public static int ic_launcher_round_foreground = 0x7f100006;

  public static int ic_launcher_round_monochrome = 0x7f100007;

  private R$mipmap() {}
}
