// Stand-in for the AdMost ad SDK (not served by the registry): init always completes and keeps the activity.
package admost.sdk.base;

import admost.sdk.listener.AdMostInitListener;
import android.app.Activity;

public class AdMost {
  private static final AdMost INSTANCE = new AdMost();
  private Activity activity;

  public static AdMost getInstance() { return INSTANCE; }

  public void init(AdMostConfiguration configuration, AdMostInitListener listener) {
    activity = configuration.activity;
    listener.onInitCompleted();
  }

  public Activity getActivity() { return activity; }
}
