/*
 * Fills the dependency fields of an IgniterGoldActivity from six providers passed to create.
 * injectMembers first passes the CommonMethods and StreamingStarter providers to
 * BaseCallActivity_MembersInjector. It then sets the activity's own five fields, each from one get
 * call on its provider.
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

public final class IgniterGoldActivityMembersInjector implements MembersInjector<IgniterGoldActivity> {
  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<StreamingStarter> liveCallProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ConfirmDialog> customizeSettingsProvider;

  private final Provider<SessionManager> appSettingsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The private constructor only stores the providers. The asserts check them for null solely
   * under enabled assertions, so a null provider can otherwise reach injectMembers.
   */
  private IgniterGoldActivityMembersInjector(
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

  public static MembersInjector<IgniterGoldActivity> create(
      Provider<CommonMethods> commonMethodsProvider,
      Provider<StreamingStarter> liveCallProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ConfirmDialog> customizeSettingsProvider,
      Provider<SessionManager> appSettingsProvider,
      Provider<Gson> gsonProvider) {
    return new IgniterGoldActivityMembersInjector(
        commonMethodsProvider,
        liveCallProvider,
        apiServiceProvider,
        customizeSettingsProvider,
        appSettingsProvider,
        gsonProvider);
  }

  /**
   * Rejects a null activity with NullPointerException before anything is read.
   */
  @Override
  public void injectMembers(IgniterGoldActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection comes first, and commonMethodsProvider is read here and once more below for
    // the activity's commonMethods field.
    BaseCallActivity_MembersInjector.injectCommonMethods(instance, commonMethodsProvider);
    BaseCallActivity_MembersInjector.injectCallNotifier(instance, liveCallProvider);
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    // confirmDialog is taken from customizeSettingsProvider and sessionManager from
    // appSettingsProvider; each get runs once per injection.
    instance.confirmDialog = customizeSettingsProvider.get();
    instance.sessionManager = appSettingsProvider.get();
    instance.gson = gsonProvider.get();
  }
}
