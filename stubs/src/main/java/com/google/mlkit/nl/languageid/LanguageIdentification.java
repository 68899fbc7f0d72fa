// Stand-in for ML Kit's language identification (com.google.mlkit:language-id), whose on-device model can't run
// under Robolectric: every text answers "und", ML Kit's tag for a language it could not determine.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;

public final class LanguageIdentification {
  private LanguageIdentification() {}

  public static LanguageIdentifier getClient() {
    return text -> Tasks.forResult("und");
  }
}
