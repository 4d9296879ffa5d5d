/*
 * Fills the six @Inject fields of GenderFragment. create wraps one Provider per dependency.
 * injectMembers calls get() on each provider and writes the result directly into the matching
 * field of the fragment. It can do so only because those fields are package-private and this class
 * shares their package.
 */
package igniter.views.signup;

import dagger.MembersInjector;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class GenderFragmentMembersInjector implements MembersInjector<GenderFragment>
{

    private final Provider<SessionManager> preferencesProvider;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<CallStarter> navigatorProvider;

    private GenderFragmentMembersInjector(Provider<SessionManager> preferencesProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallStarter> navigatorProvider)
    {
        // The asserts check for null providers only when assertions are enabled. Otherwise a null
        // provider surfaces as a NullPointerException at get() during injectMembers.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Static factory; the constructor is private, so instances come only from here.
     */
    public static MembersInjector<GenderFragment> create(Provider<SessionManager> preferencesProvider, Provider<ApiService> apiServiceProvider, Provider<Gson> gsonProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<CommonMethods> commonMethodsProvider, Provider<CallStarter> navigatorProvider)
    {
        return new GenderFragmentMembersInjector(preferencesProvider, apiServiceProvider, gsonProvider, confirmDialogProvider, commonMethodsProvider, navigatorProvider);
    }

    @Override
    public final void injectMembers(GenderFragment instance)
    {
        // A null fragment is rejected with an explicit NullPointerException before any field is
        // written.
        if (instance == null)
        {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        else
        {
            // Every call takes a value from every provider. Whether that is a new object or a
            // shared one depends on how each provider was bound.
            instance.preferences = preferencesProvider.get();
            instance.apiService = apiServiceProvider.get();
            instance.gson = gsonProvider.get();
            instance.confirmDialog = confirmDialogProvider.get();
            instance.commonMethods = commonMethodsProvider.get();
            instance.navigator = navigatorProvider.get();
        }
    }
}
