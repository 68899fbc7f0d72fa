/*
 * Singleton factory that builds an ea.a_2 from the same da.g_2 dependency that RepositoryFactory
 * uses.
 */
package component.factories;

public final class SessionManagerFactory implements e9.h_2 {
    public static final SessionManagerFactory INSTANCE = new SessionManagerFactory();

    @Override
    public Object a(e9.e_2 container) {
        // Each call looks up the dependency from the container again and creates a new ea.a_2.
        return new ea.a_2((da.g_2) container.a(da.g_2.class));
    }

    private SessionManagerFactory() {
    }
}
