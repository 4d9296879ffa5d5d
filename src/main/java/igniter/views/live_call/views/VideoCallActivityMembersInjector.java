/*
 * Sets the fields VideoCallActivity receives by injection. create() wraps six providers;
 * injectMembers first lets BaseCallActivity_MembersInjector fill the base-class fields from the
 * common-methods and streaming-starter providers, then reads every provider again for the
 * activity's own fields. The field names differ from the types they receive: callInfoProvider
 * takes the StreamingStarter, customizeConfig the ConfirmDialog and appSettings the
 * PermissionHelper.
 */
package igniter.views.live_call.views;

import dagger.MembersInjector;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Fills VideoCallActivity's injected fields: the base-class members first, then its own.
 */
public final class VideoCallActivityMembersInjector implements MembersInjector<VideoCallActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;

  private VideoCallActivityMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<PermissionHelper> permissionHelperProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider is stored and
    // fails at the first injection.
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
  }

  /**
   * The constructor is private, so this is the only way to build an injector.
   */
  public static MembersInjector<VideoCallActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<PermissionHelper> permissionHelperProvider) {
    return new VideoCallActivityMembersInjector(commonMethodsProvider, streamingStarterProvider, imageUtilsProvider, sessionManagerProvider, confirmDialogProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(VideoCallActivity instance) {
    // A null activity fails here with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, from the same providers the subclass fields use below.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    // A second get() on each of these providers, so whether the base and subclass fields hold one
    // object or two depends on how the provider is scoped.
    instance.commonMethods = commonMethodsProvider.get();
    instance.callInfoProvider = streamingStarterProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.customizeConfig = confirmDialogProvider.get();
    instance.appSettings = permissionHelperProvider.get();
  }
}
