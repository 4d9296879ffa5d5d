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
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ConfirmDialog> customizeManagerProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<CallStarter> liveCallManagerProvider;
    private final Provider<ModesPresenter> modesPresenterProvider;

    /**
     * Each provider has a distinct type argument, so passing them in the wrong order fails to
     * compile. The asserts only check for null when assertions are enabled.
     */
    private ModeChooseFragmentInjector(Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> customizeManagerProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallStarter> liveCallManagerProvider, Provider<ModesPresenter> modesPresenterProvider) {
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert customizeManagerProvider != null;
        this.customizeManagerProvider = customizeManagerProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert liveCallManagerProvider != null;
        this.liveCallManagerProvider = liveCallManagerProvider;
        assert modesPresenterProvider != null;
        this.modesPresenterProvider = modesPresenterProvider;
    }

    public static MembersInjector<ModeChooseFragment> create(Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> customizeManagerProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallStarter> liveCallManagerProvider, Provider<ModesPresenter> modesPresenterProvider) {
        return new ModeChooseFragmentInjector(sessionManagerProvider, apiServiceProvider, gsonProvider, customizeManagerProvider, commonMethodsProvider, liveCallManagerProvider, modesPresenterProvider);
    }

    @Override
    public final void injectMembers(ModeChooseFragment instance) {
        // A null instance throws before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field names differ from provider names. The ConfirmDialog goes to customizeHelper, the
        // CallStarter to getAppId and the ModesPresenter to getAndChangeModes.
        instance.sessionManager = sessionManagerProvider.get();
        instance.apiService = apiServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.customizeHelper = customizeManagerProvider.get();
        instance.commonMethods = commonMethodsProvider.get();
        instance.getAppId = liveCallManagerProvider.get();
        instance.getAndChangeModes = modesPresenterProvider.get();

    }
}
