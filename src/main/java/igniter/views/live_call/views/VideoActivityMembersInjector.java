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
 * Fills VideoActivity's fields from six providers.
 */
public final class VideoActivityMembersInjector implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<SessionManager> sessionProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<CallManager> callManagerProvider;

  /**
   * These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
   * stored and fails at its first get().
   */
  private VideoActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> streamingStarterProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CallManager> callManagerProvider) {  assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;  assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;  assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;  assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;  assert callManagerProvider != null;
    this.callManagerProvider = callManagerProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> streamingStarterProvider,
      Provider<SessionManager> sessionProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CallManager> callManagerProvider) {
    return new VideoActivityMembersInjector(
        commonMethodsProvider,
        streamingStarterProvider,
        sessionProvider,
        confirmDialogProvider,
        permissionHelperProvider,
        callManagerProvider
    );
  }

  @Override
  public final void injectMembers(Object videoActivityBase) {
    // The cast comes before the null check. A null passes the cast and reaches the check, while a
    // non-VideoActivity throws ClassCastException.
    VideoActivity instance = (VideoActivity) videoActivityBase;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first. commonMethodsProvider and streamingStarterProvider
    // each feed a base field and a subclass field through separate get() calls.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    instance.sessionManager = sessionProvider.get();
    instance.streamingStarter = streamingStarterProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.callManager = callManagerProvider.get();
  }
}
