/*
 * Fills the three injected fields of an OtherDetailsActivity from Dagger providers. create wraps
 * the providers, and injectMembers casts the target, rejects null, passes the common-methods and
 * call-notifier providers to the base-call-activity injector, then sets commonMethods and gson
 * from their own get() calls.
 */
package igniter.views.profile;

import dagger.MembersInjector;
import igniter.utils.CommonMethods;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

/**
 * Raw MembersInjector, so a target of another class fails with ClassCastException at the cast.
 */
public final class OtherDetailsActivityMembersInjector
    implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callNotifierProvider;
  private final Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Private; instances come from create. The asserts check providers only when assertions are
   * enabled.
   */
  private OtherDetailsActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert callNotifierProvider != null;
    this.callNotifierProvider = callNotifierProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<OtherDetailsActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callNotifierProvider,
      Provider<com.google.gson.Gson> gsonProvider) {
    return new OtherDetailsActivityMembersInjector(
        commonMethodsProvider, callNotifierProvider, gsonProvider);
  }

  @Override
  public final void injectMembers(Object object) {
    OtherDetailsActivity instance = (OtherDetailsActivity) object;
    // Casting null does not throw, so this check is what rejects a null target before any field is
    // set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, callNotifierProvider);
    instance.commonMethods = commonMethodsProvider.get();
    instance.gson = gsonProvider.get();
  }
}
