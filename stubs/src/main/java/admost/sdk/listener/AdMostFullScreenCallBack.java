// Stand-in for the AdMost ad SDK (not served by the registry): the full-screen ad callbacks.
package admost.sdk.listener;

public class AdMostFullScreenCallBack {
  public void onReady(String network, int ecpm) {}

  public void onFail(int errorCode) {}

  public void onDismiss(String message) {}

  public void onComplete(String network) {}
}
