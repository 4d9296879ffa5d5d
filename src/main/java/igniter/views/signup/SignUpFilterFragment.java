package igniter.views.signup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.call.CallStarter;
import igniter.views.modes.data.ModesPresenter;

/**
 * Sign-up filter step, shown under the tag "igniter.views.signup.FilterFragment" (shell: only the
 * injected fields for now).
 */
public class SignUpFilterFragment extends Fragment {
    public SessionManager viewCache2;
    public CommonMethods commonMethods;
    public Gson gson;
    public ConfirmDialog customizer;
    public ApiService apiService;
    public CallStarter liveCallNavigator;
    public ModesPresenter modePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
