/*
 * Wraps four Dagger providers so that a MyFirebaseMessagingService, created without arguments, can
 * have its dependencies set afterwards. create is the only path to an instance. The service's
 * fields stay unset until injectMembers runs on it.
 */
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

    /**
     * The argument order differs from the instance-id injector: SessionManager comes first and
     * ApiService last. The null asserts apply only when assertions are enabled.
     */
    private MyFirebaseMessagingServiceInjector(Provider<SessionManager> provider, Provider<CommonMethods> provider2, Provider<CallManager> provider3, Provider<ApiService> provider4) {
        assert provider != null;
        this.userSessionProvider = provider;
        assert provider2 != null;
        this.commonMethodsProvider = provider2;
        assert provider3 != null;
        this.callManagerProvider = provider3;
        assert provider4 != null;
        this.apiServiceProvider = provider4;
    }

    /**
     * The named parameters map one to one onto the private constructor's positional ones, in the
     * same order.
     */
    public static MembersInjector<MyFirebaseMessagingService> create(Provider<SessionManager> userSessionProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallManager> callManagerProvider, Provider<ApiService> apiServiceProvider) {
        return new MyFirebaseMessagingServiceInjector(userSessionProvider, commonMethodsProvider, callManagerProvider, apiServiceProvider);
    }

    public final void injectMembers(Object obj) {
        // A null obj survives the cast and reaches the check below. An object of another type
        // fails here with a ClassCastException.
        MyFirebaseMessagingService firbaeMessagingService = (MyFirebaseMessagingService) obj;
        if (firbaeMessagingService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigned in declaration order. If any provider's get() throws, the fields after it are
        // left unchanged.
        firbaeMessagingService.userSession = this.userSessionProvider.get();
        firbaeMessagingService.commonMethods = this.commonMethodsProvider.get();
        firbaeMessagingService.callManager = this.callManagerProvider.get();
        firbaeMessagingService.apiService = this.apiServiceProvider.get();
    }
}
