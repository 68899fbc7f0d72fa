// Stand-in for the AdMost ad SDK (not served by the registry).
package admost.sdk.listener;

public interface AdMostInitListener {
  void onInitCompleted();

  void onInitFailed(int errorCode);
}
