/*
 * Fills six dependency fields of a LoginActivity, one from each provider passed to create, without
 * any base injector call. injectMembers rejects a null target and then assigns every field from a
 * single get call on its provider.
 */
package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SessionManager> appSettingsProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ConfirmDialog> customizeSettingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CallStarter> callHelperProvider;

  /**
   * The constructor only stores the providers. The asserts catch a null provider solely under
   * enabled assertions; otherwise the failure shows up at that provider's get.
   */
  private LoginActivityMembersInjector(
      Provider<SessionManager> appSettingsProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callHelperProvider) {
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert customizeSettingsProvider != null;
    this.customizeSettingsProvider = customizeSettingsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert callHelperProvider != null;
    this.callHelperProvider = callHelperProvider;
  }

  /**
   * create is the only way to obtain the injector, since the constructor is private.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<SessionManager> appSettingsProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callHelperProvider) {
    return new LoginActivityMembersInjector(
        appSettingsProvider,
        commonMethodsProvider,
        apiServiceProvider,
        customizeSettingsProvider,
        gsonProvider,
        callHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Throws before any field is touched, so a null activity never gets partial injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, and a provider that throws leaves every later field unset.
    // sessionManager comes from appSettingsProvider, confirmDialog from customizeSettingsProvider
    // and callStarter from callHelperProvider.
    instance.sessionManager = appSettingsProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.confirmDialog = customizeSettingsProvider.get();
    instance.gson = gsonProvider.get();
    instance.callStarter = callHelperProvider.get();
  }
}
