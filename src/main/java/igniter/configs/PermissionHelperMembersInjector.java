/*
 * Fills PermissionHelper's injected fields: create wraps two providers, and injectMembers takes a
 * Context and an ArrayList from them and writes them into the helper's package-visible fields. The
 * helper's constructor needs both fields set before it opens its preferences.
 */
package igniter.configs;

import android.content.Context;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class PermissionHelperMembersInjector implements MembersInjector<PermissionHelper> {
  private final Provider<Context> contextProvider;
  
  private final Provider<ArrayList<String>> deniedPermissionsProvider;
  
  private PermissionHelperMembersInjector(Provider<Context> paramProvider, Provider<ArrayList<String>> paramProvider1) {
    // Java assertions run only when enabled, so otherwise a null provider fails later, at get().
    assert paramProvider != null;
    this.contextProvider = paramProvider;
    assert paramProvider1 != null;
    this.deniedPermissionsProvider = paramProvider1;
  }
  
  public static MembersInjector<PermissionHelper> create(Provider<Context> paramProvider, Provider<ArrayList<String>> paramProvider1) {
    return new PermissionHelperMembersInjector(paramProvider, paramProvider1);
  }
  
  @Override
  public final void injectMembers(PermissionHelper paramPermissionHelper) {
    if (paramPermissionHelper == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    paramPermissionHelper.context = (Context)this.contextProvider.get();
    paramPermissionHelper.deniedPermissions = (ArrayList<String>)this.deniedPermissionsProvider.get();
  }
}
