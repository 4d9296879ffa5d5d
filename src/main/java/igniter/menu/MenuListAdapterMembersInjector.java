/*
 * Dagger members injector for MenuListAdapter. create wraps a CommonMethods provider, and
 * injectMembers sets the adapter's commonMethods field from one get call.
 */
package igniter.menu;

import dagger.MembersInjector;

import igniter.utils.CommonMethods;

import javax.inject.Provider;

public final class MenuListAdapterMembersInjector implements MembersInjector<MenuListAdapter> {
  private final Provider<CommonMethods> commonMethodsProvider;

  private MenuListAdapterMembersInjector(Provider<CommonMethods> commonMethodsProvider) {
    // This is checked only when Java assertions are enabled.
    assert commonMethodsProvider != null;
    this.commonMethodsProvider = commonMethodsProvider;
  }

  public static MembersInjector<MenuListAdapter> create(
      Provider<CommonMethods> commonMethodsProvider) {
    return new MenuListAdapterMembersInjector(commonMethodsProvider);
  }

  @Override
  public final void injectMembers(MenuListAdapter instance) {
    // A null adapter fails here before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonMethods = commonMethodsProvider.get();
  }
}
