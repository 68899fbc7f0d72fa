// Stand-in for OneSignal's subscription change (com.onesignal:OneSignal 4.x); see OneSignal.
package com.onesignal;

public class OSSubscriptionStateChanges {
  private final OSSubscriptionState to;

  OSSubscriptionStateChanges(OSSubscriptionState to) { this.to = to; }

  public OSSubscriptionState getTo() { return to; }
}
