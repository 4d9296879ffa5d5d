/*
 * Fills the dependency fields of an AddLocationActivity from seven Dagger providers. create wraps
 * the providers in a new injector, and injectMembers later casts the target, rejects null, hands
 * the common-methods and call-notifier providers to the base-call-activity injector, then assigns
 * each remaining field from its provider's get(). The providers are kept for the injector's
 * lifetime, so every injectMembers call asks them again rather than reusing values from an earlier
 * call.
 */
package igniter.views.profile;

import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

/**
 * MembersInjector is used without a type argument, so injectMembers takes Object, and a target of
 * the wrong class fails with ClassCastException at the cast.
 */
public final class AddLocationActivityMembersInjector
    implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callNotifierProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;

  /**
   * Private, so instances come only through create. The asserts check each provider only when the
   * JVM runs with assertions enabled; otherwise a null provider is stored and fails at its first
   * get().
   */
  private AddLocationActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert callNotifierProvider != null;
    this.callNotifierProvider = callNotifierProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  /**
   * Static factory: it returns the injector typed as MembersInjector<AddLocationActivity> and
   * passes the providers to the constructor in the same order.
   */
  public static MembersInjector<AddLocationActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new AddLocationActivityMembersInjector(
        commonMethodsProvider,
        callNotifierProvider,
        apiServiceProvider,
        confirmDialogProvider,
        sessionManagerProvider,
        gsonProvider,
        permissionHelperProvider);
  }

  @Override
  public final void injectMembers(Object object) {
    AddLocationActivity instance = (AddLocationActivity) object;
    // Casting null succeeds in Java, so this check is what turns a null target into a
    // NullPointerException with this message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first, and the base injector receives the providers themselves
    // rather than values already resolved here.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, callNotifierProvider);
    instance.apiService = apiServiceProvider.get();
    // commonMethods is assigned here too, from a separate get() call on the same provider that was
    // passed to the base injector two lines above.
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }
}
