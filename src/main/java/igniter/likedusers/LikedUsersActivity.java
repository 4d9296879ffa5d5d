package igniter.likedusers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.interfaces.ApiService;
import igniter.utils.CommonMethods;
import igniter.views.customize.ConfirmDialog;

/**
 * Liked users screen (shell: only the injected fields for now).
 */
public class LikedUsersActivity extends AppCompatActivity {
    public ApiService apiService;
    public CommonMethods commonMethods;
    public ConfirmDialog customizeHelper;
    public SessionManager userSession;
    public Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
