package igniter.views.main;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallStarter;
import javax.inject.Provider;

/**
 * Injects SplashActivity's session manager, call starter and common methods, and nothing else.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CallStarter> callStarterProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private SplashActivityMembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CallStarter> callStarterProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    // Enforced only when assertions are enabled.
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert callStarterProvider != null;
    this.callStarterProvider = callStarterProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<CallStarter> callStarterProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    return new SplashActivityMembersInjector(
        sessionManagerProvider, callStarterProvider, commonMethodsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null target is rejected before any get() call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionManager = sessionManagerProvider.get();
    instance.callStarter = callStarterProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
  }
}
