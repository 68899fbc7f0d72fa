/*
 * Singleton factory that builds a ca.c_2 from the container's c(Class) result for ca.c_2.a_2.
 */
package component.factories;

public final class SetBindingFactory implements e9.h_2 {
    public static final SetBindingFactory INSTANCE = new SetBindingFactory();

    @Override
    public Object a(e9.e_2 container) {
        // Passes in the collection-style lookup that SubscriberFactory's ca.c_2.a_2 products feed.
        return new ca.c_2(container.c(ca.c_2.a_2.class));
    }

    private SetBindingFactory() {
    }
}
