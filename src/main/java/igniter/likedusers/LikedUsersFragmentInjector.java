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
    private final Provider<SessionManager> configProvider;

    private LikedUsersFragmentInjector(Provider<ImageUtils> provider, Provider<SessionManager> provider2) {
        // These asserts only check when assertions are enabled. Otherwise a null provider is
        // stored and fails on its first get().
        assert provider != null;
        this.imageUtilsProvider = provider;
        assert provider2 != null;
        this.configProvider = provider2;
    }

    public static MembersInjector<LikedUsersFragment> create(Provider<ImageUtils> provider, Provider<SessionManager> provider2) {
        return new LikedUsersFragmentInjector(provider,
                provider2);
    }

    public final void injectMembers(Object obj) {
        // Casting null succeeds, so the null check below still runs. An argument that is not a
        // LikedUsersFragment throws ClassCastException here.
        LikedUsersFragment likedUsersFragment = (LikedUsersFragment) obj;
        if (likedUsersFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        likedUsersFragment.imageUtils = this.imageUtilsProvider.get();
        likedUsersFragment.sessionManager = this.configProvider.get();
    }
}
