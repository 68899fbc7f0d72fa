/*
 * Connects an AppMeasurementSdk to an a_2.b_2 callback. Building a bridge creates an
 * EventsListener and registers it on the SDK. From then on, that listener forwards only events
 * whose names are in this bridge's events set.
 */
package analytics;

import b9.a_2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;
import java.util.Set;

public final class EventsBridge {
    public final a_2.b_2 callback;
    public final AppMeasurementSdk measurementSdk;
    public final EventsListener listener;
    /**
     * Names of the events the listener forwards. The set starts empty, so no event reaches the
     * callback until names are added.
     */
    public final Set events;

    public EventsBridge(AppMeasurementSdk appMeasurementSdk, a_2.b_2 callback) {
        this.callback = callback;
        this.measurementSdk = appMeasurementSdk;
        EventsListener eventsListener = new EventsListener(this);
        this.listener = eventsListener;
        appMeasurementSdk.registerOnMeasurementEventListener((AppMeasurementSdk.OnEventListener) eventsListener);
        this.events = new HashSet<>();
    }

    public static a_2.b_2 getCallback(EventsBridge bridge) {
        return bridge.callback;
    }
}
