/*
 * A Dagger members injector for ModeChooseFragment. create keeps seven providers. Each
 * injectMembers call reads every provider once and assigns the result to the matching fragment
 * field, in the order the fields are declared. The injector holds no other state, so a single
 * instance can inject many fragments.
 */
package igniter.views.modes.choose;

import com.google.gson.Gson;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import igniter.views.modes.data.ModesPresenter;
import javax.inject.Provider;

/**
 * Injects ModeChooseFragment. The fields it assigns must stay non-private.
 */
public final class ModeChooseFragmentInjector implements MembersInjector<ModeChooseFragment> {
    /**
     * There is one provider for each injected field. Each is held for the injector's lifetime and
     * read again on every injection.
     */
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<CallStarter> callStarterProvider;
    private final Provider<ModesPresenter> modePresenterProvider;

    /**
     * Each provider has a distinct type argument, so passing them in the wrong order fails to
     * compile. The asserts only check for null when assertions are enabled.
     */
    private ModeChooseFragmentInjector(Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallStarter> callStarterProvider, Provider<ModesPresenter> modePresenterProvider) {
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert callStarterProvider != null;
        this.callStarterProvider = callStarterProvider;
        assert modePresenterProvider != null;
        this.modePresenterProvider = modePresenterProvider;
    }

    /**
     * This is the public entry point. The constructor is private, so every instance of this
     * injector comes from here.
     */
    public static MembersInjector<ModeChooseFragment> create(Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallStarter> callStarterProvider, Provider<ModesPresenter> modePresenterProvider) {
        return new ModeChooseFragmentInjector(sessionManagerProvider, apiServiceProvider, gsonProvider, confirmDialogProvider, commonMethodsProvider, callStarterProvider, modePresenterProvider);
    }

    /**
     * The final modifier only repeats what the final class already guarantees.
     */
    @Override
    public final void injectMembers(ModeChooseFragment instance) {
        // A null instance throws before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are set in the order the providers are listed. If a get call throws, the
        // fields before it are already assigned and the ones after it keep their old values.
        instance.sessionManager = sessionManagerProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.confirmDialog = confirmDialogProvider.get();
        instance.commonMethods = commonMethodsProvider.get();
        instance.callStarter = callStarterProvider.get();
        // The presenter is assigned last, after the CallStarter.
        instance.modePresenter = modePresenterProvider.get();

    }
}
