/*
 * Runs the ringing screen for one video call invitation, either incoming or outgoing, on top of
 * BaseCallActivity's RTM invitation handling. onCreate reads the call details from the launching
 * intent and saves them as JSON in the "videocall" preferences. Unless it was opened from a
 * notification, it fills the caller views. For an outgoing call it checks the peer's "is_call"
 * attribute before sending the invitation, then starts a looping tone. Invitation callbacks clear
 * the pending flags and either stop the tone or end the call through endCall. onResume and onPause
 * pair the camera preview and the local broadcast receiver.
 */
package igniter.views.live_call.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.utils.ImageUtils;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.customize.ConfirmDialog;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.camera.CameraPreview;
import igniter.views.live_call.model.CallData;
import igniter.pushnotification.PushNotificationHandler;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmAttribute;
import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCallActivity extends BaseCallActivity {

    private CircleImageView remoteUserImageView;
    private ImageView backButton;
    private CustomTextView callStatusView, callerNameView;
    CustomTextView anotherCallView;
    private AppCompatImageView hangUpButton, acceptCallButton;
    private RelativeLayout peerImageLayout;
    /**
     * Holds 0 for outgoing and 1 for incoming, as read by isOutgoing and isIncoming. The intent
     * default is 1, so a missing extra makes the screen incoming; any other value matches neither
     * role.
     */
    private int callRole;
    private BroadcastReceiver callReceiver;
    private Camera camera;
    private CameraPreview cameraPreview;
    AlertDialog alertDialog;
    private AlertDialog permissionAlertDialog;
    /**
     * Becomes true once an "is_call" attribute is seen or the attribute list comes back empty. If
     * it is still false after the scan, the invitation is sent anyway.
     */
    boolean attributesChecked;
    String callingChannel, callingPeer, remoteUserName;
     private String senderRtcToken, receiverRtcToken, localUserImage, localUserName, remoteUserImage;
    /**
     * These flags are true from ringing or inviting until an invitation callback arrives. endCall
     * refuses or cancels only while the matching flag is set, so a callback that clears it first
     * prevents a second refuse or cancel.
     */
    private boolean incomingCallPending, outgoingCallPending;
    /**
     * When true, playCallTone picks the busy tone whatever the role.
     */
    boolean anotherCallActive;
    Intent intent;
    /**
     * Set in onCreate to the most recently created screen. getInstance returns null until the
     * first onCreate.
     */
    private static VideoCallActivity instance = null;
    @Inject
    CommonMethods commonMethods;

    @Inject
    StreamingStarter callInfoProvider;
    @Inject
    ImageUtils imageUtils;
    @Inject
    PermissionHelper appSettings;

    @Inject
    ConfirmDialog customizeConfig;

    @Inject
    SessionManager sessionManager;

    public static VideoCallActivity getInstance() {
        return instance;
    }



    /**
     * Builds a new CallManager on each call and returns its RTM client; whether those clients are
     * shared is up to CallManager.
     */
    @Override
    public RtmClient getRtmClient() {
        CallManager callManager = new CallManager();
        return callManager.getRtmClient();
    }

    @Override
    public void onBackPressed() {

        // When a chat conversation screen exists, it is closed and reopened with the match id
        // parsed from the channel; for example "channel_42" gives 42. A channel that is null, or
        // not numeric after the prefix, throws here.
        if (ChatConversationActivity.getInstance() != null) {
            ChatConversationActivity.getInstance().finish();
            Intent intent = new Intent(this,ChatConversationActivity.class);
            intent.putExtra("matchId", Integer.valueOf(callingChannel.replace("channel_",""))); // send to match id
            startActivity(intent);
        }
        finish();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        AppController.getAppComponent().inject(this);

        Window window = this.getWindow();
        // These flags let the call screen show over the lock screen and turn the display on, so an
        // incoming call is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        sessionManager.setCallActive(true);
        alertDialog = commonMethods.getAlertDialog(this);
        permissionAlertDialog = commonMethods.getAlertDialogForPermission(this);
        PushNotificationHandler.cancelAllNotifications(this);
        instance = this;
        intent = getIntent();
        remoteUserImageView = (CircleImageView) findViewById(R.id.ivuserImage);
        callStatusView = (CustomTextView) findViewById(R.id.call_status);
        callerNameView = (CustomTextView) findViewById(R.id.caller_name);
        hangUpButton = (AppCompatImageView) findViewById(R.id.hang_up_btn);
        acceptCallButton = (AppCompatImageView) findViewById(R.id.accept_call_btn);
        peerImageLayout = (RelativeLayout) findViewById(R.id.peer_image_layout);
        anotherCallView = (CustomTextView) findViewById(R.id.tvuseranothercall);
        backButton =(ImageView) findViewById(R.id.iv_back);
        hangUpButton.setVisibility(View.VISIBLE);
        callingChannel = intent.getStringExtra("key-calling-channel");
        callingPeer = intent.getStringExtra("key-calling-peer");
        // Defaults to 1, so a launch without "key-calling-role" is treated as an incoming call.
        callRole = intent.getIntExtra("key-calling-role", 1);
        localUserImage = intent.getStringExtra("local_user_image");
        localUserName = intent.getStringExtra("local_user_name");
        remoteUserImage = intent.getStringExtra("remote_user_image");
        remoteUserName = intent.getStringExtra("remote_user_name");
        senderRtcToken = intent.getStringExtra("sender_rtctoken");
        receiverRtcToken = intent.getStringExtra("receiver_rtc_token");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Acts only when online. It stops the tone, cancels the outgoing invitation or refuses the
        // incoming one, stops the call service, clears the stored call data and closes the screen.
        // Offline, it only shows the network failure message.
        hangUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commonMethods.isOnline(VideoCallActivity.this)){
                    stopRingtone();
                    if (isOutgoing()) {
                        cancelOutgoingCall();
                    } else if (isIncoming()) {
                        refuseIncomingCall(getLiveCallConfig().remoteInvitation);
                    }
                    commonMethods.stopService(VideoCallActivity.this);
                    commonMethods.clearCallStorageDatas(getBaseContext(), AppConfig.CALL_STORAGE_KEY);
                    VideoCallActivity.super.finish();
                }

                else {
                    commonMethods.showMessage(VideoCallActivity.this,alertDialog,getResources().getString(R.string.network_failure));

                }


            }
        });

        acceptCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commonMethods.isOnline(VideoCallActivity.this))
                {
                    // Accepts the invitation held in the base class's live call config; this
                    // screen does not keep its own copy of the invitation.
                    acceptIncomingCall(getLiveCallConfig().remoteInvitation);
                }
                else
                {
                    commonMethods.showMessage(VideoCallActivity.this,alertDialog,getResources().getString(R.string.network_failure));
                }

            }
        });
        // Snapshots the intent's call details. They are saved as JSON under "saved_video_datas" in
        // the "videocall" preferences, and apply() writes them asynchronously.
        CallData callData = new CallData();
        callData.callingChannel = callingChannel;
        callData.callingPeer = callingPeer;
        callData.callRole = callRole;
        callData.senderRtcToken = senderRtcToken;
        callData.receiverRtcToken = receiverRtcToken;
        callData.localUserImage = localUserImage;
        callData.localUserName = localUserName;
        callData.userDetails = intent.getStringExtra("key-user-details");
        callData.remoteUserImage = remoteUserImage;
        callData.remoteUserName = remoteUserName;

        SharedPreferences sharedPreferences = getSharedPreferences("videocall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String audioCallJson = gson.toJson(callData);
        editor.putString("saved_video_datas", audioCallJson);
        editor.apply();


        // For "registrationComplete" the receiver subscribes to the FCM topic "global". For
        // "pushNotification" it reads the saved payload and clears notifications only when
        // custom.status holds a "category" key and its live_call_data has call_type "video" and
        // call_status "start_call".
        callReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("global");



                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = sessionManager.getPushPayload();

                    try {
                        JSONObject notificationDatas = new JSONObject(message);
                        // A missing "custom", "status" or "live_call_data" key throws
                        // JSONException, caught below, so a malformed push is only logged.
                        if (notificationDatas.getJSONObject("custom").getJSONObject("status").has("category")) {
                            if (notificationDatas.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_type").equalsIgnoreCase("video")) {
                                if (notificationDatas.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("start_call")) {
                                    PushNotificationHandler.cancelAllNotifications(VideoCallActivity.this);

                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }
        };
        PushNotificationHandler.cancelAllNotifications(this);
        // A fresh launch sets up the whole call. A launch from a notification whose "callstatus"
        // is "ringing" only refreshes the views, sending no invitation and playing no tone.
        if (!getIntent().getBooleanExtra("fromnotification", false)) {

            updateCallViews();
            if (isOutgoing()) {
                // The payload is written from the callee's side, so the local user's name and
                // image travel under the remote_user_* keys.
                JSONObject arrayObject = new JSONObject();
                try {
                    arrayObject.put("remote_user_name", localUserName);
                    arrayObject.put("remote_user_image", localUserImage);
                    arrayObject.put("call_type", "video");
                    arrayObject.put("sender_rtctoken", senderRtcToken);
                    arrayObject.put("receiver_rtctoken", receiverRtcToken);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CallManager callManager = new CallManager();
                // Asks for the peer's attributes before inviting. If "is_call" is "no", it invites
                // and rings, then stops scanning. If it is "yes", it shows the busy text and plays
                // the busy tone without inviting. An empty list leads to an invitation.
                callManager.getRtmClient().getUserAttributes(callingPeer, new ResultCallback<List<RtmAttribute>>() {
                    @Override
                    public void onSuccess(List<RtmAttribute> responseInfo) {

                        // The result is handled inside runOnUiThread because it touches views and
                        // starts the tone.
                        VideoCallActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // the peer's "is_call" attribute tells whether it is already in another call
                                if (responseInfo.size() > 0) {
                                    for (int i = 0; i < responseInfo.size(); i++) {

                                        if (responseInfo.get(i).getKey().equalsIgnoreCase("is_call") && responseInfo.get(i).getValue().equalsIgnoreCase("no")) {

                                            anotherCallActive = false;

                                            attributesChecked = true;

                                            sendCallInvitation(arrayObject, callingPeer, callingChannel);

                                            playCallTone();

                                            break;
                                        } else if (responseInfo.get(i).getKey().equalsIgnoreCase("is_call") && responseInfo.get(i).getValue().equalsIgnoreCase("yes")) {

                                            anotherCallActive = true;

                                            attributesChecked = true;
                                            anotherCallView.setVisibility(View.VISIBLE);
                                            anotherCallView.setText(getResources().getString(R.string.another_call,remoteUserName));
                                            playCallTone();

                                        }
                                    }
                                } else {

                                    anotherCallActive = false;

                                    attributesChecked = true;

                                    sendCallInvitation(arrayObject, callingPeer, callingChannel);

                                    playCallTone();
                                }

                                // Covers a list with no "is_call" key. For example, a peer with
                                // only other attributes gets the invitation and ringback here.
                                if (attributesChecked == false) {

                                    anotherCallActive = false;


                                    sendCallInvitation(arrayObject, callingPeer, callingChannel);

                                    playCallTone();

                                }


                            }
                        });

                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        // Only this one error code leads to an invitation and a tone; any other
                        // failure leaves the screen open with no invitation and no tone.
                        if (errorInfo.getErrorCode() == 6) {
                            anotherCallActive = false;


                            sendCallInvitation(arrayObject, callingPeer, callingChannel);
                            playCallTone();

                        }
                    }


                });
                // Set as soon as the attribute query is issued, before any invitation has actually
                // gone out.
                outgoingCallPending = true;


            } else if (isIncoming()) {
                // An incoming call rings at once, with no attribute check.
                incomingCallPending = true;
                anotherCallActive = false;

                playCallTone();


            }
            // Runs on every fresh launch, whatever the role.
            commonMethods.startService(this, "ringing", "video");

        }
        else if(getIntent().getStringExtra("callstatus").equalsIgnoreCase("ringing"))
        {


            updateCallViews();

        }
    }

    /**
     * The incoming view takes the caller from the "key-user-details" JSON, while the outgoing view
     * uses the remote_user_* extras. When the JSON is bad, the image and name are left unset, but
     * the status text and accept button are still applied.
     */
    private void updateCallViews() {
        if (isIncoming()) {
            callStatusView.setText(getResources().getString(R.string.video_app_call));
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject = new JSONObject(intent.getStringExtra("key-user-details"));
                imageUtils.loadCircleImage(this, remoteUserImageView, jsonObject.getString("remote_user_image"));
                callerNameView.setText(jsonObject.getString("remote_user_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            acceptCallButton.setVisibility(View.VISIBLE);

        } else if (isOutgoing()) {
            callStatusView.setText(getResources().getString(R.string.calling));
            imageUtils.loadCircleImage(this, remoteUserImageView, remoteUserImage);
            callerNameView.setText(remoteUserName);
            acceptCallButton.setVisibility(View.GONE);

        }


    }

    final boolean isOutgoing() {
        return callRole == 0;
    }

    final boolean isIncoming() {
        return callRole == 1;
    }

    /**
     * The busy tone takes priority. Otherwise an incoming call uses basic_tones and an outgoing
     * one uses basic_ring. If the role is neither, no player is created and ringtonePlayer is left
     * as it was.
     */
    final void playCallTone() {
        int ringtone = 0;

        if (anotherCallActive) {
            ringtone = R.raw.busy;
            ringtonePlayer = playLooping(ringtone);

        } else {
            if (isIncoming()) {
                ringtone = R.raw.basic_tones;
                ringtonePlayer = playLooping(ringtone);

            } else if (isOutgoing()) {
                ringtone = R.raw.basic_ring;
                ringtonePlayer = playLooping(ringtone);
            }

        }

    }

    private MediaPlayer playLooping(int ringtone) {
        // MediaPlayer.create returns null when the resource cannot be prepared, and in that case
        // the setLooping call throws.
        MediaPlayer player = MediaPlayer.create(VideoCallActivity.this, ringtone);
        player.setLooping(true);
        player.start();
        return player;

    }


    @Override
    public void onLayoutReady() {
        // For an incoming call, both side margins are a sixth of the screen width; for example,
        // 1080 px gives 180 px on each side. Accept is placed at the end and hang-up at the start.
        if (isIncoming()) {
            RelativeLayout buttonLayout = (RelativeLayout) findViewById(R.id.action_button_layout);
            RelativeLayout.LayoutParams buttonLp = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
            int margin = displayMetrics.widthPixels / 6;
            buttonLp.leftMargin = margin;
            buttonLp.rightMargin = margin;
            buttonLayout.setLayoutParams(buttonLp);

            RelativeLayout.LayoutParams acceptBtnLp = (RelativeLayout.LayoutParams) acceptCallButton.getLayoutParams();
            acceptBtnLp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            acceptCallButton.setLayoutParams(acceptBtnLp);

            RelativeLayout.LayoutParams hangUpBtnLp = (RelativeLayout.LayoutParams) hangUpButton.getLayoutParams();
            hangUpBtnLp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            hangUpButton.setLayoutParams(hangUpBtnLp);
        } else if (isOutgoing()) {
            RelativeLayout buttonLayout = (RelativeLayout) findViewById(R.id.action_button_layout);
            RelativeLayout.LayoutParams buttonLp = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();

            buttonLayout.setLayoutParams(buttonLp);

            RelativeLayout.LayoutParams hangupBtnLp = (RelativeLayout.LayoutParams) hangUpButton.getLayoutParams();
            hangupBtnLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            hangUpButton.setLayoutParams(hangupBtnLp);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String response) {
        super.onLocalInvitationAccepted(localInvitation, response);

        // Clearing the flag means a later endCall will not cancel the call that was just accepted.
        // The screen stays open.
        outgoingCallPending = false;
        stopRingtone();

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String response) {
        System.out.println("onLocalInvitationRefused = " + response);
        super.onLocalInvitationRefused(localInvitation, response);
        // Clearing the flag first means endCall only stops the tone and finishes, and does not
        // cancel the already refused invitation.
        outgoingCallPending = false;
        endCall();
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
        System.out.println("onLocalInvitationCanceled = " + localInvitation.getContent());
        super.onLocalInvitationCanceled(localInvitation);
        // Cleared before endCall for the same reason, so the cancelled invitation is not cancelled
        // again.
        outgoingCallPending = false;
        endCall();
    }

    @Override
    public void onLocalInvitationFailed(LocalInvitation localInvitation, int errorCode) {
        // On failure the screen closes directly with finish, without going through endCall.
        outgoingCallPending = false;
        stopRingtone();
        super.onLocalInvitationFailed(localInvitation, errorCode);
        finish();
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        System.out.println("Remote On Video");
        // The base class may deliver this off the main thread, so showIncomingCall is posted to
        // the UI thread.
        VideoCallActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                showIncomingCall(remoteInvitation);
            }
        });
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationAccepted(remoteInvitation);

        incomingCallPending = false;
        stopRingtone();
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
        System.out.println("onRemoteInvitationRefused = " + remoteInvitation.getContent());
        super.onRemoteInvitationRefused(remoteInvitation);

        // Cleared before endCall so the already refused invitation is not refused again.
        incomingCallPending = false;
        endCall();
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
        super.onRemoteInvitationCanceled(remoteInvitation);
        System.out.println("remoteInvitation " + remoteInvitation.getContent());
        // Cleared before endCall so endCall does not refuse the cancelled invitation.
        incomingCallPending = false;
        endCall();
    }

    @Override
    public void onRemoteInvitationFailed(RemoteInvitation remoteInvitation, int errorCode) {
        // The tone stops, but unlike the other failure and cancel paths, this screen stays open.
        incomingCallPending = false;
        super.onRemoteInvitationFailed(remoteInvitation, errorCode);
        stopRingtone();
    }

    /**
     * Stops the tone and closes the screen. It refuses or cancels first only while the role's
     * pending flag is set and the base config still holds the matching invitation.
     */
    public void endCall() {
        stopRingtone();

        if (isIncoming() && incomingCallPending && getLiveCallConfig().remoteInvitation != null) {
            refuseIncomingCall(getLiveCallConfig().remoteInvitation);
        } else if (isOutgoing() && outgoingCallPending && getLiveCallConfig().localInvitation != null) {
            cancelOutgoingCall();
        }
        finish();
    }


    /**
     * If nothing is denied, the camera preview starts. If a rationale should be shown, the message
     * is posted to the main looper. Otherwise the permissions are requested with code 150.
     */
    private void checkPermissions(String[] permissions, final String permissionRequest) {
        ArrayList<String> deniedPermissions = appSettings.getDeniedPermissions(this, permissions);

        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            startCameraPreview();
            return;
        }

        if (appSettings.shouldShowRationale(this, deniedPermissions.toArray(new String[deniedPermissions.size()]))) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    commonMethods.showMessage(VideoCallActivity.this, permissionAlertDialog, getString(R.string.please_enable_permissions, permissionRequest));
                }
            });
        } else {
            ActivityCompat.requestPermissions(this, permissions, 150);
        }
    }

    /**
     * Opens the camera only while it is not open (a permission result and the resume after it
     * both get here); onPause releases it. No preview is added when no front camera opens.
     */
    private void startCameraPreview() {
        if (camera == null) {
            camera = CameraPreview.getCameraInstance();
            if (camera != null) {
                cameraPreview = new CameraPreview(this, camera);
                peerImageLayout.addView(cameraPreview);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        System.out.println("Never Ask again : ");
        // requestCode is not checked here. The denied permissions go back through
        // checkPermissions, which shows the rationale or requests them again.
        ArrayList<String> deniedPermissions = appSettings.getDeniedPermissionsFromResults(permissions, grantResults);

        if (deniedPermissions != null && !deniedPermissions.isEmpty()) {
            appSettings.markFirstTimePermissionAsked();
            checkPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), "MicroPhone & Camera");
        } else {
            startCameraPreview();
        }


    }

    /**
     * Runs on every resume, so permissions are rechecked, the camera preview started and the
     * receiver registered for both actions each time; onPause undoes the last two.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkPermissions(AppConfig.callPermissions, "MicroPhone & Camera");
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver,
                new IntentFilter("pushNotification"));
        PushNotificationHandler.cancelAllNotifications(getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration from onResume, so pushes are ignored while the screen is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
        // The camera is released and the preview removed on every pause. This lets the next resume
        // reopen the camera through startCameraPreview.
        if (camera != null) {
            peerImageLayout.removeView(cameraPreview);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This static flag is true only between onStart and onStop.
        AppConfig.isCallScreenVisible=true;
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.isCallScreenVisible= false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was already removed in onPause; unregistering a receiver that
        // LocalBroadcastManager does not hold simply returns.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
    }


}
