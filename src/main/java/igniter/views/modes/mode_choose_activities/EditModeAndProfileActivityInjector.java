/*
 * Fills the injected fields of EditModeAndProfileActivity from nine providers. The static create
 * method hands its providers to the private constructor, which keeps each one in a final field.
 * injectMembers then runs once per activity instance: it first passes the common-methods and
 * call-notifier providers to the base-class injector, then assigns each field the activity
 * declares from its provider's get(). Only providers are stored, so every injection asks them for
 * values again.
 */
package igniter.views.modes.mode_choose_activities;

import com.google.gson.Gson;

import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.modes.data.ModesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per dependency, so a single injector can fill any number of activity
 * instances.
 */
public final class EditModeAndProfileActivityInjector implements MembersInjector<EditModeAndProfileActivity> {

    /**
     * Object Injection Object Declaration
     */
    private final Provider<CommonMethods> commonMethodsProvider;
    /**
     * Only handed on to the base-class injector as the call notifier; the activity declares no
     * field of this type.
     */
    private final Provider<StreamingStarter> streamingStarterProvider;
    private final Provider<ApiService> apiServiceProvider;
    /**
     * Feeds sessionManager, which onCreate uses to clear the reload flag and which onResume and
     * onBackPressed read.
     */
    private final Provider<SessionManager> sessionManagerProvider;
    /**
     * Feeds modePresenter; if that field stays null, loadModes throws the uninitialized-property
     * exception instead of loading.
     */
    private final Provider<ModesPresenter> modePresenterProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<PermissionHelper> permissionHelperProvider;
    private final Provider<ImageUtils> imageUtilsProvider;

    /**
     * Object Constructor Initialization
     */
    private EditModeAndProfileActivityInjector(Provider<CommonMethods> commonMethodsProvider,
                                               Provider<StreamingStarter> streamingStarterProvider,
                                               Provider<ApiService> apiServiceProvider,
                                               Provider<ConfirmDialog> confirmDialogProvider,
                                               Provider<SessionManager> sessionManagerProvider,
                                               Provider<Gson> gsonProvider,
                                               Provider<ModesPresenter> modePresenterProvider,
                                               Provider<ImageUtils> imageUtilsProvider,
                                               Provider<PermissionHelper> permissionHelperProvider) {
        // These checks run only when Java assertions are enabled; with them off, a null provider
        // is stored and the failure surfaces only when injectMembers uses it.
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert streamingStarterProvider != null;
        this.streamingStarterProvider = streamingStarterProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert modePresenterProvider != null;
        this.modePresenterProvider = modePresenterProvider;
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
        assert permissionHelperProvider != null;
        this.permissionHelperProvider = permissionHelperProvider;
    }

    /**
     * Method to create the members injector of EditModeAndProfileActivity
     * @param commonMethodsProvider provider for CommonMethods
     * @param callNotifierProvider provider for StreamingStarter
     * @param apiServiceProvider provider for ApiService
     * @param confirmDialogProvider provider for ConfirmDialog
     * @param sessionManagerProvider provider for SessionManager
     * @param gsonProvider provider for Gson
     * @param modePresenterProvider provider for ModesPresenter
     * @param imageUtilsProvider provider for ImageUtils
     * @param permissionHelperProvider provider for PermissionHelper
     * @return members injector object of type EditModeAndProfileActivity
     */
    public static MembersInjector<EditModeAndProfileActivity> create(Provider<CommonMethods> commonMethodsProvider,
                                                                     Provider<StreamingStarter> callNotifierProvider,
                                                                     Provider<ApiService> apiServiceProvider,
                                                                     Provider<ConfirmDialog> confirmDialogProvider,
                                                                     Provider<SessionManager> sessionManagerProvider,
                                                                     Provider<Gson> gsonProvider,
                                                                     Provider<ModesPresenter> modePresenterProvider,
                                                                     Provider<ImageUtils> imageUtilsProvider,
                                                                     Provider<PermissionHelper> permissionHelperProvider) {

        // Arguments pass through in the constructor's order, and the parameter named
        // callNotifierProvider becomes streamingStarterProvider; all nine provider types differ,
        // so a swapped pair fails to compile rather than filling the wrong field.
        return new EditModeAndProfileActivityInjector(commonMethodsProvider,
                callNotifierProvider, apiServiceProvider, confirmDialogProvider,
                sessionManagerProvider, gsonProvider, modePresenterProvider,
                imageUtilsProvider, permissionHelperProvider);
    }

    /**
     * Object Injection initialization Method for EditModeAndProfileActivity
     * @param instance - Object of referent class
     */
    @Override
    public final void injectMembers(EditModeAndProfileActivity instance) {
        // A null target is rejected with a NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are set first, from the provider objects themselves rather than
            // from values resolved here.
            BaseCallActivity_MembersInjector.injectCommonMethods(instance, this.commonMethodsProvider);
            BaseCallActivity_MembersInjector.injectCallNotifier(instance, this.streamingStarterProvider);
            instance.apiService = this.apiServiceProvider.get();
            // commonMethodsProvider is read again here for the activity's own field; whether it
            // yields the same object the base class received depends on the provider.
            instance.commonMethods = this.commonMethodsProvider.get();
            instance.confirmDialog = this.confirmDialogProvider.get();
            instance.sessionManager = this.sessionManagerProvider.get();
            instance.gson = this.gsonProvider.get();
            instance.modePresenter = this.modePresenterProvider.get();
            instance.imageUtils = this.imageUtilsProvider.get();
            // onCreate reads commonMethods and sessionManager right after its inject call, so
            // every assignment here has to be done by then.
            instance.permissionHelper = this.permissionHelperProvider.get();
        }
    }
}
