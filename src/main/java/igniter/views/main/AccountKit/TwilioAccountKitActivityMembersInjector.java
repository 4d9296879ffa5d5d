package igniter.views.main.AccountKit;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

import javax.inject.Provider;

/**
 * Like the AccountKitActivity injector, but also sets liveCall from a CallStarter provider, so six
 * fields in all.
 */
public final class TwilioAccountKitActivityMembersInjector
    implements MembersInjector<TwilioAccountKitActivity> {
  private final Provider<SessionManager> configProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ConfirmDialog> customizeProvider;

  private final Provider<CallStarter> liveCallProvider;

  private TwilioAccountKitActivityMembersInjector(
      Provider<SessionManager> configProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ConfirmDialog> customizeProvider,
      Provider<CallStarter> liveCallProvider) {
    // These checks run only with assertions enabled; a null provider otherwise surfaces as an
    // exception at get() during injectMembers.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert customizeProvider != null;
    this.customizeProvider = customizeProvider;
    assert liveCallProvider != null;
    this.liveCallProvider = liveCallProvider;
  }

  public static MembersInjector<TwilioAccountKitActivity> create(
      Provider<SessionManager> configProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<ConfirmDialog> customizeProvider,
      Provider<CallStarter> liveCallProvider) {
    return new TwilioAccountKitActivityMembersInjector(
        configProvider,
        commonMethodsProvider,
        apiServiceProvider,
        gsonProvider,
        customizeProvider,
        liveCallProvider);
  }

  @Override
  public void injectMembers(TwilioAccountKitActivity instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a later provider throws, the earlier fields stay assigned.
    instance.config = configProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.gson = gsonProvider.get();
    instance.customize = customizeProvider.get();
    instance.liveCall = liveCallProvider.get();
  }
}
