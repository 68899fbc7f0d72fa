// Stand-in for ML Kit's language identification (com.google.mlkit:language-id), whose on-device model can't run
// under Robolectric: the text goes to the language-detector library, and its ISO 639-1 code comes back, or "und",
// ML Kit's tag for a language it could not determine, where the detector finds none.
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Tasks;
import com.google.common.base.Optional;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.i18n.LdLocale;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class LanguageIdentification {
  private static LanguageDetector detector;

  private LanguageIdentification() {}

  public static LanguageIdentifier getClient() {
    return text -> Tasks.forResult(identify(text));
  }

  private static synchronized String identify(String text) {
    try {
      if (detector == null) {
        detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
            .withProfiles(new LanguageProfileReader().readAllBuiltIn()).build();
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    Optional<LdLocale> language = detector.detect(CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
    return language.isPresent() ? language.get().getLanguage() : "und";
  }
}
