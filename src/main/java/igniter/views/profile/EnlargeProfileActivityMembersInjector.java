/*
 * Supplies the dependencies of an EnlargeProfileActivity from seven Dagger providers, one of them
 * for ImageUtils. create builds the injector around the providers, and injectMembers casts its
 * Object argument, refuses null, lets the base-call-activity injector handle the common-methods
 * and call-notifier providers, then sets each remaining field from a fresh get() on its provider.
 * No value is cached between calls; only the provider references are stored.
 */
package igniter.views.profile;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

/**
 * Declared against the raw MembersInjector type, so the cast inside injectMembers is what rejects
 * an object of another class, with ClassCastException.
 */
public final class EnlargeProfileActivityMembersInjector
    implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callNotifierProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<ImageUtils> imageUtilsProvider;

  /**
   * Reachable only through create. The asserts run only when Java assertions are enabled; with
   * them off, a null provider is stored and surfaces later as a NullPointerException at its get().
   */
  private EnlargeProfileActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<ImageUtils> imageUtilsProvider) {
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
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  /**
   * Returns the injector as MembersInjector<EnlargeProfileActivity>, keeping the parameter order
   * the constructor expects.
   */
  public static MembersInjector<EnlargeProfileActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    return new EnlargeProfileActivityMembersInjector(
        commonMethodsProvider,
        callNotifierProvider,
        apiServiceProvider,
        confirmDialogProvider,
        sessionManagerProvider,
        gsonProvider,
        imageUtilsProvider);
  }

  @Override
  public final void injectMembers(Object object) {
    EnlargeProfileActivity instance = (EnlargeProfileActivity) object;
    // A null reference passes the cast above, so this explicit check is needed to fail fast with a
    // NullPointerException before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector takes the providers, not resolved values, and runs before the subclass
    // fields are set.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, callNotifierProvider);
    instance.apiService = apiServiceProvider.get();
    // Set again for this class from its own get() on the provider already handed to the base
    // injector.
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
  }
}
