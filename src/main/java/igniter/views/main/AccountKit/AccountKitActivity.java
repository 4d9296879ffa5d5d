/*
 * Extends nothing and has no methods, so its five fields start null and change only when an
 * injector or caller writes them.
 */
package igniter.views.main.AccountKit;

import com.google.gson.Gson;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

/**
 * Holds the fields AccountKitMembersInjector sets; no screen uses it yet.
 */
public class AccountKitActivity {
    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public ApiService apiService;
    public Gson gson;
    public ConfirmDialog confirmDialog;
}
