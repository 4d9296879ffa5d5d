/*
 * Dagger members injector that fills BaseCallActivity's commonMethods and callNotifier fields from
 * two providers, taking one value from each provider per injection.
 */
package igniter.views.live_call.base;

import igniter.utils.CommonMethods;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BaseCallActivity_MembersInjector implements MembersInjector<BaseCallActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callNotifierProvider;

  /**
   * The asserts check only when assertions are enabled; otherwise a null provider fails later, at
   * injection time.
   */
  private BaseCallActivity_MembersInjector(
      Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> callNotifierProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert callNotifierProvider != null;
    this.callNotifierProvider = callNotifierProvider;
  }

  public static MembersInjector<BaseCallActivity> create(
      Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> callNotifierProvider) {
    return new BaseCallActivity_MembersInjector(commonMethodsProvider, callNotifierProvider);
  }

  @Override
  public void injectMembers(BaseCallActivity instance) {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonMethods = commonMethodsProvider.get();
    instance.callNotifier = callNotifierProvider.get();
  }

  /**
   * These static forms set a single field each, for callers that inject fields one at a time.
   */
  public static void injectCommonMethods(BaseCallActivity instance, Provider<CommonMethods> commonMethodsProvider) {
    instance.commonMethods = commonMethodsProvider.get();
  }

  public static void injectCallNotifier(BaseCallActivity instance, Provider<StreamingStarter> callNotifierProvider) {
    instance.callNotifier = callNotifierProvider.get();
  }
}
