package igniter.data.model;

import dagger.MembersInjector;

import igniter.utils.CommonMethods;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the adapter's utils field from the provider.
 */
public final class FieldOptionsInjector implements MembersInjector {
    private final Provider<CommonMethods> provider;

    private  FieldOptionsInjector(Provider<CommonMethods> provider2) {
        // The assert runs only when assertions are enabled. Otherwise a null provider fails only
        // when injectMembers calls get.
        assert provider2 != null;
        this.provider = provider2;
    }

    public static MembersInjector<FieldOptionsAdapter> create(Provider<CommonMethods> provider2) {
        return new FieldOptionsInjector(provider2);
    }


    @Override
    public final void injectMembers(Object instance) {
        // Any instance other than FieldOptionsAdapter throws ClassCastException, and null is
        // rejected with NullPointerException.
        FieldOptionsAdapter fieldOptionsAdapter = (FieldOptionsAdapter) instance;
        if (fieldOptionsAdapter != null) {
            fieldOptionsAdapter.utils = provider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
