/*
 * Builds the call notification for devices below Android O, creates the call channel on O and
 * later, and turns the service's formatted time string back into milliseconds. The service calls
 * ensureNotificationChannel or buildNotification depending on the API level, and both paths use
 * parseTimestamp for the shown time.
 */
package igniter.views.live_call.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.trioangle.igniter.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationHelper {

    /**
     * Context the service uses to build notifications and channels.
     */
    Context context;

    NotificationHelper(Context base) {
        context = base;
    }


    /**
     * Parses in the device's default time zone; text that cannot be parsed prints a stack trace
     * and returns 0, the epoch.
     */
    static long parseTimestamp(String dateString) {
        SimpleDateFormat formatter;
        Date offeredAt;
        formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            offeredAt = formatter.parse(dateString);
            long now = offeredAt.getTime();
            return now;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    static Notification buildNotification(NotificationCompat.Builder notificationBuilder, int smallIcon,
                                          String app_name, String pushmessage, String dateString,
                                          PendingIntent alarmIntent) {

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(pushmessage);
        // The setWhen(0L) here is overwritten by the later setWhen call.
        notificationBuilder = notificationBuilder.setTicker(app_name)
                .setWhen(0L).setAutoCancel(false);
        notificationBuilder.setOngoing(true);
        notificationBuilder = notificationBuilder.setContentTitle(app_name);
        notificationBuilder.setContentIntent(alarmIntent);
        // Minimum priority keeps the notification low on devices below O.
        notificationBuilder.setPriority(Notification.PRIORITY_MIN);
        // BigTextStyle lets the full message show when the notification is expanded.
        notificationBuilder = notificationBuilder.setStyle(bigTextStyle)
                .setWhen(parseTimestamp(dateString))
                .setSmallIcon(smallIcon);
        notificationBuilder.setUsesChronometer(false);
        return notificationBuilder.setContentText(pushmessage).build();
    }

    /**
     * Returns the fixed channel id on O and later, and null below O. Creating a channel that
     * already exists is allowed and does not change its importance, so calling this on every start
     * keeps one channel.
     */
    public static String ensureNotificationChannel(Context context) {
        String channelID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelID = "Call_Channel_id";
            String channelDescription = "Call_" + context.getString(R.string.app_name);
            String channel = "Call_" + context.getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelID,
                    channel,
                    NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(channelDescription);
            // No vibration and public lock-screen visibility apply to every notification posted on
            // this channel.
            notificationChannel.enableVibration(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            assert notificationManager != null;
            notificationManager.createNotificationChannel(notificationChannel);

        } else {
            channelID = null;
        }
        return channelID;
    }
}
