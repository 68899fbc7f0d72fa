// Stand-in for the AdMost ad SDK (not served by the registry): an interstitial that loads at once and, shown,
// completes and is dismissed.
package admost.sdk;

import admost.sdk.listener.AdMostFullScreenCallBack;
import android.app.Activity;

public class AdMostInterstitial {
  static final String NETWORK = "stand-in";
  private final AdMostFullScreenCallBack callback;
  private boolean loaded;

  public AdMostInterstitial(Activity activity, String zoneId, AdMostFullScreenCallBack callback) {
    this.callback = callback;
  }

  public boolean isLoaded() { return loaded; }

  public void refreshAd(boolean autoShow) {
    loaded = true;
    callback.onReady(NETWORK, 0);
    if (autoShow) show();
  }

  public void show() {
    if (!loaded) return;
    loaded = false;
    callback.onComplete(NETWORK);
    callback.onDismiss(NETWORK);
  }
}
