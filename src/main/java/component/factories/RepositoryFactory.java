/*
 * Singleton factory that builds a ba.a_2 from the da.g_2 the container returns through a(Class).
 */
package component.factories;

public final class RepositoryFactory implements e9.h_2 {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    @Override
    public Object a(e9.e_2 container) {
        // The cast assumes the container holds a da.g_2 under that class key.
        return new ba.a_2((da.g_2) container.a(da.g_2.class));
    }

    private RepositoryFactory() {
    }
}
