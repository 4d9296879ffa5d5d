/*
 * Dagger member injector for MatchUsersActivity that fills the BaseCallActivity members through
 * that class's static helpers, then this activity's own public fields. commonMethodsProvider feeds
 * both the base-class field and this class's field, with a separate get() call for each, so both
 * hold the same object only if that binding is scoped. injectMembers must be called before the
 * activity's fields are read.
 */
package igniter.views.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Fills MatchUsersActivity's injected fields: the base-class members first, then its own.
 */
public final class MatchUsersActivityMembersInjector implements MembersInjector<MatchUsersActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Private so instances come only from create; the asserts act only when assertions are enabled.
   */
  private MatchUsersActivityMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MatchUsersActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new MatchUsersActivityMembersInjector(commonMethodsProvider, streamingStarterProvider, imageUtilsProvider, sessionManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(MatchUsersActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled first, matching the order of its own members before the subclass's.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    // The StreamingStarter provider fills the base class's call notifier.
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    instance.commonMethods = commonMethodsProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
