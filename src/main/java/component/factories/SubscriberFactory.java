/*
 * Singleton factory that builds a ca.c_2.a_2 pairing the ca.a_2 class with the container's
 * e(Class) result for ba.a_2.
 */
package component.factories;

public final class SubscriberFactory implements e9.h_2 {
    public static final SubscriberFactory INSTANCE = new SubscriberFactory();

    @Override
    public Object a(e9.e_2 container) {
        // The ba.a_2 here is the type that RepositoryFactory produces.
        return new ca.c_2.a_2(ca.a_2.class, container.e(ba.a_2.class));
    }

    private SubscriberFactory() {
    }
}
