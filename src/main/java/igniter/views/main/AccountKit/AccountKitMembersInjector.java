/*
 * Fills five dependency fields of an AccountKitActivity from javax.inject providers captured at
 * construction. Callers get an injector only through create, then call injectMembers for each
 * activity instance. Every call asks each provider for a value at that moment, so the instance
 * receives whatever the provider returns then.
 */
package igniter.views.main.AccountKit;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

import javax.inject.Provider;

public final class AccountKitMembersInjector implements MembersInjector<AccountKitActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ConfirmDialog> confirmDialogProvider;

  /**
   * Private, so instances come only from create. The asserts reject a null provider only when the
   * JVM runs with assertions enabled. Otherwise the null is stored and fails later with a
   * NullPointerException on its first get.
   */
  private AccountKitMembersInjector(
          Provider<SessionManager> sessionManagerProvider,
          Provider<CommonMethods> commonMethodsProvider,
          Provider<ApiService> apiServiceProvider,
          Provider<Gson> gsonProvider,
          Provider<ConfirmDialog> confirmDialogProvider) {
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
  }

  
/**
 * Passes the five providers, in the same order, straight to the private constructor.
 */
public static MembersInjector<AccountKitActivity> create(
     Provider<SessionManager> sessionManagerProvider,
     Provider<CommonMethods> commonMethodsProvider,
     Provider<ApiService> apiServiceProvider,
     Provider<Gson> gsonProvider,
     Provider<ConfirmDialog> confirmDialogProvider) {
    return 
                new AccountKitMembersInjector(
                sessionManagerProvider, commonMethodsProvider, apiServiceProvider, gsonProvider, confirmDialogProvider);
  }

  @Override
  public void injectMembers(AccountKitActivity instance) {
    // A null activity is rejected before any provider is queried, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
  }
}
