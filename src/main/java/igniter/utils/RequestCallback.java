/*
 * Receives a Retrofit call's outcome and reports it through one injected PageState to the
 * ResponseListener given at construction. Parsed 2xx replies go to onResponse; network failures,
 * unreadable bodies and HTTP errors go to onError. requestCode, online, success and statusMessage
 * are set on every path before the listener runs; responseJson only for a parsed reply.
 */
package igniter.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import javax.inject.Inject;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.ResponseListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a server reply into a PageState for a ResponseListener: requestCode = request code,
 * online = false on network failure, success = status_code "1", statusMessage = status_message
 * and responseJson = the raw JSON body.
 */
public class RequestCallback implements Callback<ResponseBody> {
    /** Code of the reply ConnectivityInterceptor builds when there is no network. */
    private static final int NO_NETWORK_CODE = 600;

    @Inject
    PageState pageState;
    @Inject
    Context context;
    @Inject
    SessionManager sessionManager;
    @Inject
    ApiService apiService;

    private final int requestCode;
    private final ResponseListener listener;

    public RequestCallback(ResponseListener listener) {
        // Request code 0 is used when the caller passes none.
        this(0, listener);
    }

    public RequestCallback(int requestCode, ResponseListener listener) {
        // Injection runs in the constructor, so pageState and the other fields are set before any
        // reply can arrive.
        AppController.getAppComponent().inject(this);
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        pageState.requestCode = requestCode;
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The body can be read only once; the same text feeds both the parse and the
                // listener.
                String json = response.body().string();
                JSONObject reply = new JSONObject(json);
                pageState.online = true;
                // Only the text "1" counts as success; a numeric 1 also matches because optString
                // turns it into "1".
                pageState.success = "1".equals(reply.optString("status_code"));
                pageState.statusMessage = reply.optString("status_message");
                pageState.responseJson = json;
                listener.onResponse(pageState, json);
            } catch (IOException | JSONException e) {
                pageState.online = true;
                pageState.success = false;
                pageState.statusMessage = e.getMessage();
                listener.onError(pageState, e.getMessage());
            }
        } else {
            // Any non-2xx code, or an empty body, counts as online except the no-network code.
            pageState.online = response.code() != NO_NETWORK_CODE;
            pageState.success = false;
            pageState.statusMessage = response.message();
            listener.onError(pageState, response.message());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        pageState.requestCode = requestCode;
        // A failure before any reply counts as offline.
        pageState.online = false;
        pageState.success = false;
        pageState.statusMessage = t.getMessage();
        listener.onError(pageState, t.getMessage());
    }
}
