/*
 * Returns a new Validator on every get(), built with new. AppComponent has no overload for
 * Validator, so nothing here sets fields on it.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.utils.Validator;

public final class ValidatorFactory implements Factory {
  private final AppModule module;

  private ValidatorFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Validator get() {
    return Preconditions.checkNotNull(new Validator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Validator> create(AppModule module) {
    return new ValidatorFactory(module);
  }
}
