package igniter.views.main;

import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.utils.CommonMethods;
import javax.inject.Provider;

/**
 * Injects LocationPermissionFragment's permission helper and common methods, and nothing else.
 */
public final class ConfigAwareActivityMembersInjector
    implements MembersInjector<LocationPermissionFragment> {
  private final Provider<PermissionHelper> sessionConfigProvider;

  private final Provider<CommonMethods> commonMethodsProvider;

  private ConfigAwareActivityMembersInjector(
      Provider<PermissionHelper> sessionConfigProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    // Enforced only when assertions are enabled, which Java leaves off by default.
    assert sessionConfigProvider != null;
    this.sessionConfigProvider = sessionConfigProvider;
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  public static MembersInjector<LocationPermissionFragment> create(
      Provider<PermissionHelper> sessionConfigProvider,
      Provider<CommonMethods> commonMethodsProvider) {
    return new ConfigAwareActivityMembersInjector(sessionConfigProvider, commonMethodsProvider);
  }

  @Override
  public void injectMembers(LocationPermissionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // runTimePermission receives the PermissionHelper supplied by sessionConfigProvider.
    instance.runTimePermission = sessionConfigProvider.get();
    instance.commonMethods = commonMethodsProvider.get();
  }
}
