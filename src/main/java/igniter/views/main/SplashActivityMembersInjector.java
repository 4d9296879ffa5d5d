/*
 * Fills a SplashActivity's sessionManager, callStarter and commonMethods fields from the three
 * providers given to create. Each is set from one get call, after a null check on the target.
 */
package igniter.views.main;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallStarter;
import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SessionManager> appSettingsProvider;

  private final Provider<CallStarter> callHelperProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private SplashActivityMembersInjector(
      Provider<SessionManager> appSettingsProvider,
      Provider<CallStarter> callHelperProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    // These asserts are active only when the JVM enables assertions.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert callHelperProvider != null;
    this.callHelperProvider = callHelperProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SessionManager> appSettingsProvider,
      Provider<CallStarter> callHelperProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    return new SplashActivityMembersInjector(
        appSettingsProvider, callHelperProvider, commonMethodsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sessionManager is supplied by appSettingsProvider and callStarter by callHelperProvider.
    instance.sessionManager = appSettingsProvider.get();
    instance.callStarter = callHelperProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
  }
}
