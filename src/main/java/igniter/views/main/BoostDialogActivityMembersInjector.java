/*
 * Sets BoostDialogActivity's injected members by passing its two providers to
 * BaseCallActivity_MembersInjector, which fills the base-class fields; create() is the only entry
 * point because the constructor is private.
 */
package igniter.views.main;

import dagger.MembersInjector;

import igniter.utils.CommonMethods;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * BoostDialogActivity has no fields of its own, so only the base-class members are filled.
 */
public final class BoostDialogActivityMembersInjector implements MembersInjector<BoostDialogActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;

  /**
   * The asserts check only when Java assertions are enabled; a null provider otherwise surfaces at
   * injection.
   */
  private BoostDialogActivityMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;
  }

  public static MembersInjector<BoostDialogActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider) {
    return new BoostDialogActivityMembersInjector(commonMethodsProvider, streamingStarterProvider);
  }

  @Override
  public void injectMembers(BoostDialogActivity instance) {
    // A null activity is refused with an explicit message before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each base field gets its value from the matching provider given to create().
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
  }
}
