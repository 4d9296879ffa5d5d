package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import javax.inject.Provider;

/**
 * Injects HomeFragment's eight fields; there is no base-class step, so only the fields assigned
 * below are filled.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private final Provider<ConfirmDialog> confirmDialogProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CallStarter> callStarterProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private HomeFragmentMembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callStarterProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    // Java assert statements are skipped unless assertions are enabled, so these checks cannot be
    // relied on to reject null providers.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert callStarterProvider != null;
    this.callStarterProvider = callStarterProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  /**
   * The constructor is private, so instances come only from this factory method.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CommonMethods> commonMethodsProvider,
      Provider<ConfirmDialog> confirmDialogProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<CallStarter> callStarterProvider,
      Provider<ImageUtils> imageUtilsProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new HomeFragmentMembersInjector(
        apiServiceProvider,
        commonMethodsProvider,
        confirmDialogProvider,
        sessionManagerProvider,
        gsonProvider,
        callStarterProvider,
        imageUtilsProvider,
        permissionHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment throws before any provider's get() runs, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the result of its own get() call, in declaration order; whether instances
    // are shared depends on each provider's scope.
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.callStarter = callStarterProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }
}
