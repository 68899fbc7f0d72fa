/*
 * Receives every measurement event from the SDK for one EventsBridge. Only names held in that
 * bridge's events set get through, and each one triggers the bridge's callback with code 2 and a
 * Bundle carrying the event name.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhc;

public final class EventsListener implements AppMeasurementSdk.OnEventListener {
    public final EventsBridge bridge;

    public EventsListener(EventsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        // Any name not in the set returns here, and the callback is never called for it.
        if (!this.bridge.events.contains(name)) {
            return;
        }
        Bundle extras = new Bundle();
        zzjb names = EventNames.names;
        // If zzhc.zza returns null, the raw name goes into the Bundle instead; otherwise its
        // result replaces the name.
        String mappedName = zzhc.zza(name);
        // Falls back to the raw event name when no mapping exists
        extras.putString("events", mappedName != null ? mappedName : name);
        // Only the name is forwarded, under key events. The params Bundle and the timestamp are
        // dropped.
        EventsBridge.getCallback(this.bridge).onMessageTriggered(2, extras);
    }
}
