package analytics;

import b9.a_2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Unlike EventsBridge it keeps no name set; its listener, registered on construction, filters only
 * through EventNames.isValidEventName.
 */
public final class NamedEventsBridge {
    public final a_2.b_2 callback;
    public final AppMeasurementSdk measurementSdk;
    public final NamedEventsListener listener;

    public NamedEventsBridge(AppMeasurementSdk appMeasurementSdk, a_2.b_2 callback) {
        this.callback = callback;
        this.measurementSdk = appMeasurementSdk;
        NamedEventsListener namedEventsListener = new NamedEventsListener(this);
        this.listener = namedEventsListener;
        appMeasurementSdk.registerOnMeasurementEventListener((AppMeasurementSdk.OnEventListener) namedEventsListener);
    }

    public static a_2.b_2 getCallback(NamedEventsBridge bridge) {
        return bridge.callback;
    }
}
