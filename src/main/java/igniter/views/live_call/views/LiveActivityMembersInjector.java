/*
 * Fills the injected fields of a LiveActivity from eight providers for Dagger. create is the only
 * way to build an instance, since the constructor is private, and it stores the providers.
 * injectMembers casts its argument and rejects null. It then runs the BaseCallActivity injections
 * for the inherited fields, and after that assigns each LiveActivity field from one provider's
 * get(). commonMethodsProvider and callInfoProvider each feed both a base-class field and a
 * subclass field.
 */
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
 * The class implements the raw MembersInjector type, so injectMembers receives Object. Passing
 * anything that is not a LiveActivity fails with ClassCastException at the cast.
 */
public final class LiveActivityMembersInjector implements MembersInjector {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> callInfoProvider;
  private final Provider<SessionManager> sessionProvider;
  private final Provider<CallManager> rtmClientProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<ConfirmDialog> customizeProvider;
  private final Provider<PermissionHelper> appSettingsProvider;
  private final Provider<CallStarter> callStateProvider;

  /**
   * These asserts run only when assertions are enabled. Otherwise a null provider is stored as is
   * and fails later, at its get() call in injectMembers.
   */
  private LiveActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callInfoProvider,
      Provider<SessionManager> sessionProvider,
      Provider<CallManager> rtmClientProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ConfirmDialog> customizeProvider,
      Provider<PermissionHelper> appSettingsProvider,
      Provider<CallStarter> callStateProvider) {  assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;  assert callInfoProvider != null;
    this.callInfoProvider = callInfoProvider;  assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  assert rtmClientProvider != null;
    this.rtmClientProvider = rtmClientProvider;  assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;  assert customizeProvider != null;
    this.customizeProvider = customizeProvider;  assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;  assert callStateProvider != null;
    this.callStateProvider = callStateProvider;
  }

  /**
   * Returns the typed MembersInjector<LiveActivity> although the class implements the raw type;
   * this is an unchecked conversion at the return.
   */
  public static MembersInjector<LiveActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> callInfoProvider,
      Provider<SessionManager> sessionProvider,
      Provider<CallManager> rtmClientProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<ConfirmDialog> customizeProvider,
      Provider<PermissionHelper> appSettingsProvider,
      Provider<CallStarter> callStateProvider) {
    return new LiveActivityMembersInjector(
        commonMethodsProvider,
        callInfoProvider,
        sessionProvider,
        rtmClientProvider,
        imageUtilsProvider,
        customizeProvider,
        appSettingsProvider,
        callStateProvider
    );
  }

  @Override
  public final void injectMembers(Object liveActivityBase) {
    LiveActivity instance = (LiveActivity) liveActivityBase;
    // A null argument passes the cast, so this check is what turns a null target into a clear
    // error before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the subclass fields. The same provider is asked again
    // further down, so whether the base and subclass fields share one object depends on that
    // provider's scope.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, callInfoProvider);
    // Fields are matched to providers by type, not by name. For example, sessionProvider supplies
    // callHelper and rtmClientProvider supplies liveStatusHelper. Each provider's get() runs once
    // per injection here.
    instance.callHelper = sessionProvider.get();
    instance.streamViewManager = callInfoProvider.get();
    instance.liveStatusHelper = rtmClientProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.customizeHelper = customizeProvider.get();
    instance.permissionHelper = appSettingsProvider.get();
    instance.callSessionManager = callStateProvider.get();
  }
}
