/*
 * Dagger members injector for SignUpFilterFragment. create stores seven providers, and
 * injectMembers copies one value from each into the matching fragment field: session manager,
 * common helpers, Gson, confirm dialog, API service, call starter and modes presenter. Every
 * injection calls get on all seven providers. Whether two fragments share an instance therefore
 * depends on how each provider is scoped where the providers are built.
 */
package igniter.views.signup;

import com.google.gson.Gson;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import igniter.views.modes.data.ModesPresenter;

import javax.inject.Provider;

public final class FilterFragmentMembersInjector implements MembersInjector<SignUpFilterFragment> {
    private final Provider<SessionManager> sessionProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ConfirmDialog> dialogProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CallStarter> liveCallProvider;
    private final Provider<ModesPresenter> modesProvider;

    public static MembersInjector<SignUpFilterFragment> create(Provider<SessionManager> sessionProvider, Provider<CommonMethods> commonMethodsProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> dialogProvider, Provider<ApiService> apiServiceProvider, Provider<CallStarter> liveCallProvider, Provider<ModesPresenter> modesProvider) {
        return new FilterFragmentMembersInjector(sessionProvider, commonMethodsProvider, gsonProvider, dialogProvider, apiServiceProvider, liveCallProvider, modesProvider);
    }

    private FilterFragmentMembersInjector(Provider<SessionManager> sessionProvider, Provider<CommonMethods> commonMethodsProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> dialogProvider, Provider<ApiService> apiServiceProvider, Provider<CallStarter> liveCallProvider, Provider<ModesPresenter> modesProvider) {
        // Each assert checks its provider only when assertions are enabled. With assertions off, a
        // null provider is accepted and fails on the first injectMembers call.
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert liveCallProvider != null;
        this.liveCallProvider = liveCallProvider;
        assert modesProvider != null;
        this.modesProvider = modesProvider;
    }

    public final void injectMembers(SignUpFilterFragment signUpFilterFragment) {
        // A null fragment is rejected before any provider is asked for a value, so no dependency
        // is created for it.
        if (signUpFilterFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        signUpFilterFragment.sessionManager = this.sessionProvider.get();
        signUpFilterFragment.commonMethods = this.commonMethodsProvider.get();
        signUpFilterFragment.gson = this.gsonProvider.get();
        signUpFilterFragment.confirmDialog = this.dialogProvider.get();
        signUpFilterFragment.apiService = this.apiServiceProvider.get();
        // The CallStarter goes into the field named liveCallNavigator and the ModesPresenter into
        // modePresenter, so these field names differ from the types they hold.
        signUpFilterFragment.liveCallNavigator = this.liveCallProvider.get();
        signUpFilterFragment.modePresenter = this.modesProvider.get();
    }
}
