/*
 * Singleton factory whose product ignores the container and comes only from da.a_2.a().
 */
package component.factories;

public final class ClientFactory implements e9.h_2 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    @Override
    public Object a(e9.e_2 container) {
        // The container argument is never read.
        return da.a_2.a();
    }

    private ClientFactory() {
    }
}
