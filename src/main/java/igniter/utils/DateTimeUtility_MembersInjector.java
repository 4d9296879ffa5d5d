/*
 * Dagger members injector that sets DateTimeUtility's context from a Context provider, either
 * through injectMembers or through the static injectContext.
 */
package igniter.utils;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.content.Context;

public  final class DateTimeUtility_MembersInjector implements MembersInjector<DateTimeUtility>  {
    private final Provider<Context> contextProvider;

    public DateTimeUtility_MembersInjector(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DateTimeUtility> create(Provider<Context> contextProvider) {
        return new DateTimeUtility_MembersInjector(contextProvider);
    }

    /**
     * Rejects a null target before asking the provider; each call takes a fresh get from it.
     */
    @Override public void injectMembers(DateTimeUtility instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = contextProvider.get();
    }

    /**
     * Unlike injectMembers, this does not check for a null instance.
     */
    public static void injectContext(DateTimeUtility instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }
}
