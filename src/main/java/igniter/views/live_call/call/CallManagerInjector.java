/*
 * Dagger members injector that sets a CallManager's appSettings field from the SessionManager
 * provider given to create. A null target throws NullPointerException, and an object of another
 * type fails the cast.
 */
package igniter.views.live_call.call;

import dagger.MembersInjector;
import igniter.configs.SessionManager;

public final class CallManagerInjector implements MembersInjector {

    @Override
    public final void injectMembers(Object possibleInstance) {
        CallManager genericInstance = (CallManager) possibleInstance;
        if (genericInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is queried again on each injection rather than its value being cached
            // here.
            genericInstance.appSettings = this.appSettingsProvider.get();
        }

    }

    private CallManagerInjector(javax.inject.Provider<SessionManager> appSettingsProvider) {
        assert appSettingsProvider != null;

        this.appSettingsProvider = appSettingsProvider;
    }

    public static MembersInjector<CallManager> create(javax.inject.Provider<SessionManager> appSettingsProvider) {
        return new CallManagerInjector(appSettingsProvider);
    }

    private final javax.inject.Provider<SessionManager> appSettingsProvider;
}
