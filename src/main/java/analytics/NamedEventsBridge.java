package analytics;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Unlike EventsBridge it keeps no name set; its listener, registered on construction, filters only
 * through the connector's event-name check (zzc.zzc).
 */
public final class NamedEventsBridge {
    public final AnalyticsConnectorListener callback;
    public final AppMeasurementSdk measurementSdk;
    public final NamedEventsListener listener;

    public NamedEventsBridge(AppMeasurementSdk appMeasurementSdk, AnalyticsConnectorListener callback) {
        this.callback = callback;
        this.measurementSdk = appMeasurementSdk;
        NamedEventsListener namedEventsListener = new NamedEventsListener(this);
        this.listener = namedEventsListener;
        appMeasurementSdk.registerOnMeasurementEventListener((AppMeasurementSdk.OnEventListener) namedEventsListener);
    }

    public static AnalyticsConnectorListener getCallback(NamedEventsBridge bridge) {
        return bridge.callback;
    }
}
