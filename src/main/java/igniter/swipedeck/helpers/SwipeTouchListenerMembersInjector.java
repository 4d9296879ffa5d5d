/*
 * Sets a SwipeTouchListener's sessionManager from a Provider each time injectMembers runs;
 * instances are made only through create.
 */
package igniter.swipedeck.helpers;

import dagger.MembersInjector;
import javax.inject.Provider;

import igniter.configs.SessionManager;

/**
 * Declared with a raw MembersInjector, but create returns it typed for SwipeTouchListener.
 * injectMembers casts, so any other object throws ClassCastException.
 */
public final class SwipeTouchListenerMembersInjector implements MembersInjector  {
    private final Provider<SessionManager> sessionManagerProvider;

    private SwipeTouchListenerMembersInjector(Provider<SessionManager> sessionManagerProvider) {
        // Checked only when assertions are enabled.
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static MembersInjector<SwipeTouchListener> create(Provider<SessionManager> sessionManagerProvider) {
        // Returns a new injector on every call.
        return new SwipeTouchListenerMembersInjector(sessionManagerProvider);
    }

    @Override public void injectMembers(Object object) {
        // A null argument passes the cast, so it reaches the explicit null check below and its
        // message.
        SwipeTouchListener instance = (SwipeTouchListener) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new get call is made on every injection.
        instance.sessionManager = sessionManagerProvider.get();
    }

}
