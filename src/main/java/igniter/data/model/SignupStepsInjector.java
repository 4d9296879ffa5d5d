package igniter.data.model;

import dagger.MembersInjector;

import igniter.utils.CommonMethods;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the adapter's utils field from the provider.
 */
public final class SignupStepsInjector implements MembersInjector {
    private final Provider<CommonMethods> provider;

    private  SignupStepsInjector(Provider<CommonMethods> provider2) {
        // The assert runs only when assertions are enabled. Otherwise a null provider fails only
        // when injectMembers calls get.
        assert provider2 != null;
        this.provider = provider2;
    }

    public static MembersInjector<SignupStepsAdapter> create(Provider<CommonMethods> provider2) {
        return new SignupStepsInjector(provider2);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Any instance other than SignupStepsAdapter throws ClassCastException, and null is
        // rejected with NullPointerException.
        SignupStepsAdapter signupStepsAdapter = (SignupStepsAdapter) instance;
        if (signupStepsAdapter != null) {
            signupStepsAdapter.utils = provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
