package igniter.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.trioangle.igniter.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import igniter.configs.AppConfig;
import igniter.configs.SessionManager;
import igniter.data.chat.LikedUser;
import igniter.data.model.PageState;
import igniter.data.model.ProfileField;
import igniter.interfaces.MenuItemListener;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.service.CallForegroundService;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VoiceCallActivity;
import igniter.views.modes.data.Mode;
import io.paperdb.Paper;

/**
 * Helpers shared by the screens: dialogs, JSON values, files, call service and the sign-up data
 * that several screens read. DI hands out a new instance to each consumer, so the shared values
 * are static.
 */
public class CommonMethods {
    private static final String PROFILE_RESPONSE_PREFS = "profile_response";

    @Inject
    SessionManager sessionManager;
    @Inject
    CallManager startRTC;

    private static Dialog progressDialog;
    private static AlertDialog callPopup;
    private static ArrayList<Mode> appModeList = new ArrayList<>();
    private static ArrayList<ProfileField> signupQuestionModel = new ArrayList<>();
    private static String authId;
    private static String authType;

    public AlertDialog getAlertDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public AlertDialog getAlertDialogForPermission(final Context context) {
        return new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public AlertDialog getAlertDialogLocationService(final Context context) {
        return new AlertDialog.Builder(context)
                .setMessage(R.string.enable_location)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void showMessage(Context context, AlertDialog dialog, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing())
            return;
        dialog.setMessage(message);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Hides the progress dialog and shows why a reply can't be used: the failure text when the
     * request failed, the server's label when it refused. True when the reply can be used.
     */
    public boolean isUsableReply(Activity activity, AlertDialog dialog, PageState pageState, String response) {
        hideProgressDialog();
        if (!pageState.active) {
            showMessage(activity, dialog, response);
            return false;
        }
        if (!pageState.visible && !TextUtils.isEmpty(pageState.label))
            showMessage(activity, dialog, pageState.label);
        return pageState.visible;
    }

    public void showProgressDialog(Context context) {
        hideProgressDialog();
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(new ProgressBar(context));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Reads key from a JSON object text: an int for Integer.class, a string otherwise. Text that is
     * not JSON gives null.
     */
    public Object getJsonValue(String jsonString, String key, Class<?> type) {
        try {
            JSONObject json = new JSONObject(jsonString);
            if (type == Integer.class)
                return json.optInt(key);
            return json.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True while the phone has no ongoing phone call.
     */
    public boolean getPhoneState(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
    }

    /**
     * Turns a back arrow around for right-to-left layouts.
     */
    public void arrowrotation(Context context, View arrow) {
        if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            arrow.setRotation(180);
    }

    public void blockRecyclerViewFocus(RecyclerView recyclerView) {
        recyclerView.setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
    }

    public void clearRecyclerViewFocus(RecyclerView recyclerView) {
        recyclerView.setDescendantFocusability(RecyclerView.FOCUS_AFTER_DESCENDANTS);
    }

    public void dropDownMenu(Context context, View anchor, int[] icons, String[] titles, final MenuItemListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < titles.length; i++) {
            MenuItem item = popupMenu.getMenu().add(Menu.NONE, i, i, titles[i]);
            if (icons != null)
                item.setIcon(icons[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onMenuItemSelected(item.getTitle().toString());
                return true;
            }
        });
        popupMenu.show();
    }

    public File cameraFilePath(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public File getDefaultFileName(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".png");
    }

    public void refreshGallery(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Keeps the last sent message of a conversation under its match id.
     */
    public void saveMessages(LikedUser chatUser) {
        Paper.book().write(String.valueOf(chatUser.matchId), chatUser);
    }

    /** The profile reply cached by the edit-profile screen. */
    public void onSaveSharedPreference(Context context, PageState response) {
        context.getSharedPreferences(PROFILE_RESPONSE_PREFS, Context.MODE_PRIVATE).edit()
                .putString("response", new Gson().toJson(response)).apply();
    }

    public PageState getResponse(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PROFILE_RESPONSE_PREFS, Context.MODE_PRIVATE);
        return new Gson().fromJson(prefs.getString("response", ""), PageState.class);
    }

    public void clearSharedPref(Context context) {
        context.getSharedPreferences(PROFILE_RESPONSE_PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Clears the preference file where a call screen saved its state.
     */
    public void clearCallStorageDatas(Context context, String prefsName) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void startService(Context context, String callStatus, String callType) {
        Intent intent = new Intent(context, CallForegroundService.class);
        intent.putExtra("callstatus", callStatus);
        intent.putExtra("key-call-type", callType);
        context.startService(intent);
    }

    public void stopService(Context context) {
        context.stopService(new Intent(context, CallForegroundService.class));
    }

    /**
     * Builds the call invitation content (call type, receiver token, caller name and image) from a
     * call push payload.
     */
    public String createContent(String payload) {
        JSONObject content = new JSONObject();
        try {
            JSONObject status = new JSONObject(payload).getJSONObject("custom").getJSONObject("status");
            JSONObject liveCallData = status.getJSONObject("live_call_data");
            content.put("call_type", liveCallData.getString("call_type"));
            content.put("receiver_rtctoken", liveCallData.getString("receiver_token"));
            content.put("remote_user_name", status.getString("sender_name"));
            content.put("remote_user_image", status.getString("sender_image_url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content.toString();
    }

    /**
     * "channel" gives the payload's channel name; any other value gives the caller's messaging id,
     * "user_" and the sender id, as a call invitation names the caller.
     */
    public String getChannelNameAndCallerID(String payload, String valueFor) {
        try {
            JSONObject status = new JSONObject(payload).getJSONObject("custom").getJSONObject("status");
            if (valueFor.equalsIgnoreCase("channel"))
                return status.getJSONObject("live_call_data").getString("channel_name");
            return "user_" + status.getString("sender_id");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public Intent gotoVoiceCallingActivityFromNotification(Context context, String content, String channel, String callerId, int role) {
        return callIntent(new Intent(context, VoiceCallActivity.class), content, channel, callerId, role);
    }

    public Intent gotoVideoCallingActivityFromNotification(Context context, String content, String channel, String callerId, int role) {
        return callIntent(new Intent(context, VideoCallActivity.class), content, channel, callerId, role);
    }

    private static Intent callIntent(Intent intent, String content, String channel, String callerId, int role) {
        intent.putExtra("key-user-details", content);
        intent.putExtra("key-calling-channel", channel);
        intent.putExtra("key-calling-peer", callerId);
        intent.putExtra("key-calling-role", role);
        return intent;
    }

    /**
     * Offers an incoming audio or video call over the current screen. Accepting opens the call
     * screen, and closes the current one when finishOnAccept is set.
     */
    public void showCallPopup(final Activity activity, String type, JSONObject payload, final boolean finishOnAccept) {
        final String json = payload.toString();
        final Intent intent = type.equalsIgnoreCase("audio")
                ? gotoVoiceCallingActivityFromNotification(activity, createContent(json), getChannelNameAndCallerID(json, "channel"), getChannelNameAndCallerID(json, ""), 1)
                : gotoVideoCallingActivityFromNotification(activity, createContent(json), getChannelNameAndCallerID(json, "channel"), getChannelNameAndCallerID(json, ""), 1);
        dismissPopup();
        callPopup = new AlertDialog.Builder(activity)
                .setMessage(type.equalsIgnoreCase("audio") ? R.string.audio_app_call : R.string.video_app_call)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfig.popupShown = false;
                        activity.startActivity(intent);
                        if (finishOnAccept)
                            activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfig.popupShown = false;
                    }
                })
                .create();
        callPopup.show();
        AppConfig.popupShown = true;
    }

    public void dismissPopup() {
        if (callPopup != null && callPopup.isShowing())
            callPopup.dismiss();
        callPopup = null;
        AppConfig.popupShown = false;
    }

    public ArrayList<Mode> getAppModeList() {
        return appModeList;
    }

    public void setAppModeList(ArrayList<Mode> appModeList) {
        CommonMethods.appModeList = appModeList;
    }

    public ArrayList<ProfileField> getSignupQuestionModel() {
        return signupQuestionModel;
    }

    public void setSignupQuestionModel(ArrayList<ProfileField> signupQuestionModel) {
        CommonMethods.signupQuestionModel = signupQuestionModel;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthType() {
        return authType;
    }

    /** The social account the login screen signed in with, handed on to sign-up. */
    public void setAuthData(String authId, String authType) {
        CommonMethods.authId = authId;
        CommonMethods.authType = authType;
    }
}
