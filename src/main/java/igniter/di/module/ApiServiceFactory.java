/*
 * Supplies ApiService by taking a Retrofit from its provider on each get() and creating the
 * service interface from it. Nothing is cached here, so every get() returns a new service proxy.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.interfaces.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofit;

  private ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        NetworkModule.provideApiService(retrofit.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create is the only way to obtain this factory, because the constructor is private.
   */
  public static Factory<ApiService> create(
      NetworkModule module, Provider<Retrofit> retrofit) {
    return new ApiServiceFactory(module, retrofit);
  }
}
