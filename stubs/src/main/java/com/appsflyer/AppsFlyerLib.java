// Stand-in for AppsFlyer's attribution SDK (com.appsflyer:af-android-sdk), whose service can't be reached here.
// start() calls the registered listener back with an organic install (is_first_launch only on an install's first
// start); the UID is generated once per install. Both are kept in the app's SharedPreferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
  private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
  private AppsFlyerConversionListener listener;

  public static AppsFlyerLib getInstance() { return INSTANCE; }

  public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
    if (listener != null) this.listener = listener;
    return this;
  }

  public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
    this.listener = listener;
  }

  public void start(Context context) {
    SharedPreferences prefs = prefs(context);
    Map<String, Object> data = new HashMap<>();
    data.put("af_status", "Organic");
    data.put("af_message", "organic install");
    data.put("is_first_launch", !prefs.getBoolean("launched", false));
    prefs.edit().putBoolean("launched", true).apply();
    // Delivered after the caller's registerConversionListener, as the real SDK answers asynchronously.
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) listener.onConversionDataSuccess(data);
    });
  }

  public String getAppsFlyerUID(Context context) {
    SharedPreferences prefs = prefs(context);
    String uid = prefs.getString("uid", null);
    if (uid == null) {
      uid = System.currentTimeMillis() + "-" + (new Random().nextLong() & Long.MAX_VALUE);
      prefs.edit().putString("uid", uid).apply();
    }
    return uid;
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
  }
}
