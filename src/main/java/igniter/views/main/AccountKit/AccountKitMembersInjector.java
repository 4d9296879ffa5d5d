package igniter.views.main.AccountKit;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

import javax.inject.Provider;

/**
 * Fills the five injected fields of an AccountKitActivity, calling each provider once per
 * injection.
 */
public final class AccountKitMembersInjector implements MembersInjector<AccountKitActivity> {
  private final Provider<SessionManager> configProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ConfirmDialog> customizeProvider;

  private AccountKitMembersInjector(
          Provider<SessionManager> configProvider,
          Provider<CommonMethods> commonMethodsProvider,
          Provider<ApiService> apiServiceProvider,
          Provider<Gson> gsonProvider,
          Provider<ConfirmDialog> customizeProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert configProvider != null;
    this.configProvider = configProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customizeProvider != null;
    this.customizeProvider = customizeProvider;
  }

  
public static MembersInjector<AccountKitActivity> create(
     Provider<SessionManager> configProvider,
     Provider<CommonMethods> commonMethodsProvider,
     Provider<ApiService> apiServiceProvider,
     Provider<Gson> gsonProvider,
     Provider<ConfirmDialog> customizeProvider) {
    return 
                new AccountKitMembersInjector(
                configProvider, commonMethodsProvider, apiServiceProvider, gsonProvider, customizeProvider);
  }

  @Override
  public void injectMembers(AccountKitActivity instance) {
    // A null target is rejected before any provider is called, so nothing is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider that throws leaves the fields assigned before it already set.
    instance.config = configProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.customize = customizeProvider.get();
  }
}
