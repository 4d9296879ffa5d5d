/*
 * Fills the five dependency fields of a LikedUsersActivity from Dagger providers. create wraps the
 * providers. Each later injectMembers call takes one value from every provider and writes it
 * straight into the activity's fields, so those fields hold nothing injected until that call has
 * run.
 */
package igniter.likedusers;

import dagger.MembersInjector;
import com.google.gson.Gson;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import javax.inject.Provider;

public final class LikedUsersActivityInjector implements MembersInjector {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<SessionManager> userSessionProvider;
    private final Provider<Gson> gsonProvider;

    /**
     * The asserts reject a null provider only when Java assertions are enabled. Otherwise the null
     * is stored and fails later with a NullPointerException at get() inside injectMembers.
     */
    private LikedUsersActivityInjector(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> userSessionProvider, Provider<Gson> gsonProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    /**
     * The only way to build this injector, since the constructor is private. The result is typed
     * as MembersInjector of LikedUsersActivity, although the class implements the raw interface.
     */
    public static MembersInjector<LikedUsersActivity> create(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> userSessionProvider, Provider<Gson> gsonProvider) {
        return new LikedUsersActivityInjector(apiServiceProvider, commonMethodsProvider, confirmDialogProvider, userSessionProvider, gsonProvider);
    }

    public final void injectMembers(Object object) {
        // Casting null succeeds, so the null check below still runs. An object of any other class
        // fails here with a ClassCastException instead.
        LikedUsersActivity instance = (LikedUsersActivity) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order. If one get() throws, the fields after it keep whatever
        // values they had before.
        instance.apiService = this.apiServiceProvider.get();
        instance.commonMethods = this.commonMethodsProvider.get();
        instance.confirmDialog = this.confirmDialogProvider.get();
        instance.userSession = this.userSessionProvider.get();
        instance.gson = this.gsonProvider.get();
    }
}
