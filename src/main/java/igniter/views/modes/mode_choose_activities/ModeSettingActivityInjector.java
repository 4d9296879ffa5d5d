package igniter.views.modes.mode_choose_activities;

import com.google.b.f;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity_MembersInjector;
import igniter.views.live_call.call.CallStarter;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.modes.data.ModesPresenter;

import javax.a.a_2;

/**
 * Fills the injected fields of ModeSettingActivity, first the base-class members and then its own.
 */
public final class ModeSettingActivityInjector implements a.a_2<ModeSettingActivity> {

    /**
     * Object Injection Object Declaration
     */
    private final a_2<CommonMethods> commonMethodsProvider;
    private final a_2<StreamingStarter> streamingStarterProvider;
    private final a_2<SessionManager> sessionManagerProvider;
    private final a_2<ApiService> apiServiceProvider;
    private final a_2<f> gsonProvider;
    private final a_2<ConfirmDialog> customizeManagerProvider;
    private final a_2<ModesPresenter> modeChangerProvider;
    private final a_2<CallStarter> callStarterProvider;

    /**
     * Object Constructor Initialization
     */
    private ModeSettingActivityInjector(a_2<CommonMethods> commonMethodsProvider,
                                        a_2<StreamingStarter> streamingStarterProvider,
                                        a_2<SessionManager> sessionManagerProvider,
                                        a_2<ApiService> apiServiceProvider,
                                        a_2<f> gsonProvider,
                                        a_2<ConfirmDialog> customizeManagerProvider,
                                        a_2<ModesPresenter> modeChangerProvider,
                                        a_2<CallStarter> callStarterProvider) {
        // These checks run only with assertions enabled; otherwise a null provider is kept until
        // injectMembers uses it.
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
        assert customizeManagerProvider != null;
        this.customizeManagerProvider = customizeManagerProvider;
        assert modeChangerProvider != null;
        this.modeChangerProvider = modeChangerProvider;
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
     * @param customizeManagerProvider provider for ConfirmDialog
     * @param modeChangerProvider provider for ModesPresenter
     * @param callStarterProvider provider for CallStarter
     * @return members injector object of type ModeSettingActivity
     */
    public static a.a_2<ModeSettingActivity> create(a_2<CommonMethods> commonMethodsProvider, a_2<StreamingStarter> streamingStarterProvider, a_2<SessionManager> sessionManagerProvider, a_2<ApiService> apiServiceProvider, a_2<f> gsonProvider, a_2<ConfirmDialog> customizeManagerProvider, a_2<ModesPresenter> modeChangerProvider, a_2<CallStarter> callStarterProvider) {
        // The arguments follow the constructor's parameter order exactly.
        return new ModeSettingActivityInjector(commonMethodsProvider, streamingStarterProvider, sessionManagerProvider, apiServiceProvider, gsonProvider, customizeManagerProvider, modeChangerProvider, callStarterProvider);
    }

    /**
     * Object Injection initialization Method for ModeSettingActivity
     * @param instance - Object of referent class
     */
    @Override
    public final void injectMembers(ModeSettingActivity instance) {

        // A null target is rejected before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class is injected first, from the same commonMethodsProvider that later
            // fills commonMethods9.
            BaseCallActivity_MembersInjector.injectCommonMethods(instance, this.commonMethodsProvider);
            BaseCallActivity_MembersInjector.injectCallNotifier(instance, this.streamingStarterProvider);
            instance.sessionManager = (SessionManager)this.sessionManagerProvider.a();
            instance.apiService = (ApiService)this.apiServiceProvider.a();
            instance.gson = (f)this.gsonProvider.a();
            instance.customizeManager = (ConfirmDialog)this.customizeManagerProvider.a();
            // commonMethods9 takes its value from commonMethodsProvider too.
            instance.commonMethods9 = (CommonMethods)this.commonMethodsProvider.a();
            instance.modeChanger = (ModesPresenter)this.modeChangerProvider.a();
            // appIdProvider receives the CallStarter from callStarterProvider.
            instance.appIdProvider = (CallStarter)this.callStarterProvider.a();
        }
    }
}
