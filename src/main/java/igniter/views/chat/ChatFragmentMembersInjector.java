/*
 * Dagger member injector that fills ChatFragment's six public service fields from providers.
 * create builds it once from the providers, and injectMembers is then called per fragment
 * instance, asking every provider for a value on each call. Whether two fragments receive the same
 * object depends on how each binding is scoped, not on this class.
 */
package igniter.views.chat;

import com.google.gson.Gson;

import dagger.MembersInjector;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

import javax.inject.Provider;

/**
 * Fills ChatFragment's injected fields.
 */
public final class ChatFragmentMembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<ConfirmDialog> confirmDialogProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<PermissionHelper> permissionHelperProvider;

  /**
   * Private so instances come only from create; the asserts check the providers only when
   * assertions are enabled.
   */
  private ChatFragmentMembersInjector(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<PermissionHelper> permissionHelperProvider) {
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
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<PermissionHelper> permissionHelperProvider) {
    return new ChatFragmentMembersInjector(apiServiceProvider, commonMethodsProvider, confirmDialogProvider, sessionManagerProvider, gsonProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Fails fast with an explicit message instead of a later NullPointerException on the first
    // field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() is a fresh request to the provider, so an unscoped binding yields a new object
    // per injection.
    instance.apiService = apiServiceProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.gson = gsonProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
  }
}
