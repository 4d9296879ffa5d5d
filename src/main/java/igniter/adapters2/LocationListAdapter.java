/*
 * Seven public collaborator fields with no behaviour of their own. Each is null until an injector
 * writes it, and a later injection overwrites all seven.
 */
package igniter.adapters2;

import com.google.gson.Gson;

import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.DateTimeUtility;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;

/**
 * Holds the fields LocationListAdapter_MembersInjector sets; no screen uses it yet.
 */
public class LocationListAdapter {
    public CommonMethods commonMethods;
    public ImageUtils imageUtils;
    public DateTimeUtility dateTimeUtility;
    public ApiService apiService;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
}
