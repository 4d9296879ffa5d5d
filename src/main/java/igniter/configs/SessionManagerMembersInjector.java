/*
 * Fills a SessionManager's prefs field from a SharedPreferences provider. create() wraps the
 * provider once, and every injectMembers() call rejects a null target and then assigns a fresh
 * get() result.
 */
package igniter.configs;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SessionManager, setting its package-private prefs field.
 */
public final class SessionManagerMembersInjector implements MembersInjector<SessionManager> {
  private final Provider<SharedPreferences> preferencesProvider;
  
  private SessionManagerMembersInjector(Provider<SharedPreferences> paramProvider) {
    assert paramProvider != null;
    this.preferencesProvider = paramProvider;
  }
  
  public static MembersInjector<SessionManager> create(Provider<SharedPreferences> paramProvider) {
    return new SessionManagerMembersInjector(paramProvider);
  }
  
  @Override
  public final void injectMembers(SessionManager paramSessionManager) {
    // A null target fails here, before the provider is asked for anything.
    if (paramSessionManager == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Each call replaces the field with a fresh provider result.
    paramSessionManager.prefs = (SharedPreferences)this.preferencesProvider.get();
  }
}
