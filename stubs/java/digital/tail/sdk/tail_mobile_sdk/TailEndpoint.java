// Stand-in setting for the Tail DMP SDK (tailtarget.com), whose servers cannot be had: the one
// setting that says where the SDK's endpoints are, as com.telsano.sydaro.domain.Backend does for the
// app's backend. When the system property `sydaro.tail` holds a server address, each endpoint's host
// is replaced by it and its path kept (https://e.tailtarget.com/sdk becomes <server>/sdk); otherwise
// the endpoint is used as written. The start command and the tests set it to the Tail stand-in
// (stubs/server/java/stubs/server/TailServer.java) on this machine.
package digital.tail.sdk.tail_mobile_sdk;

import java.net.URI;

public final class TailEndpoint {
    public static final String PROPERTY = "sydaro.tail";

    private TailEndpoint() {
    }

    public static String url(String endpoint) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return endpoint;
        }
        return server.replaceAll("/+$", "") + URI.create(endpoint).getRawPath();
    }
}
