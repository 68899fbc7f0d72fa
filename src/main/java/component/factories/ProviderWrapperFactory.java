/*
 * Singleton factory that wraps whatever the container's e(Class) lookup returns for da.h_2 in a
 * da.d_2.
 */
package component.factories;

public final class ProviderWrapperFactory implements e9.h_2 {
    public static final ProviderWrapperFactory INSTANCE = new ProviderWrapperFactory();

    @Override
    public Object a(e9.e_2 container) {
        // Uses e rather than a, so the da.h_2 lookup here differs from the direct lookups in the
        // other factories.
        return new da.d_2(container.e(da.h_2.class));
    }

    private ProviderWrapperFactory() {
    }
}
