/*
 * Dagger members injector that fills the seven @Inject fields of ProfilePickFragment. create
 * stores one Provider per field, and injectMembers calls get on each and writes the result
 * straight into the fragment's fields. Those fields are assigned directly, so they must stay
 * non-private and keep the names used here; homeNavigator receives the CallStarter binding.
 */
package igniter.views.signup;

import com.google.gson.Gson;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProfilePickFragmentMembersInjector implements MembersInjector<ProfilePickFragment> {
  private final Provider<SessionManager> settingsProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ConfirmDialog> confirmDialogProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

      private final Provider<CallStarter> homeNavigatorProvider;

  /**
   * Private so instances come only from create; the asserts reject null providers only when the
   * JVM runs with assertions enabled.
   */
  private ProfilePickFragmentMembersInjector(
      Provider<SessionManager> settingsProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<Gson> gsonProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CallStarter> homeNavigatorProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert homeNavigatorProvider != null;
    this.homeNavigatorProvider = homeNavigatorProvider;
  }

  /**
   * Arguments must follow the constructor's order: settings, commonMethods, apiService,
   * confirmDialog, gson, permissionHelper, homeNavigator.
   */
  public static MembersInjector<ProfilePickFragment> create(
      Provider<SessionManager> settingsProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<Gson> gsonProvider,
        Provider<PermissionHelper> permissionHelperProvider,
      Provider<CallStarter> homeNavigatorProvider) {
    return new ProfilePickFragmentMembersInjector(
        settingsProvider,
        commonMethodsProvider,
        apiServiceProvider,
        confirmDialogProvider,
        gsonProvider,
          permissionHelperProvider,
        homeNavigatorProvider);
  }

  @Override
  public void injectMembers(ProfilePickFragment instance) {
    // A null target fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider once; whether the fragment gets shared or new instances
    // depends on the bindings behind the providers.
    instance.settings = settingsProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.gson = gsonProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
      instance.homeNavigator = homeNavigatorProvider.get();
  }
}
