/*
 * Sets a TutorialFragment's imageUtils and gson fields from the two providers passed to create.
 * The fragment's onCreate uses gson right after its component injection.
 */
package igniter.views.main;

import com.google.gson.Gson;
import dagger.MembersInjector;
import igniter.utils.ImageUtils;
import javax.inject.Provider;

public final class TutorialFragmentMembersInjector implements MembersInjector<TutorialFragment> {
  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The asserts reject null providers only when assertions are enabled.
   */
  private TutorialFragmentMembersInjector(
      Provider<ImageUtils> imageUtilsProvider, Provider<Gson> gsonProvider) {
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<TutorialFragment> create(
      Provider<ImageUtils> imageUtilsProvider, Provider<Gson> gsonProvider) {
    return new TutorialFragmentMembersInjector(imageUtilsProvider, gsonProvider);
  }

  @Override
  public void injectMembers(TutorialFragment instance) {
    // Throws for a null fragment before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageUtils = imageUtilsProvider.get();
    instance.gson = gsonProvider.get();
  }
}
