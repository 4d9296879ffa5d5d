package igniter.views.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

/**
 * Home tab (shell: only the injected fields for now).
 */
public class HomeFragment extends Fragment {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public CallStarter callStarter;
    public ImageUtils imageUtils;
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
