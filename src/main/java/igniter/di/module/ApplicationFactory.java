/*
 * Hands out the Application stored in ApplicationModule, so every get() returns that same
 * instance. A module built with null fails at get() with a NullPointerException from checkNotNull,
 * not at construction.
 */
package igniter.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {
  private final ApplicationModule module;

  private ApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }
}
