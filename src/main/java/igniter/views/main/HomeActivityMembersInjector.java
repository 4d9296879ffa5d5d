/*
 * Fills the dependency fields of a HomeActivity from six providers that are given once to create
 * and kept for the injector's lifetime. injectMembers first hands the CommonMethods and
 * StreamingStarter providers to BaseCallActivity_MembersInjector. It then assigns the activity's
 * own five fields, each from one get call on its provider.
 */
package igniter.views.main;

import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<StreamingStarter> liveCallProvider;

  private final Provider<SessionManager> appSettingsProvider;

  private final Provider<PermissionHelper> sessionConfigProvider;

  private final Provider<ConfirmDialog> customizeSettingsProvider;

  private final Provider<CallManager> callStateProvider;

  /**
   * The constructor is private, so create is the only way to build this injector. The asserts
   * reject a null provider only when the JVM runs with assertions enabled; otherwise the null is
   * stored and fails later, at its get call inside injectMembers.
   */
  private HomeActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> liveCallProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<PermissionHelper> sessionConfigProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<CallManager> callStateProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert liveCallProvider != null;
    this.liveCallProvider = liveCallProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert sessionConfigProvider != null;
    this.sessionConfigProvider = sessionConfigProvider;
    assert customizeSettingsProvider != null;
    this.customizeSettingsProvider = customizeSettingsProvider;
    assert callStateProvider != null;
    this.callStateProvider = callStateProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> liveCallProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<PermissionHelper> sessionConfigProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<CallManager> callStateProvider) {
    return new HomeActivityMembersInjector(
        commonMethodsProvider,
        liveCallProvider,
        appSettingsProvider,
        sessionConfigProvider,
        customizeSettingsProvider,
        callStateProvider);
  }

  /**
   * Throws NullPointerException for a null target before any provider is read, so a failed call
   * leaves no field half-set.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs before the field assignments below, and commonMethodsProvider is read
    // both through it and again for commonMethods.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, liveCallProvider);
    // Each field takes whatever its provider's get returns at this moment: sessionManager from
    // appSettingsProvider, permissionHelper from sessionConfigProvider, confirmDialog from
    // customizeSettingsProvider and callManager from callStateProvider.
    instance.sessionManager = appSettingsProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.permissionHelper = sessionConfigProvider.get();
    instance.confirmDialog = customizeSettingsProvider.get();
    instance.callManager = callStateProvider.get();
  }
}
