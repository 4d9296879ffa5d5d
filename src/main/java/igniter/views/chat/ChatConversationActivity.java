/*
 * Runs the chat screen for one match: it loads the conversation in pages, sends new messages,
 * starts voice or video calls, and files unmatch, block or report requests. onResume registers the
 * push receiver and loads page 1. The 118 reply fills both the messages list and
 * messageAdapter.messages, enables the call buttons and attaches a scroll listener that fetches
 * older pages and puts them at the top. A send appends the message locally before the server call,
 * and the 119 reply stamps its time on the last item. The menu flows through the reason replies to
 * showUnmatchDialog, then submitReason, then the 122 reply.
 */
package igniter.views.chat;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.gson.Gson;
import com.obs.CustomEditText;
import com.obs.CustomTextView;
import com.trioangle.igniter.R;

import de.hdodenhof.circleimageview.CircleImageView;

import igniter.adapters.chat.MessageAdapter;
import igniter.adapters.UnmatchReasonAdapter;
import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.PermissionHelper;
import igniter.configs.SessionManager;
import igniter.data.chat.ConversationData;
import igniter.data.chat.DateTimeInfo;
import igniter.data.chat.LikedUser;
import igniter.data.chat.Message;
import igniter.data.chat.ReasonList;
import igniter.data.chat.ReportReason;
import igniter.data.model.PageState;
import igniter.interfaces.ApiService;
import igniter.interfaces.MenuItemListener;
import igniter.interfaces.ResponseListener;
import igniter.listeners.ConversationListener;
import igniter.pushnotification.PushNotificationHandler;
import igniter.utils.CommonMethods;
import igniter.utils.DateTimeUtility;
import igniter.utils.ImageUtils;
import igniter.utils.RequestCallback;
import igniter.views.customize.ConfirmDialog;
import igniter.views.customize.CustomLayoutManager;
import igniter.views.customize.CustomRecyclerView;
import igniter.views.customize.HidingScrollListener;
import igniter.views.live_call.base.BaseCallActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.call.StreamingStarter;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.main.HomeActivity;
import igniter.views.main.IgniterPlusDialogActivity;
import igniter.views.profile.EnlargeProfileActivity;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat screen for one match. Every API call routes its result back through onResponse by
 * request code: 118 loads a conversation page, 119 confirms a sent message, 121, 130 and 132
 * return reason lists, and 122 confirms an unmatch, block or report.
 */
public class ChatConversationActivity extends BaseCallActivity implements View.OnClickListener, UnmatchReasonAdapter.OnReasonSelectedListener, ConversationListener, ResponseListener {

    /**
     * Set in onStart and cleared in onStop, so it is non-null only while the screen is started.
     */
    private static ChatConversationActivity instance;
    /**
     * True between onResume and onPause. The push receiver reloads only while it is true.
     */
    public static boolean isActive;
    private PorterShapeImageView headerImageOne, emptyChatImage;
    private CircleImageView headerImageTwo, headerImageSingle;
    private RelativeLayout headerImageLayout, callLayout;
    /**
     * Copied from the first conversation page and passed on when the profile screen opens.
     */
    public int modeId;
    private CustomTextView nameText, headerTitle, leftArrow, gifIcon;
    private CustomTextView menuIconView;
    CustomRecyclerView messageList;
    ImageView sendButton;
    private ImageView voiceCallButton, videoCallButton;
    View emptyChatView;
    private CustomEditText messageInput;
    private CustomLayoutManager reasonLayoutManager, chatLayoutManager;
    MessageAdapter messageAdapter;
    AlertDialog alertDialog;
    private AlertDialog permissionDialog;
    /**
     * matchId comes from the intent extras and is used for paging and sending. peerUserId stays 0
     * until the first page sets it from likedId.
     */
    int matchId, peerUserId;
    /**
     * Starts from the intent extras and is overwritten by conversationData.userId on each
     * first-page load. A send needs it to be above 0.
     */
    private int userId;
    /**
     * Kept in step with messageAdapter.messages by hand. Newest items are at the end, new sends
     * are appended, and older pages are inserted from index 0.
     */
    ArrayList<Message> messages = new ArrayList<>();
    /**
     * Set to "video" or "audio" by the call buttons. queryPeerStatus reads it to pick the call
     * screen, and the permission callback reads it to pick the alert label.
     */
    String callType;
    private ViewGroup sceneRoot;
    /**
     * Rebuilt every time the reason dialog opens. Cancel goes back to reasonScene, and a custom
     * reason switches to tellUsWhyScene.
     */
    private Scene reasonScene, tellUsWhyScene;
    private LinearLayout reasonContainer;
    private EditText reasonInput;
    private Dialog reasonDialog;
    /**
     * Holds the reasonId of the reason picked last, sent as report_id by submitReason.
     */
    private String reportId;
    /* Reason List */
    private ArrayList<ReportReason> reasons = new ArrayList<>();
    /**
     * Null until the first 118 reply succeeds. Every later page reply, older pages included,
     * replaces it.
     */
    ConversationData conversationData;
    private ReasonList reasonList;
    private UnmatchReasonAdapter reasonAdapter;
    private String peerName = "";
    public long lastTime = 0;
    private boolean isFromUtils;
    /**
     * Records which match this screen wrote to preferences, so onDestroy clears the stored id only
     * if it still belongs to this screen.
     */
    private int lastMatchId = 0;
    private BroadcastReceiver pushReceiver;
    @Inject
    PermissionHelper permissionHelper;
    @Inject
    CallManager callManager;
    @Inject
    StreamingStarter streamingStarter;
    @Inject
    ApiService apiService;
    @Inject
    CommonMethods commonMethods;
    @Inject
    ConfirmDialog confirmDialog;
    @Inject
    SessionManager preferences;
    @Inject
    Gson gson;
    @Inject
    Gson jsonParser;
    /**
     * Set to "unmatch", "block" or "report" by the 121, 132 or 130 reply. It is sent as the type
     * parameter and decides what happens after 122.
     */
    String requestType;
    @Inject
    ImageUtils imageUtils;
    @Inject
    DateTimeUtility dateTimeUtility;

    /**
     * Returns null whenever no instance sits between onStart and onStop.
     */
    public static ChatConversationActivity getInstance() {
        return instance;
    }

    /**
     * Mute is ignored. Block asks for the block reasons with code 132, Unmatch for the unmatch
     * reasons with code 121, and Report for the report reasons with code 130.
     */
    MenuItemListener menuItemListener = new MenuItemListener() {
        @Override
        public void onMenuItemSelected(String item) {
            if (!item.equalsIgnoreCase(getString(R.string.MUTE_NOTIFICATION))) {
                if (item.equalsIgnoreCase(getString(R.string.BLOCK))) {
                    commonMethods.showProgressDialog(ChatConversationActivity.this);
                    apiService.unMatchDetails(preferences.getAccessToken(), "block").enqueue(new RequestCallback(132, ChatConversationActivity.this));
                } else if (item.equalsIgnoreCase(getString(R.string.REPORT))) {
                    commonMethods.showProgressDialog(ChatConversationActivity.this);
                    apiService.unMatchDetails(preferences.getAccessToken(), "report").enqueue(new RequestCallback(130, ChatConversationActivity.this));
                } else if (item.equalsIgnoreCase(getString(R.string.UNMATCH))) {
                    commonMethods.showProgressDialog(ChatConversationActivity.this);
                    apiService.unMatchDetails(preferences.getAccessToken(), "unmatch").enqueue(new RequestCallback(121, ChatConversationActivity.this));
                }
            }
        }
    };
    /**
     * totalPages is the server's lastPage. currentPage is the page to request next or the one just
     * loaded, and both onResume and the push receiver reset it to 1.
     */
    int totalPages = 0, currentPage = 1;
    /**
     * isLoadingOlder lets only one older-page request run at a time. isAllLoaded stops further
     * requests once the last page has arrived.
     */
    boolean isLoadingOlder = false, isAllLoaded = false;
    private boolean isLoading = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_conversation_layout);
        AppController.getAppComponent().inject(this);
        nameText = (CustomTextView) findViewById(R.id.tv_name);
        headerTitle = (CustomTextView) findViewById(R.id.tv_header_title);
        leftArrow = (CustomTextView) findViewById(R.id.tv_left_arrow);
        commonMethods.arrowrotation(this, leftArrow);
        gifIcon = (CustomTextView) findViewById(R.id.tv_gif_icon);
        sendButton = (ImageView) findViewById(R.id.iv_send);
        // Decides in onBackPressed whether going back rebuilds the home task or just finishes.
        isFromUtils = getIntent().getBooleanExtra("isFromUtils", false);
        // When the layout_direction resource equals "1", the send arrow is turned 180 degrees so
        // it points the other way.
        if (getResources().getString(R.string.layout_direction)
                .equals("1")) {
            sendButton.setRotation(180);
        } else {
            sendButton.setRotation(0);
        }
        messageList = (CustomRecyclerView) findViewById(R.id.rv_chat_conversation_list);
        callLayout = (RelativeLayout) findViewById(R.id.rlt_call);
        emptyChatView = findViewById(R.id.rlt_empty_chat);
        messageInput = (CustomEditText) findViewById(R.id.edt_new_msg);
        // alertDialog shows server and network messages. permissionDialog is kept for the
        // permission rationale text.
        alertDialog = commonMethods.getAlertDialog(this);
        permissionDialog = commonMethods.getAlertDialogForPermission(this);
        headerImageOne = (PorterShapeImageView) findViewById(R.id.civ_header_image_one);
        headerImageTwo = (CircleImageView) findViewById(R.id.civ_header_image_two);
        headerImageSingle = (CircleImageView) findViewById(R.id.civ_header_image_single);
        emptyChatImage = (PorterShapeImageView) findViewById(R.id.civ_empty_chat_image);
        menuIconView = (CustomTextView) findViewById(R.id.tv_menu_icon);
        headerImageLayout = (RelativeLayout) findViewById(R.id.rlt_header_image);
        voiceCallButton = (ImageView) findViewById(R.id.iv_voice_call);
        videoCallButton = (ImageView) findViewById(R.id.iv_video_call);
        headerTitle.setText("");
        headerImageLayout.setVisibility(View.VISIBLE);
        headerImageOne.setVisibility(View.VISIBLE);
        callLayout.setVisibility(View.VISIBLE);
        menuIconView.setVisibility(View.VISIBLE);
        videoCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callType = "video";
                // A call that the user's plan does not cover opens the plan dialog instead.
                if (!conversationData.videoCallData.isEnabled) {
                    showPlusDialog(conversationData.videoCallData.planType);
                } else {
                    // The second argument only fills the rationale message, and a full grant leads
                    // to queryPeerStatus.
                    checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                            "MicroPhone & Camera");
                }
            }
        });
        voiceCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callType = "audio";
                if (!conversationData.audioCallData.isEnabled) {
                    showPlusDialog(conversationData.audioCallData.planType);
                } else {
                    checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, "MicroPhone");
                }
            }
        });
        // Send stays off until the text watcher sees text that is not blank.
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(this);
        gifIcon.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        menuIconView.setOnClickListener(this);
        emptyChatImage.setOnClickListener(this);
        headerImageOne.setOnClickListener(this);
        // With neither a reversed layout nor stacking from the end, index 0 is drawn first.
        // Scrolling to size minus one therefore brings the newest message into view.
        chatLayoutManager = new CustomLayoutManager();
        messageList.setLayoutManager(chatLayoutManager);
        chatLayoutManager.setReverseLayout(false);
        chatLayoutManager.setStackFromEnd(false);
        messageList.setNestedScrollingEnabled(false);
        messageAdapter = new MessageAdapter(this, this);
        messageList.setAdapter(messageAdapter);
        // When the list's bottom moves up, for example when the keyboard opens, the list
        // smooth-scrolls to the last index after 100 ms.
        messageList.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    messageList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (messages.size() > 0) {
                                messageList.smoothScrollToPosition(messages.size() - 1);
                            }
                        }
                    }, 100);
                }
            }
        });
        // Reloads the conversation from its newest page without a progress dialog, only while the
        // screen is resumed and only for the "pushNotification" action. "registrationComplete"
        // broadcasts reach this receiver but are ignored.
        pushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isActive && "pushNotification".equals(intent.getAction())) {
                    currentPage = 1;
                    loadConversation(false);
                }
            }
        };
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank text turns the button off and dims it to alpha 0.5. For example, "   "
                // trims to length 0, so the button stays disabled.
                if (!TextUtils.isEmpty(messageInput.getText().toString()) && messageInput.getText().toString()
                        .trim().length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1.0f);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Without extras, matchId and userId stay 0. Sending stays blocked until the first
        // conversation page has loaded.
        Bundle receivedData = getIntent().getExtras();
        if (receivedData != null) {
            matchId = receivedData.getInt("matchId");
            userId = receivedData.getInt("userId");
            lastMatchId = matchId;
            preferences.setLastMatchId(matchId);
        }

        // Both call buttons stay disabled until a successful 118 reply. Before that,
        // conversationData is null and the click handlers would read it.
        videoCallButton.setEnabled(false);
        voiceCallButton.setEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        instance = this;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_gif_icon:
                break;

            case R.id.tv_left_arrow:
                onBackPressed();
                break;

            case R.id.civ_header_image_one:
            case R.id.civ_empty_chat_image:
                // navType 3 together with peerUserId and modeId select which profile is enlarged.
                // peerUserId is still 0 if no page has loaded yet.
                Intent intent = new Intent(ChatConversationActivity.this, EnlargeProfileActivity.class);
                intent.putExtra("navType", 3);
                intent.putExtra("userId", peerUserId);
                intent.putExtra("modeId", modeId);
                startActivity(intent);
                overridePendingTransition(R.anim.ub__fade_in, R.anim.ub__fade_out);
                break;

            case R.id.tv_menu_icon:
                // The menu titles come from the QUICK_MENU_TITLE array, and the chosen title goes
                // to menuItemListener by text match.
                commonMethods.dropDownMenu(ChatConversationActivity.this, v, null, getResources().getStringArray(R.array.QUICK_MENU_TITLE), menuItemListener);
                break;

            case R.id.iv_send:
                String message = messageInput.getText().toString().trim();
                // Sending needs trimmed, non-empty text, a known user id above 0 and a loaded
                // conversation.
                if (!TextUtils.isEmpty(message) && userId > 0 && conversationData != null) {
                    // Builds the outgoing message locally so it shows at once. senderId is set to
                    // userId and the image to the user's own picture.
                    Message orderedMessage = new Message();
                    orderedMessage.message = message;
                    orderedMessage.senderId = userId;
                    orderedMessage.likeStatus = "";
                    orderedMessage.messageId = 10;
                    orderedMessage.type = "message";
                    orderedMessage.senderImageUrl = conversationData.userImageUrl;
                    // firstMessage is "yes" only when the new message falls on a different
                    // calendar day from the last one, or when the list is empty.
                    if (messages.size() > 0) {
                        // A null time on the last item means its 119 reply has not arrived. In
                        // that case the current time goes onto that previous item, and the new
                        // message keeps a null time with firstMessage "no". A second quick send
                        // takes this same path again.
                        if (messages.get(messages.size() - 1).receivedDateTime == null) {
                            DateTimeInfo dateTimeInfo = new DateTimeInfo();
                            dateTimeInfo.date = currentDateTime();
                            dateTimeInfo.timezone = TimeZone.getDefault().getID();
                            orderedMessage.firstMessage = "no";
                            messages.get(messages.size() - 1).receivedDateTime = dateTimeInfo;
                        } else {
                            DateTimeInfo dateTimeInfo = new DateTimeInfo();
                            dateTimeInfo.date = currentDateTime();
                            dateTimeInfo.timezone = TimeZone.getDefault().getID();
                            orderedMessage.receivedDateTime = dateTimeInfo;
                            // formatDate cuts both values down to the day, so the time of day does
                            // not count. Two messages an hour apart on the same day give "no".
                            if (formatDate(messages.get(messages.size() - 1).receivedDateTime.date).equalsIgnoreCase(formatDate(currentDateTime()))) {
                                orderedMessage.firstMessage = "no";
                            } else {
                                orderedMessage.firstMessage = "yes";
                            }
                        }
                    } else {
                        DateTimeInfo dateTimeInfo = new DateTimeInfo();
                        dateTimeInfo.date = currentDateTime();
                        dateTimeInfo.timezone = TimeZone.getDefault().getID();
                        orderedMessage.receivedDateTime = dateTimeInfo;
                        orderedMessage.firstMessage = "yes";
                    }

                    // The local list and the adapter list are separate, so each needs its own add.
                    // Otherwise later index work in onResponse would drift.
                    messages.add(orderedMessage);

                    emptyChatView.setVisibility(View.GONE);
                    messageAdapter.addMessage(orderedMessage);
                    // After the add, size is one past the last index. The scroll aims at the end
                    // of the list.
                    messageList.smoothScrollToPosition(messages.size());

                    // Clearing the input also makes the text watcher disable and dim the send
                    // button.
                    messageInput.setText("");
                    sendButton.setEnabled(false);
                    // Sets the refresh-chats and message-sent flags. The first-chat and new-match
                    // flags are cleared only once, and clearing new-match also sets chat-started.
                    preferences.setRefreshChats(true);
                    preferences.setMessageSent(true);
                    if (preferences.isFirstChat()) {
                        preferences.setFirstChat(false);
                    }
                    if (preferences.isNewMatch()) {
                        preferences.setNewMatch(false);
                        preferences.setChatStarted(true);
                    }

                    // Stores the match id and text of the sent message through
                    // commonMethods.saveMessages before the server call.
                    LikedUser chatUser = new LikedUser();
                    chatUser.matchId = conversationData.matchId;
                    chatUser.message = message;
                    commonMethods.saveMessages(chatUser);

                    // Uses matchId from the intent, not conversationData.matchId. The 119 reply
                    // then writes the server's received time onto whatever item is last in
                    // messages.
                    apiService.sendMessage(preferences.getAccessToken(), matchId, message, TimeZone.getDefault().getID()).enqueue(new RequestCallback(119, this));
                }
                break;
        }
    }

    /**
     * A null or empty denied list means every permission is held, so the peer query starts.
     * Otherwise the rationale dialog appears or the system prompt runs with request code 150.
     */
    private void checkPermissions(String[] deniedPermissions, String deniedAlert) {

        ArrayList<String> permissions = permissionHelper.getDeniedPermissions(this, deniedPermissions);
        if (permissions == null || permissions.isEmpty()) {
            queryPeerStatus(conversationData.likedId);
        } else {
            if (permissionHelper.shouldShowRationale(this, permissions.toArray(new String[permissions.size()]))) {
                // The rationale message is posted to the main looper, so the dialog is shown from
                // the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        commonMethods.showMessage(ChatConversationActivity.this, permissionDialog, getString(R.string.please_enable_permissions, deniedAlert));
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, deniedPermissions, 150);
            }
        }

    }


    /**
     * Asks the RTM client about the online state of one peer and opens the call screen once the
     * query succeeds. On failure nothing happens.
     */
    private void queryPeerStatus(final int id) {

        // For example, likedId 42 gives the query key "42", and the call screen receives the peer
        // "user_42".
        final String peerId = String.valueOf(id);
        Set<String> set = new HashSet<>();
        set.add(peerId);
        CallManager.getRtmClient().queryPeersOnlineStatus(set, new ResultCallback<Map<String, Boolean>>() {

            @Override
            public void onSuccess(Map<String, Boolean> statusMap) {
                String channelName = conversationData.liveCallData.channelName;
                final String peer = "user_" + peerId;

                // Role 0 is passed as key-calling-role for every call started from here.
                int callState = 0;

                ChatConversationActivity context = ChatConversationActivity.this;
                String senderToken = conversationData.liveCallData.senderToken;
                String receiverToken = conversationData.liveCallData.receiverToken;

                // Any alert still showing is closed before the call screen opens.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }

                Intent i = null;
                if (callType.equalsIgnoreCase("video")) {
                    i = new Intent(context, VideoCallActivity.class);
                } else if (callType.equalsIgnoreCase("audio")) {
                    i = new Intent(context, VoiceCallActivity.class);
                } else {
                    // A callType other than "video" or "audio" ends here without starting
                    // anything.
                    return;
                }
                i.putExtra("key-calling-channel", channelName);
                i.putExtra("key-calling-peer", peer);
                i.putExtra("key-calling-role", callState);
                i.putExtra("remote_user_image", conversationData.likedImageUrl);
                i.putExtra("remote_user_name", conversationData.likedUsername);
                i.putExtra("remote_user_id", String.valueOf(conversationData.likedId));
                i.putExtra("local_user_name", conversationData.displayName);
                i.putExtra("local_user_image", conversationData.userImageUrl);
                i.putExtra("sender_rtctoken", senderToken);
                i.putExtra("receiver_rtc_token", receiverToken);
                context.startActivity(i);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }

    private void showPlusDialog(String type) {
        // Only non-plus members are sent to the plan screen. For a plus member, a call that is not
        // enabled just does nothing.
        if (!AppConfig.isPlusMember) {
            startActivity(IgniterPlusDialogActivity.planIntent(this, type));
        }
    }

    /**
     * Formats the current moment in the device time zone with the same pattern that formatDate
     * parses, so the two can be compared.
     */
    private static String currentDateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    @TargetApi(19)
    private void showUnmatchDialog(String title, String subTitle, ArrayList<ReportReason> list) {
        reasonDialog = new Dialog(this);
        reasonDialog.setContentView(R.layout.activity_cucustomcurve_dialog);
        reasonDialog.setCancelable(true);
        reasonDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        RelativeLayout rltReportImg = (RelativeLayout) reasonDialog.findViewById(R.id.rlt_report_image);
        reasonContainer = (LinearLayout) reasonDialog.findViewById(R.id.ll_update);
        CustomTextView titleTv = (CustomTextView) reasonDialog.findViewById(R.id.tv_dialog_title);
        CustomTextView messageTv = (CustomTextView) reasonDialog.findViewById(R.id.tv_message);
        CustomTextView btnUpdate = (CustomTextView) reasonDialog.findViewById(R.id.tv_update);
        CustomTextView btnCancel = (CustomTextView) reasonDialog.findViewById(R.id.tv_cancel);
        final CustomRecyclerView reasonRecyclerView = (CustomRecyclerView) reasonDialog.findViewById(R.id.rv_reason_unmatch_list);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Sends the text of reasonInput. onReasonSelected assigns that field when a custom reason
        // opens the tell-us-why scene.
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReason(reasonInput.getText().toString());
            }
        });

        // Cancel goes back to the reason list scene and hides the input container again.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransitionManager.go(reasonScene);
                reasonContainer.animate().translationY(reasonContainer.getHeight());
                reasonContainer.setVisibility(View.GONE);
            }
        });

        // The input container starts hidden and moved down by its own height, and the reason list
        // starts visible.
        rltReportImg.setVisibility(View.GONE);
        reasonContainer.animate().translationY(reasonContainer.getHeight());
        reasonContainer.setVisibility(View.GONE);
        reasonRecyclerView.setVisibility(View.VISIBLE);
        titleTv.setText(title);
        messageTv.setText(subTitle);
        btnUpdate.setText(getResources().getString(R.string.unmatch));

        reasonLayoutManager = new CustomLayoutManager();
        reasonRecyclerView.setLayoutManager(reasonLayoutManager);
        // The adapter gets the same reasons list object, so the positions it reports index reasons
        // directly in onReasonSelected.
        if (list.size() > 0) {
            reasonAdapter = new UnmatchReasonAdapter(this, list, this);
            reasonRecyclerView.setAdapter(reasonAdapter);
            reasonLayoutManager = (CustomLayoutManager) reasonRecyclerView.getLayoutManager();
        } else {
            reasonAdapter = new UnmatchReasonAdapter(this, this);
            reasonRecyclerView.setAdapter(reasonAdapter);

        }

        final View reasonParentLayout = reasonDialog.findViewById(R.id.rl_parent_lay);

        sceneRoot = (ViewGroup) reasonDialog.findViewById(R.id.scene_root);
        // reasonScene wraps the recycler that is already in the dialog. tellUsWhyScene inflates
        // tell_us_why into sceneRoot when it is entered.
        reasonScene = new Scene(sceneRoot, (ViewGroup) reasonDialog.findViewById(R.id.rv_reason_unmatch_list));
        tellUsWhyScene = Scene.getSceneForLayout(sceneRoot, R.layout.tell_us_why, this);

        reasonDialog.show();
        // The listener removes itself on its first call, so the reveal runs once after the
        // dialog's first layout.
        reasonParentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @TargetApi(21)
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                int cx = (reasonParentLayout.getWidth()) / 2;
                int cy = (reasonParentLayout.getHeight()) / 2;

                // The radius is the distance from the centre to a corner. For a 600 by 800 view,
                // cx is 300 and cy is 400, giving 500, enough to cover the whole view.
                float finalRadius = (float) Math.hypot(cx, cy);

                Animator revealAnim = ViewAnimationUtils.createCircularReveal(reasonParentLayout, cx, cy, 0, finalRadius);

                reasonParentLayout.setVisibility(View.VISIBLE);

                revealAnim.start();

            }
        });

    }

    /**
     * Requests page currentPage, and the reply comes back with code 118. With isLoad true, any
     * open progress dialog is hidden first so that only one shows.
     */
    private void loadConversation(boolean isLoad) {

        if (isLoad) {
            try {
                commonMethods.hideProgressDialog();
                commonMethods.showProgressDialog(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        apiService.messageConversation(preferences.getAccessToken(), matchId, TimeZone.getDefault().getID(), String.valueOf(currentPage)).enqueue(new RequestCallback(118, this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            int currentLastMatchId = preferences.prefs.getInt("LastMatchId", 0);
            if (lastMatchId == currentLastMatchId) {
                preferences.setLastMatchId(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        isActive = true;
        //Registering BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushNotification"));

        PushNotificationHandler.cancelAllNotifications(getApplicationContext());
        currentPage = 1;
        videoCallButton.setEnabled(false);
        voiceCallButton.setEnabled(false);

        // When isChatRefreshDelayed is set, the load waits 500 ms and the flag is cleared, so only
        // the next resume is delayed.
        if (AppConfig.isChatRefreshDelayed) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppConfig.isChatRefreshDelayed = false;
                    loadConversation(true);
                }
            }, 500);
        } else {
            loadConversation(true);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        instance = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("Never Ask again : ");

        ArrayList<String> grantedPermissions = permissionHelper.getDeniedPermissionsFromResults(permissions, grantResults);
        if ((grantedPermissions == null || grantedPermissions.isEmpty())) {
            queryPeerStatus(conversationData.likedId);
        } else {
            // Permission denied.
            permissionHelper.markFirstTimePermissionAsked();
            String[] deniedPermissionArry = new String[grantedPermissions.size()];
            grantedPermissions.toArray(deniedPermissionArry);

            // Denied permissions go back through checkPermissions. That either shows the rationale
            // or asks again, with the alert label matching callType.
            if (callType.equalsIgnoreCase("audio")) {
                checkPermissions(deniedPermissionArry, "MicroPhone");
            } else if (callType.equalsIgnoreCase("video")) {
                checkPermissions(deniedPermissionArry, "MicroPhone & Camera");
            } else {
                checkPermissions(deniedPermissionArry, "");
            }
        }


    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and formats it as a full month name, day and year in the
     * default locale. Returns null when parsing fails.
     */
    public static String formatDate(String date) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MMMM dd, yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date simpleDate = null;
        String formattedDate = null;
        try {
            simpleDate = inputFormat.parse(date);
            formattedDate = outputFormat.format(simpleDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }

    @Override
    public void onReasonSelected(int position, boolean isCustom) {
        reportId = String.valueOf(reasons.get(position).reasonId);
        if (isCustom) {
            reasonContainer.setVisibility(View.VISIBLE);
            reasonContainer.animate().translationY(0);
            TransitionManager.go(tellUsWhyScene);
            // The edit text exists only after the tell-us-why scene is entered, so it is looked up
            // from sceneRoot after the transition.
            reasonInput = (EditText) sceneRoot.findViewById(R.id.edt_info);
        } else {
            submitReason("");
        }
    }


    @Override
    public void onResponse(PageState pageState, String message) {
        commonMethods.hideProgressDialog();
        if (pageState.online) {
            switch (pageState.requestCode) {
                case 118: // message conversation
                    if (pageState.success) {
                        if (currentPage == 1) {
                            // Page 1 replaces everything: both lists are cleared, the placeholder
                            // flag is reset, and both lists are refilled from the server order.
                            conversationData = gson.fromJson(pageState.responseJson, ConversationData.class);
                            totalPages = conversationData.lastPage;
                            modeId = conversationData.modeId;
                            messages.clear();
                            messageAdapter.isLoadingAdded = false;
                            messageAdapter.messages.clear();
                            messageAdapter.notifyDataSetChanged();
                            messages.addAll(conversationData.messages);
                            for (Message newMessage : conversationData.messages) {
                                messageAdapter.messages.add(newMessage);
                                messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
                            }
                            // Call buttons are enabled only here, because queryPeerStatus reads
                            // conversationData.liveCallData.
                            videoCallButton.setEnabled(true);
                            voiceCallButton.setEnabled(true);
                            // The server's user id replaces the one from the extras and is saved
                            // in preferences. It is what lets send pass its userId check.
                            userId = conversationData.userId;
                            peerUserId = conversationData.likedId;
                            preferences.setUserId(userId);
                            if (!TextUtils.isEmpty(conversationData.likedImageUrl)) {
                                imageUtils.loadCircleImage(this, headerImageOne, conversationData.likedImageUrl);
                                imageUtils.loadCircleImage(this, emptyChatImage, conversationData.likedImageUrl);
                            }
                            if (!TextUtils.isEmpty(conversationData.likedUsername)) {
                                peerName = conversationData.likedUsername;
                                headerTitle.setText(String.format(getString(R.string.chat_conversation_title), peerName));
                                nameText.setText(peerName);
                            }

                            if (conversationData.messages != null && conversationData.messages.size() > 0) {
                                emptyChatView.setVisibility(View.GONE);
                            } else {
                                emptyChatView.setVisibility(View.VISIBLE);
                            }

                            messageAdapter.notifyDataSetChanged();

                            if (messages.size() > 0) {
                                try {
                                    messageList.smoothScrollToPosition(messages.size() - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Example: lastPage 1 makes isAllLoaded true, so no older page is
                            // asked for. With lastPage 3, it stays false until page 3 arrives.
                            isAllLoaded = currentPage > totalPages || totalPages <= 1;

                            // Every successful first-page reply adds another scroll listener. The
                            // checks inside keep the added listeners from firing overlapping
                            // requests.
                            messageList.addOnScrollListener(new HidingScrollListener(chatLayoutManager) {
                                @Override
                                public void onLoadMore(int current_page) {
                                    // For example, with totalPages 3 and currentPage 1, a scroll
                                    // to the top adds the loading placeholder, moves to page 2 and
                                    // loads without a dialog. isLoadingOlder blocks repeats until
                                    // the reply.
                                    if (currentPage <= totalPages && !isLoadingOlder && !isAllLoaded) {
                                        isLoadingOlder = true;
                                        messageAdapter.addLoading();
                                        currentPage++;
                                        loadConversation(false);
                                    }
                                }
                            });
                        } else {
                            // An older page also replaces conversationData and totalPages, while
                            // messages and the header keep their current values.
                            conversationData = gson.fromJson(pageState.responseJson, ConversationData.class);
                            totalPages = conversationData.lastPage;

                            // The loading placeholder added by onLoadMore sits at index 0 and is
                            // removed before the older messages are inserted.
                            if (messageAdapter.messages.get(0) != null && messageAdapter.isLoadingAdded) {
                                messageAdapter.isLoadingAdded = false;
                                messageAdapter.messages.remove(0);
                                messageAdapter.notifyItemRemoved(0);
                            }

                            isLoadingOlder = false;
                            if (conversationData.messages.size() > 0) {
                                // After the reverse, messages receives the page in reversed order
                                // at the front. Adding each item at index 0 in the adapter flips
                                // it back, so a page [a, b, c] ends up as [a, b, c, ...] in the
                                // adapter.
                                Collections.reverse(conversationData.messages);
                                messages.addAll(0, conversationData.messages);
                                for (Message olderMessage : conversationData.messages) {
                                    messageAdapter.messages.add(0, olderMessage);
                                    messageAdapter.notifyItemInserted(0);
                                }
                                messageAdapter.notifyDataSetChanged();
                            }

                            // Reaching the last page stops further older-page requests. For
                            // example, page 3 of 3 sets isAllLoaded.
                            if (currentPage == totalPages) {
                                isAllLoaded = true;
                            }
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    }
                    break;
                case 121: // unmatch reasons
                    if (pageState.success) {
                        // requestType must be set before the dialog opens, because submitReason
                        // sends it and the 122 reply reads it.
                        requestType = "unmatch";
                        //Reason List
                        reasonList = gson.fromJson(pageState.responseJson, ReasonList.class);
                        if (reasonList != null) {
                            showReportReasons();
                        }
                    } else {
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    }
                    break;
                case 122: // unmatch, block or report submitted
                    if (pageState.success) {
                        // An unmatch or block sets the refresh flags and closes the screen. A
                        // report keeps the screen open and shows the server's message.
                        reasonDialog.dismiss();
                        preferences.setRefreshChats(true);
                        if (requestType.equals("unmatch") || requestType.equals("block")) {
                            if (reasonDialog.isShowing()) {
                                reasonDialog.dismiss();
                            }
                            preferences.setRefreshMatches(true);
                            preferences.setRefreshChats(true);
                            finish();
                        }
                        if (requestType.equals("report")) {
                            if (reasonDialog.isShowing()) {
                                reasonDialog.dismiss();
                            }
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    } else {
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    }
                    break;
                case 132: // block reasons
                    if (pageState.success) {
                        requestType = "block";
                        //Reason List
                        reasonList = gson.fromJson(pageState.responseJson, ReasonList.class);
                        if (reasonList != null) {
                            showReportReasons();
                        }
                    } else {
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    }
                    break;
                case 130: // report reasons
                    if (pageState.success) {
                        requestType = "report";
                        //Reason List
                        reasonList = gson.fromJson(pageState.responseJson, ReasonList.class);
                        if (reasonList != null) {
                            showReportReasons();
                        }
                    } else {
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    }
                    break;
                case 119: // message sent
                    if (pageState.success) {
                        String receivedDate = "";
                        String receivedDateResponse = pageState.responseJson;
                        try {
                            // Pulls the received_date_time object from the messages field and
                            // turns it back into a JSON string for Gson. If parsing fails,
                            // receivedDate stays empty.
                            receivedDate = String.valueOf(new JSONObject(receivedDateResponse).getJSONObject("messages").getJSONObject("received_date_time"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        DateTimeInfo updatedSendingInfo = gson.fromJson(receivedDate, DateTimeInfo.class);
                        // The server time is written onto the last local message, which the send
                        // step appended just before this request.
                        messages.get(messages.size() - 1).receivedDateTime = updatedSendingInfo;
                        emptyChatView.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(pageState.statusMessage)) {
                            commonMethods.showMessage(this, alertDialog, pageState.statusMessage);
                        }
                    }
                    break;
            }
        } else {
            commonMethods.showMessage(this, alertDialog, message);
        }
    }

    /**
     * Opens the dialog only for a non-empty list. The reasons are copied into the reasons field so
     * that positions from the adapter match the list.
     */
    private void showReportReasons() {
        if (reasonList.reasons != null && reasonList.reasons.size() > 0) {
            reasons.clear();
            reasons.addAll(reasonList.reasons);
            showUnmatchDialog(getResources().getString(R.string.areyousure), getResources().getString(R.string.tell_us_why), reasons);
        }
    }

    /**
     * Sends the picked reason id, the liked user's id as reporter_id, the free text and
     * requestType. The reply arrives as request code 122.
     */
    private void submitReason(String message) {
        commonMethods.showProgressDialog(ChatConversationActivity.this);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", preferences.getAccessToken());
        params.put("report_id", String.valueOf(reportId));
        params.put("reporter_id", String.valueOf(conversationData.likedId));
        params.put("message", message);
        params.put("type", requestType);
        apiService.unMatchUser(params).enqueue(new RequestCallback(122, ChatConversationActivity.this));
    }

    /**
     * Errors show a message only when the page state is not online.
     */
    @Override
    public void onError(PageState pageState, String message) {
        commonMethods.hideProgressDialog();
        if (!pageState.online) {
            commonMethods.showMessage(this, alertDialog, message);
        }

    }

    @Override
    public void onBackPressed() {
        preferences.setRefreshMatches(true);
        if (isFromUtils) {
            Intent intent = new Intent(ChatConversationActivity.this, HomeActivity.class);
            intent.putExtra("matchStatus", 1);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

}
