/*
 * Dagger factory for ModesPresenter: create() keeps an AppModule, and each get() returns a new
 * ModesPresenter from its no-argument constructor, so presenters are never shared through this
 * factory.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.views.modes.data.ModesPresenter;

public final class ModesPresenterFactory implements Factory {
  private final AppModule module;

  private ModesPresenterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ModesPresenter get() {
    return Preconditions.checkNotNull(new ModesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModesPresenter> create(AppModule module) {
    return new ModesPresenterFactory(module);
  }
}
