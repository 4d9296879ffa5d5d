/*
 * Fills the dependency fields of an IgniterPlusDialogActivity from six providers passed to create.
 * injectMembers first hands two providers to BaseCallActivity_MembersInjector and then sets five
 * of the activity's own fields. Each of those fields comes from a single get call.
 */
package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import javax.inject.Provider;

public final class IgniterPlusDialogActivityMembersInjector implements MembersInjector<IgniterPlusDialogActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<StreamingStarter> liveCallProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ConfirmDialog> customizeSettingsProvider;

  private final Provider<SessionManager> appSettingsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Stores each provider after an assert that takes effect only with assertions enabled; a null
   * provider otherwise fails at its get call during injection.
   */
  private IgniterPlusDialogActivityMembersInjector(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> liveCallProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<Gson> gsonProvider) {
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert liveCallProvider != null;
    this.liveCallProvider = liveCallProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert customizeSettingsProvider != null;
    this.customizeSettingsProvider = customizeSettingsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * create is the sole entry point because the constructor is private; the parameter types all
   * differ, so a swapped argument will not compile.
   */
  public static MembersInjector<IgniterPlusDialogActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> liveCallProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<Gson> gsonProvider) {
    return new IgniterPlusDialogActivityMembersInjector(
        commonMethodsProvider,
        liveCallProvider,
        apiServiceProvider,
        customizeSettingsProvider,
        appSettingsProvider,
        gsonProvider);
  }

  @Override
  public void injectMembers(IgniterPlusDialogActivity instance) {
    // A null activity is rejected before either base injection or any get call happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // commonMethodsProvider is handed to the base injector and read again below for
    // commonMethods.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, liveCallProvider);
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    // viewCustomizer receives the ConfirmDialog from customizeSettingsProvider, and preferences
    // receives the SessionManager from appSettingsProvider.
    instance.viewCustomizer = customizeSettingsProvider.get();
    instance.preferences = appSettingsProvider.get();
    instance.gson = gsonProvider.get();
  }
}
