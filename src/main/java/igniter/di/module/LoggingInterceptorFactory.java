/*
 * Dagger factory for the HTTP logging interceptor that delegates to the static
 * NetworkModule.provideLoggingInterceptor() and keeps the NetworkModule passed to create().
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the HttpLoggingInterceptor itself, already set to BASIC, and a new instance on every
 * get().
 */
public final class LoggingInterceptorFactory implements Factory {
  private final NetworkModule module;

  private LoggingInterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Because provideLoggingInterceptor() is static, it does not read the stored module; a null
    // return would throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        NetworkModule.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }
}
