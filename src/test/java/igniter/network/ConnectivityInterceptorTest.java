/*
 * Sends one request through ConnectivityInterceptor with a fake network behind it, and checks that
 * going offline turns the call into a local reply with code 600 rather than an exception. The fake
 * network answers 200 while the shadow ConnectivityManager reports an active network, and throws
 * UnknownHostException once it reports none.
 */
package igniter.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.UnknownHostException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityInterceptorTest {

    private Response call() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ConnectivityInterceptor(context))
                // answers in place of the network, and fails as it does when there is none
                .addInterceptor(chain -> {
                    if (manager.getActiveNetworkInfo() == null) {
                        throw new UnknownHostException("127.0.0.1");
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"status_code\":\"1\"}")).build();
                })
                .build();
        return client.newCall(new Request.Builder().url("http://127.0.0.1/x").build()).execute();
    }

    @Test
    public void offlineRequestGetsTheLocalCode600Reply() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Baseline: Robolectric's connectivity starts with an active network, so the request
        // reaches the fake reply.
        assertEquals(200, call().code());

        // A null active network is what both interceptors treat as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Response offline = call();
        assertEquals(600, offline.code());
        assertTrue(offline.body().string().contains("\"code\":600"));
    }
}
