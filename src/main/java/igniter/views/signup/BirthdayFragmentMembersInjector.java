/*
 * Wraps one SessionManager provider, built through create, and writes its value into the
 * fragment's session field on each injection. A null fragment is refused before the provider is
 * touched.
 */
package igniter.views.signup;

import dagger.MembersInjector;
import igniter.configs.SessionManager;

import javax.inject.Provider;

/**
 * Sets BirthdayFragment.session from the provider, fetched again on every injectMembers call.
 */
public final class BirthdayFragmentMembersInjector implements MembersInjector<BirthdayFragment> {
    private final Provider<SessionManager> provider;

    public static MembersInjector<BirthdayFragment> create(Provider<SessionManager> sessionProvider) {
        return new BirthdayFragmentMembersInjector(sessionProvider);
    }

    private BirthdayFragmentMembersInjector(Provider<SessionManager> sessionProvider) {
        // Java asserts run only when enabled. Otherwise a null provider is stored and fails at the
        // first injection.
        assert sessionProvider != null;
        this.provider = sessionProvider;
    }

    public final void injectMembers(BirthdayFragment birthdayFragment) {
        if (birthdayFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injecting the same fragment twice overwrites session with the provider's newest value.
        birthdayFragment.session = this.provider.get();
    }
}
