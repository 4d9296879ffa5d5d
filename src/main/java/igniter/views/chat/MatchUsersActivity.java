/*
 * Shows the match screen for a MatchUser decoded from the intent's JSON extra, with the signed-in
 * user's stored photo beside the match's photo. Either button ends the activity; the send-message
 * button first opens the conversation for that match.
 */
package igniter.views.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.model.MatchUser;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.live_call.base.BaseCallActivity;

/**
 * "It's a match" screen for the MatchUser that HomeFragment hands over as JSON in "matchUser":
 * both photos, a way to the chat with that match, or back to swiping.
 */
public class MatchUsersActivity extends BaseCallActivity implements View.OnClickListener {
    public CommonMethods commonMethods;
    public ImageUtils imageUtils;
    public SessionManager sessionManager;
    public Gson gson;

    private MatchUser matchUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede the gson call below.
        AppController.getAppComponent().inject(this);
        setContentView(R.layout.activity_match_users);
        matchUser = gson.fromJson(getIntent().getStringExtra("matchUser"), MatchUser.class);

        CustomTextView messageView = (CustomTextView) findViewById(R.id.tv_match_message);
        messageView.setText(getResources().getString(R.string.match_liked_each_other, matchUser.userName));
        // The own photo comes from preferences, with an empty string when nothing was stored.
        imageUtils.loadCircleImage(this, (ImageView) findViewById(R.id.iv_my_image), sessionManager.prefs.getString("UserProfileImage", ""));
        imageUtils.loadCircleImage(this, (ImageView) findViewById(R.id.iv_match_image), matchUser.userImageUrl);
        findViewById(R.id.btn_send_message).setOnClickListener(this);
        findViewById(R.id.btn_keep_swiping).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_message) {
            Intent intent = new Intent(this, ChatConversationActivity.class);
            intent.putExtra("matchId", (int) matchUser.matchId);
            // This extra is the signed-in user's id from the session.
            intent.putExtra("userId", sessionManager.getUserId());
            startActivity(intent);
        }
        // Runs for both buttons, so the match screen leaves the back stack whichever one is
        // tapped.
        finish();
    }
}
