package igniter.views.profile;

import android.os.Bundle;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * Enlarged profile screen (shell: only the injected fields for now).
 */
public class EnlargeProfileActivity extends BaseCallActivity {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public ImageUtils imageUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
