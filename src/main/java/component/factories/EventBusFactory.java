/*
 * Singleton factory that builds a fresh da.h_2 on each call, without reading the container.
 */
package component.factories;

public final class EventBusFactory implements e9.h_2 {
    public static final EventBusFactory INSTANCE = new EventBusFactory();

    @Override
    public Object a(e9.e_2 container) {
        // No caching happens here, so each call yields a new instance.
        return new da.h_2();
    }

    private EventBusFactory() {
    }
}
