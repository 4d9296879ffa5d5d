/*
 * Dagger factory for PageState, the reply record that ResponseListener receives; create() keeps an
 * AppModule and get() builds each PageState with its no-argument constructor.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.data.model.PageState;

/**
 * Every get() returns a new PageState, so each consumer gets its own state object that no other
 * consumer sees.
 */
public final class PageStateFactory implements Factory {
  private final AppModule module;

  /**
   * The assert is the only check on the module, and it runs only with assertions enabled.
   */
  private PageStateFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PageState get() {
    return Preconditions.checkNotNull(new PageState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PageState> create(AppModule module) {
    return new PageStateFactory(module);
  }
}
