/*
 * Dagger members injector that fills seven injected fields of SignUpActivity from providers held
 * since create. Three provider names differ from their targets: customizeManagerProvider fills
 * customDialog, settingsProvider fills session, and homeNavigatorProvider fills liveCallNavigator.
 * injectMembers writes the fields directly, so renaming or hiding them on the activity breaks this
 * class.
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

public final class SignUpActivityMembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<ConfirmDialog> customizeManagerProvider;

  private final Provider<SessionManager> settingsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

      private final Provider<CallStarter> homeNavigatorProvider;
  private final Provider<CommonMethods> commonMethodsProvider;

  /**
   * Private so instances come only from create; null providers are rejected only when assertions
   * are enabled.
   */
  private SignUpActivityMembersInjector(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ConfirmDialog> customizeManagerProvider,
      Provider<SessionManager> settingsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> homeNavigatorProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert customizeManagerProvider != null;
    this.customizeManagerProvider = customizeManagerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
      assert homeNavigatorProvider != null;
      this.homeNavigatorProvider = homeNavigatorProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  /**
   * Arguments must follow the constructor's order, with the ConfirmDialog provider second and the
   * CommonMethods provider last.
   */
  public static MembersInjector<SignUpActivity> create(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<ConfirmDialog> customizeManagerProvider,
      Provider<SessionManager> settingsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> homeNavigatorProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    return new SignUpActivityMembersInjector(
        permissionHelperProvider,
        customizeManagerProvider,
        settingsProvider,
        apiServiceProvider,
        gsonProvider,
      homeNavigatorProvider,
        commonMethodsProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null activity fails with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissionHelper = permissionHelperProvider.get();
    // The ConfirmDialog provider fills customDialog and the SessionManager provider fills session.
    instance.customDialog = customizeManagerProvider.get();
    instance.session = settingsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.gson = gsonProvider.get();
      // The CallStarter provider fills liveCallNavigator.
      instance.liveCallNavigator = homeNavigatorProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
  }
}
