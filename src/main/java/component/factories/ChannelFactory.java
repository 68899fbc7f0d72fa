/*
 * Singleton factory that builds a da.b_2 from the da.a_2 that the container supplies through
 * a(Class).
 */
package component.factories;

public final class ChannelFactory implements e9.h_2 {
    public static final ChannelFactory INSTANCE = new ChannelFactory();

    @Override
    public Object a(e9.e_2 container) {
        // The cast assumes the container returns a da.a_2 for that class key.
        return new da.b_2((da.a_2) container.a(da.a_2.class));
    }

    private ChannelFactory() {
    }
}
