/*
 * Turns a push payload into a local notification whose tap opens a screen picked from the
 * payload's JSON. showIncomingNotification is the entry point: it stamps the current time, asks
 * buildIntent to choose and fill the target Intent from the "custom" object, and stops if that
 * returns null. Otherwise showNotification posts the notification under one fixed id. buildIntent
 * also sets push-notification flags on AppConfig and on the injected SessionManager as a side
 * effect. The constructor must run the component injection before any method that reads the
 * injected fields.
 */
package igniter.pushnotification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.trioangle.igniter.R;

import igniter.configs.AppConfig;
import igniter.configs.AppController;
import igniter.configs.SessionManager;
import igniter.utils.CommonMethods;
import igniter.views.chat.ChatConversationActivity;
import igniter.views.live_call.call.CallManager;
import igniter.views.live_call.views.LiveActivity;
import igniter.views.main.HomeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationHandler {

    /**
     * Held for showNotification and playRingtone; showIncomingNotification's own context parameter
     * is used only for resources and buildIntent, so the notification itself is posted through
     * this stored context.
     */
    private Context context;

    /**
     * Package-private so the generated members injector in this package can assign them directly.
     */
    SessionManager preferences;
    CommonMethods commonMethods;
    CallManager liveCallManager;

    public PushNotificationHandler(Context context) {
        // Injection comes first so preferences and commonMethods are set before buildIntent or the
        // call helpers read them.
        AppController.getAppComponent().inject(this);
        this.context = context;

    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string in the default time zone into epoch milliseconds for
     * setWhen; when parsing fails it logs the error and returns 0.
     */
    private static long parseTimestamp(String timestamp) {
        SimpleDateFormat dateFormat;
        Date parsedDate;

        // The pattern matches the one showIncomingNotification formats the current time with, so
        // the round trip gives "now" truncated to whole seconds.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            parsedDate = dateFormat.parse(timestamp);
            return parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;

    }


    /**
     * Chooses the target screen from payload.custom. A "match_status" key opens Home; a "status"
     * object with "category" goes through the call branches; anything else opens chat using
     * "chat_status". It returns null when nothing should open. A JSONException anywhere in the
     * main path falls back to the chat route; if that also throws, it returns whatever intent was
     * assigned so far, or null.
     */
    private Intent buildIntent(Context context, String jsonData) {

        Intent intent = null;
        // These flags are set before parsing, so they stay set even when the method returns null.
        AppConfig.isFromPushNotification = true;
        preferences.setFromPushNotification(true);
        preferences.setPushNotificationReceived(true);


        try {

            JSONObject jsonObject = new JSONObject(jsonData);
            // Only the presence of the key matters; its value is never read, and the extra is
            // always 1.
            if (jsonObject.getJSONObject("custom").has("match_status")) {
                System.out.println("Custom : MatchStatus ");
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("matchStatus", 1);
            } else if (jsonObject.getJSONObject("custom").has("status") && jsonObject.getJSONObject("custom").getJSONObject("status").has("category")) {

                // Every status branch reads live_call_data.call_status, so a status without
                // live_call_data throws and lands in the chat fallback. A cancelled, missed or
                // declined call opens the chat with that match.
                if (jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("cancel")
                        || jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("missed_call")
                        || jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("decline")) {
                    intent = new Intent(context, ChatConversationActivity.class);
                    // When the chat screen is already showing, the extra tells it the intent came
                    // from here; the flag set here is later replaced by setFlags in
                    // showIncomingNotification and showNotification.
                    if (ChatConversationActivity.isActive) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        intent.putExtra("isFromUtils", true);
                    }

                    // match_id and sender_id arrive as strings and must be decimal integers;
                    // Integer.valueOf throws NumberFormatException, which this method does not
                    // catch.
                    Integer matchId = Integer.valueOf(jsonObject.getJSONObject("custom").getJSONObject("status").getString("match_id"));
                    Integer userId = Integer.valueOf(jsonObject.getJSONObject("custom").getJSONObject("status").getString("sender_id"));

                    intent.putExtra("matchId", matchId);
                    intent.putExtra("userId", userId);

                } else if (jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_type").equalsIgnoreCase("broad_cast") &&
                        jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("start_call")) {

                    // A broadcast start without a live plan opens Home to offer the plan. With a
                    // plan, the method returns null while a stream is already running. Otherwise
                    // it opens LiveActivity with key_client_role 2, using the names, images, token
                    // and channel from the payload.
                    if (!preferences.hasLivePlan()) {
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("matchStatus", true);
                        intent.putExtra("showPlan", true);
                        intent.putExtra("planforlive", preferences.getLivePlan());
                    } else {
                        if(AppConfig.isLiveStreaming){
                            return null;
                        }else {
                            intent = new Intent(context, LiveActivity.class);

                            intent.putExtra("key_display_name", jsonObject.getJSONObject("custom").getJSONObject("status").getString("receiver_name"));
                            intent.putExtra("key_display_Image", jsonObject.getJSONObject("custom").getJSONObject("status").getString("receiver_image_url"));
                            intent.putExtra("rtc_token", jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("receiver_token"));
                            intent.putExtra("livestreamchannel", jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("channel_name"));
                            intent.putExtra("live_username", jsonObject.getJSONObject("custom").getJSONObject("status").getString("sender_name"));
                            intent.putExtra("live_userimage", jsonObject.getJSONObject("custom").getJSONObject("status").getString("sender_image_url"));
                            intent.putExtra("key_client_role", 2);
                            // A one-shot switch: clearing it here means only the next broadcast
                            // intent gets the brought-to-front flag.
                            if (AppConfig.bringLiveToFront) {
                                AppConfig.bringLiveToFront = false;
                                intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            }
                        }
                    }
                } else if (jsonObject.getJSONObject("custom").getJSONObject("status").has("category") &&
                        jsonObject.getJSONObject("custom").getJSONObject("status").getString("category").equalsIgnoreCase("call")) {

                    if (jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_type").equalsIgnoreCase("audio") &&
                            jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("start_call")) {
                        return commonMethods.gotoVoiceCallingActivityFromNotification(context, commonMethods.createContent(jsonObject.toString()), commonMethods.getChannelNameAndCallerID(jsonObject.toString(), "channel"),
                                commonMethods.getChannelNameAndCallerID(jsonObject.toString(), ""),
                                1);



                    } else if (jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_type").equalsIgnoreCase("video") &&
                            jsonObject.getJSONObject("custom").getJSONObject("status").getJSONObject("live_call_data").getString("call_status").equalsIgnoreCase("start_call")) {

                        return commonMethods.gotoVideoCallingActivityFromNotification(context, commonMethods.createContent(jsonObject.toString()), commonMethods.getChannelNameAndCallerID(jsonObject.toString(), "channel"),
                                commonMethods.getChannelNameAndCallerID(jsonObject.toString(), ""),
                                1);
                    }
                    return null;
                } else {
                    // A status whose category is not "call" shows no notification.
                    return null;
                }
            } else {
                // The default chat route requires custom.chat_status with match_id and sender_id.
                System.out.println("Custom : No Matchstatus ");
                JSONObject customJsonObject = jsonObject.getJSONObject("custom");
                intent = new Intent(context, ChatConversationActivity.class);
                if (ChatConversationActivity.isActive) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtra("isFromUtils", true);
                }

                Integer matchId = Integer.valueOf(customJsonObject.getJSONObject("chat_status").getString("match_id"));
                Integer userId = Integer.valueOf(customJsonObject.getJSONObject("chat_status").getString("sender_id"));

                intent.putExtra("matchId", matchId);
                intent.putExtra("userId", userId);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("Custom : No Matchstatus JSONException");
            try {
                // The payload is parsed again because the jsonObject from the try block is out of
                // scope here; this path reaches only the chat route.
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONObject customJsonObject = jsonObject.getJSONObject("custom");
                intent = new Intent(context, ChatConversationActivity.class);
                if (ChatConversationActivity.isActive) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    intent.putExtra("isFromUtils", true);
                }

                Integer matchId = Integer.valueOf(customJsonObject.getJSONObject("chat_status").getString("match_id"));
                Integer userId = Integer.valueOf(customJsonObject.getJSONObject("chat_status").getString("sender_id"));

                intent.putExtra("matchId", matchId);
                intent.putExtra("userId", userId);

                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        return intent;
    }

    /**
     * Posts the notification, or does nothing when the message is empty. On Android O and later it
     * ensures the channel exists and posts a compact notification. Earlier versions get a
     * BigTextStyle notification so long text can expand. Both use id 100, so a new push replaces
     * the previous one instead of stacking.
     */
    private void showNotification(String title, String message, String timestamp, Intent intent) {
        String CHANNEL_ID = null;

        int notificationIcon;

        if (TextUtils.isEmpty(message))
            return;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationIcon = R.drawable.app_logo;
        } else {
            notificationIcon = R.mipmap.ic_launcher;
        }

        // setFlags replaces every flag set earlier, including those from buildIntent and
        // showIncomingNotification, so the tap always starts a new task and clears the old one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and its extras are overwritten by the latest intent.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentIntent(resultPendingIntent);

        // Points at res/raw/ub_reminder; on Android O and later the channel's settings, not the
        // builder's, decide which sound plays.
        Uri soundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/ub_reminder");


        if (!TextUtils.isEmpty(CHANNEL_ID)) {

        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Creating a channel that already exists changes only its name and description, so
            // calling this on every notification keeps importance and vibration as first set or as
            // the user changed them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                CHANNEL_ID = "Channel_id";
                CharSequence name = context.getString(R.string.app_name);
                String description = context.getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mChannel.enableVibration(true);
                mChannel.setLockscreenVisibility(2);
                // Add the channel
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                assert notificationManager != null;
                notificationManager.createNotificationChannel(mChannel);
            }

            // A fresh builder is needed because the channel id can only be given at construction;
            // mBuilder is used only on the pre-O path.
            NotificationCompat.Builder channelBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setTicker(title)
                    .setAutoCancel(true)
                    .setContentTitle(title);
            channelBuilder.setContentIntent(resultPendingIntent);
            channelBuilder.setColor(ContextCompat.getColor(context, R.color.red1));
            channelBuilder.setPriority(4);
            channelBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE);
            Notification notification = channelBuilder
                    .setSound(soundUri)
                    .setColor(ContextCompat.getColor(context, R.color.red1))
                    .setWhen(parseTimestamp(timestamp))
                    .setSmallIcon(notificationIcon)
                    .setContentText(message)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(100/*ID of notification*/, notification);
            // The return keeps the pre-O path below from posting a second notification.
            return;
        }

        // Big text style lets the full message show when expanded on versions without channels.
        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        Notification notification;

        // The builder keeps the last value set, so the setWhen(0L) here is overridden by the
        // parsed timestamp below.
        NotificationCompat.Builder styledBuilder = mBuilder
                .setTicker(title)
                .setWhen(0L)
                .setAutoCancel(true)
                .setContentTitle(title);
        styledBuilder.setContentIntent(resultPendingIntent);
        styledBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notification = styledBuilder
                .setSound(soundUri)
                .setStyle(style)
                .setWhen(parseTimestamp(timestamp))
                .setColor(ContextCompat.getColor(context, R.color.red1))
                .setSmallIcon(notificationIcon)
                .setContentText(message)
                .build();


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(100, notification);
    }

    // Returns true when the app is not in the foreground.
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // On Lollipop and later, this scans every running process of foreground importance and
        // flips the result when this package appears in its package list. Older versions compare
        // the package of the single top running task.
        boolean isInForeground = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processInfo) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInForeground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                isInForeground = false;
            }
        }
        return isInForeground;
    }

    /**
     * Removes every notification this app has posted, including the shared id 100.
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Plays the device's default notification sound. Any exception, including one from a null
     * Ringtone, is printed and swallowed so the caller is never interrupted.
     */
    public final void playRingtone() {

        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Entry point for an incoming push: the title is the app name, richMsg becomes the body, and
     * payload is the raw JSON for buildIntent. Nothing is posted when buildIntent returns null, or
     * later when richMsg is empty.
     */
    public final void showIncomingNotification(Context context, String richMsg, String payload) {
        String msg = context.getResources().getString(R.string.app_name);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int color = context.getResources().getColor(R.color.red1);
        new NotificationCompat.Builder(context).setColor(color);
        // Formatted with the same pattern parseTimestamp reads, so the notification time is the
        // moment of arrival.
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        Intent notificationIntent = buildIntent(context, payload);
        if (notificationIntent == null) {
            return;
        }
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        showNotification(msg, richMsg, timestamp, notificationIntent);
    }
}
