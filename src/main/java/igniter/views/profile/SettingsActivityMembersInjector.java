/*
 * Injects SettingsActivity in two stages. The BaseCallActivity members go in first through that
 * class's static helpers, then the activity's own public fields, each from a provider get(). The
 * CommonMethods provider feeds both stages, so the inherited and the subclass copies can be
 * different instances unless that provider is scoped. Instances come only from create, and the
 * constructor's null asserts take effect only with Java assertions enabled.
 */
package igniter.views.profile;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;

import javax.inject.Provider;

/**
 * Fills SettingsActivity's injected fields: the base-class members first, then its own.
 */
public final class SettingsActivityMembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<StreamingStarter> streamingStarterProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The StreamingStarter provider is kept only for the base-class call notifier, not for a field
   * of this activity.
   */
  private SettingsActivityMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ApiService> apiServiceProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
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
  }

  public static MembersInjector<SettingsActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<ApiService> apiServiceProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider) {
    return new SettingsActivityMembersInjector(commonMethodsProvider, streamingStarterProvider, apiServiceProvider, confirmDialogProvider, sessionManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity fails here, before either stage runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are written first, so the inherited fields are set before the activity's
    // own ones.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, streamingStarterProvider);
    instance.apiService = apiServiceProvider.get();
    // The same provider is asked again here, so this field holds whatever this separate get()
    // returns.
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
