package igniter.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connectivity is checked before the request runs. When no network is active, the request is not
 * sent and a locally built response with code 600 and a JSON body is returned instead.
 */
public final class ConnectivityInterceptor implements Interceptor {

    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Body is {"code":600,"status":"Cancel","message":"No network connection"}, typed as JSON.
     */
    private static ResponseBody createOfflineResponse() {
        JSONObject json = new JSONObject();

        MediaType contentType = MediaType.parse("application/json");

        try {
            json.put("code", 600);
            json.put("status", "Cancel");
            json.put("message", "No network connection");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ResponseBody.create(contentType, json.toString());
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

            // A null activeNetwork means there is no default network at all.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            // Without an active network, answer with a local response carrying code 600
            if (!isConnected) {
                Response.Builder builder = new Response.Builder();
                builder.protocol(Protocol.HTTP_1_1);
                builder.message("No internet");
                builder.body(createOfflineResponse());
                // 600 lies outside the 100–599 HTTP range and is not 2xx, so isSuccessful() is
                // false and callers can tell this reply from any server status.
                builder.code(600);

                // build() throws unless request, protocol, code and message are all set. Such a
                // throw lands in the catch below and the request is sent as usual.
                builder.request(chain.request());
                response = builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return response != null ? response : chain.proceed(chain.request());
    }
}
