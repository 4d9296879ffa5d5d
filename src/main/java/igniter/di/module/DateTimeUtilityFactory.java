/*
 * Returns a new DateTimeUtility on every get(). The instance is built with new and never passed
 * through AppComponent, so fields that the DateTimeUtility overload sets stay unset until a caller
 * injects it.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.utils.DateTimeUtility;

public final class DateTimeUtilityFactory implements Factory {
  private final AppModule module;

  private DateTimeUtilityFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DateTimeUtility get() {
    return Preconditions.checkNotNull(
        new DateTimeUtility(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateTimeUtility> create(AppModule module) {
    return new DateTimeUtilityFactory(module);
  }
}
