/*
 * Fills eight dependency fields of a HomeFragment, one from each provider handed to create. It
 * calls no base injector: injectMembers checks for a null target and then assigns every field from
 * its own provider. Each provider is read exactly once per call.
 */
package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ConfirmDialog> customizeSettingsProvider;

  private final Provider<SessionManager> appSettingsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CallStarter> callHelperProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<PermissionHelper> sessionConfigProvider;

  /**
   * Asserts guard against null providers only when assertions are enabled; without them, a null
   * provider surfaces as a NullPointerException on the first injectMembers call.
   */
  private HomeFragmentMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callHelperProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PermissionHelper> sessionConfigProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert customizeSettingsProvider != null;
    this.customizeSettingsProvider = customizeSettingsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert callHelperProvider != null;
    this.callHelperProvider = callHelperProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert sessionConfigProvider != null;
    this.sessionConfigProvider = sessionConfigProvider;
  }

  /**
   * No two providers share a type, so the compiler catches a swapped argument, and each provider
   * ends up bound to exactly one field.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callHelperProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PermissionHelper> sessionConfigProvider) {
    return new HomeFragmentMembersInjector(
        apiServiceProvider,
        commonMethodsProvider,
        customizeSettingsProvider,
        appSettingsProvider,
        gsonProvider,
        callHelperProvider,
        imageUtilsProvider,
        sessionConfigProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run top to bottom, so if one provider's get throws, the fields after it stay
    // unset. For example, a failure in gsonProvider leaves gson, callStarter, imageUtils and
    // permissionHelper untouched.
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    // confirmDialog is filled from customizeSettingsProvider, sessionManager from
    // appSettingsProvider and permissionHelper from sessionConfigProvider; the other fields match
    // their provider names.
    instance.confirmDialog = customizeSettingsProvider.get();
    instance.sessionManager = appSettingsProvider.get();
    instance.gson = gsonProvider.get();
    instance.callStarter = callHelperProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.permissionHelper = sessionConfigProvider.get();
  }
}
