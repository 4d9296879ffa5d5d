/*
 * Dagger factory for StreamingStarter: create() keeps an AppModule, and each get() builds a
 * StreamingStarter with its no-argument constructor and passes it through checkNotNull.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.views.live_call.call.StreamingStarter;

/**
 * Every get() builds a new StreamingStarter. Its fields come only through
 * AppComponent.inject(StreamingStarter).
 */
public final class StreamingStarterFactory implements Factory {
  private final AppModule module;

  /**
   * The constructor is private, so create() is the only way to get this factory.
   */
  private StreamingStarterFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StreamingStarter get() {
    return Preconditions.checkNotNull(new StreamingStarter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StreamingStarter> create(AppModule module) {
    return new StreamingStarterFactory(module);
  }
}
