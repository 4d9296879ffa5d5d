/*
 * Implements Dagger's MembersInjector for UserSearchAdapter. The static create factory keeps
 * providers for CommonMethods, ImageUtils and SessionManager. Each injectMembers call asks each
 * provider for a value and assigns the results to the adapter's commonMethods, imageUtils and
 * preferences fields. The adapter reaches this through AppController's component in its
 * constructor, so these fields are set before any row is bound.
 */
package igniter.adapters;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;

import javax.inject.Provider;

public final class UserSearchAdapterInjector implements MembersInjector<UserSearchAdapter> {
  private final Provider<CommonMethods> commonMethodsProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<SessionManager> configsProvider;

  /**
   * The null checks are asserts and run only with assertions enabled.
   */
  private UserSearchAdapterInjector(Provider<CommonMethods> commonMethodsProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> configsProvider) {  
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
  }

  public static MembersInjector<UserSearchAdapter> create(Provider<CommonMethods> commonMethodsProvider, Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> configsProvider) {  
      return new UserSearchAdapterInjector(commonMethodsProvider, imageUtilsProvider, configsProvider);
  }

  @Override
  public final void injectMembers(UserSearchAdapter instance) {  
    // A null target throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonMethods = commonMethodsProvider.get();
    instance.imageUtils = imageUtilsProvider.get();
    instance.preferences = configsProvider.get();
  }
}
