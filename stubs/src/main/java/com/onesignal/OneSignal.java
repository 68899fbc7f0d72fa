// Stand-in for OneSignal's push SDK (com.onesignal:OneSignal 4.x), whose service can't be reached here.
// The push prompt answers accepted; subscription observers then get a subscribed state with a generated user id
// and push token (an observer added after that gets it when added).
package com.onesignal;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OneSignal {
  public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

  public interface PromptForPushNotificationPermissionResponseHandler {
    void response(boolean accepted);
  }

  private static final OSSubscriptionState UNSUBSCRIBED = new OSSubscriptionState(false, null, null);
  private static final List<OSSubscriptionObserver> observers = new ArrayList<>();
  private static OSSubscriptionState state = UNSUBSCRIBED;

  public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {}

  public static void initWithContext(Context context) {
    observers.clear();
    state = UNSUBSCRIBED;
  }

  public static void setAppId(String appId) {}

  public static void addSubscriptionObserver(OSSubscriptionObserver observer) {
    observers.add(observer);
    if (state.isSubscribed()) observer.onOSSubscriptionChanged(new OSSubscriptionStateChanges(state));
  }

  public static void removeSubscriptionObserver(OSSubscriptionObserver observer) {
    observers.remove(observer);
  }

  public static void promptForPushNotifications(
      boolean fallbackToSettings, PromptForPushNotificationPermissionResponseHandler handler) {
    handler.response(true);
    if (state.isSubscribed()) return;
    state = new OSSubscriptionState(true, UUID.randomUUID().toString(), UUID.randomUUID().toString().replace("-", ""));
    for (OSSubscriptionObserver o : new ArrayList<>(observers)) {
      o.onOSSubscriptionChanged(new OSSubscriptionStateChanges(state));
    }
  }
}
