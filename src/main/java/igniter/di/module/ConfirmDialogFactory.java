/*
 * Dagger factory for ConfirmDialog that keeps the AppModule given to create() and builds each
 * dialog with ConfirmDialog's no-argument constructor.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.views.customize.ConfirmDialog;

/**
 * Every get() creates a new ConfirmDialog, so callers never share one dialog instance through this
 * factory.
 */
public final class ConfirmDialogFactory implements Factory {
  private final AppModule module;

  private ConfirmDialogFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConfirmDialog get() {
    // checkNotNull returns its argument unchanged when it is non-null, and a new expression is
    // never null, so the message is never thrown here.
    return Preconditions.checkNotNull(
        new ConfirmDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so create() is the only entry point.
   */
  public static Factory<ConfirmDialog> create(AppModule module) {
    return new ConfirmDialogFactory(module);
  }
}
