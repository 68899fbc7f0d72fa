// Stand-in for ML Kit's language identifier (com.google.mlkit:language-id); see LanguageIdentification.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;

public interface LanguageIdentifier {
  Task<String> identifyLanguage(String text);

  // The detector is shared by all clients, so a client has nothing of its own to release.
  default void close() {}
}
