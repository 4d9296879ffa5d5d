/*
 * A Dagger members injector for SwitchModeProfileFragment. create keeps eight providers, and
 * injectMembers reads each one once per call and stores the results in the fragment's fields.
 * Unlike ModeChooseFragmentInjector, it also supplies ImageUtils and PermissionHelper and has no
 * CallStarter. The only state it holds is its providers.
 */
package igniter.views.modes.choose;

import com.google.gson.Gson;

import dagger.MembersInjector;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.modes.data.ModesPresenter;
import javax.inject.Provider;

/**
 * Injects SwitchModeProfileFragment. The fields it assigns must stay non-private.
 */
public final class SwitchModeProfileFragmentInjector implements MembersInjector<SwitchModeProfileFragment> {
    /**
     * Each of these providers feeds exactly one fragment field, and none is cached between
     * injections.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImageUtils> imageUtilsProvider;
    private final Provider<PermissionHelper> permissionHelperProvider;
    private final Provider<ModesPresenter> modePresenterProvider;

    /**
     * The parameters come in a different order from the other injectors. The distinct Provider
     * type arguments make a misordered call fail to compile.
     */
    private SwitchModeProfileFragmentInjector(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<ImageUtils> imageUtilsProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<ModesPresenter> modePresenterProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
        assert permissionHelperProvider != null;
        this.permissionHelperProvider = permissionHelperProvider;
        assert modePresenterProvider != null;
        this.modePresenterProvider = modePresenterProvider;
    }

    /**
     * This is the only way to get an instance. Callers must pass the providers in this injector's
     * own order.
     */
    public static MembersInjector<SwitchModeProfileFragment> create(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> sessionManagerProvider, Provider<Gson> gsonProvider, Provider<ImageUtils> imageUtilsProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<ModesPresenter> modePresenterProvider) {
        return new SwitchModeProfileFragmentInjector(apiServiceProvider, commonMethodsProvider, confirmDialogProvider, sessionManagerProvider, gsonProvider, imageUtilsProvider, permissionHelperProvider, modePresenterProvider);
    }

    @Override
    public final void injectMembers(SwitchModeProfileFragment instance) {
        // A null instance throws before any provider is read. Each later call fetches from every
        // provider again.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The SessionManager goes to session.
        instance.apiService = apiServiceProvider.get();
        // The fields are filled in constructor order. If a get call throws, the fields already set
        // keep their new values and the rest stay as they were.
        instance.commonMethods = commonMethodsProvider.get();
        instance.confirmDialog = confirmDialogProvider.get();
        instance.session = sessionManagerProvider.get();
        instance.gson = gsonProvider.get();
        instance.imageUtils = imageUtilsProvider.get();
        // Here the PermissionHelper goes to permissionHelper, whereas LocationPermissionFragment's
        // injector stores it in runTimePermission.
        instance.permissionHelper = permissionHelperProvider.get();
        // The presenter is assigned last, just as in ModeChooseFragmentInjector.
        instance.modePresenter = modePresenterProvider.get();
    }
}
