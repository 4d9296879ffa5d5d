/*
 * Dagger factory for PermissionHelper: create() keeps an AppModule, and get() builds a
 * PermissionHelper with its no-argument constructor and checks it for null.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.configs.PermissionHelper;

/**
 * Every get() builds a new PermissionHelper. Its fields come only through
 * AppComponent.inject(PermissionHelper).
 */
public final class PermissionHelperFactory implements Factory {
  private final AppModule module;

  /**
   * Private, so the only way to get this factory is create().
   */
  private PermissionHelperFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionHelper get() {
    return Preconditions.checkNotNull(new PermissionHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionHelper> create(AppModule module) {
    return new PermissionHelperFactory(module);
  }
}
