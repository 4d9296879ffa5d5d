/*
 * Dagger factory for CallManager: create() keeps an AppModule, and each get() builds a CallManager
 * with its no-argument constructor and passes it through checkNotNull.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.views.live_call.call.CallManager;

/**
 * Every get() builds a new CallManager. Its fields are filled only through
 * AppComponent.inject(CallManager).
 */
public final class CallManagerFactory implements Factory {
  private final AppModule module;

  /**
   * The module must be non-null, but the assert only checks this when assertions are enabled.
   */
  private CallManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallManager get() {
    return Preconditions.checkNotNull(new CallManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallManager> create(AppModule module) {
    return new CallManagerFactory(module);
  }
}
