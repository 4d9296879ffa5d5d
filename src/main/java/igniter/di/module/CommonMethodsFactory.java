/*
 * Returns a new CommonMethods on every get(). The instance is built with new and never passed
 * through AppComponent, so fields that the CommonMethods overload sets stay unset until some
 * caller injects it.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.utils.CommonMethods;

public final class CommonMethodsFactory implements Factory {
  private final AppModule module;

  private CommonMethodsFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonMethods get() {
    return Preconditions.checkNotNull(
        new CommonMethods(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonMethods> create(AppModule module) {
    return new CommonMethodsFactory(module);
  }
}
