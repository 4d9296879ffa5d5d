/*
 * Dagger members injector for CreateAppleAccountActivity. create wraps a SessionManager provider,
 * and each injectMembers call takes a value from that provider and writes it into the activity's
 * sessionManager field. A null target is rejected with a NullPointerException.
 */
package igniter.views.signup;

import dagger.MembersInjector;
import igniter.configs.SessionManager;

import javax.inject.Provider;

public final class AppleAccountMembersInjector implements MembersInjector<CreateAppleAccountActivity> {
    private final Provider<SessionManager> provider;

    public static MembersInjector<CreateAppleAccountActivity> create(Provider<SessionManager> sessionProvider) {
        return new AppleAccountMembersInjector(sessionProvider);
    }

    private AppleAccountMembersInjector(Provider<SessionManager> sessionProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider is kept
        // and fails only when injectMembers calls get.
        assert sessionProvider != null;
        this.provider = sessionProvider;
    }

    public final void injectMembers(CreateAppleAccountActivity createAppleAccountActivity) {
        if (createAppleAccountActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        createAppleAccountActivity.sessionManager = this.provider.get();
    }
}
