/*
 * Dagger factory for CallStarter: create() keeps an AppModule, and every get() returns a new
 * CallStarter from its no-argument constructor, so callers never share one through this factory.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.views.live_call.call.CallStarter;

public final class CallStarterFactory implements Factory {
  private final AppModule module;

  private CallStarterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallStarter get() {
    return Preconditions.checkNotNull(new CallStarter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallStarter> create(AppModule module) {
    return new CallStarterFactory(module);
  }
}
