/*
 * Holds one provider per injected dependency of ProfileFragment. On injectMembers it copies a
 * fresh get() from each provider into the fragment's public fields. Instances come only from the
 * static create method. The constructor's asserts check for null providers only when Java
 * assertions are enabled. Nothing is cached here, so whether two fragments share an instance
 * depends on each provider's own scope.
 */
package igniter.views.profile;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallManager;

import javax.inject.Provider;

/**
 * Fills ProfileFragment's injected fields.
 */
public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<CallManager> callManagerProvider;

  /**
   * Private so that create is the single entry point; a null provider passes through when
   * assertions are off and fails at the first injection.
   */
  private ProfileFragmentMembersInjector(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<ImageUtils> imageUtilsProvider, Provider<CallManager> callManagerProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert callManagerProvider != null;
    this.callManagerProvider = callManagerProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<ImageUtils> imageUtilsProvider, Provider<CallManager> callManagerProvider) {
    return new ProfileFragmentMembersInjector(apiServiceProvider, commonMethodsProvider, confirmDialogProvider, sessionManagerProvider, gsonProvider, imageUtilsProvider, callManagerProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment fails here at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked at this moment, so injecting the same fragment again replaces every
    // field with newly provided values.
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.callManager = callManagerProvider.get();
  }
}
