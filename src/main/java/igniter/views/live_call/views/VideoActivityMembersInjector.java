/*
 * Fills the injected fields of a VideoActivity from six providers for Dagger. create wraps the
 * providers in a new injector. injectMembers casts and null-checks the target, then fills the
 * BaseCallActivity fields through BaseCallActivity_MembersInjector, and then sets each
 * VideoActivity field from one provider. commonMethodsProvider and callInfoProvider are each read
 * twice, once for the base class and once for the subclass.
 */
package igniter.views.live_call.views;

import dagger.MembersInjector;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Uses the raw MembersInjector type, so a non-VideoActivity argument fails at the cast in
 * injectMembers.
 */
public final class VideoActivityMembersInjector implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callInfoProvider;
  private final Provider<SessionManager> sessionProvider;
  private final Provider<ConfirmDialog> customizeProvider;
  private final Provider<PermissionHelper> appSettingsProvider;
  private final Provider<CallManager> rtmClientProvider;

  /**
   * The asserts only run with assertions enabled; otherwise a null provider surfaces as an
   * exception at its get() call.
   */
  private VideoActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callInfoProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ConfirmDialog> customizeProvider,
      Provider<PermissionHelper> appSettingsProvider,
      Provider<CallManager> rtmClientProvider) {  assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;  assert callInfoProvider != null;
    this.callInfoProvider = callInfoProvider;  assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  assert customizeProvider != null;
    this.customizeProvider = customizeProvider;  assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;  assert rtmClientProvider != null;
    this.rtmClientProvider = rtmClientProvider;
  }

  /**
   * This is the only way to build the injector. The returned MembersInjector<VideoActivity> is an
   * unchecked conversion from the raw type.
   */
  public static MembersInjector<VideoActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callInfoProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ConfirmDialog> customizeProvider,
      Provider<PermissionHelper> appSettingsProvider,
      Provider<CallManager> rtmClientProvider) {
    return new VideoActivityMembersInjector(
        commonMethodsProvider,
        callInfoProvider,
        sessionProvider,
        customizeProvider,
        appSettingsProvider,
        rtmClientProvider
    );
  }

  @Override
  public final void injectMembers(Object videoActivityBase) {
    VideoActivity instance = (VideoActivity) videoActivityBase;
    // A null argument passes the cast, so this explicit check is what rejects it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first, then the subclass fields below. Whether a field pair such as
    // callEngine and the base call notifier shares an instance depends on the provider's scope.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, callInfoProvider);
    // Mapping is by type, not name: SessionManager goes to sessionManager, StreamingStarter to
    // callEngine, and CallManager to rtmManager.
    instance.sessionManager = sessionProvider.get();
    instance.callEngine = callInfoProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.customizeSettings = customizeProvider.get();
    instance.appConfig = appSettingsProvider.get();
    instance.rtmManager = rtmClientProvider.get();
  }
}
