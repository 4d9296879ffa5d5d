/*
 * Fills ModesPresenter's five public dependency fields from Dagger Providers. The create method
 * builds the injector with one provider per dependency. injectMembers calls get on each provider
 * and assigns the result, so each injection takes whatever that provider returns at the time.
 * Whether the instance is new or shared is up to the provider.
 */
package igniter.views.modes.data;

import com.google.gson.Gson;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import javax.inject.Provider;

public final class ModesPresenterInjector implements MembersInjector<ModesPresenter> {
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<CommonMethods> commonMethodsProvider;

    /**
     * Private, so instances come only through create; the asserts check the providers only when
     * Java assertions are enabled.
     */
    private ModesPresenterInjector(Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<CommonMethods> commonMethodsProvider) {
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
    }

    public static MembersInjector<ModesPresenter> create(Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<CommonMethods> commonMethodsProvider) {
        return new ModesPresenterInjector(sessionManagerProvider, apiServiceProvider, gsonProvider, confirmDialogProvider, commonMethodsProvider);
    }

    @Override
    public final void injectMembers(ModesPresenter instance) {
        // A null target is rejected before any provider is called, so no provider side effects
        // occur.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The values returned by get are assigned without any null check.
        instance.sessionManager = sessionManagerProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.confirmDialog = confirmDialogProvider.get();
        instance.commonMethods = commonMethodsProvider.get();
    }
}
