// Stand-in for RxPermissions (not served by the registry): answers each permission with what the system holds now,
// and asks the system for those not granted.
package com.tbruyelle.rxpermissions3;

import android.app.Activity;
import android.content.pm.PackageManager;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
  private final Activity activity;

  public RxPermissions(Activity activity) { this.activity = activity; }

  public Observable<Permission> requestEach(String... permissions) {
    List<Permission> answers = new ArrayList<>();
    List<String> missing = new ArrayList<>();
    for (String p : permissions) {
      boolean granted = activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED;
      if (!granted) missing.add(p);
      answers.add(new Permission(p, granted, !granted && activity.shouldShowRequestPermissionRationale(p)));
    }
    if (!missing.isEmpty()) activity.requestPermissions(missing.toArray(new String[0]), 0);
    return Observable.fromIterable(answers);
  }
}
