/*
 * Implements Dagger's MembersInjector for ImageConfigConsumer. The static create factory stores
 * two providers, and each injectMembers call asks each provider for a value and writes it into the
 * consumer's imageUtils and sessionManager fields.
 */
package igniter.adapters;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;

import javax.inject.Provider;

public final class ImageConfigInjector implements MembersInjector<ImageConfigConsumer> {
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<SessionManager> configsProvider;

  /**
   * The asserts only run when assertions are enabled, so otherwise a null provider is stored and
   * fails later at get().
   */
  private ImageConfigInjector(Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> configsProvider) {  
    assert imageUtilsProvider != null;
    this.imageUtilsProvider = imageUtilsProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
  }

  public static MembersInjector<ImageConfigConsumer> create(Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> configsProvider) {  
      return new ImageConfigInjector(imageUtilsProvider, configsProvider);
  }

  @Override
  public final void injectMembers(ImageConfigConsumer instance) {  
    // A null target fails before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageUtils = imageUtilsProvider.get();
    instance.sessionManager = configsProvider.get();
  }
}
