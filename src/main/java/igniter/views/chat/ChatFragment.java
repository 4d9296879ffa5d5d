package igniter.views.chat;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

/**
 * Chat tab (shell: only the injected fields for now).
 */
public class ChatFragment extends Fragment {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
