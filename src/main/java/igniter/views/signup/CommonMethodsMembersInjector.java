/*
 * Fills the injectable fields of a ProfilePickFragment from two providers: create wraps the
 * providers, and injectMembers assigns commonMethods and settings on the fragment passed in. Each
 * injection asks each provider for a value with get.
 */
package igniter.views.signup;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;

import javax.inject.Provider;

public final class CommonMethodsMembersInjector implements MembersInjector<ProfilePickFragment> {
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<SessionManager> configProvider;

    private CommonMethodsMembersInjector(Provider<CommonMethods> commonMethodsProvider, Provider<SessionManager> configProvider) {
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    public static MembersInjector<ProfilePickFragment> create(Provider<CommonMethods> commonMethodsProvider, Provider<SessionManager> configProvider) {
        return new CommonMethodsMembersInjector(commonMethodsProvider, configProvider);
    }

    @Override
    public void injectMembers(ProfilePickFragment instance) {
        // A null target fails at once with a NullPointerException instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.commonMethods = commonMethodsProvider.get();
            instance.settings = configProvider.get();
        }
    }

}
