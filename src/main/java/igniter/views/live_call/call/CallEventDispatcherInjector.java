/*
 * Dagger members injector that sets a CallEventDispatcher's callManager field from a CallManager
 * provider fixed at creation. A null target throws NullPointerException. An object of another type
 * fails the cast with ClassCastException.
 */
package igniter.views.live_call.call;

import dagger.MembersInjector;

public final class CallEventDispatcherInjector implements MembersInjector {

    @Override
    public final void injectMembers(Object possibleInstance) {
        CallEventDispatcher genericInstance = (CallEventDispatcher) possibleInstance;
        if (genericInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on every injection, so whether the same CallManager comes back each
            // time depends on the provider's binding.
            genericInstance.callManager = this.callManagerProvider.get();
        }

    }

    private CallEventDispatcherInjector(javax.inject.Provider<CallManager> callManagerProvider) {
        assert callManagerProvider != null;

        this.callManagerProvider = callManagerProvider;
    }

    public static MembersInjector<CallEventDispatcher> create(javax.inject.Provider<CallManager> callManagerProvider) {
        return new CallEventDispatcherInjector(callManagerProvider);
    }

    private final javax.inject.Provider<CallManager> callManagerProvider;
}
