/*
 * Fills six dependency fields of a MyFirebaseInstanceIDService from Dagger providers, one get()
 * per provider on each injectMembers call. The service's onTokenRefresh calls the app component's
 * inject on itself first. It then passes userSession and apiService on to
 * sendRegistrationToServer, so those two must be set before a refreshed token is handled.
 */
package igniter.pushnotification;

import dagger.MembersInjector;
import com.google.gson.Gson;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import javax.inject.Provider;

public final class MyFirebaseInstanceIDServiceInjector implements MembersInjector {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    /**
     * Despite its name, this provider supplies the service's confirmDialog field.
     */
    private final Provider<ConfirmDialog> customizeHelperProvider;
    private final Provider<SessionManager> userSessionProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Supplies the PermissionHelper that injectMembers stores in permissionHelper.
     */
    private final Provider<PermissionHelper> appConfigProvider;

    /**
     * Parameters are positional: provider through provider6 must arrive as ApiService,
     * CommonMethods, ConfirmDialog, SessionManager, Gson and PermissionHelper, which the generic
     * types enforce at compile time. The null asserts only run with assertions enabled.
     */
    private MyFirebaseInstanceIDServiceInjector(Provider<ApiService> provider, Provider<CommonMethods> provider2, Provider<ConfirmDialog> provider3, Provider<SessionManager> provider4, Provider<Gson> provider5, Provider<PermissionHelper> provider6) {
        assert provider != null;
        this.apiServiceProvider = provider;
        assert provider2 != null;
        this.commonMethodsProvider = provider2;
        assert provider3 != null;
        this.customizeHelperProvider = provider3;
        assert provider4 != null;
        this.userSessionProvider = provider4;
        assert provider5 != null;
        this.gsonProvider = provider5;
        assert provider6 != null;
        this.appConfigProvider = provider6;
    }

    /**
     * The only way to build this injector, since the constructor is private. It passes the six
     * providers through in the same order.
     */
    public static MembersInjector<MyFirebaseInstanceIDService> create(Provider<ApiService> provider, Provider<CommonMethods> provider2, Provider<ConfirmDialog> provider3, Provider<SessionManager> provider4, Provider<Gson> provider5, Provider<PermissionHelper> provider6) {
        return new MyFirebaseInstanceIDServiceInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public final void injectMembers(Object obj) {
        // A null obj passes the cast and is caught by the check below. An object of another class
        // throws a ClassCastException here.
        MyFirebaseInstanceIDService firbaeInstanceIDService = (MyFirebaseInstanceIDService) obj;
        if (firbaeInstanceIDService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        firbaeInstanceIDService.apiService = this.apiServiceProvider.get();
        firbaeInstanceIDService.commonMethods = this.commonMethodsProvider.get();
        firbaeInstanceIDService.confirmDialog = this.customizeHelperProvider.get();
        firbaeInstanceIDService.userSession = this.userSessionProvider.get();
        firbaeInstanceIDService.gson = this.gsonProvider.get();
        // permissionHelper is assigned last, so an exception from any earlier get() leaves it null.
        firbaeInstanceIDService.permissionHelper = this.appConfigProvider.get();
    }
}
