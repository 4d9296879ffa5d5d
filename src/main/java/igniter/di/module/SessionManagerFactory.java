/*
 * Dagger factory for SessionManager: create() keeps an AppModule and get() returns a
 * SessionManager from its no-argument constructor. get() does not set prefs;
 * SessionManagerMembersInjector is what assigns that field.
 */
package igniter.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import igniter.configs.SessionManager;

/**
 * Every get() returns a distinct SessionManager, and nothing here makes it a single shared
 * instance.
 */
public final class SessionManagerFactory implements Factory {
  private final AppModule module;

  private SessionManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return Preconditions.checkNotNull(new SessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(AppModule module) {
    return new SessionManagerFactory(module);
  }
}
