/*
 * Fills a SignupStepsAdapter's commonMethods field from a Dagger provider and is built only
 * through create, since the constructor is private. injectMembers casts its argument, so another
 * type throws ClassCastException, and null throws NullPointerException with its own message.
 */
package igniter.data.model;

import dagger.MembersInjector;

import igniter.utils.CommonMethods;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the adapter's commonMethods field from the provider.
 */
public final class SignupStepsInjector implements MembersInjector {
    private final Provider<CommonMethods> commonMethodsProvider;

    private  SignupStepsInjector(Provider<CommonMethods> commonMethodsProvider) {
        // Enforced only when assertions are enabled; otherwise a null provider fails at the first
        // injectMembers call.
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
    }

    public static MembersInjector<SignupStepsAdapter> create(Provider<CommonMethods> commonMethodsProvider) {
        return new SignupStepsInjector(commonMethodsProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        SignupStepsAdapter signupStepsAdapter = (SignupStepsAdapter) instance;
        if (signupStepsAdapter != null) {
            signupStepsAdapter.commonMethods = commonMethodsProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
