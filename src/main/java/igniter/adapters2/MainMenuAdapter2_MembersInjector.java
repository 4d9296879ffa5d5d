/*
 * Writes one field, commonMethods, of a MainMenuAdapter2 instance from the Provider that create
 * stores. Unlike the LocationListAdapter injector it is typed, so a wrong instance type fails at
 * compile time. The provider's get runs once per injectMembers call.
 */
package igniter.adapters2;

import dagger.MembersInjector;
import igniter.utils.CommonMethods;
import javax.inject.Provider;

/**
 * Dagger members injector that fills MainMenuAdapter2.commonMethods from the provider.
 */
public final class MainMenuAdapter2_MembersInjector implements MembersInjector<MainMenuAdapter2> {
  private final Provider<CommonMethods> commonMethodsProvider;

  private MainMenuAdapter2_MembersInjector(Provider<CommonMethods> commonMethodsProvider) {  
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  public static MembersInjector<MainMenuAdapter2> create(Provider<CommonMethods> commonMethodsProvider) {  
      return new MainMenuAdapter2_MembersInjector(commonMethodsProvider);
  }

  @Override
  public void injectMembers(MainMenuAdapter2 instance) {  
    // A null instance is rejected explicitly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonMethods = commonMethodsProvider.get();
  }
}
