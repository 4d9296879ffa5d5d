package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

/**
 * Injects IgniterGoldActivity: first the members of its call-activity base class, then its own
 * API, dialog, session and Gson fields.
 */
public final class IgniterGoldActivityMembersInjector implements MembersInjector<IgniterGoldActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<StreamingStarter> streamingStarterProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ConfirmDialog> confirmDialogProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  private IgniterGoldActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> streamingStarterProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    // Checked only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first injection.
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;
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
   * Parameter types are all distinct, so the compiler rejects any argument order that differs from
   * the constructor's.
   */
  public static MembersInjector<IgniterGoldActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> streamingStarterProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new IgniterGoldActivityMembersInjector(
        commonMethodsProvider,
        streamingStarterProvider,
        apiServiceProvider,
        confirmDialogProvider,
        sessionManagerProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(IgniterGoldActivity instance) {
    // A null target fails fast, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same commonMethodsProvider feeds both the base-class member and the subclass's
    // commonMethods field below.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
