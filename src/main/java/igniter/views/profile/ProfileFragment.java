package igniter.views.profile;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallManager;

/**
 * Profile tab (shell: only the injected fields for now).
 */
public class ProfileFragment extends Fragment {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog confirmDialog;
    public SessionManager sessionManager;
    public Gson gson;
    public ImageUtils imageUtils;
    public CallManager callManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
