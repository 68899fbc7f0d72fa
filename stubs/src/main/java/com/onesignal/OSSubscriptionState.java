// Stand-in for OneSignal's subscription state (com.onesignal:OneSignal 4.x); see OneSignal.
package com.onesignal;

public class OSSubscriptionState {
  private final boolean subscribed;
  private final String userId;
  private final String pushToken;

  OSSubscriptionState(boolean subscribed, String userId, String pushToken) {
    this.subscribed = subscribed;
    this.userId = userId;
    this.pushToken = pushToken;
  }

  public boolean isSubscribed() { return subscribed; }

  public String getUserId() { return userId; }

  public String getPushToken() { return pushToken; }
}
