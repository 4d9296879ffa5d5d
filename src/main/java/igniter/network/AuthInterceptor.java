/*
 * Adds the stored access token as the Authorization header on each outgoing request, and leaves
 * the request unchanged when no token is stored.
 */
package igniter.network;

import igniter.configs.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    private SessionManager config;

    public AuthInterceptor(SessionManager config) {
        this.config = config;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Each call builds its own request, so calls on other threads cannot swap it.
        Request.Builder requestBuilder = null;
        try {
            Request original = chain.request();

            // The token is sent exactly as stored, with no prefix added. header() replaces any
            // Authorization header already on the request rather than adding a second one.
            requestBuilder = (config.getAccessToken() != null)
                    ? original.newBuilder()
                    .header("Authorization", config.getAccessToken())
                    .method(original.method(), original.body())
                    : original.newBuilder().method(original.method(), original.body());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request request = requestBuilder.build();

        // This interceptor is added last in provideOkHttpClient, so the logging interceptor never
        // sees the header added here.
        return chain.proceed(request);
    }
}
