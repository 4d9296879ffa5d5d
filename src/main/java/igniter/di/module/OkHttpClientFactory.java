/*
 * Supplies an OkHttpClient.Builder by fetching the context, the logging interceptor and the
 * SessionManager from their providers on each get() and passing them to
 * NetworkModule.provideOkHttpClient. Every get() yields a new builder holding new
 * ConnectivityInterceptor and AuthInterceptor instances, so nothing is shared between builders
 * except what the providers return.
 */
package igniter.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.configs.SessionManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Context> context;

  private final Provider<HttpLoggingInterceptor> loggingInterceptor;

  /**
   * The SessionManager from this provider is handed to AuthInterceptor, which reads the access
   * token from it on every request.
   */
  private final Provider<SessionManager> config;

  private OkHttpClientFactory(
      NetworkModule module,
      Provider<Context> context,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<SessionManager> config) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert loggingInterceptor != null;
    this.loggingInterceptor = loggingInterceptor;
    assert config != null;
    this.config = config;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The providers are queried in argument order: context, then logging interceptor, then session
    // manager. If any of them throws, no builder is produced.
    return Preconditions.checkNotNull(
        NetworkModule.provideOkHttpClient(context.get(), loggingInterceptor.get(), config.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(
      NetworkModule module,
      Provider<Context> context,
      Provider<HttpLoggingInterceptor> loggingInterceptor,
      Provider<SessionManager> config) {
    return new OkHttpClientFactory(module, context, loggingInterceptor, config);
  }
}
