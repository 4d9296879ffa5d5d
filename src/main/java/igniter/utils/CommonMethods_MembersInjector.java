/*
 * Dagger members injector that fills CommonMethods' sessionManager and startRTC from two
 * providers. Each injection calls get on the providers, so whether instances are shared depends on
 * how those providers are scoped. The static helpers set one field each.
 */
package igniter.utils;

import dagger.MembersInjector;
import javax.inject.Provider;

import igniter.configs.SessionManager;
import igniter.views.live_call.call.CallManager;

public  final class CommonMethods_MembersInjector  implements MembersInjector<CommonMethods>{
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<CallManager> startRTCProvider;

    public CommonMethods_MembersInjector(Provider<SessionManager> sessionManagerProvider, Provider<CallManager> startRTCProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.startRTCProvider = startRTCProvider;
    }

    public static MembersInjector<CommonMethods> create(Provider<SessionManager> sessionManagerProvider, Provider<CallManager> startRTCProvider) {
        return new CommonMethods_MembersInjector(sessionManagerProvider, startRTCProvider);
    }

    @Override public void injectMembers(CommonMethods instance) {
        // A null target is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // sessionManager is filled before startRTC.
        instance.sessionManager = sessionManagerProvider.get();
        instance.startRTC = startRTCProvider.get();
    }

    /**
     * No null check here; a null instance fails with NullPointerException at the assignment.
     */
    public static void injectSessionManager(CommonMethods instance, Provider<SessionManager> sessionManagerProvider) {
        instance.sessionManager = sessionManagerProvider.get();
    }

    public static void injectStartRTC(CommonMethods instance, Provider<CallManager> startRTCProvider) {
        instance.startRTC = startRTCProvider.get();
    }
}
