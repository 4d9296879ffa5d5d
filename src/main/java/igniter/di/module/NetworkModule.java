/*
 * Holds the base URL and the static building steps for the networking stack. Gson, the logging
 * interceptor and the OkHttp builder are combined by RetrofitFactory, and provideApiService turns
 * the result into ApiService.
 */
package igniter.di.module;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import igniter.configs.SessionManager;
import igniter.network.AuthInterceptor;
import igniter.network.ConnectivityInterceptor;
import igniter.interfaces.ApiService;
import igniter.utils.Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class NetworkModule {

    /**
     * RetrofitFactory reads this field directly as the Retrofit base URL.
     */
    String baseUrl;
    public NetworkModule(String baseUrl){
        this.baseUrl = baseUrl;
    }

    public static ApiService provideApiService(Retrofit retrofit){
        return retrofit.create(ApiService.class);
    }

    static HttpLoggingInterceptor provideLoggingInterceptor(){

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request lines only, so the Authorization header is not written to the log
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return loggingInterceptor;
    }

    /**
     * Timeouts are in minutes, so a CONNECTION_TIMEOUT of 1 means one minute. Interceptors run in
     * the order they are added: logging, then connectivity, then auth. When offline, the logger
     * still records the local 600 response, and AuthInterceptor is never reached.
     */
    static OkHttpClient.Builder provideOkHttpClient(Context context, HttpLoggingInterceptor loggingInterceptor, SessionManager sessionManager) {
       final OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(Utils.CONNECTION_TIMEOUT, TimeUnit.MINUTES)
                .readTimeout(Utils.READ_TIMEOUT, TimeUnit.MINUTES)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ConnectivityInterceptor(context))
                .addInterceptor(new AuthInterceptor(sessionManager));

        // This returns a builder rather than a client, and RetrofitFactory calls build() on it.
        return httpClient;

    }
    static Gson provideGson(){
        GsonBuilder gsonBuilder = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        return gsonBuilder.create();
    }
}
