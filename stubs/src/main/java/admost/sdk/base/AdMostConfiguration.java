// Stand-in for the AdMost ad SDK (not served by the registry): the configuration the app builds; it holds the activity.
package admost.sdk.base;

import android.app.Activity;

public class AdMostConfiguration {
  final Activity activity;
  final String appId;

  AdMostConfiguration(Builder builder) {
    activity = builder.activity;
    appId = builder.appId;
  }

  public static class Builder {
    private final Activity activity;
    private final String appId;

    public Builder(Activity activity, String appId) {
      this.activity = activity;
      this.appId = appId;
    }

    public Builder setSubjectToGDPR(boolean value) { return this; }

    public Builder setUserConsent(boolean value) { return this; }

    public Builder setSubjectToCCPA(boolean value) { return this; }

    public Builder setUserChild(boolean value) { return this; }

    public AdMostConfiguration build() { return new AdMostConfiguration(this); }
  }
}
