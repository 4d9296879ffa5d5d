package igniter.pushnotification;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallManager;
import javax.inject.Provider;

/**
 * Members injector for MyFirebaseMessagingService. Each injectMembers call sets userSession,
 * commonMethods, callManager and apiService (for the new-token request) from their providers.
 */
public final class MyFirebaseMessagingServiceInjector implements MembersInjector {
    private final Provider<SessionManager> userSessionProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<CallManager> callManagerProvider;
    private final Provider<ApiService> apiServiceProvider;

    private MyFirebaseMessagingServiceInjector(Provider<SessionManager> userSessionProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallManager> callManagerProvider, Provider<ApiService> apiServiceProvider) {
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert callManagerProvider != null;
        this.callManagerProvider = callManagerProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<MyFirebaseMessagingService> create(Provider<SessionManager> userSessionProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallManager> callManagerProvider, Provider<ApiService> apiServiceProvider) {
        return new MyFirebaseMessagingServiceInjector(userSessionProvider, commonMethodsProvider, callManagerProvider, apiServiceProvider);
    }

    public final void injectMembers(Object instance) {
        // A null reference passes the cast and is rejected with NullPointerException just below.
        // Other types throw ClassCastException here.
        MyFirebaseMessagingService service = (MyFirebaseMessagingService) instance;
        if (service == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        service.userSession = this.userSessionProvider.get();
        service.commonMethods = this.commonMethodsProvider.get();
        service.callManager = this.callManagerProvider.get();
        service.apiService = this.apiServiceProvider.get();
    }
}
