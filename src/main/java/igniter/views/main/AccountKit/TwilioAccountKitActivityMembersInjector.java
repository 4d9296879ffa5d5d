/*
 * Supplies a TwilioAccountKitActivity with its dependencies by reading six javax.inject providers
 * captured at construction and assigning one field per provider. Create is the only way to build
 * the injector, and injectMembers is then called per activity instance. Each call queries every
 * provider anew, so injecting into the same instance twice overwrites its fields with the
 * providers' current results.
 */
package igniter.views.main.AccountKit;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

import javax.inject.Provider;

/**
 * Like the AccountKitActivity injector, but also sets callStarter from a CallStarter provider, so six
 * fields in all.
 */
public final class TwilioAccountKitActivityMembersInjector
    implements MembersInjector<TwilioAccountKitActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ConfirmDialog> confirmDialogProvider;

  private final Provider<CallStarter> callStarterProvider;

  /**
   * The asserts check for null providers only when assertions are enabled at runtime. With them
   * off, a null provider is kept and the failure moves to injectMembers.
   */
  private TwilioAccountKitActivityMembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<CallStarter> callStarterProvider) {
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert callStarterProvider != null;
    this.callStarterProvider = callStarterProvider;
  }

  /**
   * Each argument has a distinct type argument, so the compiler catches providers passed in the
   * wrong position before they reach the constructor.
   */
  public static MembersInjector<TwilioAccountKitActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<CallStarter> callStarterProvider) {
    return new TwilioAccountKitActivityMembersInjector(
        sessionManagerProvider,
        commonMethodsProvider,
        apiServiceProvider,
        gsonProvider,
        confirmDialogProvider,
        callStarterProvider);
  }

  @Override
  public void injectMembers(TwilioAccountKitActivity instance) {
    // The null check comes first, so a null instance fails with this message rather than partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If one provider's get throws, the fields before it
    // stay set and those after it keep their previous values.
    instance.sessionManager = sessionManagerProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.callStarter = callStarterProvider.get();
  }
}
