package igniter.pushnotification;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallManager;
import javax.inject.Provider;

/**
 * Members injector for MyFirebaseMessagingService. Each injectMembers call sets userSession,
 * commonMethods and callManager from their providers.
 */
public final class MyFirebaseMessagingServiceInjector implements MembersInjector {
    private final Provider<SessionManager> userSessionProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<CallManager> callManagerProvider;

    private MyFirebaseMessagingServiceInjector(Provider<SessionManager> provider, Provider<CommonMethods> provider2, Provider<CallManager> provider3) {
        assert provider != null;
        this.userSessionProvider = provider;
        assert provider2 != null;
        this.commonMethodsProvider = provider2;
        assert provider3 != null;
        this.callManagerProvider = provider3;
    }

    public static MembersInjector<MyFirebaseMessagingService> create(Provider<SessionManager> userSessionProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallManager> callManagerProvider) {
        return new MyFirebaseMessagingServiceInjector(userSessionProvider, commonMethodsProvider, callManagerProvider);
    }

    public final void injectMembers(Object obj) {
        // A null reference passes the cast and is rejected with NullPointerException just below.
        // Other types throw ClassCastException here.
        MyFirebaseMessagingService firbaeMessagingService = (MyFirebaseMessagingService) obj;
        if (firbaeMessagingService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        firbaeMessagingService.userSession = this.userSessionProvider.get();
        firbaeMessagingService.commonMethods = this.commonMethodsProvider.get();
        firbaeMessagingService.callManager = this.callManagerProvider.get();
    }
}
