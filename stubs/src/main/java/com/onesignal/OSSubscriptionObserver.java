// Stand-in for OneSignal's subscription observer (com.onesignal:OneSignal 4.x); see OneSignal.
package com.onesignal;

public interface OSSubscriptionObserver {
  void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges);
}
