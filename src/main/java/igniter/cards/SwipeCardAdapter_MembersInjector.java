package igniter.cards;

import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;

/**
 * Dagger members injector that fills SwipeCardAdapter's imageUtils and appSettings. create builds
 * it, and each injectMembers call assigns both fields, in that order, from the get of each
 * provider.
 */
public final class SwipeCardAdapter_MembersInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<ImageUtils> imageUtilsProvider;
    private final javax.inject.Provider<SessionManager> appSettingsProvider;

    private SwipeCardAdapter_MembersInjector(javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<SessionManager> appSettingsProvider) {
        // Both asserts run only when Java assertions are enabled.
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
    }

    public static dagger.MembersInjector<SwipeCardAdapter> create(javax.inject.Provider<ImageUtils> imageUtilsProvider, javax.inject.Provider<SessionManager> appSettingsProvider) {
        return new SwipeCardAdapter_MembersInjector(imageUtilsProvider, appSettingsProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // A null instance passes the cast and reaches the check below; an object of another type
        // throws ClassCastException here first.
        SwipeCardAdapter swipeCardAdapter = (SwipeCardAdapter) instance;
        if (swipeCardAdapter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        swipeCardAdapter.imageUtils = imageUtilsProvider.get();
        swipeCardAdapter.appSettings = appSettingsProvider.get();
    }
}
