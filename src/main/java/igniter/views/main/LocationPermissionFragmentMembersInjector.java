/*
 * A Dagger members injector that fills LocationPermissionFragment's two dependency fields from
 * providers. create wraps the providers, and each injectMembers call reads both providers once and
 * assigns what they return.
 */
package igniter.views.main;

import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.utils.CommonMethods;
import javax.inject.Provider;

/**
 * Injects LocationPermissionFragment's permission helper and common methods, and nothing else.
 */
public final class LocationPermissionFragmentMembersInjector
    implements MembersInjector<LocationPermissionFragment> {
  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private LocationPermissionFragmentMembersInjector(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    // Enforced only when assertions are enabled, which Java leaves off by default.
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  /**
   * This static factory is the only way to build the injector, because the constructor is private.
   */
  public static MembersInjector<LocationPermissionFragment> create(
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    return new LocationPermissionFragmentMembersInjector(permissionHelperProvider, commonMethodsProvider);
  }

  @Override
  public void injectMembers(LocationPermissionFragment instance) {
    // A null fragment throws before either provider is read, so nothing is fetched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // runTimePermission receives the PermissionHelper supplied by permissionHelperProvider.
    instance.runTimePermission = permissionHelperProvider.get();
    // This is assigned after runTimePermission, so if permissionHelperProvider.get throws,
    // commonMethods is left as it was.
    instance.commonMethods = commonMethodsProvider.get();
  }
}
