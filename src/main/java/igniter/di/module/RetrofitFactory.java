/*
 * Builds a new Retrofit on each get() from the module's baseUrl, a Gson converter and a client
 * built from a fresh OkHttp builder. Each call therefore gets its own OkHttpClient with its own
 * connection pool.
 */
package igniter.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilder;

  private final Provider<Gson> gson;

  private RetrofitFactory(
      NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilder,
      Provider<Gson> gson) {
    assert module != null;
    this.module = module;
    assert okHttpClientBuilder != null;
    this.okHttpClientBuilder = okHttpClientBuilder;
    assert gson != null;
    this.gson = gson;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        new Retrofit.Builder()
            .baseUrl(module.baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson.get()))
            .client(okHttpClientBuilder.get().build())
            .build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilder,
      Provider<Gson> gson) {
    return new RetrofitFactory(module, okHttpClientBuilder, gson);
  }
}
