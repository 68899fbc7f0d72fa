// Stand-in for sms-confirmation-view's view-styling helpers (obfuscated a_2, not served by the registry):
// b colours the typed digits, c the line under them.
package com.fraggjkee.smsconfirmationview;

import android.content.res.ColorStateList;

public final class a_2 {
  private a_2() {}

  public static void b(SmsConfirmationView view, int textColor) { view.setTextColor(textColor); }

  public static void c(SmsConfirmationView view, int lineColor) {
    view.setBackgroundTintList(ColorStateList.valueOf(lineColor));
  }
}
