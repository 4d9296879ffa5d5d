package igniter.configs;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SessionManager, setting its package-private prefs field.
 */
public final class SessionManagerMembersInjector implements MembersInjector<SessionManager> {
  private final Provider<SharedPreferences> preferencesProvider;
  
  private SessionManagerMembersInjector(Provider<SharedPreferences> preferencesProvider) {
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }
  
  public static MembersInjector<SessionManager> create(Provider<SharedPreferences> preferencesProvider) {
    return new SessionManagerMembersInjector(preferencesProvider);
  }
  
  @Override
  public final void injectMembers(SessionManager instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    // Each call replaces the field with a fresh provider result.
    instance.prefs = this.preferencesProvider.get();
  }
}
