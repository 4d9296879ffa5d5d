package igniter.views.main.AccountKit;

import android.app.Activity;
import android.content.Intent;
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
 * Phone number verification screen (shell: the injected fields and the start call its callers use).
 */
public class TwilioAccountKitActivity extends AppCompatActivity {
    public SessionManager config;
    public CommonMethods commonMethods;
    public ApiService apiService;
    public Gson gson;
    public ConfirmDialog customize;
    public CallStarter liveCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getAppComponent().inject(this);
    }

    public static void start(Activity activity, boolean isFromEditProfile) {
        Intent intent = new Intent(activity, TwilioAccountKitActivity.class);
        intent.putExtra("isFromEditProfile", isFromEditProfile);
        activity.startActivity(intent);
    }
}
