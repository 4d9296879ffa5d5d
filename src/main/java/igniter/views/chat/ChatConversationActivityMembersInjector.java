/*
 * Fills a ChatConversationActivity from ten Providers kept since create. injectMembers first hands
 * the common-methods and streaming-starter providers to BaseCallActivity_MembersInjector for the
 * base class's fields, then assigns the activity's own fields, one get call each. Several
 * providers feed more than one field, so the same type may be fetched two or three times in one
 * injection.
 */
package igniter.views.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.DateTimeUtility;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Fills ChatConversationActivity's injected fields: the base-class members first, then its own.
 */
public final class ChatConversationActivityMembersInjector implements MembersInjector<ChatConversationActivity> {
  /**
   * One provider per injected type; gsonProvider, commonMethodsProvider and
   * streamingStarterProvider each serve more than one field.
   */
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<DateTimeUtility> dateTimeUtilityProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;
  private final Provider<CallManager> callManagerProvider;

  /**
   * Asserts run only with assertions enabled, so a null provider otherwise shows up at the first
   * injection.
   */
  private ChatConversationActivityMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ApiService> apiServiceProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<ImageUtils> imageUtilsProvider, Provider<DateTimeUtility> dateTimeUtilityProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<CallManager> callManagerProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert streamingStarterProvider != null;
    this.streamingStarterProvider = streamingStarterProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert dateTimeUtilityProvider != null;
    this.dateTimeUtilityProvider = dateTimeUtilityProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert callManagerProvider != null;
    this.callManagerProvider = callManagerProvider;
  }

  public static MembersInjector<ChatConversationActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ApiService> apiServiceProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<ImageUtils> imageUtilsProvider, Provider<DateTimeUtility> dateTimeUtilityProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<CallManager> callManagerProvider) {
    return new ChatConversationActivityMembersInjector(commonMethodsProvider, streamingStarterProvider, apiServiceProvider, confirmDialogProvider, sessionManagerProvider, gsonProvider, imageUtilsProvider, dateTimeUtilityProvider, permissionHelperProvider, callManagerProvider);
  }

  @Override
  public void injectMembers(ChatConversationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first, through the base class's own static helpers, which take the
    // providers themselves.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    // The base class's call notifier is filled from the StreamingStarter provider.
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    // The activity's own fields get separate get calls, so they may hold different objects from
    // the base-class fields unless the provider returns a shared one.
    instance.commonMethods = commonMethodsProvider.get();
    instance.streamingStarter = streamingStarterProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    // The SessionManager goes into a field named preferences.
    instance.preferences = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    // gson and jsonParser come from two get calls on the same provider.
    instance.jsonParser = gsonProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.dateTimeUtility = dateTimeUtilityProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.callManager = callManagerProvider.get();
  }
}
