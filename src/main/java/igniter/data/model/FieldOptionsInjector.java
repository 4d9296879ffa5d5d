/*
 * Fills a FieldOptionsAdapter's commonMethods field from a Dagger provider. Only create can build
 * it, since the constructor is private.
 */
package igniter.data.model;

import dagger.MembersInjector;

import igniter.utils.CommonMethods;

import javax.inject.Provider;

/**
 * Dagger members injector that fills the adapter's commonMethods field from the provider.
 */
public final class FieldOptionsInjector implements MembersInjector {
    private final Provider<CommonMethods> commonMethodsProvider;

    private  FieldOptionsInjector(Provider<CommonMethods> commonMethodsProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // injectMembers call.
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
    }

    public static MembersInjector<FieldOptionsAdapter> create(Provider<CommonMethods> commonMethodsProvider) {
        return new FieldOptionsInjector(commonMethodsProvider);
    }


    @Override
    public final void injectMembers(Object instance) {
        // A non-adapter argument throws ClassCastException here; null passes the cast and reaches
        // the explicit throw.
        FieldOptionsAdapter fieldOptionsAdapter = (FieldOptionsAdapter) instance;
        if (fieldOptionsAdapter != null) {
            fieldOptionsAdapter.commonMethods = commonMethodsProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
