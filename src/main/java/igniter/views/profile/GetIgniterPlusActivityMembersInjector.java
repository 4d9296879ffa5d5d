/*
 * Sets the injected fields of a GetIgniterPlusActivity from six Dagger providers. create stores
 * the providers in a new injector; injectMembers then casts the target, rejects null, passes the
 * common-methods and call-notifier providers to the base-call-activity injector and assigns the
 * remaining fields from their providers' get() calls. Each injectMembers call resolves every
 * provider again.
 */
package igniter.views.profile;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

/**
 * Raw MembersInjector, so a target of the wrong class is caught only by the cast in injectMembers,
 * as ClassCastException.
 */
public final class GetIgniterPlusActivityMembersInjector
    implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callNotifierProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Private; use create. The provider null checks are Java asserts and so take effect only with
   * assertions enabled.
   */
  private GetIgniterPlusActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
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
  }

  /**
   * Factory returning the injector as MembersInjector<GetIgniterPlusActivity>.
   */
  public static MembersInjector<GetIgniterPlusActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new GetIgniterPlusActivityMembersInjector(
        commonMethodsProvider,
        callNotifierProvider,
        apiServiceProvider,
        confirmDialogProvider,
        sessionManagerProvider,
        gsonProvider);
  }

  @Override
  public final void injectMembers(Object object) {
    GetIgniterPlusActivity instance = (GetIgniterPlusActivity) object;
    // Needed because casting null does not throw; without it a null target would fail later at the
    // first field access instead of with this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector receives the providers themselves and runs before this class's fields are
    // set.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, callNotifierProvider);
    instance.apiService = apiServiceProvider.get();
    // Assigned from its own get() call, separate from the one made through the base injector.
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
