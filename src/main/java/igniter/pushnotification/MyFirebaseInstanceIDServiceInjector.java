package igniter.pushnotification;

import dagger.MembersInjector;
import com.google.gson.Gson;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import javax.inject.Provider;

/**
 * Members injector for MyFirebaseInstanceIDService. It writes the service's six package-private
 * fields directly, which requires being in the same package.
 */
public final class MyFirebaseInstanceIDServiceInjector implements MembersInjector {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<CommonMethods> commonMethodsProvider;
    private final Provider<ConfirmDialog> confirmDialogProvider;
    private final Provider<SessionManager> userSessionProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<PermissionHelper> permissionHelperProvider;

    private MyFirebaseInstanceIDServiceInjector(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> userSessionProvider, Provider<Gson> gsonProvider, Provider<PermissionHelper> permissionHelperProvider) {
        // Assertion checks only. With assertions disabled a null provider is stored here, and the
        // failure shows up from get() during injection.
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
        assert commonMethodsProvider != null;
        this.commonMethodsProvider = commonMethodsProvider;
        assert confirmDialogProvider != null;
        this.confirmDialogProvider = confirmDialogProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert permissionHelperProvider != null;
        this.permissionHelperProvider = permissionHelperProvider;
    }

    public static MembersInjector<MyFirebaseInstanceIDService> create(Provider<ApiService> apiServiceProvider, Provider<CommonMethods> commonMethodsProvider, Provider<ConfirmDialog> confirmDialogProvider, Provider<SessionManager> userSessionProvider, Provider<Gson> gsonProvider, Provider<PermissionHelper> permissionHelperProvider) {
        return new MyFirebaseInstanceIDServiceInjector(apiServiceProvider, commonMethodsProvider, confirmDialogProvider, userSessionProvider, gsonProvider, permissionHelperProvider);
    }

    public final void injectMembers(Object instance) {
        // Null gets through the cast and is rejected below with NullPointerException. A wrong type
        // fails the cast instead.
        MyFirebaseInstanceIDService service = (MyFirebaseInstanceIDService) instance;
        if (service == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs once per injection. Whether instances are shared between services
        // depends on how the providers are bound.
        service.apiService = this.apiServiceProvider.get();
        service.commonMethods = this.commonMethodsProvider.get();
        service.confirmDialog = this.confirmDialogProvider.get();
        service.userSession = this.userSessionProvider.get();
        service.gson = this.gsonProvider.get();
        // permissionHelper is assigned last, so an exception from any earlier get() leaves it null.
        service.permissionHelper = this.permissionHelperProvider.get();
    }
}
