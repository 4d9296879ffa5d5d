package igniter.likedusers;

import dagger.MembersInjector;
import com.google.gson.Gson;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import javax.inject.Provider;

/**
 * Members injector for LikedUsersActivity. Each injectMembers call sets all five dependency
 * fields, calling get() on every provider again.
 */
public final class LikedUsersActivityInjector implements MembersInjector {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<SessionManager> userSessionProvider;
    private final Provider<Gson> gsonProvider;

    private LikedUsersActivityInjector(Provider<ApiService> provider, Provider<CommonMethods> provider2, Provider<ConfirmDialog> provider3, Provider<SessionManager> provider4, Provider<Gson> provider5) {
        // Asserts only run with assertions enabled. Without them a null provider is kept, and the
        // NullPointerException comes later from get().
        assert provider != null;
        this.apiServiceProvider = provider;
        assert provider2 != null;
        this.commonMethodsProvider = provider2;
        assert provider3 != null;
        this.confirmDialogProvider = provider3;
        assert provider4 != null;
        this.userSessionProvider = provider4;
        assert provider5 != null;
        this.gsonProvider = provider5;
    }

    public static MembersInjector<LikedUsersActivity> create(Provider<ApiService> provider, Provider<CommonMethods> provider2, Provider<ConfirmDialog> provider3, Provider<SessionManager> provider4, Provider<Gson> provider5) {
        return new LikedUsersActivityInjector(provider, provider2, provider3, provider4, provider5);
    }

    public final void injectMembers(Object obj) {
        // A null argument passes the cast and is rejected just below. Any other type throws
        // ClassCastException.
        LikedUsersActivity homeActivity = (LikedUsersActivity) obj;
        if (homeActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order. If a get() throws, the fields after it stay unset.
        homeActivity.apiService = this.apiServiceProvider.get();
        homeActivity.commonMethods = this.commonMethodsProvider.get();
        homeActivity.confirmDialog = this.confirmDialogProvider.get();
        homeActivity.userSession = this.userSessionProvider.get();
        homeActivity.gson = this.gsonProvider.get();
    }
}
