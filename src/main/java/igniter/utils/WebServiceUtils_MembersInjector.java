package igniter.utils;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets WebServiceUtils.gson from the provider.
 */
public final class WebServiceUtils_MembersInjector implements MembersInjector<WebServiceUtils> {
  private final Provider<Gson> gsonProvider;

  private WebServiceUtils_MembersInjector(Provider<Gson> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<WebServiceUtils> create(Provider<Gson> gsonProvider) {
    return new WebServiceUtils_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(WebServiceUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.gson = gsonProvider.get();
  }
}
