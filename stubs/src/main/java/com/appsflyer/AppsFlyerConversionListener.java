// Stand-in for AppsFlyer's conversion listener (com.appsflyer:af-android-sdk), called back by the AppsFlyerLib stand-in.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
  void onConversionDataSuccess(Map<String, Object> conversionData);

  void onConversionDataFail(String errorMessage);

  void onAppOpenAttribution(Map<String, String> attributionData);

  void onAttributionFailure(String errorMessage);
}
