/*
 * Sets the fields VoiceCallActivity receives by injection, from seven providers given to create().
 * injectMembers hands the common-methods and streaming-starter providers to
 * BaseCallActivity_MembersInjector for the base-class fields, then calls get() on every provider
 * for the activity's own fields. The only provider the video-call injector lacks is the
 * CallManager one, which lands in rtmHelper; imageLoader, session, customizeSettings and
 * permissionHelper take the ImageUtils, SessionManager, ConfirmDialog and PermissionHelper.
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
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Fills VoiceCallActivity's injected fields: the base-class members first, then its own.
 */
public final class VoiceCallActivityMembersInjector implements MembersInjector<VoiceCallActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<CallManager> callManagerProvider;

  private VoiceCallActivityMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<CallManager> callManagerProvider) {
    // Active only when Java assertions are on; without them a null provider is kept and breaks the
    // first injectMembers call.
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert callManagerProvider != null;
    this.callManagerProvider = callManagerProvider;
  }

  /**
   * The constructor behind this is private, so every injector comes through here.
   */
  public static MembersInjector<VoiceCallActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<CallManager> callManagerProvider) {
    return new VoiceCallActivityMembersInjector(commonMethodsProvider, streamingStarterProvider, imageUtilsProvider, sessionManagerProvider, confirmDialogProvider, permissionHelperProvider, callManagerProvider);
  }

  @Override
  public void injectMembers(VoiceCallActivity instance) {
    // Refuses a null target before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are set before the activity's own fields.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    // Each get() here is separate from the one the base injector made, so shared instances depend
    // on how each provider is scoped.
    instance.commonMethods = commonMethodsProvider.get();
    // streamingStarter is filled from the same provider as the base class's call notifier.
    instance.streamingStarter = streamingStarterProvider.get();
    instance.imageLoader = imageUtilsProvider.get();
    instance.session = sessionManagerProvider.get();
    instance.customizeSettings = confirmDialogProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.rtmHelper = callManagerProvider.get();
  }
}
