/*
 * Dagger members injector for StreamingStarter that fills its apiService, commonMethods and
 * appSettings fields from the three providers given to create, with one get() per field on each
 * injection. A null target throws NullPointerException, and an object of another type fails the
 * cast.
 */
package igniter.views.live_call.call;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;

public final class StreamingStarterInjector implements MembersInjector {

    @Override
    public final void injectMembers(Object possibleInstance) {
        StreamingStarter genericInstance = (StreamingStarter) possibleInstance;
        if (genericInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            genericInstance.apiService = this.apiServiceProvider.get();
            genericInstance.commonMethods = this.commonMethodsProvider.get();
            genericInstance.appSettings = this.appSettingsProvider.get();
        }

    }

    /**
     * The asserts run only when Java assertions are enabled. Without them a null provider is
     * stored and fails when injectMembers calls get().
     */
    private StreamingStarterInjector(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<CommonMethods> commonMethodsProvider, javax.inject.Provider<SessionManager> appSettingsProvider) {
        assert apiServiceProvider != null;

        this.apiServiceProvider = apiServiceProvider;
        assert commonMethodsProvider != null;

        this.commonMethodsProvider = commonMethodsProvider;
        assert appSettingsProvider != null;

        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * The only way to build this injector, since the constructor is private; arguments pass to it
     * in the same order.
     */
    public static MembersInjector<StreamingStarter> create(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<CommonMethods> commonMethodsProvider, javax.inject.Provider<SessionManager> appSettingsProvider) {
        return new StreamingStarterInjector(apiServiceProvider, commonMethodsProvider, appSettingsProvider);
    }

    private final javax.inject.Provider<ApiService> apiServiceProvider;
    private final javax.inject.Provider<CommonMethods> commonMethodsProvider;
    private final javax.inject.Provider<SessionManager> appSettingsProvider;
}
