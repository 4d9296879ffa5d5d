/*
 * Fills the injected fields of ModeSettingActivity from eight providers. create passes its
 * providers to the private constructor, which stores each in a final field. injectMembers sets the
 * base-class members through the base injector, then assigns the activity's own fields,
 * callStarter among them, from each provider's get(). Because only providers are kept, each
 * injectMembers call resolves its values anew.
 */
package igniter.views.modes.mode_choose_activities;

import com.google.gson.Gson;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.modes.data.ModesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One injector keeps all eight providers and can fill any number of ModeSettingActivity instances.
 */
public final class ModeSettingActivityInjector implements MembersInjector<ModeSettingActivity> {

    /**
     * Object Injection Object Declaration
     */
    private final Provider<CommonMethods> commonMethodsProvider;
    /**
     * Used only as the base-class call notifier; no activity field is assigned from it here.
     */
    private final Provider<StreamingStarter> streamingStarterProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<ModesPresenter> modePresenterProvider;
    /**
     * Supplies the activity's callStarter field; the edit-mode injector has no provider of this
     * type.
     */
    private final Provider<CallStarter> callStarterProvider;

    /**
     * Object Constructor Initialization
     */
    private ModeSettingActivityInjector(Provider<CommonMethods> commonMethodsProvider,
                                        Provider<StreamingStarter> streamingStarterProvider,
                                        Provider<SessionManager> sessionManagerProvider,
                                        Provider<ApiService> apiServiceProvider,
                                        Provider<Gson> gsonProvider,
                                        Provider<ConfirmDialog> confirmDialogProvider,
                                        Provider<ModesPresenter> modePresenterProvider,
                                        Provider<CallStarter> callStarterProvider) {
        // As with each check below, a null provider is caught here only when assertions are
        // enabled; otherwise the null is stored and fails only once injectMembers uses it.
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert streamingStarterProvider != null;
        this.streamingStarterProvider = streamingStarterProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert modePresenterProvider != null;
        this.modePresenterProvider = modePresenterProvider;
        assert callStarterProvider != null;
        this.callStarterProvider = callStarterProvider;
    }

    /**
     * Method to create the members injector of ModeSettingActivity
     * @param commonMethodsProvider provider for CommonMethods
     * @param streamingStarterProvider provider for StreamingStarter
     * @param sessionManagerProvider provider for SessionManager
     * @param apiServiceProvider provider for ApiService
     * @param gsonProvider provider for Gson
     * @param confirmDialogProvider provider for ConfirmDialog
     * @param modePresenterProvider provider for ModesPresenter
     * @param callStarterProvider provider for CallStarter
     * @return members injector object of type ModeSettingActivity
     */
    public static MembersInjector<ModeSettingActivity> create(Provider<CommonMethods> commonMethodsProvider, Provider<StreamingStarter> streamingStarterProvider, Provider<SessionManager> sessionManagerProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<ModesPresenter> modePresenterProvider, Provider<CallStarter> callStarterProvider) {
        // Parameter order matches the constructor's; each of the eight provider types is distinct,
        // so swapping two arguments fails to compile instead of wiring a field to the wrong
        // source.
        return new ModeSettingActivityInjector(commonMethodsProvider, streamingStarterProvider, sessionManagerProvider, apiServiceProvider, gsonProvider, confirmDialogProvider, modePresenterProvider, callStarterProvider);
    }

    /**
     * Object Injection initialization Method for ModeSettingActivity
     * @param instance - Object of referent class
     */
    @Override
    public final void injectMembers(ModeSettingActivity instance) {

        // A null activity is refused before any provider is read, so no field is set on a failed
        // call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class is injected first, from the same commonMethodsProvider that later
            // fills commonMethods.
            BaseCallActivity_MembersInjector.injectCommonMethods(instance, this.commonMethodsProvider);
            // Takes the provider object itself, not a value resolved in this method.
            BaseCallActivity_MembersInjector.injectCallNotifier(instance, this.streamingStarterProvider);
            // Each get() below is called once per injection, so providers that build new objects
            // give every activity its own instances.
            instance.sessionManager = this.sessionManagerProvider.get();
            instance.apiService = this.apiServiceProvider.get();
            instance.gson = this.gsonProvider.get();
            instance.confirmDialog = this.confirmDialogProvider.get();
            // commonMethods takes its value from commonMethodsProvider too.
            instance.commonMethods = this.commonMethodsProvider.get();
            instance.modePresenter = this.modePresenterProvider.get();
            // callStarter is the last field set; once this returns, every field this injector
            // covers holds a value from its provider.
            instance.callStarter = this.callStarterProvider.get();
        }
    }
}
