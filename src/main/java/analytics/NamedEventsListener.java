/*
 * Relays measurement events to a NamedEventsBridge's AnalyticsConnectorListener as code 3. The
 * event's name, its timestamp and its original params are packed into one Bundle.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.zzc;

public final class NamedEventsListener implements AppMeasurementSdk.OnEventListener {
    public final NamedEventsBridge bridge;

    public NamedEventsListener(NamedEventsBridge namedEventsBridge) {
        this.bridge = namedEventsBridge;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // An event is dropped without any callback when its origin is null or when zzc.zzc returns
        // false for its name.
        if (origin != null && zzc.zzc(name)) {
            Bundle extras = new Bundle();
            extras.putString("name", name);
            extras.putLong("timestampInMillis", timestampInMillis);
            // The params are nested under their own key rather than merged in, so their keys
            // cannot clash with name or timestampInMillis.
            extras.putBundle("params", params);
            NamedEventsBridge.getCallback(this.bridge).onMessageTriggered(3, extras);
        }
    }
}
