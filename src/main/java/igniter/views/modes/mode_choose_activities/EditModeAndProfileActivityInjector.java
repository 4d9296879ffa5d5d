package igniter.views.modes.mode_choose_activities;

import com.google.b.f;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.modes.data.ModesPresenter;

import javax.a.a_2;

/**
 * Fills the injected fields of EditModeAndProfileActivity, first the base-class members and then
 * its own.
 */
public final class EditModeAndProfileActivityInjector implements a.a_2<EditModeAndProfileActivity> {

    /**
     * Object Injection Object Declaration
     */
    private final a_2<CommonMethods> commonMethodsProvider;
    private final a_2<StreamingStarter> streamingStarterProvider;
    private final a_2<ApiService> apiServiceProvider;
    private final a_2<SessionManager> sessionManagerProvider;
    private final a_2<ModesPresenter> modeRepositoryProvider;
    private final a_2<ConfirmDialog> customizeManagerProvider;
    private final a_2<f> gsonProvider;
    private final a_2<PermissionHelper> configHelperProvider;
    private final a_2<ImageUtils> imageUtilsProvider;

    /**
     * Object Constructor Initialization
     */
    private EditModeAndProfileActivityInjector(a_2<CommonMethods> commonMethodsProvider,
                                               a_2<StreamingStarter> streamingStarterProvider,
                                               a_2<ApiService> apiServiceProvider,
                                               a_2<ConfirmDialog> customizeManagerProvider,
                                               a_2<SessionManager> sessionManagerProvider,
                                               a_2<f> gsonProvider,
                                               a_2<ModesPresenter> modeRepositoryProvider,
                                               a_2<ImageUtils> imageUtilsProvider,
                                               a_2<PermissionHelper> configHelperProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is stored and
        // fails later, in injectMembers.
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert streamingStarterProvider != null;
        this.streamingStarterProvider = streamingStarterProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert customizeManagerProvider != null;
        this.customizeManagerProvider = customizeManagerProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert modeRepositoryProvider != null;
        this.modeRepositoryProvider = modeRepositoryProvider;
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
        assert configHelperProvider != null;
        this.configHelperProvider = configHelperProvider;
    }

    /**
     * Method to create the members injector of EditModeAndProfileActivity
     * @param commonMethodsProvider provider for CommonMethods
     * @param callNotifierProvider provider for StreamingStarter
     * @param apiServiceProvider provider for ApiService
     * @param customizeManagerProvider provider for ConfirmDialog
     * @param sessionManagerProvider provider for SessionManager
     * @param gsonProvider provider for Gson
     * @param modeRepositoryProvider provider for ModesPresenter
     * @param imageUtilsProvider provider for ImageUtils
     * @param configHelperProvider provider for PermissionHelper
     * @return members injector object of type EditModeAndProfileActivity
     */
    public static a.a_2<EditModeAndProfileActivity> create(a_2<CommonMethods> commonMethodsProvider,
                                                                     a_2<StreamingStarter> callNotifierProvider,
                                                                     a_2<ApiService> apiServiceProvider,
                                                                     a_2<ConfirmDialog> customizeManagerProvider,
                                                                     a_2<SessionManager> sessionManagerProvider,
                                                                     a_2<f> gsonProvider,
                                                                     a_2<ModesPresenter> modeRepositoryProvider,
                                                                     a_2<ImageUtils> imageUtilsProvider,
                                                                     a_2<PermissionHelper> configHelperProvider) {

        // Arguments go on in the constructor's order, which differs from the order the fields are
        // declared in.
        return new EditModeAndProfileActivityInjector(commonMethodsProvider,
                callNotifierProvider, apiServiceProvider, customizeManagerProvider,
                sessionManagerProvider, gsonProvider, modeRepositoryProvider,
                imageUtilsProvider, configHelperProvider);
    }

    /**
     * Object Injection initialization Method for EditModeAndProfileActivity
     * @param instance - Object of referent class
     */
    @Override
    public final void injectMembers(EditModeAndProfileActivity instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are injected first, and commonMethodsProvider serves both this
            // call and the field below.
            BaseCallActivity_MembersInjector.injectCommonMethods(instance, this.commonMethodsProvider);
            BaseCallActivity_MembersInjector.injectCallNotifier(instance, this.streamingStarterProvider);
            instance.apiService = (ApiService)this.apiServiceProvider.a();
            // The same provider that filled the base class also fills this field.
            instance.commonMethods = (CommonMethods)this.commonMethodsProvider.a();
            instance.customizeManager = (ConfirmDialog)this.customizeManagerProvider.a();
            instance.sessionManager = (SessionManager)this.sessionManagerProvider.a();
            instance.gson = (f)this.gsonProvider.a();
            // loadModes reads this field, so injection has to finish before the first load.
            instance.getAndChangeModes = (ModesPresenter)this.modeRepositoryProvider.a();
            instance.imageUtils = (ImageUtils)this.imageUtilsProvider.a();
            instance.configHelper = (PermissionHelper)this.configHelperProvider.a();
        }
    }
}
