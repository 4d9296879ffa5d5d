/*
 * A dependency-injection members injector for PushNotificationHandler. It holds one provider per
 * injected field. injectMembers asks each provider for a value and writes it straight into the
 * handler's package-private fields, which is why both classes share a package. create is the
 * factory the component uses to build it.
 */
package igniter.pushnotification;

import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationHandlerMembersInjector implements MembersInjector<PushNotificationHandler> {
  private final Provider<SessionManager> preferencesProvider;
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<CallManager> liveCallManagerProvider;

  private PushNotificationHandlerMembersInjector(
      Provider<SessionManager> preferencesProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<CallManager> liveCallManagerProvider) {
    // These asserts only check anything when assertions are enabled, so a null provider otherwise
    // surfaces later, in injectMembers.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert liveCallManagerProvider != null;
    this.liveCallManagerProvider = liveCallManagerProvider;
  }

  public static MembersInjector<PushNotificationHandler> create(
      Provider<SessionManager> preferencesProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<CallManager> liveCallManagerProvider) {
    return new PushNotificationHandlerMembersInjector(
        preferencesProvider, commonMethodsProvider, liveCallManagerProvider);
  }

  @Override
  public final void injectMembers(PushNotificationHandler instance) {
    // A null target fails fast with a clear message instead of a later NullPointerException on a
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so the binding's scope decides whether handlers share one
    // SessionManager, CommonMethods or CallManager.
    instance.preferences = preferencesProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.liveCallManager = liveCallManagerProvider.get();
  }
}
