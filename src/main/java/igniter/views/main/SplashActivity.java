/*
 * Picks the first screen from the stored access token. An empty or null token starts
 * LoginActivity; any other token is passed on to CallStarter.fetchCommonData.
 */
package igniter.views.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.live_call.call.CallStarter;

/**
 * Launcher screen. Without a stored access token it opens LoginActivity; otherwise it fetches the
 * common data, and CallStarter opens HomeActivity once the data is stored.
 */
public class SplashActivity extends AppCompatActivity {
    public SessionManager sessionManager;
    public CallStarter callStarter;
    public CommonMethods commonMethods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the token check, because sessionManager is null until then.
        AppController.getAppComponent().inject(this);
        if (TextUtils.isEmpty(sessionManager.getAccessToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            // finish takes the splash off the back stack, and return stops the data fetch from
            // running as well.
            finish();
            return;
        }
        callStarter.fetchCommonData(this, true, true, true);
    }
}
