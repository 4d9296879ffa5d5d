package igniter.views.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;

/**
 * Login screen (shell: only the injected fields for now).
 */
public class LoginActivity extends AppCompatActivity {
    public SessionManager sessionManager;
    public CommonMethods commonMethods;
    public ApiService apiService;
    public ConfirmDialog confirmDialog;
    public Gson gson;
    public CallStarter callStarter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
