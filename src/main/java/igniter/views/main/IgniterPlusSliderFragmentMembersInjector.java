/*
 * Sets an IgniterPlusSliderFragment's imageUtils and gson fields from the two providers given to
 * create. The fragment reads gson in onCreate immediately after its component injection.
 */
package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.utils.ImageUtils;
import javax.inject.Provider;

public final class IgniterPlusSliderFragmentMembersInjector implements MembersInjector<IgniterPlusSliderFragment> {
  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The asserts check for null providers only when assertions are enabled.
   */
  private IgniterPlusSliderFragmentMembersInjector(
      Provider<ImageUtils> imageUtilsProvider, Provider<Gson> gsonProvider) {
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<IgniterPlusSliderFragment> create(
      Provider<ImageUtils> imageUtilsProvider, Provider<Gson> gsonProvider) {
    return new IgniterPlusSliderFragmentMembersInjector(imageUtilsProvider, gsonProvider);
  }

  @Override
  public void injectMembers(IgniterPlusSliderFragment instance) {
    // Rejects a null fragment before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageUtils = imageUtilsProvider.get();
    instance.gson = gsonProvider.get();
  }
}
