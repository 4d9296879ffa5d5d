/*
 * Dagger members injector for CallStarter. create stores six providers, and injectMembers fills
 * the six matching CallStarter fields with one get() from each, in a fixed order. A null target
 * throws NullPointerException before any provider is asked. An object of another type fails the
 * cast with ClassCastException.
 */
package igniter.views.live_call.call;

import com.google.gson.Gson;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

public final class CallStarterInjector implements MembersInjector {

    @Override
    public final void injectMembers(Object possibleInstance) {
        CallStarter genericInstance = (CallStarter) possibleInstance;
        if (genericInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields and providers pair one to one. Note that customizeConfig receives the
            // ConfirmDialog provider's value.
            genericInstance.apiService = this.apiServiceProvider.get();
            genericInstance.commonMethods = this.commonMethodsProvider.get();
            genericInstance.customizeConfig = this.customizeConfigProvider.get();
            genericInstance.appSettings = this.appSettingsProvider.get();
            // CallStarter.onResponse calls initialize on whatever CallManager this binding
            // returns. The engines and client it creates are static, so every CallManager instance
            // shares them.
            genericInstance.callManager = this.callManagerProvider.get();
            genericInstance.gson = this.gsonProvider.get();
        }

    }

    /**
     * Private, so instances come only from create. The asserts check each provider only when Java
     * assertions are enabled; otherwise a null provider is stored and fails later at get().
     */
    private CallStarterInjector(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<CommonMethods> commonMethodsProvider, javax.inject.Provider<ConfirmDialog> customizeConfigProvider, javax.inject.Provider<SessionManager> appSettingsProvider, javax.inject.Provider<CallManager> callManagerProvider, javax.inject.Provider<Gson> gsonProvider) {
        assert apiServiceProvider != null;

        this.apiServiceProvider = apiServiceProvider;
        assert commonMethodsProvider != null;

        this.commonMethodsProvider = commonMethodsProvider;
        assert customizeConfigProvider != null;

        this.customizeConfigProvider = customizeConfigProvider;
        assert appSettingsProvider != null;

        this.appSettingsProvider = appSettingsProvider;
        assert callManagerProvider != null;

        this.callManagerProvider = callManagerProvider;
        assert gsonProvider != null;

        this.gsonProvider = gsonProvider;
    }

    /**
     * Arguments pass to the constructor in the same order. All six provider types differ, so a
     * swapped pair would not compile.
     */
    public static MembersInjector<CallStarter> create(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<CommonMethods> commonMethodsProvider, javax.inject.Provider<ConfirmDialog> customizeConfigProvider, javax.inject.Provider<SessionManager> appSettingsProvider, javax.inject.Provider<CallManager> callManagerProvider, javax.inject.Provider<Gson> gsonProvider) {
        return new CallStarterInjector(apiServiceProvider, commonMethodsProvider, customizeConfigProvider, appSettingsProvider, callManagerProvider, gsonProvider);
    }

    private final javax.inject.Provider<ApiService> apiServiceProvider;
    private final javax.inject.Provider<CommonMethods> commonMethodsProvider;
    private final javax.inject.Provider<ConfirmDialog> customizeConfigProvider;
    private final javax.inject.Provider<SessionManager> appSettingsProvider;
    private final javax.inject.Provider<CallManager> callManagerProvider;
    private final javax.inject.Provider<Gson> gsonProvider;
}
