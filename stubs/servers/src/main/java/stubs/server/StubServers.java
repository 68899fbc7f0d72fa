package stubs.server;

import java.io.IOException;

/**
 * Starts the stand-ins for the app's two outside servers on loopback, each on a free port: the
 * verification server first, then the app's API server, which asks it about session ids.
 */
public final class StubServers {
    private final VerificationServer verification;
    private final ApiServer api;

    public StubServers(String clientKey, String clientSecret) throws IOException {
        verification = new VerificationServer(clientKey, clientSecret);
        api = new ApiServer(verification);
    }

    public VerificationServer verification() {
        return verification;
    }

    public ApiServer api() {
        return api;
    }

    /** Base URL of the app's API server (chat and account services), ending in "/". */
    public String apiUrl() {
        return api.baseUrl();
    }

    /** Base URL of the verification server, ending in "/v2.0/". */
    public String verificationUrl() {
        return verification.baseUrl();
    }

    public void stop() {
        api.stop();
        verification.stop();
    }

    /** Args: [clientKey [clientSecretHex]]; without a secret a random one is made and printed. */
    public static void main(String[] args) throws IOException {
        String key = args.length > 0 ? args[0] : "stub-client-key";
        String secret = args.length > 1 ? args[1] : Stub.token();
        StubServers servers = new StubServers(key, secret);
        Runtime.getRuntime().addShutdownHook(new Thread(servers::stop));
        System.out.println("api=" + servers.apiUrl());
        System.out.println("verification=" + servers.verificationUrl());
        System.out.println("clientKey=" + key);
        System.out.println("clientSecret=" + secret);
    }
}
