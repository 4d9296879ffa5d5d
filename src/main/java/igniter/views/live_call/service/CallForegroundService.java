/*
 * Runs a foreground service that keeps a call alive behind a persistent notification.
 * onStartCommand picks the call screen from the call type and status and loads the saved call
 * details from shared preferences into that screen's intent. It then builds the notification with
 * createNotification, which hands off to NotificationHelper, and calls startForeground. Any
 * exception on that path is caught, and the service then returns START_NOT_STICKY without going to
 * the foreground.
 */
package igniter.views.live_call.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import igniter.pushnotification.PushNotificationHandler;
import igniter.views.live_call.model.CallData;
import igniter.views.live_call.views.VideoActivity;
import igniter.views.live_call.views.VideoCallActivity;
import igniter.views.live_call.views.VoiceCallActivity;

import com.trioangle.igniter.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallForegroundService extends Service {

    /**
     * Role 0 takes the sender's RTC token; any other role takes the receiver's.
     */
    @Nullable
    private static String pickRtcToken(int role, CallData callData) {
        return role == 0
                ? callData.senderRtcToken
                : callData.receiverRtcToken;
    }

    /**
     * Reads the call details saved as JSON under key and copies them into intent as extras. A
     * missing entry yields an empty string, which Gson turns into null, so the first callData
     * access throws and the catch in onStartCommand takes over.
     */
    private void putCallExtras(String prefsName, String key, Intent intent, String callstatus) {
        SharedPreferences preferences = getSharedPreferences(prefsName, MODE_PRIVATE);
        CallData callData = new Gson().fromJson(preferences.getString(key, ""), CallData.class);
        intent.putExtra("callstatus", callstatus);
        intent.putExtra("fromnotification", true);
        intent.putExtra("key-calling-channel", callData.callingChannel);
        intent.putExtra("key-calling-peer", callData.callingPeer);
        intent.putExtra("key-calling-role", callData.callRole);
        intent.putExtra("remote_user_image", callData.remoteUserImage);
        intent.putExtra("remote_user_name", callData.remoteUserName);
        intent.putExtra("local_user_name", callData.localUserName);
        intent.putExtra("local_user_image", callData.localUserImage);
        intent.putExtra("sender_rtctoken", callData.senderRtcToken);
        intent.putExtra("receiver_rtc_token", callData.receiverRtcToken);
        intent.putExtra("key-user-details", callData.userDetails);
        intent.putExtra("rtc_token", pickRtcToken(callData.callRole, callData));
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        /*        gets Called when service starts*/
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as when the system restarts the sticky service, or a missing extra that a
        // branch reads throws inside this try and ends in START_NOT_STICKY.
        try {
            String mCallType = intent.getStringExtra("key-call-type");
            String callstatus = intent.getStringExtra("callstatus");

            Intent notificationIntent;
            PushNotificationHandler.cancelAllNotifications(this);
            String preferences;
            String key;
            // Any call type other than audio takes the video path; ringing calls open
            // VideoCallActivity and other calls VideoActivity, and each path reads its own
            // preferences file and key.
            if (mCallType.equalsIgnoreCase("audio")) {
                notificationIntent = new Intent(this, VoiceCallActivity.class);
                preferences = "voicecall";
                key = "saved_voice_datas";
            } else {
                notificationIntent = callstatus.equalsIgnoreCase("ringing") ?
                        new Intent(this, VideoCallActivity.class)
                        :
                        new Intent(this, VideoActivity.class);
                preferences = "videocall";
                key = "saved_video_datas";
            }

            putCallExtras(preferences, key, notificationIntent, callstatus);

            // setFlags replaces any flags already on the intent.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            NotificationHelper notificationHelper = new NotificationHelper(this);

            String app_name = getResources().getString(R.string.app_name);
            String pushmessage;
            // A type that is neither audio nor video opens the video screens but gets the generic
            // ongoing-call text.
            if (mCallType.equalsIgnoreCase("audio")) {
                pushmessage = getResources().getString(com.trioangle.igniter.R.string.notifi_voice_call_message);
            } else if (mCallType.equalsIgnoreCase("video")) {
                pushmessage = getResources().getString(com.trioangle.igniter.R.string.notifi_video_call_message);
            } else {
                pushmessage = getResources().getString(com.trioangle.igniter.R.string.notifi_call_going);
            }


            // The time is formatted to whole seconds and parsed back by
            // NotificationHelper.parseTimestamp, so milliseconds are dropped: 12:00:05.789 becomes
            // 12:00:05.000.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date now = new Date();
            String dateString = formatter.format(now);
            // An empty message leaves notification null, and the next line then throws into the
            // catch.
            Notification notification = TextUtils.isEmpty(pushmessage) ? null :
                    createNotification(app_name, pushmessage, dateString, notificationHelper, notificationIntent);


            // FLAG_NO_CLEAR keeps the notification from being removed by clear-all.
            notification.flags |= Notification.FLAG_NO_CLEAR;


            // Uses a fixed id, so each start reuses the same notification.
            startForeground(102, notification);

            return START_STICKY;
        } catch (Exception e) {
            e.printStackTrace();
            return START_NOT_STICKY;
        }
    }

    private Notification createNotification(String app_name, String pushmessage, String dateString,
                                            NotificationHelper notificationHelper, Intent notificationIntent) {
        // API 21 and later use the app logo as the small icon, and older versions use the launcher
        // icon.
        int resourseID = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                com.trioangle.igniter.R.drawable.app_logo : com.trioangle.igniter.R.mipmap.ic_launcher;
        // Request code 0 with FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent before
        // a new one is made, so the latest extras are the ones delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context.getApplicationContext(), 0,
                notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // defaultBuilder is used only below Android O; the O branch builds its own builder on the
        // channel.
        NotificationCompat.Builder defaultBuilder = new NotificationCompat.Builder(notificationHelper.context);
        defaultBuilder.setContentIntent(pendingIntent);

        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel's minimum importance, not the PRIORITY_HIGH set below,
            // governs how the notification is shown.
            String channelID = NotificationHelper.ensureNotificationChannel(notificationHelper.context);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(notificationHelper.context, channelID)
                    .setTicker(app_name)
                    .setAutoCancel(false)
                    .setContentTitle(app_name);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setColor(ContextCompat.getColor(notificationHelper.context, com.trioangle.igniter.R.color.red1));
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder = notificationBuilder
                    .setWhen(NotificationHelper.parseTimestamp(dateString))
                    .setSmallIcon(resourseID);
            notificationBuilder.setUsesChronometer(false);
            notification = notificationBuilder
                    .setContentText(pushmessage)
                    .build();
        } else
            notification = NotificationHelper.buildNotification(defaultBuilder, resourseID, app_name, pushmessage, dateString, pendingIntent);
        return notification;
    }

}
