/*
 * Returns a new ImageUtils on every get(), built with new. Its injected fields stay unset unless a
 * caller passes the instance to AppComponent's ImageUtils overload.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.utils.ImageUtils;

public final class ImageUtilsFactory implements Factory {
  private final AppModule module;

  private ImageUtilsFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageUtils get() {
    return Preconditions.checkNotNull(new ImageUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageUtils> create(AppModule module) {
    return new ImageUtilsFactory(module);
  }
}
