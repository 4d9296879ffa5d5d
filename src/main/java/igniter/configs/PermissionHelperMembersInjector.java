package igniter.configs;

import android.content.Context;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Sets both package-private fields of PermissionHelper. Its constructor opens preferences through
 * the injected context, so injection must come first.
 */
public final class PermissionHelperMembersInjector implements MembersInjector<PermissionHelper> {
  private final Provider<Context> contextProvider;
  
  private final Provider<ArrayList<String>> deniedPermissionsProvider;
  
  private PermissionHelperMembersInjector(Provider<Context> contextProvider, Provider<ArrayList<String>> deniedPermissionsProvider) {
    // These asserts run only with assertions enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deniedPermissionsProvider != null;
    this.deniedPermissionsProvider = deniedPermissionsProvider;
  }
  
  public static MembersInjector<PermissionHelper> create(Provider<Context> contextProvider, Provider<ArrayList<String>> deniedPermissionsProvider) {
    return new PermissionHelperMembersInjector(contextProvider, deniedPermissionsProvider);
  }
  
  @Override
  public final void injectMembers(PermissionHelper instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.context = this.contextProvider.get();
    // The provider's scope decides whether helpers share one list.
    instance.deniedPermissions = this.deniedPermissionsProvider.get();
  }
}
