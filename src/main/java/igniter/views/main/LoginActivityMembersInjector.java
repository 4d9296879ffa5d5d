package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import javax.inject.Provider;

/**
 * Injects LoginActivity's six fields directly; there is no base-class step, so nothing else on the
 * activity is set here.
 */
public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ConfirmDialog> confirmDialogProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CallStarter> callStarterProvider;

  private LoginActivityMembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callStarterProvider) {
    // These checks run only when assertions are enabled.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert callStarterProvider != null;
    this.callStarterProvider = callStarterProvider;
  }

  /**
   * Each parameter type is distinct, so a mismatched argument order fails at compile time.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callStarterProvider) {
    return new LoginActivityMembersInjector(
        sessionManagerProvider,
        commonMethodsProvider,
        apiServiceProvider,
        confirmDialogProvider,
        gsonProvider,
        callStarterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow declaration order, and each provider is read once per injection.
    instance.sessionManager = sessionManagerProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.gson = gsonProvider.get();
    instance.callStarter = callStarterProvider.get();
  }
}
