/*
 * Sets a LikedUsersFragment's two public service fields from the providers given to create().
 * LikedUsersFragment.onCreate calls the app component's inject(this) before any view is built, so
 * both fields are expected to be set by the time the adapter binds rows.
 */
package igniter.likedusers;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.ImageUtils;
import javax.inject.Provider;

/**
 * Members injector for LikedUsersFragment. It fills the fragment's imageUtils and sessionManager
 * fields from the providers passed to create.
 */
public final class LikedUsersFragmentInjector implements MembersInjector {
    private final Provider<ImageUtils> imageUtilsProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    private LikedUsersFragmentInjector(Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider) {
        // These asserts only check when assertions are enabled. Otherwise a null provider is
        // stored and fails on its first get().
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Returns the typed MembersInjector<LikedUsersFragment>, while the class itself implements the
     * raw MembersInjector.
     */
    public static MembersInjector<LikedUsersFragment> create(Provider<ImageUtils> imageUtilsProvider, Provider<SessionManager> sessionManagerProvider) {
        return new LikedUsersFragmentInjector(imageUtilsProvider,
                sessionManagerProvider);
    }

    public final void injectMembers(Object object) {
        // Casting null succeeds, so the null check below still runs. An argument that is not a
        // LikedUsersFragment throws ClassCastException here.
        LikedUsersFragment instance = (LikedUsersFragment) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers, so the fragment receives whatever instance
        // each provider yields at that moment.
        instance.imageUtils = this.imageUtilsProvider.get();
        instance.sessionManager = this.sessionManagerProvider.get();
    }
}
