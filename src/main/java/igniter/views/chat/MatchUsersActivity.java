package igniter.views.chat;

import android.os.Bundle;

import com.google.gson.Gson;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * Matched users screen (shell: only the injected fields for now).
 */
public class MatchUsersActivity extends BaseCallActivity {
    public CommonMethods commonMethods;
    public ImageUtils imageUtils;
    public SessionManager sessionManager;
    public Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }
}
