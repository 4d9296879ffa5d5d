package igniter.views.live_call.views;

import dagger.MembersInjector;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Fills LiveActivity's fields from eight providers.
 */
public final class LiveActivityMembersInjector implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<SessionManager> sessionProvider;
  private final Provider<CallManager> callManagerProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<CallStarter> callStarterProvider;

  /**
   * These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
   * stored and fails at its first get().
   */
  private LiveActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> streamingStarterProvider,
      Provider<SessionManager> sessionProvider,
      Provider<CallManager> callManagerProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CallStarter> callStarterProvider) {  assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;  assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;  assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  assert callManagerProvider != null;
    this.callManagerProvider = callManagerProvider;  assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;  assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;  assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;  assert callStarterProvider != null;
    this.callStarterProvider = callStarterProvider;
  }

  /**
   * The class implements a raw MembersInjector, so it is returned as MembersInjector<LiveActivity>
   * through an unchecked conversion.
   */
  public static MembersInjector<LiveActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> streamingStarterProvider,
      Provider<SessionManager> sessionProvider,
      Provider<CallManager> callManagerProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CallStarter> callStarterProvider) {
    return new LiveActivityMembersInjector(
        commonMethodsProvider,
        streamingStarterProvider,
        sessionProvider,
        callManagerProvider,
        imageUtilsProvider,
        confirmDialogProvider,
        permissionHelperProvider,
        callStarterProvider
    );
  }

  @Override
  public final void injectMembers(Object liveActivityBase) {
    // The cast comes before the null check. A null passes the cast and reaches the check, while a
    // non-LiveActivity throws ClassCastException.
    LiveActivity instance = (LiveActivity) liveActivityBase;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass's own.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    // commonMethodsProvider and streamingStarterProvider each feed two fields through separate
    // get() calls.
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    instance.sessionManager = sessionProvider.get();
    instance.streamingStarter = streamingStarterProvider.get();
    instance.callManager = callManagerProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.callStarter = callStarterProvider.get();
  }
}
