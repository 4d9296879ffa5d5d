/*
 * Dagger members injector for PasswordFragment: create wraps a Validator provider, and
 * injectMembers sets the fragment's validator field from the provider's get on each call.
 */
package igniter.views.signup;

import dagger.MembersInjector;
import igniter.utils.Validator;

import javax.inject.Provider;

public final class PasswordFragmentMembersInjector implements MembersInjector<PasswordFragment> {
    private final Provider<Validator> validatorProvider;

    private PasswordFragmentMembersInjector(Provider<Validator> validatorProvider) {
        assert validatorProvider != null;
        this.validatorProvider = validatorProvider;
    }

    public static MembersInjector<PasswordFragment> create(Provider<Validator> validatorProvider) {
        return new PasswordFragmentMembersInjector(validatorProvider);
    }

    @Override
    public void injectMembers(PasswordFragment instance) {
        // A null fragment throws a NullPointerException, while the constructor's assert checks the
        // provider only when assertions are enabled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.validator = validatorProvider.get();
        }
    }

}
