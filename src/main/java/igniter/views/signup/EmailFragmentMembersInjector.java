/*
 * Dagger members injector for EmailFragment. It holds a Validator provider and a SessionManager
 * provider, and injectMembers writes one value from each into the fragment's package-private
 * validator and session fields. A null target is rejected with a NullPointerException.
 */
package igniter.views.signup;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.Validator;

import javax.inject.Provider;

public final class EmailFragmentMembersInjector implements MembersInjector<EmailFragment> {
    private final Provider<Validator> validatorProvider;
    private final Provider<SessionManager> sessionProvider;

    public static MembersInjector<EmailFragment> create(Provider<Validator> validatorProvider, Provider<SessionManager> sessionProvider) {
        return new EmailFragmentMembersInjector(validatorProvider, sessionProvider);
    }

    private EmailFragmentMembersInjector(Provider<Validator> validatorProvider, Provider<SessionManager> sessionProvider) {
        assert validatorProvider != null;
        this.validatorProvider = validatorProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public final void injectMembers(EmailFragment emailFragment) {
        if (emailFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields must be set before EmailFragment.onCreateView reads session and before its
        // text watcher reads validator.
        emailFragment.validator = this.validatorProvider.get();
        emailFragment.session = this.sessionProvider.get();
    }
}
