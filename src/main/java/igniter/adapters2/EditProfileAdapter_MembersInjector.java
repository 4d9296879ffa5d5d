/*
 * Dagger members injector that fills EditProfileAdapter's imageUtils field; create builds it, and
 * each injectMembers call assigns whatever the provider's get returns.
 */
package igniter.adapters2;

import igniter.utils.ImageUtils;

public final class EditProfileAdapter_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<ImageUtils> imageUtilsProvider;

    private EditProfileAdapter_MembersInjector(javax.inject.Provider<ImageUtils> imageUtilsProvider) {
        // The assert runs only when Java assertions are enabled.
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
    }

    public static dagger.MembersInjector<EditProfileAdapter> create(javax.inject.Provider<ImageUtils> imageUtilsProvider) {
        return new EditProfileAdapter_MembersInjector(imageUtilsProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // A null instance passes the cast and reaches the check below; an object of another type
        // throws ClassCastException here first.
        EditProfileAdapter editProfileAdapter = (EditProfileAdapter) instance;
        if (editProfileAdapter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        editProfileAdapter.imageUtils = imageUtilsProvider.get();
    }
}
