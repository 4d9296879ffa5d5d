/*
 * Dagger members injector for SubMenuAdapter. create wraps an ImageUtils provider, and
 * injectMembers sets the adapter's imageUtils field from it.
 */
package igniter.menu;

import dagger.MembersInjector;

import igniter.utils.ImageUtils;

import javax.inject.Provider;

public final class SubMenuAdapterMembersInjector implements MembersInjector<SubMenuAdapter> {
  private final Provider<ImageUtils> imageUtilsProvider;

  private SubMenuAdapterMembersInjector(Provider<ImageUtils> imageUtilsProvider) {
    // This is checked only when assertions are enabled.
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<SubMenuAdapter> create(
      Provider<ImageUtils> imageUtilsProvider) {
    return new SubMenuAdapterMembersInjector(imageUtilsProvider);
  }

  @Override
  public final void injectMembers(SubMenuAdapter instance) {
    // A null adapter is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageUtils = imageUtilsProvider.get();
  }
}
